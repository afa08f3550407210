/*
 * Robolectric tests of the chat screen opened from MainActivity's "Mesajlar" button. They cover
 * the first load, sending, paging in older messages, the scroll-down control and the warnings for
 * empty text, an unsent message and no network. Each test opens the screen as a user would: it
 * clicks the button and builds the activity from the captured intent. Posting, reading and
 * scrolling go through SohbetTest helpers, and asynchronous results are awaited with bekle.
 */
package com.example.m_t.ingilisdili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.m_t.ingilisdili.Activity.MainActivity;
import com.example.m_t.ingilisdili.Activity.app_mesajlar;
import com.example.m_t.ingilisdili.yan_classlar.Shared_Read_Write;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

/** The chat screen (app_mesajlar), opened by MainActivity's "Mesajlar" button. */
@RunWith(RobolectricTestRunner.class)
public class MesajlarTest extends sunucu_testi {
    static final String ADRES = "http://chat-server.example/muellimedestek_ingilisdili/mesaj_get_set.php";

    app_mesajlar ac() {
        // a phone's window is in touch mode once the user has touched it
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.findViewById(R.id.mesajlar).performClick();
        // The started intent is captured rather than followed, so its target is checked before
        // app_mesajlar is built from it.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(app_mesajlar.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(app_mesajlar.class, i).setup().get();
    }

    @Test
    public void yeniler_altta_gonderilir_ve_eskiler_ustten_gelir() {
        // Twelve messages exist before the screen opens, and the stored serial becomes the sender
        // name checked at the end.
        SohbetTest.yaz(ADRES, "mesajyaz", null, 12);
        Shared_Read_Write.set_locationActivity(RuntimeEnvironment.getApplication(), "AZ-1234");
        app_mesajlar m = ac();
        ListView liste = m.findViewById(R.id.yorumlar_liste);
        // The chat shows the newest ten in ascending order and scrolls to the bottom, so the rows
        // run from "mesaj 3" at index 0 to "mesaj 12" at index 9; this is the reverse of the
        // discussion list.
        bekle(() -> liste.getCount() == 10 && liste.getLastVisiblePosition() == 9);
        assertEquals("mesaj 3", SohbetTest.mesaj(liste, 0));
        assertEquals("mesaj 12", SohbetTest.mesaj(liste, 9));

        ((EditText) m.findViewById(R.id.yorumsatiri)).setText("Salam");
        m.findViewById(R.id.yorumgonder).performClick();
        // The sent message joins at the bottom, as index 10.
        bekle(() -> liste.getCount() == 11);
        assertEquals("Salam", SohbetTest.mesaj(liste, 10));

        // near the top: the older messages come in above, and the list lays out again
        SohbetTest.kaydir(liste, 0);
        // The two older messages are inserted above, which moves the sent message from index 10 to
        // 12.
        bekle(() -> liste.getCount() == 13);
        assertEquals("mesaj 1", SohbetTest.mesaj(liste, 0));
        assertEquals("Salam", SohbetTest.mesaj(liste, 12));

        // After the insertion the view is no longer at the bottom, so the scroll control is shown;
        // clicking it hides the control and scrolls to the last row, index 12.
        View asagi = m.findViewById(R.id.scrool);
        assertEquals(View.VISIBLE, asagi.getVisibility());
        asagi.performClick();
        assertEquals(View.GONE, asagi.getVisibility());
        bekle(() -> liste.getLastVisiblePosition() == 12);

        // the sent message is stored under the user's serial
        String sayfa = SohbetTest.cek(ADRES, "mesajcek", null);
        // The fetched page is searched as raw JSON text, so the exact spelling of each key and
        // value matters.
        assertTrue(sayfa, sayfa.contains("\"user_name\":\"AZ-1234\"") && sayfa.contains("\"mesaj\":\"Salam\""));
    }

    @Test
    public void bos_mesaj_gonderilmeyen_mesaj_ve_internet_yoksa_uyarir() {
        app_mesajlar m = ac();
        // With no messages posted, the first load ends with the empty notice.
        bekle(() -> "Hiç yorum yapılmamış.".equals(ShadowToast.getTextOfLatestToast()));
        m.findViewById(R.id.yorumgonder).performClick();
        assertEquals("Mesaj boş", ShadowToast.getTextOfLatestToast());

        // After gonderilmez the list still has no adapter, so no row appeared for the unsent text.
        gonderilmez(m.getWindow().getDecorView(), "Salam");
        assertNull(((ListView) m.findViewById(R.id.yorumlar_liste)).getAdapter());

        ConnectivityManager cm = (ConnectivityManager) m.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, a chat activity built afterwards warns as soon as it is
        // created.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(app_mesajlar.class).setup();
        assertEquals("internet bağlantısını yoxla", ShadowToast.getTextOfLatestToast());
    }
}
