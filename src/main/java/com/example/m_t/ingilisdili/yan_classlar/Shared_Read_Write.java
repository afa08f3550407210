/*
 * Stores and retrieves single string values in the app's private SharedPreferences through static
 * set/get pairs that any caller with a Context can use. Each pair shares one preferences file and
 * one key, so a getter sees only what its matching setter last wrote. Getters return an empty
 * string when nothing was stored, except get_pdf. Setters write with commit, which blocks until
 * the value is saved, and two pairs build the file name and key from an id the caller supplies.
 */
package com.example.m_t.ingilisdili.yan_classlar;

import android.content.Context;
import android.content.SharedPreferences;

public class Shared_Read_Write {

    /**
     * Writes to file "user", key "userstatus", and get_location_Activity reads it back; each call
     * overwrites the previous value.
     */
    public static void set_locationActivity(Context context, String status) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
        localEditor.putString("userstatus", status);
        localEditor.commit();
    }

    /**
     * Returns the value last stored by set_locationActivity, or an empty string if none was ever
     * written.
     */
    public static String get_location_Activity(Context context) {
        SharedPreferences settings = context.getSharedPreferences("user", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String status = settings.getString("userstatus", "");
        editor.commit();
        return status;
    }

    /**
     * Uses its own file "user_pass" and key "userstatus_pass", separate from the "user" file, so
     * these two values never overwrite each other.
     */
    public static void set_locationActivity_pass(Context context, String status) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences("user_pass", Context.MODE_PRIVATE).edit();
        localEditor.putString("userstatus_pass", status);
        localEditor.commit();
    }

    public static String get_location_Activity_pass(Context context) {
        SharedPreferences settings = context.getSharedPreferences("user_pass", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String status = settings.getString("userstatus_pass", "");
        editor.commit();
        return status;
    }

    /**
     * Pairs with get_reqid, which reads the same file "userreqister" and key "reqisterstatus" even
     * though its name differs.
     */
    public static void set_reqistation(Context context, String status) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences("userreqister", Context.MODE_PRIVATE).edit();
        localEditor.putString("reqisterstatus", status);
        localEditor.commit();
    }

    public static String get_reqid(Context context) {
        SharedPreferences settings = context.getSharedPreferences("userreqister", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String status = settings.getString("reqisterstatus", "");
        editor.commit();
        return status;
    }

    /**
     * Holds one string under key "karray" in file "kullanicilar"; only strings are stored, so the
     * caller must encode and decode any structure inside it.
     */
    public static void set_kullanıcılar(Context context, String status) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences("kullanicilar", Context.MODE_PRIVATE).edit();
        localEditor.putString("karray", status);
        localEditor.commit();
    }

    public static String get_kullanıcılar(Context context) {
        SharedPreferences settings = context.getSharedPreferences("kullanicilar", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String status = settings.getString("karray", "");
        editor.commit();
        return status;
    }

    /**
     * Uses file "kullanicilar_ders" and key "karray_ders", separate from the set_kullanıcılar
     * pair, so both values can exist at once.
     */
    public static void set_kullanıcılar_ders(Context context, String status) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences("kullanicilar_ders", Context.MODE_PRIVATE).edit();
        localEditor.putString("karray_ders", status);
        localEditor.commit();
    }

    public static String get_kullanıcılar_ders(Context context) {
        SharedPreferences settings = context.getSharedPreferences("kullanicilar_ders", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String ders = settings.getString("karray_ders", "");
        editor.commit();
        return ders;
    }

    public static void set_pdf(Context context, String pdf) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences("pdf", Context.MODE_PRIVATE).edit();
        localEditor.putString("pdf_", pdf);
        localEditor.commit();
    }

    public static String get_pdf(Context context) {
        SharedPreferences settings = context.getSharedPreferences("pdf", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String pdf = settings.getString("pdf_", "");
        editor.commit();
        // A missing or empty value becomes "0", so the result is never empty; for example, a fresh
        // install returns "0", and so does a read after set_pdf(context, "").
        if (pdf.length() == 0) {
            pdf = "0";
        }
        return pdf;
    }

    /**
     * Stored in file "click" under key "click_"; get_notifi_click returns an empty string until
     * this has been called.
     */
    public static void set_notifi_click(Context context, String click) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences("click", Context.MODE_PRIVATE).edit();
        localEditor.putString("click_", click);
        localEditor.commit();
    }

    public static String get_notifi_click(Context context) {
        SharedPreferences settings = context.getSharedPreferences("click", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String click = settings.getString("click_", "");
        editor.commit();
        return click;
    }

    /**
     * Saves the value exactly as given, as a string in file "sinav_tarihi", without parsing or
     * checking it as a date.
     */
    public static void set_sinav_tarihi(Context context, String tarih) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences("sinav_tarihi", Context.MODE_PRIVATE).edit();
        localEditor.putString("sinav_tarihi_", tarih);
        localEditor.commit();
    }

    public static String get_sinav_tarihi(Context context) {
        SharedPreferences settings = context.getSharedPreferences("sinav_tarihi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String tarih = settings.getString("sinav_tarihi_", "");
        editor.commit();
        return tarih;
    }

    /**
     * The caller's sinav_id names the preferences file, and with "_" appended it also names the
     * key, so each id gets its own file; for example, sinav_id "12" writes key "12_" in file "12".
     */
    public static void set_cevap_tick(Context context, String sinav_id, String cevap) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences(sinav_id, Context.MODE_PRIVATE).edit();
        localEditor.putString(sinav_id + "_", cevap);
        localEditor.commit();
    }

    /**
     * Reads key sinav_id + "_" from the file named sinav_id and returns an empty string for any id
     * never passed to set_cevap_tick.
     */
    public static String get_cevap_tick(Context context, String sinav_id) {
        SharedPreferences settings = context.getSharedPreferences(sinav_id, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String cevap = settings.getString(sinav_id + "_", "");
        editor.commit();
        return cevap;
    }

    /**
     * Both the file and the key carry a "get_" prefix even in this setter; get_sinav_varmi reads
     * the same key, "get_sinav_varmi_".
     */
    public static void set_sinav_varmi(Context context, String varmi) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences("get_sinav_varmi", Context.MODE_PRIVATE).edit();
        localEditor.putString("get_sinav_varmi_", varmi);
        localEditor.commit();
    }

    public static String get_sinav_varmi(Context context) {
        SharedPreferences settings = context.getSharedPreferences("get_sinav_varmi", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String varmi = settings.getString("get_sinav_varmi_", "");
        editor.commit();
        return varmi;
    }

    /**
     * A single slot in file "sinavname": each call replaces the name stored before.
     */
    public static void set_sinav_name(Context context, String sinav_name) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences("sinavname", Context.MODE_PRIVATE).edit();
        localEditor.putString("sinavname_", sinav_name);
        localEditor.commit();
    }

    public static String get_sinav_name(Context context) {
        SharedPreferences settings = context.getSharedPreferences("sinavname", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String sinav_name = settings.getString("sinavname_", "");
        editor.commit();
        return sinav_name;
    }

    /**
     * Write overload using the file named ad and the key ad + "?". If ad matches an id given to
     * set_cevap_tick, the two share a file but use different keys; for example, ad "12" stores
     * "12?" next to "12_".
     */
    public static void gecmissinavlar(Context context, String ad, String bitti) {
        SharedPreferences.Editor localEditor = context.getSharedPreferences(ad, Context.MODE_PRIVATE).edit();
        localEditor.putString(ad + "?", bitti);
        localEditor.commit();
    }

    /**
     * Read overload, told apart from the writer only by its missing third argument; it returns an
     * empty string if nothing was stored for ad.
     */
    public static String gecmissinavlar(Context context, String ad) {
        SharedPreferences settings = context.getSharedPreferences(ad, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        String bitti = settings.getString(ad + "?", "");
        editor.commit();
        return bitti;
    }


}
