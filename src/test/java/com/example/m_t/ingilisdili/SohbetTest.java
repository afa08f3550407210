package com.example.m_t.ingilisdili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;

import com.example.m_t.ingilisdili.Activity.MainActivity;
import com.example.m_t.ingilisdili.adapter_set.Kisi_yorum;
import com.example.m_t.ingilisdili.service.RequestHandler;
import com.example.m_t.ingilisdili.yan_classlar.Shared_Read_Write;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** The chat tab (Fragment4), shown by MainActivity's "Sohbet" button. */
@RunWith(RobolectricTestRunner.class)
public class SohbetTest extends sunucu_testi {
    /**
     * The chat script's address: yaz seeds messages here and cek reads them back, so it must be
     * the address the app's chat uses.
     */
    static final String ADRES = "http://api.example/metin/azb_global/muellime_destek/girisislemiyap.php";

    /** Posts messages "mesaj 1" .. "mesaj kac" as other users would. */
    static void yaz(String adres, String type, String soru, int kac) {
        // Message i is posted i-th, so "mesaj kac" ends up the newest.
        for (int i = 1; i <= kac; i++) {
            HashMap<String, String> form = new HashMap<>();
            form.put("type", type);
            form.put("user_name", "Müəllim " + i);
            form.put("user_seri", "s" + i);
            form.put("mesaj", "mesaj " + i);
            form.put("tarix", "2026/12/01 10:" + i);
            // The soru key goes out only when a question is given; the chat tests pass null.
            if (soru != null) {
                form.put("soru", soru);
            }
            new RequestHandler().sendPostRequest(adres, form);
        }
    }

    /** The newest page of messages as the server gives it. */
    static String cek(String adres, String type, String soru) {
        HashMap<String, String> form = new HashMap<>();
        form.put("type", type);
        // The id "0" asks for the newest page rather than one older than a given message.
        form.put("id", "0");
        if (soru != null) {
            form.put("soru", soru);
        }
        return new RequestHandler().sendPostRequest(adres, form);
    }

    static String mesaj(ListView liste, int i) {
        // This assumes every adapter item is a Kisi_yorum; any other item type throws
        // ClassCastException.
        return ((Kisi_yorum) liste.getItemAtPosition(i)).getMesaj();
    }

    /** Scrolls the list to position i and lets it report an idle scroll. */
    static void kaydir(ListView liste, int i) {
        liste.setSelection(i);
        // Runs the main-thread work queued by setSelection before the scroll callback fires.
        shadowOf(Looper.getMainLooper()).idle();
        // Calls the app's own scroll listener directly with the idle state, which is what prompts
        // it to load the older page.
        shadowOf(liste).getOnScrollListener().onScrollStateChanged(liste, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    MainActivity sohbet_ac() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.sohbet).performClick();
        // Lets the work posted by the click run before the caller looks up the chat's views.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    @Test
    public void mesajlar_yuklenir_gonderilir_ve_eskiler_gelir() {
        // Twelve messages are more than one ten-row page: the list first shows mesaj 12 down to
        // mesaj 3, and the older page holds mesaj 2 and mesaj 1.
        yaz(ADRES, "mesajyaz", null, 12);
        Context c = RuntimeEnvironment.getApplication();
        // The name and subject saved here come back as "Aygün  (İngilis dili)" in the final check.
        Shared_Read_Write.set_kullanıcılar(c, "Aygün");
        Shared_Read_Write.set_kullanıcılar_ders(c, "İngilis dili");
        MainActivity a = sohbet_ac();
        ListView liste = a.findViewById(R.id.yorumlar_liste);
        bekle(() -> liste.getCount() == 10);
        assertEquals("Sohbet", a.getTitle().toString());
        assertEquals("mesaj 12", mesaj(liste, 0));

        a.findViewById(R.id.yorumgonder).performClick();
        // With an empty box the click only shows this toast and adds nothing.
        assertEquals("Mesaj boş", ShadowToast.getTextOfLatestToast());
        // Moves the clock past 15:00 before sending, so the time stamped on "Salam" has hour 15,
        // or 16 if the hour turns.
        ogleden_sonra();
        ((EditText) a.findViewById(R.id.yorumsatiri)).setText("Salam");
        a.findViewById(R.id.yorumgonder).performClick();
        // The sent message is added after the ten loaded ones, at index 10.
        bekle(() -> liste.getCount() == 11);
        assertEquals("Salam", mesaj(liste, 10));
        String tarih = ((Kisi_yorum) liste.getItemAtPosition(10)).getTarih();
        assertTrue(tarih, tarih.matches("\\d{4}/\\d\\d/\\d\\d - 1[56]:\\d\\d"));

        // the end of the list: the older page, up to the first message, then no more
        kaydir(liste, 10);
        // Reaching the last row loads the two older messages: 11 + 2 = 13 rows.
        bekle(() -> liste.getCount() == 13);
        assertEquals("mesaj 1", mesaj(liste, 12));
        // At the new end the server has nothing older, so a toast appears and the count stays 13.
        kaydir(liste, 12);
        assertEquals("Başka mesaj yok", ShadowToast.getTextOfLatestToast());
        assertEquals(13, liste.getCount());

        // the sent message reached the server, under the profile's name
        String sayfa = cek(ADRES, "mesajcek", null);
        assertTrue(sayfa, sayfa.contains("\"mesaj\":\"Salam\"") && sayfa.contains("Aygün  (İngilis dili)"));
    }

    @Test
    public void mesaj_yoksa_gonderilmeyende_ve_internet_yoksa_uyarir() {
        MainActivity a = sohbet_ac();
        // Each test starts its own server, so there is nothing to load and the app reports that in
        // a toast.
        bekle(() -> "Hiç yorum yapılmamış.".equals(ShadowToast.getTextOfLatestToast()));

        // the server can't be reached: the message is not shown, its text stays
        gonderilmez(a.getWindow().getDecorView(), "Salam");
        // No adapter was set, so the failed send added nothing to the list.
        assertNull(((ListView) a.findViewById(R.id.yorumlar_liste)).getAdapter());

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Reopening the chat with no active network stops at the connection check and still loads
        // nothing.
        a.findViewById(R.id.sohbet).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("internet bağlantısını yoxla", ShadowToast.getTextOfLatestToast());
        assertNull(((ListView) a.findViewById(R.id.yorumlar_liste)).getAdapter());
    }
}
