/*
 * Robolectric tests of MainActivity's exam list and of the exam screen it opens. They cover row
 * colors, opening an exam or a video, answering, moving across 60 questions in three sections, the
 * countdown, scoring at the finish and image questions. sinav_sakla stores a taken exam through
 * Shared_Read_Write. ac opens a row and builds sanal_sorular from the captured intent. tikla and
 * tamam click and then run the main looper, so posted work completes before the asserts. Question
 * text uses 1-based numbers ("Sual n"), while indexes and stored answers are 0-based.
 */
package com.example.m_t.ingilisdili;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.m_t.ingilisdili.Activity.MainActivity;
import com.example.m_t.ingilisdili.Activity.sanal_sorular;
import com.example.m_t.ingilisdili.yan_classlar.Shared_Read_Write;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The exam list in MainActivity and the exam screen it opens (sanal_sorular). */
@RunWith(RobolectricTestRunner.class)
public class SinavTest extends sunucu_testi {
    /**
     * The title of the first exam row; sinav_sakla stores its exam under this name, which is also
     * the name MainActivity stores when that row is opened.
     */
    static final String SINAV = "Məntiq sınağı 1";

    /**
     * A taken exam as the larger program stores it: questions "Sual 1".."Sual 60", 40 ixtisas
     * (answer B), 10 kurikulum (C), 10 mentiq (D). The first `resimli` questions show images.
     */
    static void sinav_sakla(int resimli) throws Exception {
        JSONObject sinav = new JSONObject();
        // Each entry holds the section's JSON key, the per-question key and the section's correct
        // letter.
        String[][] bolumler = {{"ders", "ders_sorular", "B"}, {"kuri", "kurikulum_sorular", "C"}, {"mentiq", "mentiq_sorular", "D"}};
        int n = 1;
        for (String[] b : bolumler) {
            JSONArray sorular = new JSONArray();
            // n keeps counting across sections, so ixtisas covers 1 to 40, kurikulum 41 to 50 and
            // mentiq 51 to 60.
            for (int i = 0; i < (b[0].equals("ders") ? 40 : 10); i++, n++) {
                // An image question replaces both the question text and option A with an image
                // name, while options B to D stay text.
                String soru = n <= resimli ? "soru.png" : "Sual " + n;
                String a = n <= resimli ? "soru.png" : "a" + n;
                // Each question is one "#"-joined string: the question, four options and the
                // correct letter; for n = 41 this gives "Sual 41#a41#b41#c41#d41#C".
                sorular.put(new JSONObject().put(b[1], soru + "#" + a + "#b" + n + "#c" + n + "#d" + n + "#" + b[2]));
            }
            sinav.put(b[0], sorular);
        }
        // Only the first row's exam is stored, so every other exam row counts as not yet taken.
        Shared_Read_Write.gecmissinavlar(RuntimeEnvironment.getApplication(), SINAV, sinav.toString());
    }

    static Button satir(MainActivity a, int i) {
        ListView liste = a.findViewById(R.id.sinav_liste);
        // Asks the adapter for a fresh row view rather than a laid-out child, so it works before
        // layout and reflects the current stored state; clicks go to this view's own handlers.
        return liste.getAdapter().getView(i, null, liste).findViewById(R.id.b1);
    }

