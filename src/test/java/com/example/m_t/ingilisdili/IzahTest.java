/*
 * Robolectric tests of the discussion tab that sits beside the exam screen. Before opening,
 * comments are posted for question titles with SohbetTest.yaz and an exam is stored with
 * SinavTest.sinav_sakla. The screen is then opened through MainActivity's first row. Loads happen
 * asynchronously, so each check passes bekle a condition that must come true. SohbetTest helpers
 * read rows, scroll the list and fetch the server's stored data for comparison.
 */
package com.example.m_t.ingilisdili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.m_t.ingilisdili.Activity.sanal_sorular;
import com.example.m_t.ingilisdili.adapter_set.Kisi_yorum;
import com.example.m_t.ingilisdili.fragment.sanal_sorular_izah_fragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The discussion tab beside the exam screen: the current question and its comments. */
@RunWith(RobolectricTestRunner.class)
public class IzahTest extends sunucu_testi {
    static final String ADRES = "http://service.example/azb_global/muellime_destek/girisislemiyap.php";

    /**
     * sanal_sorular adds both fragments to the same container without tags, so the discussion
     * fragment is found by its type; the test fails if there is none.
     */
    static View izah(sanal_sorular s) {
        for (Fragment f : s.getFragmentManager().getFragments()) {
            if (f instanceof sanal_sorular_izah_fragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no discussion fragment");
    }

    @Test
    public void sualin_serhleri_yuklenir_yazilir_ve_davami_gelir() throws Exception {
        // Twelve comments are posted for "Sual 2" and one for "Sual 1". Pages hold ten comments,
        // newest first, so the first page starts at "mesaj 12".
        SohbetTest.yaz(ADRES, "izahmesajyaz", "Sual 2", 12);
        SohbetTest.yaz(ADRES, "izahmesajyaz", "Sual 1", 1);
        SinavTest.sinav_sakla(0);
        sanal_sorular s = SinavTest.ac(0);
        View v = izah(s);
        ListView liste = v.findViewById(R.id.yorumlar_liste);
        // Nothing loads until the tab is opened, so the list has no adapter yet.
        assertNull(liste.getAdapter());

        // The test moves to question 2 first, which proves the tab follows the exam's current
        // question rather than always the first.
        SinavTest.tikla(s.getWindow().getDecorView(), R.id.ileri);
        SinavTest.tikla(s.getWindow().getDecorView(), R.id.izah_sekme);
        assertEquals(View.VISIBLE, v.getVisibility());
        assertEquals("Sual 2", SinavTest.yazi(v, R.id.soru));
        bekle(() -> liste.getAdapter() != null && liste.getCount() == 10);
        assertEquals("mesaj 12", SohbetTest.mesaj(liste, 0));

        // An empty input is refused with a toast before any request is sent.
        v.findViewById(R.id.yorumgonder).performClick();
        assertEquals("Mesaj boş", ShadowToast.getTextOfLatestToast());
        ((EditText) v.findViewById(R.id.yorumsatiri)).setText("Yaxşı sual");
        v.findViewById(R.id.yorumgonder).performClick();
        // The sent comment is appended as row 10, below the ten that were loaded.
        bekle(() -> liste.getCount() == 11);
        assertEquals("Yaxşı sual", SohbetTest.mesaj(liste, 10));

        // Scrolling to the last row requests the next page. The two older comments for "Sual 2"
        // arrive below, oldest last, making 13 rows; scrolling to the end again finds nothing more
        // and shows a toast.
        SohbetTest.kaydir(liste, 10);
        bekle(() -> liste.getCount() == 13);
        assertEquals("mesaj 1", SohbetTest.mesaj(liste, 12));
        SohbetTest.kaydir(liste, 12);
        assertEquals("Başka mesaj yok", ShadowToast.getTextOfLatestToast());

        // the row shows the date as the server stores it
        JSONObject son = new JSONObject(SohbetTest.cek(ADRES, "izahmesajcek", "Sual 2")).getJSONArray("Android").getJSONObject(0);
        // Index 0 of the fetched reply is the comment just sent, which also places it first in the
        // server's order.
        assertEquals("Yaxşı sual", son.getString("mesaj"));
        assertEquals(son.getString("tarix"), ((Kisi_yorum) liste.getItemAtPosition(10)).getTarih());

        // The count staying at 13 after gonderilmez shows that no row was added for that text.
        gonderilmez(v, "Sağ ol");
        assertEquals(13, liste.getCount());
    }

    @Test
    public void resimli_sual_resim_ile_gosterilir() throws Exception {
        SinavTest.sinav_sakla(1);
        sanal_sorular s = SinavTest.ac(0);
        SinavTest.tikla(s.getWindow().getDecorView(), R.id.izah_sekme);
        View v = izah(s);
        ImageView resim = v.findViewById(R.id.soru_image);
        assertEquals(View.GONE, v.findViewById(R.id.soru).getVisibility());
        assertEquals(View.VISIBLE, resim.getVisibility());
        bekle(() -> resim.getDrawable() instanceof BitmapDrawable);
        bekle(() -> "Hiç yorum yapılmamış.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
