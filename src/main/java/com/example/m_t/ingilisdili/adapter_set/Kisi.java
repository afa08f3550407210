/*
 * An immutable holder for one results row, read by urunler_adapter through its getters. Every
 * value is a String as received, and the image value is stored but has no getter.
 */
package com.example.m_t.ingilisdili.adapter_set;

/**
 * One row of the overall results: rank, user, exam date, total and the three section scores.
 */
public class Kisi {
    /**
     * Scores are text, so any sum or ranking has to be done before construction; NeticelerTest
     * expects rank as "1." and total as "50".
     */
    private String sira, image, user_name, tarih, top_ball, ders_ball, kuri_ball, mentiq_ball;

    /**
     * Argument order is rank, image, name, date, total, then ixtisas, kurikulum and mentiq; since
     * all are Strings, a swapped pair still compiles.
     */
    public Kisi(String sira, String image, String user_name, String tarih, String top_ball,
                String ders_ball, String kuri_ball, String mentiq_ball) {
        this.sira = sira;
        this.image = image;
        this.user_name = user_name;
        this.tarih = tarih;
        this.top_ball = top_ball;
        this.ders_ball = ders_ball;
        this.kuri_ball = kuri_ball;
        this.mentiq_ball = mentiq_ball;
    }

    public String getSira() {
        return sira;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getTarih() {
        return tarih;
    }

    public String getTop_ball() {
        return top_ball;
    }

    public String getDers_ball() {
        return ders_ball;
    }

    public String getKuri_ball() {
        return kuri_ball;
    }

    public String getMentiq_ball() {
        return mentiq_ball;
    }
}
