/*
 * Robolectric tests of the overall results tab. Each test writes result lines to the inherited
 * sonuclar file and stores a subject and an exam date through Shared_Read_Write. It then opens the
 * tab from MainActivity and checks the rows that arrive, or the toast when none match.
 */
package com.example.m_t.ingilisdili;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.example.m_t.ingilisdili.Activity.MainActivity;
import com.example.m_t.ingilisdili.adapter_set.Kisi;
import com.example.m_t.ingilisdili.yan_classlar.Shared_Read_Write;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/** The overall results tab (Fragment5), shown by MainActivity's results button. */
@RunWith(RobolectricTestRunner.class)
public class NeticelerTest extends sunucu_testi {

    MainActivity ac(String ders, String tarih) throws Exception {
        // By the assertions below, each line holds subject;date;image;name followed by three
        // scores whose sum is the total: 35+8+7 = 50 and 30+5+4 = 39.
        Files.write(sonuclar.toPath(), Arrays.asList(
                "İngilis dili;2026-06-01;a.png;Aygün;30;5;4",
                "İngilis dili;2026-06-01;b.png;Elvin;35;8;7",
                "İngilis dili;2026-05-01;c.png;Kamal;40;10;10",
                "Cograiya;2026-06-01;d.png;Nigar;20;6;6"), StandardCharsets.UTF_8);
        Context c = RuntimeEnvironment.getApplication();
        Shared_Read_Write.set_kullanıcılar_ders(c, ders);
        Shared_Read_Write.set_sinav_tarihi(c, tarih);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.neticeler).performClick();
        // Running the main looper lets the fragment transaction commit and the fragment start its
        // request.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static Kisi satir(MainActivity a, int i) {
        return (Kisi) ((ListView) a.findViewById(R.id.ball_list)).getItemAtPosition(i);
    }

    @Test
    public void fenn_ve_tarix_uzre_sirali_neticeler() throws Exception {
        MainActivity a = ac("İngilis dili", "2026-06-01");
        ListView liste = a.findViewById(R.id.ball_list);
        bekle(() -> liste.getCount() == 2);
        assertEquals("Umumi nəticələr", a.getTitle().toString());
        assertEquals("1.", satir(a, 0).getSira());
        assertEquals("Elvin", satir(a, 0).getUser_name());
        assertEquals("50", satir(a, 0).getTop_ball());
        assertEquals("2.", satir(a, 1).getSira());
        assertEquals("Aygün", satir(a, 1).getUser_name());
        assertEquals("39", satir(a, 1).getTop_ball());
    }

    @Test
    public void cografiya_oz_adi_ile_gonderilir() throws Exception {
        MainActivity a = ac("Coğrafiya", "2026-06-01");
        bekle(() -> ((ListView) a.findViewById(R.id.ball_list)).getCount() == 1);
        assertEquals("Nigar", satir(a, 0).getUser_name());
    }

    @Test
    public void netice_yoxsa_uyarir() throws Exception {
        // A subject with no lines produces the no-results toast.
        ac("Kimya", "2026-06-01");
        bekle(() -> "Bu dersten hiç sınav yapılmamış..".equals(ShadowToast.getTextOfLatestToast()));
    }
}
