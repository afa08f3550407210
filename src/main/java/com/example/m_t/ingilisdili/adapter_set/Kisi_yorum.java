/*
 * An immutable holder for one chat or discussion message. The date stays the server's own text,
 * which IzahTest compares with the stored tarix, and the image name has no getter.
 */
package com.example.m_t.ingilisdili.adapter_set;

/**
 * One message of a chat or a discussion.
 */
public class Kisi_yorum {
    private String image_name, user_name, mesaj, tarih;

    public Kisi_yorum(String image_name, String user_name, String mesaj, String tarih) {
        this.image_name = image_name;
        this.user_name = user_name;
        this.mesaj = mesaj;
        this.tarih = tarih;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMesaj() {
        return mesaj;
    }

    public String getTarih() {
        return tarih;
    }
}
