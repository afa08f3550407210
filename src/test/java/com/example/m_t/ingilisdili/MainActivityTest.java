/*
 * Checks the launcher after Robolectric's full setup. The exam list holds five rows from the
 * resource array, the first row's button shows the first exam's title, and the three navigation
 * buttons carry their labels.
 */
package com.example.m_t.ingilisdili;

import static org.junit.Assert.assertEquals;

import android.widget.Button;
import android.widget.ListView;

import com.example.m_t.ingilisdili.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher opens with its exam rows and the buttons of the other screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends sunucu_testi {
    @Test
    public void acilis() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView liste = a.findViewById(R.id.sinav_liste);
        assertEquals(5, liste.getAdapter().getCount());
        // getChildAt(0) depends on setup() having made the activity visible, so the list has
        // already laid out its child rows.
        assertEquals("Məntiq sınağı 1", ((Button) liste.getChildAt(0).findViewById(R.id.b1)).getText().toString());
        assertEquals("Sohbet", ((Button) a.findViewById(R.id.sohbet)).getText().toString());
        assertEquals("Umumi nəticələr", ((Button) a.findViewById(R.id.neticeler)).getText().toString());
        assertEquals("Mesajlar", ((Button) a.findViewById(R.id.mesajlar)).getText().toString());
    }
}
