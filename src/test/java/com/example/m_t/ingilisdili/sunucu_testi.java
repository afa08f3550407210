package com.example.m_t.ingilisdili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import sunucu.php_sunucu;

/**
 * Starts the server stand-in for each test (the JVM's http proxy, see pom.xml) and waits for the
 * app's AsyncTasks.
 */
public abstract class sunucu_testi {
    protected php_sunucu sunucu;
    protected File sonuclar;
    /**
     * JUnit makes a new instance per test, so this is the zone in force before each test, restored
     * in sunucu_durdur.
     */
    final TimeZone saat_dilimi = TimeZone.getDefault();

    @Before
    public void sunucu_baslat() throws Exception {
        sonuclar = File.createTempFile("sonuclar", ".txt");
        // soru.png must be on the test classpath; its folder is the one images are served from.
        File resimler = new File(getClass().getResource("/resimler/soru.png").toURI()).getParentFile();
        // The JVM's requests go to its http proxy, so the server listens on that port;
        // http.proxyPort must be set or unboxing fails.
        sunucu = php_sunucu.baslat(Integer.getInteger("http.proxyPort"), sonuclar, resimler);
    }

    @After
    public void sunucu_durdur() {
        sunucu.durdur();
        sonuclar.delete();
        TimeZone.setDefault(saat_dilimi);
    }

    /** Sets the default time zone to one where it is now past 15:00. */
    protected static void ogleden_sonra() {
        // The offset is 15 minus the UTC hour, for example UTC 03:20 gives +12 and a local time of
        // 15:20; the offsets run from +15 to -8.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(15 - ZonedDateTime.now(ZoneOffset.UTC).getHour())));
    }

    /** Stops the server, then sends yazi from the screen v: it is not sent, and stays in the box. */
    protected void gonderilmez(View v, String yazi) {
        // Stopped first, so the send fails.
        sunucu.durdur();
        TextView satir = v.findViewById(R.id.yorumsatiri);
        satir.setText(yazi);
        v.findViewById(R.id.yorumgonder).performClick();
        bekle(() -> "Mesaj göndərilmədi.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(yazi, satir.getText().toString());
    }

    /** Runs the main looper until the condition holds, for about 10 s at most. */
    protected static void bekle(BooleanSupplier kosul) {
        // 200 waits of 50 ms, about 10 s.
        for (int i = 0; i < 200 && !kosul.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A condition met during the last sleep still counts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", kosul.getAsBoolean());
    }
}