    static sanal_sorular ac(int satir) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        satir(a, satir).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(sanal_sorular.class.getName(), i.getComponent().getClassName());
        sanal_sorular s = Robolectric.buildActivity(sanal_sorular.class, i).setup().get();
        // Idling runs work posted during the exam screen's start, including showing the first
        // question.
        shadowOf(Looper.getMainLooper()).idle();
        return s;
    }

    static String yazi(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int renk(View v) {
        // The cast only works for views whose background is a plain color.
        return ((ColorDrawable) v.getBackground()).getColor();
    }

    static int renk(Context c, int id) {
        return c.getResources().getColor(id);
    }

    static void tikla(View v, int id) {
        v.findViewById(id).performClick();
        // Idling after the click lets handlers that post their UI updates finish before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses the latest dialog's positive button ("TAMAM"). */
    static void tamam() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Finishing first asks for confirmation; accepting it with tamam shows the result dialog.
     */
    static void bitir(sanal_sorular s) {
        tikla(s.getWindow().getDecorView(), R.id.sinavibitir);
        tamam();
    }

    @Test
    public void sinav_satirlari_renklenir_ve_acilir() throws Exception {
        sinav_sakla(0);
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row backgrounds vary by row type and by whether the exam was taken. The first row is
        // taken, while the second and third are not; the expected values are compared as given.
        assertEquals(Color.parseColor("#43cd80"), renk(satir(a, 0)));
        assertEquals(Color.parseColor("#ffc000"), renk(satir(a, 1)));
        assertEquals(Color.parseColor("#01579b"), renk(satir(a, 2)));
        // Any stored value, even "{}", changes the third row's color, so the mere presence of a
        // stored exam decides it; satir reflects this because it builds a new view.
        Shared_Read_Write.gecmissinavlar(a, "Kurikulum sınağı 1", "{}");
        assertEquals(Color.parseColor("#c79400"), renk(satir(a, 2)));

        // The fifth row is the video, and clicking it starts a view intent on the third "#" part
        // of its resource entry.
        satir(a, 4).performClick();
        Intent video = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://video.example/kurikulum_1.mp4", video.getDataString());

        sanal_sorular s = ac(0);
        assertEquals(SINAV, Shared_Read_Write.get_sinav_name(s));
        assertEquals("Sual 1", yazi(s.getWindow().getDecorView(), R.id.soru));
    }

    @Test
    public void saklanmayan_sinav_uyarir() {
        // The second row has no stored exam, so the screen warns at once and, after TAMAM, starts
        // MainActivity again.
        sanal_sorular s = ac(1);
        assertEquals("Cevap anahtarı için önce sınav yapmanız gereiyor.", shadowOf(dialog()).getMessage().toString());
        tamam();
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sinav_ekrani() throws Exception {
        sinav_sakla(0);
        sanal_sorular s = ac(0);
        View v = s.getWindow().getDecorView();
        // The countdown starts at 90 minutes and shows whole minutes; after two minutes of idling
        // it reads 88.
        assertEquals("imtahanın bitməsinə qalan vaxt 90 dəqiqə...", yazi(v, R.id.kalansure));
        assertEquals("A) a1", yazi(v, R.id.cevapA));
        // hangisoru1 is question 1's indicator, and the current question's indicator gets
        // hangi_soru.
        assertEquals(renk(s, R.color.hangi_soru), renk(v.findViewById(R.id.hangisoru1)));

        // Choosing B on question 1 reveals the correct letter, stores "B" under index "0" and
        // colors the choice yellow.
        tikla(v, R.id.cevapB);
        assertEquals("Doğru cavab : B", yazi(v, R.id.dogrusoru));
        assertEquals("B", Shared_Read_Write.get_cevap_tick(s, "0"));
        assertEquals(Color.YELLOW, renk(v.findViewById(R.id.cevapB)));

        // An unanswered current question shows " ?" instead of a letter. On leaving, an answered
        // question's indicator turns soru_secildi and an unanswered one turns soru_secilmedi.
        tikla(v, R.id.ileri);
        assertEquals("Sual 2", yazi(v, R.id.soru));
        assertEquals("Doğru cavab :  ?", yazi(v, R.id.dogrusoru));
        assertEquals(renk(s, R.color.soru_secildi), renk(v.findViewById(R.id.hangisoru1)));
        assertEquals(renk(s, R.color.hangi_soru), renk(v.findViewById(R.id.hangisoru2)));
        tikla(v, R.id.ileri);
        assertEquals(renk(s, R.color.soru_secilmedi), renk(v.findViewById(R.id.hangisoru2)));

        // back to the answered question: its choice is restored; back past the first wraps
        tikla(v, R.id.geri);
        tikla(v, R.id.geri);
        assertEquals("Sual 1", yazi(v, R.id.soru));
        assertEquals(Color.YELLOW, renk(v.findViewById(R.id.cevapB)));
        // From question 1, geri wraps around to question 60, and ileri from 60 comes back to 1.
        tikla(v, R.id.geri);
        assertEquals("Sual 60", yazi(v, R.id.soru));
        tikla(v, R.id.ileri);
        assertEquals("Sual 1", yazi(v, R.id.soru));

        // The section buttons jump to each section's first question, 41 for kurikulum and 51 for
        // mentiq; the indicator of the question left behind resets to default_color, even though
        // it was answered.
        tikla(v, R.id.kuri);
        assertEquals("Sual 41", yazi(v, R.id.soru));
        assertEquals(renk(s, R.color.default_color), renk(v.findViewById(R.id.hangisoru1)));
        assertEquals(renk(s, R.color.hangi_soru), renk(v.findViewById(R.id.hangisoru41)));
        tikla(v, R.id.mentiq);
        assertEquals("Sual 51", yazi(v, R.id.soru));
        tikla(v, R.id.ixtisas);
        assertEquals("Sual 1", yazi(v, R.id.soru));

        // Idling for two minutes on the main looper advances the posted countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("imtahanın bitməsinə qalan vaxt 88 dəqiqə...", yazi(v, R.id.kalansure));

        bitir(s);
        // One point per right answer, counted in that question's own section: only question 1 was
        // right, which gives 1, 0 and 0.
        assertEquals("Test Sınavı bitti.\nİxtisas : 1 Bal\nKurikulum : 0 Bal\nMentiq : 0 Bal", shadowOf(dialog()).getMessage().toString());
        tamam();
        assertEquals(MainActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dogru_cavab_bir_defe_oz_bolumunde_sayilir() throws Exception {
        sinav_sakla(0);
        sanal_sorular s = ac(0);
        View v = s.getWindow().getDecorView();
        // index 40, the first kurikulum question, then 39, the last ixtisas one
        tikla(v, R.id.kuri);
        tikla(v, R.id.cevapC);
        tikla(v, R.id.geri);
        assertEquals("Sual 40", yazi(v, R.id.soru));
        tikla(v, R.id.cevapB);
        tikla(v, R.id.ileri);
        tikla(v, R.id.ileri);
        // index 50, the first mentiq question: right, then changed to wrong
        tikla(v, R.id.mentiq);
        tikla(v, R.id.cevapD);
        tikla(v, R.id.ileri);
        tikla(v, R.id.geri);
        tikla(v, R.id.cevapA);
        tikla(v, R.id.ileri);
        // index 51: right, and the exam is finished on it
        tikla(v, R.id.cevapD);

        // The right answers at index 40, index 39 and index 51 each score once in their section.
        // Index 50's first right choice is replaced by a wrong one, so only the last choice
        // counts. Index 51 counts even though the exam ended while it was current.
        bitir(s);
        assertEquals("Test Sınavı bitti.\nİxtisas : 1 Bal\nKurikulum : 1 Bal\nMentiq : 1 Bal", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void bolum_kecidi_cavabi_oz_sualinda_sayir() throws Exception {
        sinav_sakla(0);
        sanal_sorular s = ac(0);
        View v = s.getWindow().getDecorView();
        // right at index 0, then a jump: the answer counts for index 0
        tikla(v, R.id.cevapB);
        tikla(v, R.id.mentiq);
        tikla(v, R.id.ileri);
        // "C", wrong at index 51, then a jump to index 40, whose answer is C: it counts for neither
        tikla(v, R.id.cevapC);
        tikla(v, R.id.kuri);
        tikla(v, R.id.ileri);

        bitir(s);
        // Each answer is scored at the index where it was chosen, not at the question shown after
        // a section jump.
        assertEquals("Test Sınavı bitti.\nİxtisas : 1 Bal\nKurikulum : 0 Bal\nMentiq : 0 Bal", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void vaxt_bitende_netice_gosterilir() throws Exception {
        sinav_sakla(0);
        sanal_sorular s = ac(0);
        tikla(s.getWindow().getDecorView(), R.id.cevapB);
        // After the full 90 minutes, the label reads "Vaxt bitdi" and the result dialog appears
        // without confirmation. Its heading differs from the one shown after bitir, so the
        // assertion tells the two paths apart.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(90));
        assertEquals("Vaxt bitdi", yazi(s.getWindow().getDecorView(), R.id.kalansure));
        assertEquals("Test sınavı bitti\nİxtisas : 1 Bal\nKurikulum : 0 Bal\nMentiq : 0 Bal", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void ekran_baglananda_vaxt_dayanir() throws Exception {
        sinav_sakla(0);
        // The exam is opened directly here, with the name put into preferences instead of going
        // through MainActivity's row click.
        Shared_Read_Write.set_sinav_name(RuntimeEnvironment.getApplication(), SINAV);
        // The activity is paused, stopped and destroyed before time runs out; finding no dialog
        // after 90 minutes shows the countdown no longer fires.
        Robolectric.buildActivity(sanal_sorular.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(90));
        assertNull(dialog());
    }

    @Test
    public void resimli_sual_ve_secimin_sifirlanmasi() throws Exception {
        // Two image questions: questions 1 and 2 show images, and their text views are hidden.
        sinav_sakla(2);
        sanal_sorular s = ac(0);
        View v = s.getWindow().getDecorView();
        ImageView soru = v.findViewById(R.id.soru_image);
        assertEquals(View.VISIBLE, soru.getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.soru).getVisibility());
        bekle(() -> soru.getDrawable() instanceof BitmapDrawable);

        // An image option turns yellow when chosen. Moving on resets it to white and keeps it
        // visible, because question 2 is also an image question.
        tikla(v, R.id.cevapA_image);
        assertEquals(Color.YELLOW, renk(v.findViewById(R.id.cevapA_image)));
        tikla(v, R.id.ileri);
        assertEquals(Color.WHITE, renk(v.findViewById(R.id.cevapA_image)));
        assertTrue(v.findViewById(R.id.cevapA_image).getVisibility() == View.VISIBLE);
    }
}
