/*
 * Runs a timed multiple-choice exam. A stored JSON result is flattened into one ordered list of
 * '#'-separated question strings, and each question is shown as text or as a loaded image with
 * options A to D. A tap keeps the chosen letter in verilenyanit and, through Shared_Read_Write,
 * under the question's index. Every move to another question first scores that letter into one of
 * three band lists chosen by fixed index ranges, then clears the screen, moves siralama, shows the
 * new question and restores its saved letter. A grid of sixty buttons shows each question's state,
 * and a 90-minute countdown or a confirmed finish reports the band counts and opens MainActivity.
 */
package com.example.m_t.ingilisdili.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.m_t.ingilisdili.Activity.MainActivity;
import com.example.m_t.ingilisdili.R;
import com.example.m_t.ingilisdili.service.NetworkUtil;
import com.example.m_t.ingilisdili.yan_classlar.Shared_Read_Write;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All setup happens in onCreateView, so the fields below stay null until a view is created while a
 * connection is present. The state of the question on screen (siralama, verilenyanit, getyanit,
 * get_soru) is shared by the click listeners, the navigation methods and the countdown, and all of
 * these run on the main thread.
 */
public class sanal_sorular_fragment extends Fragment{

    /**
     * Request code passed with the MainActivity intent when a score dialog or the no-result dialog
     * is confirmed.
     */
    private static final int REQUEST_SIGNUP = 0;
    /**
     * Each option has a text Button here and an ImageView twin below. After sorugoster runs,
     * exactly one of each pair is visible, and the colouring code checks which one before it
     * paints.
     */
    Button cevapA, cevapB, cevapC, cevapD,  geri, ileri, ixtisas, kurikulum, mentiq, sinavibitir;
    /**
     * Static, so this text view and soru_image are shared by every instance and can be reached
     * from other classes without a reference to this fragment.
     */
    static TextView soru;
    static ImageView soru_image;
    /**
     * Image forms of options A to D, used when an option part names a .jpg or .png file.
     */
    ImageView cevapA_image, cevapB_image, cevapC_image, cevapD_image;

    /**
     * The question grid. questionButtonN stands for list index N-1, and soru_isaretler is the
     * method that paints these buttons.
     */
    Button questionButton1, questionButton2, questionButton3, questionButton4, questionButton5,
            questionButton6, questionButton7, questionButton8, questionButton9, questionButton10,
            questionButton11, questionButton12, questionButton13, questionButton14, questionButton15,
            questionButton16, questionButton17, questionButton18, questionButton19, questionButton20,
            questionButton21, questionButton22, questionButton23, questionButton24, questionButton25,
            questionButton26, questionButton27, questionButton28, questionButton29, questionButton30,
            questionButton31, questionButton32, questionButton33, questionButton34, questionButton35,
            questionButton36, questionButton37, questionButton38, questionButton39, questionButton40,
            questionButton41, questionButton42, questionButton43, questionButton44, questionButton45,
            questionButton46, questionButton47, questionButton48, questionButton49, questionButton50,
            questionButton51, questionButton52, questionButton53, questionButton54, questionButton55,
            questionButton56, questionButton57, questionButton58, questionButton59, questionButton60;

    Bitmap bitmap = null;
    TextView dogrusoru;
    /**
     * sorular holds every loaded question string in load order. The other three lists hold the
     * question text (part 0) of each question currently answered right in their band, with no
     * duplicates, so their sizes are the scores that are reported.
     */
    List<String> sorular, ders_sorular, kuri_sorular, mentiq_sorular;
    /**
     * Parts of the current question after splitting on '#': part 0 is the question, parts 1 to 4
     * are options A to D, and part 5 is compared with the chosen letter.
     */
    String[] soru_parse;
    /**
     * get_soru and getyanit describe the question on screen, and sorugoster replaces them.
     * verilenyanit is the letter chosen for that question, or empty when none is chosen, and every
     * navigation path clears it before it moves.
     */
    String get_soru, verilenyanit = "", getyanit = "", ilerisinavsaati = "", sinavsaati = "";
    TextView kalansure = null;
    private OnFragmentInteractionListener mListener;
    ProgressBar progressBar;
    /**
     * siralama is the index of the question on screen, and it is also used as a running count
     * while loading. The three *_index values are the start offsets of the bands in sorular; for
     * example, arrays of 40, 10 and 10 items give 0, 40 and 50.
     */
    int siralama = 0, ixtisas_index = 0, kuri_index = 0, mantig_index = 0;
    /**
     * Image name of the last image question shown. Only image questions set it, so after a text
     * question it still holds an earlier name.
     */
    static String soru_resim_url;
    /**
     * s1 to s3 receive the three band counts as text for the score dialog, and son_zaman is set to
     * "00" when it is empty before that dialog is built.
     */
    String son_zaman = "", s1 = "", s2 = "", s3 = "", s4 = "";
    /**
     * Created in initialize_ on the thread that runs onCreateView, so the countdown ticks run on
     * the main thread alongside the click listeners.
     */
    Handler handler;
    /**
     * StartTime is the uptime at which the countdown began. TimeBuff stays 0 in this class, so
     * UpdateTime equals the elapsed milliseconds.
     */
    long StartTime, UpdateTime = 0L, TimeBuff, MillisecondTime;
    String get_kayitli_tarih = "";
    int Seconds, Minutes, MilliSeconds;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1, mParam2;
    View root = null;

    /**
     * Stores both strings in the arguments bundle. The framework hands that bundle back when it
     * recreates the fragment, so the values reach onCreate even after recreation.
     */
    public static sanal_sorular_fragment newInstance(String param1, String param2) {
        sanal_sorular_fragment fragment = new sanal_sorular_fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragments need a public no-argument constructor so that the framework can recreate them;
     * values come through the bundle from newInstance instead.
     */
    public sanal_sorular_fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is absent when the fragment was built with the plain constructor, and both
        // params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Countdown tick. It is first posted from void_register_User and then reposts itself every
     * second until the remaining whole minutes reach 0.
     */
    public Runnable runnable = new Runnable() {
        public void run() {
            // uptimeMillis does not advance while the device is in deep sleep, so time spent
            // asleep is not counted against the exam.
            MillisecondTime = SystemClock.uptimeMillis() - StartTime;
            UpdateTime = TimeBuff + MillisecondTime;
            // Worked example: 125,000 ms elapsed gives 125 s, which becomes 2 minutes and 5
            // seconds, and 90 - 2 leaves 88 minutes on the label.
            Seconds    = (int) (UpdateTime / 1000);
            Minutes    = Seconds / 60;
            Seconds    = Seconds % 60;
            // Holds only the last decimal digit of the elapsed milliseconds (125,007 gives 7). It
            // is not part of any text shown.
            MilliSeconds     = (int) (UpdateTime % 10);
            // Minutes now counts whole minutes left, rounded up in effect: during the first 59
            // seconds the label still reads 90, and at exactly 60 s it reads 89.
            Minutes = 90- Minutes;

            kalansure.setText("imtahanın bitməsinə qalan vaxt "+Minutes+" dəqiqə...");
            // True on the first tick at or after 5,400,000 ms elapsed (90 × 60 × 1000), when the
            // elapsed minutes become 90.
            if(Minutes==0){
                kalansure.setText("Vaxt bitdi");
                // The runnable is executing here, not queued, so the return below is what ends the
                // chain. Removing callbacks also drops any other queued post of the same runnable.
                handler.removeCallbacks(runnable);
                // The answer on screen is scored too.
                soru_cevap_anahtarı();

                // son_zaman gets "00" here, but the dialog text built below does not use it.
                if(son_zaman.equals("")){
                    son_zaman="00";
                }

                // Each count is the number of distinct questions answered right in that band; for
                // example, 12 correct in the first band gives s1 = "12".
                if(ders_sorular.size()==0){
                    s1="0";
                }else{
                    s1=String.valueOf(ders_sorular.size());
                }

                if(kuri_sorular.size()==0){
                    s2="0";
                }else{
                    s2=String.valueOf(kuri_sorular.size());
                }

                if(mentiq_sorular.size()==0){
                    s3="0";
                }else{
                    s3=String.valueOf(mentiq_sorular.size());
                }

                // Uses the non-cancelable two-argument mesajver, so the user leaves only through
                // its button. Because of the return below, the timer shows this dialog once.
                mesajver("Uyarı", "Test sınavı bitti\nİxtisas : "+s1+" Bal\nKurikulum : "+ s2 +" Bal\nMentiq : "+ s3 +" Bal");
                return;
            }
            // Reposts one second later. Elapsed time is read again from uptime on every tick, so a
            // late tick does not shift the remaining time that is shown.
            handler.postDelayed(this, 1000);

        }

    };

    /**
     * Holds the text of the last exception caught by most of the try blocks here; apart from this
     * field, those failures are silent.
     */
    String err = "";

    /**
     * Returns the inflated view whether or not setup succeeds. Without a connection only a toast
     * appears, and the exam views are never bound or given listeners.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.sanal_sorular_fragment_, container, false);

        try {

            // A status above 0 counts as connected; 0 or below goes to the toast.
            if (NetworkUtil.getConnectivityStatusInt(root.getContext()) > 0) {
                // Must run before void_register_User, because it creates the lists, the handler
                // and the view references that loading, display and the countdown all use.
                initialize_();

                try {
                    // The stored exam name selects the saved result that gecmissinavlar returns. A
                    // null result fails at length() inside void_register_User, which catches only
                    // JSONException, so that failure lands in the empty catch here.
                    String sinavismi = Shared_Read_Write.get_sinav_name(root.getContext());
                    void_register_User(Shared_Read_Write.gecmissinavlar(root.getContext(), sinavismi));
                }catch (Exception exc){}

            }else{
                mesajver( "İnternet bağlantısı yoxdur.");
            }

        }catch (Exception exc){
            // Any other setup failure is kept in err, and the partly set up view is still
            // returned.
            err = exc.toString();
        }
        return root;
    }

    /**
     * Parses the saved result and starts the exam. It expects the keys "ders", "kuri" and
     * "mentiq", each an array of objects that hold one question string, and appends them in that
     * order, so the band boundaries in sorular follow the array lengths.
     */
    private void void_register_User(String _result_string) {

        try {
            // A result of 10 characters or fewer is taken to mean there is no earlier exam. A
            // longer result must be valid JSON; otherwise JSONException ends the method early,
            // leaves the progress bar showing and never starts the timer.
            if(_result_string.length()>10) {
                JSONObject jsonObj = new JSONObject(_result_string);
                // getJSONArray throws JSONException when the key is absent. In that case no
                // question is shown and the countdown does not start.
                JSONArray dersler = jsonObj.getJSONArray("ders");

                // siralama is 0 on the first load, so the first band starts at 0. The loops then
                // count the appended items to give each following band's offset.
                ixtisas_index = siralama;

                for (int i = 0; i < dersler.length(); i++) {

                    JSONObject c = dersler.getJSONObject(i);
                    // getString throws when the key is absent, which aborts the whole load while
                    // keeping in sorular the items already added.
                    sorular.add(c.getString("ders_sorular"));
                    siralama++;
                    Log.d("derssorulari", c.getString("ders_sorular"));
                }

                // Example: 40 items in the first array give kuri_index = 40.
                kuri_index = siralama;

                JSONArray kurikulum = jsonObj.getJSONArray("kuri");
                for (int i = 0; i < kurikulum.length(); i++) {
                    JSONObject c = kurikulum.getJSONObject(i);
                    sorular.add(c.getString("kurikulum_sorular"));

                    siralama++;
                    Log.d("kurikulum_sorular", c.getString("kurikulum_sorular"));
                }

                // With 10 more items this gives 50. Scoring and the jump buttons use the fixed
                // values 40 and 50, which line up with these offsets only for a 40/10/10 split.
                mantig_index = siralama;

                JSONArray mentiq = jsonObj.getJSONArray("mentiq");
                for (int i = 0; i < mentiq.length(); i++) {
                    JSONObject c = mentiq.getJSONObject(i);
                    sorular.add(c.getString("mentiq_sorular"));
                    Log.d("mentiq_sorularc", c.getString("mentiq_sorular"));
                    siralama++;
                }

                // The counting use of siralama ends here, and the exam starts on the first
                // question.
                siralama = 0;
                // ixtisas_index is 0 on a first load, so this shows the same question that
                // siralama points to.
                sorugoster(ixtisas_index);
                // Paints grid button 1 with the current-question colour, code 2.
                soru_isaretler(2, siralama);

                // Starts the countdown timer.
                StartTime = SystemClock.uptimeMillis();
                // A delay of 0 queues the first tick, which runs after this method returns.
                // StartTime is set first, so the first reading is close to 0 elapsed and shows 90
                // minutes.
                handler.postDelayed(runnable, 0);

            }else{
                // No earlier result was found. The dialog cannot be dismissed by back-press or an
                // outside touch, and its only button opens MainActivity with REQUEST_SIGNUP.
                progressBar.setVisibility(View.GONE);
                final AlertDialog.Builder builder = new AlertDialog.Builder(root.getContext());
                builder.setMessage("Cevap anahtarı için önce sınav yapmanız gereiyor.")
                        .setTitle(">> UYARI <<")
                        .setCancelable(false)
                        .setPositiveButton("TAMAM",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        Intent sinava_basla = new Intent(root.getContext(), MainActivity.class);
                                        startActivityForResult(sinava_basla, REQUEST_SIGNUP);
                                    }
                                });

                final AlertDialog alert = builder.create();
                alert.show();
            }

            // Reached after either branch once parsing has succeeded, and hides the progress bar.
            progressBar.setVisibility(View.GONE);

        } catch (JSONException e1) {err = e1.toString();}
    }

    /**
     * Shows question number rows. It splits the stored string, shows either the text view or the
     * image twin for the question and for each option, and sets get_soru and getyanit for scoring.
     * Callers clear the old colours first through sorularitemizle and restore a saved choice
     * afterwards through cevapdizayn.
     */
    void sorugoster(int rows){
        try{
            // String.split drops trailing empty parts, so "q#a#b#c#d#" yields only five parts and
            // reading part 5 throws. An out-of-range rows value throws at get() before anything on
            // screen changes.
            soru_parse = sorular.get(rows).split("#");

            // Part 0 is the scoring key in soru_cevap_anahtarı, so two questions with an identical
            // part 0 share one entry in a band list.
            get_soru = soru_parse[0];

            // A part counts as an image name when it contains .jpg or .png, written all in lower
            // case or all in upper case, anywhere in the text; ".Jpg" is treated as text.
            if(soru_parse[0].contains(".jpg") || soru_parse[0].contains(".JPG") ||
                    soru_parse[0].contains(".png") || soru_parse[0].contains(".PNG") )
            {
                soru.setVisibility(View.GONE);
                soru_image.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.VISIBLE);
                // Only the name is passed on, and resim_yukle adds the base address. Glide then
                // loads the image into the view asynchronously.
                resim_yukle(soru_parse[0], soru_image);
                // Set only in this branch, so a text question leaves the previous image name in
                // place.
                soru_resim_url = soru_parse[0];
                progressBar.setVisibility(View.GONE);


            } else {
                // Text question: the image view is hidden so that an image from an earlier
                // question does not stay on screen.
                soru_image.setVisibility(View.GONE);
                soru.setVisibility(View.VISIBLE);
                soru.setText(soru_parse[0]);
            }

            // Options A to D repeat the same test on parts 1 to 4, and each toggles its own Button
            // and ImageView pair.
            if(soru_parse[1].contains(".jpg") || soru_parse[1].contains(".JPG") ||
                    soru_parse[1].contains(".png") || soru_parse[1].contains(".PNG") )
            {
                cevapA.setVisibility(View.GONE);
                cevapA_image.setVisibility(View.VISIBLE);


                progressBar.setVisibility(View.VISIBLE);
                resim_yukle(soru_parse[1], cevapA_image);
                progressBar.setVisibility(View.GONE);

            }else{
                cevapA_image.setVisibility(View.GONE);
                cevapA.setVisibility(View.VISIBLE);
                // Text options get a letter prefix such as "A) ", while image options carry no
                // letter.
                cevapA.setText("A) " + soru_parse[1]);

            }

            if(soru_parse[2].contains(".jpg") || soru_parse[2].contains(".JPG") ||
                    soru_parse[2].contains(".png") || soru_parse[2].contains(".PNG") )
            {
                cevapB.setVisibility(View.GONE);
                cevapB_image.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.VISIBLE);
                resim_yukle(soru_parse[2], cevapB_image);
                progressBar.setVisibility(View.GONE);

            }else{
                cevapB_image.setVisibility(View.GONE);
                cevapB.setVisibility(View.VISIBLE);
                cevapB.setText("B) " + soru_parse[2]);
            }

            if(soru_parse[3].contains(".jpg") || soru_parse[3].contains(".JPG") ||
                    soru_parse[3].contains(".png") || soru_parse[3].contains(".PNG") )
            {
                cevapC.setVisibility(View.GONE);
                cevapC_image.setVisibility(View.VISIBLE);

                progressBar.setVisibility(View.VISIBLE);
                resim_yukle(soru_parse[3], cevapC_image);
                progressBar.setVisibility(View.GONE);

            }else{
                cevapC_image.setVisibility(View.GONE);
                cevapC.setVisibility(View.VISIBLE);
                cevapC.setText("C) " + soru_parse[3]);
            }

            if(soru_parse[4].contains(".jpg") || soru_parse[4].contains(".JPG") ||
                    soru_parse[4].contains(".png") || soru_parse[4].contains(".PNG") )
            {
                cevapD.setVisibility(View.GONE);
                cevapD_image.setVisibility(View.VISIBLE);


                progressBar.setVisibility(View.VISIBLE);
                resim_yukle(soru_parse[4], cevapD_image);
                progressBar.setVisibility(View.GONE);

            }else{
                cevapD_image.setVisibility(View.GONE);
                cevapD.setVisibility(View.VISIBLE);
                cevapD.setText("D) " + soru_parse[4]);
            }

            // Kept exactly as it is, so it matches only when this part equals the picked letter,
            // for example "B". A lowercase "b" or a trailing space never matches.
            getyanit = soru_parse[5];

        }catch (Exception exc){
            // When a question string has too few parts, the parts before the failing one are
            // already on screen, and getyanit keeps the previous question's value.
            err = exc.toString();
        }
    }

    /**
     * Loads the named image from a fixed remote folder into the given view, decoded as a bitmap.
     * DiskCacheStrategy.SOURCE keeps the downloaded source on disk, so revisiting a question can
     * reuse it.
     */
    void resim_yukle(String urls, ImageView iv){
        // Glide.with(getActivity()) ties the request to the lifecycle of the host activity.
        Glide.with(getActivity())
                .load("http://quizimages.example/resimler/"+urls)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(iv);
    }

    /**
     * Moves forward one question and wraps from the last question to the first. The current answer
     * has to be scored before siralama changes and before sorugoster overwrites get_soru and
     * getyanit, so soru_cevap_anahtarı runs first.
     */
    void ileri_(){
        try{
            soru_cevap_anahtarı();
            // Clears the yellow highlight and hides the correct-answer label for the question
            // being left.
            sorularitemizle();

            // Paints the question being left as unanswered (0) or answered (1) on the grid. A
            // letter restored earlier by cevapdizayn counts as answered even if it was not tapped
            // again.
            if(verilenyanit.equals("")){
                soru_isaretler(0, siralama);
            }else{
                soru_isaretler(1, siralama);
            }

            // Cleared so that the next question starts unanswered unless cevapdizayn finds a saved
            // letter for it.
            verilenyanit = "";

            // Wrap example with 60 questions: index 10 goes to 11, and index 59 goes back to 0.
            if(siralama<sorular.size()-1) {
                siralama++;
            } else{
                siralama=0;
            }

            // Restores the saved choice for the new index, on the views that sorugoster has just
            // shown. This may set verilenyanit again.
            sorugoster(siralama);
            // When cevapdizayn finds a letter it also paints the new index as answered (1); the
            // next line then replaces that with the current colour (2).
            cevapdizayn(String.valueOf(siralama));
            soru_isaretler(2, siralama);

            // Runs after sorugoster, so the static question fields already hold the new question
            // when this call is made.
            sanal_sorular_izah_fragment.soru_baslik_ayarla();
        }catch (Exception exc){
            err = exc.toString();
        }
    }

    /**
     * Moves back one question and wraps from the first question to the last. The steps run in the
     * same order as in ileri_, for the same reason.
     */
    void geri_(){
        try{

            soru_cevap_anahtarı();
            sorularitemizle();
            if(verilenyanit.equals("")){
                soru_isaretler(0, siralama);
            }else{
                soru_isaretler(1, siralama);
            }

            verilenyanit = "";

            // Wrap example with 60 questions: index 0 goes to 59. With an empty list siralama
            // becomes -1, sorugoster then fails inside its own catch, and no grid button matches
            // that index.
            if(siralama>0) {
                siralama--;
            } else{
                siralama=sorular.size()-1;
            }

            sorugoster(siralama);
            cevapdizayn(String.valueOf(siralama));
            soru_isaretler(2, siralama);

            sanal_sorular_izah_fragment.soru_baslik_ayarla();

        }catch (Exception exc){
            err = exc.toString();
        }
    }

    /**
     * Restores the saved choice for the question whose index string is cevap_id. A stored letter
     * from A to D highlights the visible form of that option, sets verilenyanit and marks the grid
     * button as answered. An empty or any other stored value changes nothing, and the answer label
     * stays as sorularitemizle left it.
     */
    void cevapdizayn(String cevap_id){
        // The key is the decimal index, the same string that the click listeners write with
        // String.valueOf(siralama).
        if(!Shared_Read_Write.get_cevap_tick(root.getContext(), cevap_id).equals("")) {

            if (Shared_Read_Write.get_cevap_tick(root.getContext(), cevap_id).equals("A")) {

                // Only the visible form of the pair is painted, so this method has to run after
                // sorugoster has chosen text or image.
                if (cevapA.getVisibility() == View.VISIBLE) {
                    cevapA.setBackgroundColor(Color.YELLOW);
                } else if (cevapA_image.getVisibility() == View.VISIBLE) {
                    cevapA_image.setBackgroundColor(Color.YELLOW);
                }

                // Setting verilenyanit means a restored choice is scored again when the user
                // leaves this question.
                verilenyanit = "A";
                // Uses siralama rather than cevap_id. Every caller passes
                // String.valueOf(siralama), so both refer to the same question.
                soru_isaretler(1, siralama);
            }

            else if (Shared_Read_Write.get_cevap_tick(root.getContext(), cevap_id).equals("B")) {

                if (cevapB.getVisibility() == View.VISIBLE) {
                    cevapB.setBackgroundColor(Color.YELLOW);
                } else if (cevapB_image.getVisibility() == View.VISIBLE) {
                    cevapB_image.setBackgroundColor(Color.YELLOW);
                }

                verilenyanit = "B";
                soru_isaretler(1, siralama);
            }
            else if (Shared_Read_Write.get_cevap_tick(root.getContext(), cevap_id).equals("C")) {

                if (cevapC.getVisibility() == View.VISIBLE) {
                    cevapC.setBackgroundColor(Color.YELLOW);
                } else if (cevapC_image.getVisibility() == View.VISIBLE) {
                    cevapC_image.setBackgroundColor(Color.YELLOW);
                }

                verilenyanit = "C";
                soru_isaretler(1, siralama);
            }

            else if (Shared_Read_Write.get_cevap_tick(root.getContext(), cevap_id).equals("D")) {

                if (cevapD.getVisibility() == View.VISIBLE) {
                    cevapD.setBackgroundColor(Color.YELLOW);
                } else if (cevapD_image.getVisibility() == View.VISIBLE) {
                    cevapD_image.setBackgroundColor(Color.YELLOW);
                }

                verilenyanit = "D";
                soru_isaretler(1, siralama);
            }
        }
    }

    /**
     * Scores the answer on screen. When a letter has been chosen, a match with getyanit adds
     * get_soru to the band list for siralama, and a mismatch removes it. Repeating the call for
     * the same state changes nothing, which lets every navigation path call it. With no letter
     * chosen the lists stay as they are, so passing over a question keeps its earlier result.
     */
    void soru_cevap_anahtarı(){
        try{
            boolean sorueklenmismi_ixtisas = false, sorueklenmismi_kuri=false, sorueklenmismi_mantiq = false;

            if(!verilenyanit.equals("")) {
                // Example: for question 45 with part 5 "C", choosing C puts its text into
                // kuri_sorular. Choosing A later and moving on takes it back out.
                if (verilenyanit.equals(getyanit)) {

                    // The bands are fixed at indices 0 to 39, 40 to 49 and 50 to 59. An index of
                    // 60 or more, or below 0, is not scored in any band.
                    if (siralama > -1 && siralama < 40) {
                        // A linear scan looks for an equal text, and the flag stops a second copy
                        // from being added, so each band list holds distinct entries.
                        for (String tempstring : ders_sorular) {
                            if (tempstring.equals(get_soru)) {
                                sorueklenmismi_ixtisas = true;
                            }
                        }
                        if (sorueklenmismi_ixtisas == false) {
                            ders_sorular.add(get_soru);
                        }
                    }

                    // The second band covers indices 40 to 49, whatever the lengths of the arrays
                    // in the stored result.
                    if (siralama > 39 && siralama < 50) {
                        for (String tempstring : kuri_sorular) {
                            if (tempstring.equals(get_soru)) {
                                sorueklenmismi_kuri = true;

                            }
                        }
                        if (sorueklenmismi_kuri == false) {
                            kuri_sorular.add(get_soru);
                        }
                    }

                    // The third band covers indices 50 to 59.
                    if (siralama > 49 && siralama < 60) {
                        for (String tempstring : mentiq_sorular) {
                            if (tempstring.equals(get_soru)) {
                                sorueklenmismi_mantiq = true;

                            }
                        }
                        if (sorueklenmismi_mantiq == false) {
                            mentiq_sorular.add(get_soru);
                        }
                    }

                } else if (verilenyanit.equals(getyanit) == false) {

                    // Wrong letter: the same scan decides whether there is an entry to remove.
                    if (siralama > -1 && siralama < 40) {
                        for (String tempstring : ders_sorular) {
                            if (tempstring.equals(get_soru)) {
                                sorueklenmismi_ixtisas = true;

                            }
                        }
                        if (sorueklenmismi_ixtisas == true) {
                            // remove(Object) deletes the first equal string. Because the add above
                            // rejects duplicates, that is the only one.
                            ders_sorular.remove(get_soru);
                        }
                    }

                    if (siralama > 39 && siralama < 50) {
                        for (String tempstring : kuri_sorular) {
                            if (tempstring.equals(get_soru)) {
                                sorueklenmismi_kuri = true;

                            }
                        }
                        if (sorueklenmismi_kuri == true) {
                            kuri_sorular.remove(get_soru);
                        }
                    }

                    if (siralama > 49 && siralama < 60) {
                        for (String tempstring : mentiq_sorular) {

                            if (tempstring.equals(get_soru)) {
                                sorueklenmismi_mantiq = true;

                            }
                        }
                        if (sorueklenmismi_mantiq == true) {
                            mentiq_sorular.remove(get_soru);
                        }
                    }
                }
            }
        }catch (Exception exc){
            err = exc.toString();
        }
    }

    /**
     * Paints grid button sira_no + 1 with one of four colours. The callers use code 0 for
     * unanswered, 1 for answered, 2 for the current question and 3 for the default colour. Indices
     * outside 0 to 59 and codes outside 0 to 3 match no case and change nothing.
     */
    void soru_isaretler(int renk_, int sira_no){
        try {

        // getResources throws IllegalStateException when the fragment is not attached; the catch
        // at the end absorbs it, and no colour changes.
        switch (sira_no){
            case 0:
                switch (renk_) {
                    case 0:
                        questionButton1.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton1.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton1.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton1.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 1:
                switch (renk_) {
                    case 0:
                        questionButton2.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton2.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton2.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton2.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 2:
                switch (renk_) {
                    case 0:
                        questionButton3.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton3.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton3.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton3.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 3:
                switch (renk_) {
                    case 0:
                        questionButton4.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton4.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton4.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton4.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 4:
                switch (renk_) {
                    case 0:
                        questionButton5.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton5.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton5.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton5.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 5:
                switch (renk_) {
                    case 0:
                        questionButton6.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton6.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton6.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton6.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 6:
                switch (renk_) {
                    case 0:
                        questionButton7.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton7.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton7.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton7.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 7:
                switch (renk_) {
                    case 0:
                        questionButton8.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton8.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton8.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton8.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 8:
                switch (renk_) {
                    case 0:
                        questionButton9.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton9.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton9.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton9.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 9:
                switch (renk_) {
                    case 0:
                        questionButton10.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton10.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton10.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton10.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 10:
                switch (renk_) {
                    case 0:
                        questionButton11.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton11.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton11.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton11.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 11:
                switch (renk_) {
                    case 0:
                        questionButton12.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton12.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton12.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton12.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 12:
                switch (renk_) {
                    case 0:
                        questionButton13.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton13.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton13.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton13.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 13:
                switch (renk_) {
                    case 0:
                        questionButton14.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton14.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton14.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton14.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 14:
                switch (renk_) {
                    case 0:
                        questionButton15.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton15.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton15.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton15.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 15:
                switch (renk_) {
                    case 0:
                        questionButton16.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton16.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton16.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton16.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 16:
                switch (renk_) {
                    case 0:
                        questionButton17.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton17.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton17.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton17.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 17:
                switch (renk_) {
                    case 0:
                        questionButton18.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton18.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton18.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton18.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 18:
                switch (renk_) {
                    case 0:
                        questionButton19.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton19.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton19.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton19.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 19:
                switch (renk_) {
                    case 0:
                        questionButton20.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton20.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton20.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton20.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 20:
                switch (renk_) {
                    case 0:
                        questionButton21.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton21.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton21.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton21.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 21:
                switch (renk_) {
                    case 0:
                        questionButton22.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton22.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton22.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton22.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 22:
                switch (renk_) {
                    case 0:
                        questionButton23.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton23.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton23.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton23.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 23:
                switch (renk_) {
                    case 0:
                        questionButton24.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton24.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton24.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton24.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 24:
                switch (renk_) {
                    case 0:
                        questionButton25.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton25.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton25.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton25.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 25:
                switch (renk_) {
                    case 0:
                        questionButton26.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton26.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton26.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton26.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 26:
                switch (renk_) {
                    case 0:
                        questionButton27.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton27.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton27.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton27.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 27:
                switch (renk_) {
                    case 0:
                        questionButton28.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton28.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton28.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton28.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 28:
                switch (renk_) {
                    case 0:
                        questionButton29.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton29.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton29.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton29.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 29:
                switch (renk_) {
                    case 0:
                        questionButton30.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton30.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton30.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton30.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 30:
                switch (renk_) {
                    case 0:
                        questionButton31.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton31.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton31.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton31.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 31:
                switch (renk_) {
                    case 0:
                        questionButton32.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton32.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton32.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton32.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 32:
                switch (renk_) {
                    case 0:
                        questionButton33.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton33.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton33.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton33.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 33:
                switch (renk_) {
                    case 0:
                        questionButton34.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton34.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton34.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton34.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 34:
                switch (renk_) {
                    case 0:
                        questionButton35.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton35.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton35.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton35.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 35:
                switch (renk_) {
                    case 0:
                        questionButton36.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton36.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton36.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton36.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 36:
                switch (renk_) {
                    case 0:
                        questionButton37.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton37.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton37.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton37.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 37:
                switch (renk_) {
                    case 0:
                        questionButton38.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton38.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton38.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton38.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 38:
                switch (renk_) {
                    case 0:
                        questionButton39.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton39.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton39.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton39.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            // Index 39 is the last question scored in the first band.
            case 39:
                switch (renk_) {
                    case 0:
                        questionButton40.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton40.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton40.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton40.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            // Index 40 starts the second band and is where the kurikulum jump button lands.
            case 40:
                switch (renk_) {
                    case 0:
                        questionButton41.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton41.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton41.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton41.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 41:
                switch (renk_) {
                    case 0:
                        questionButton42.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton42.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton42.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton42.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 42:
                switch (renk_) {
                    case 0:
                        questionButton43.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton43.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton43.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton43.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 43:
                switch (renk_) {
                    case 0:
                        questionButton44.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton44.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton44.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton44.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 44:
                switch (renk_) {
                    case 0:
                        questionButton45.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton45.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton45.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton45.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 45:
                switch (renk_) {
                    case 0:
                        questionButton46.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton46.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton46.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton46.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 46:
                switch (renk_) {
                    case 0:
                        questionButton47.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton47.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton47.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton47.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 47:
                switch (renk_) {
                    case 0:
                        questionButton48.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton48.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton48.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton48.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 48:
                switch (renk_) {
                    case 0:
                        questionButton49.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton49.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton49.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton49.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 49:
                switch (renk_) {
                    case 0:
                        questionButton50.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton50.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton50.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton50.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            // Index 50 starts the third band and is the target of the mentiq jump button.
            case 50:
                switch (renk_) {
                    case 0:
                        questionButton51.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton51.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton51.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton51.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 51:
                switch (renk_) {
                    case 0:
                        questionButton52.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton52.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton52.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton52.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 52:
                switch (renk_) {
                    case 0:
                        questionButton53.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton53.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton53.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton53.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 53:
                switch (renk_) {
                    case 0:
                        questionButton54.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton54.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton54.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton54.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 54:
                switch (renk_) {
                    case 0:
                        questionButton55.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton55.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton55.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton55.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 55:
                switch (renk_) {
                    case 0:
                        questionButton56.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton56.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton56.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton56.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 56:
                switch (renk_) {
                    case 0:
                        questionButton57.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton57.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton57.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton57.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;

            case 57:
                switch (renk_) {
                    case 0:
                        questionButton58.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton58.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton58.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton58.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            case 58:
                switch (renk_) {
                    case 0:
                        questionButton59.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton59.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton59.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton59.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
            // Index 59 is the highest index that has a button. Questions beyond it can still be
            // shown, but they leave the grid unchanged.
            case 59:
                switch (renk_) {
                    case 0:
                        questionButton60.setBackgroundColor(getResources().getColor(R.color.soru_secilmedi));
                        break;

                    case 1:
                        questionButton60.setBackgroundColor(getResources().getColor(R.color.soru_secildi));
                        break;
                    case 2:
                        questionButton60.setBackgroundColor(getResources().getColor(R.color.hangi_soru));
                        break;
                    case 3:
                        questionButton60.setBackgroundColor(getResources().getColor(R.color.default_color));
                        break;
                }
                break;
           }
         }catch (Exception exc){
           // findViewById returns null when an id is not in the inflated view, and the resulting
           // NullPointerException also ends up here.
           err = exc.toString();
         }

    }

    /**
     * Ends the exam on the user's request. The countdown is stopped first so it cannot show a
     * second score dialog later, and the answer on screen is scored.
     */
    void sinavibitir_(){
        // Replaces the remaining-time label. The tick is removed just below, so nothing writes
        // over this text afterwards.
        kalansure.setText("Sınav Bitti !");
        // Scoring runs before the counts are read, so the letter picked on the last question
        // viewed is included.
        soru_cevap_anahtarı();

        // handler is null only when initialize_ never ran.
        if(handler != null)
        {
            handler.removeCallbacks(runnable);
            // Also drops any message with what code 0 that is queued on this handler.
            handler.removeMessages(0);
        }

        // son_zaman is not used in the message built below.
        if(son_zaman.equals("")){
            son_zaman="00";
        }

        // The counts follow the same bands as scoring; for example, 31 correct answers among
        // indices 0 to 39 shows "İxtisas : 31 Bal".
        if(ders_sorular.size()==0) {
            s1="0";
        }else{
            s1=String.valueOf(ders_sorular.size());
        }

        if(kuri_sorular.size()==0) {
            s2="0";
        }else{
            s2=String.valueOf(kuri_sorular.size());
        }

        if(mentiq_sorular.size()==0) {
            s3="0";
        }else{
            s3=String.valueOf(mentiq_sorular.size());
        }

        // The wording matches the timer's dialog apart from case and punctuation, and its button
        // opens MainActivity.
        mesajver("Uyarı", "Test Sınavı bitti.\nİxtisas : "+s1+" Bal\nKurikulum : "+ s2 +" Bal\nMentiq : "+ s3 +" Bal");
    }

    /**
     * Shows a modal dialog with the given title and message. setCancelable(false) blocks dismissal
     * by back-press or an outside touch, so the user leaves through the TAMAM button, which starts
     * MainActivity with REQUEST_SIGNUP.
     */
    void mesajver(String baslik, String msj){
        final AlertDialog.Builder builder = new AlertDialog.Builder(root.getContext());
        builder.setMessage(msj)
                .setTitle(baslik)
                .setCancelable(false)
                .setPositiveButton("TAMAM",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                Intent sinava_basla = new Intent(root.getContext(), MainActivity.class);
                                startActivityForResult(sinava_basla, REQUEST_SIGNUP);

                            }
                        });

        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Resets the correct-answer label and the option colours, text and image, before another
     * question is shown.
     */
    void sorularitemizle(){
        // Writes " ?" after the label prefix, so the correct letter stays hidden until an option
        // is tapped. Text, images and visibility are left for sorugoster to replace.
        yanitayarlar(" ?");
        // White backgrounds are set on both forms of every option, so a highlight from either form
        // is removed.
        cevapA.setBackgroundColor(Color.WHITE);
        cevapB.setBackgroundColor(Color.WHITE);
        cevapC.setBackgroundColor(Color.WHITE);
        cevapD.setBackgroundColor(Color.WHITE);
        cevapA_image.setBackgroundColor(Color.WHITE);
        cevapB_image.setBackgroundColor(Color.WHITE);
        cevapC_image.setBackgroundColor(Color.WHITE);
        cevapD_image.setBackgroundColor(Color.WHITE);
    }

    /**
     * Creates the lists and the handler, looks up every view and wires the listeners. The
     * listeners read fields such as cevapA only when clicked, so registering the image listeners
     * before those fields are assigned still works. A view not found in the layout leaves its
     * field null; the first call on it throws and silently skips the rest of this block.
     */
    void initialize_(){

        try {
            // Fresh lists on each call, so every new view starts with an empty question list and
            // zero scores.
            sorular = new ArrayList<>();
            ders_sorular = new ArrayList<>();
            kuri_sorular = new ArrayList<>();
            mentiq_sorular = new ArrayList<>();

            // Handler() binds to the looper of the calling thread, which here is the main thread,
            // so the countdown can update views directly.
            handler = new Handler();

            progressBar = (ProgressBar) root.findViewById(R.id.progressBAR);
            soru_image = (ImageView) root.findViewById(R.id.soru_image);
            cevapA_image = (ImageView) root.findViewById(R.id.cevapA_image);
            cevapB_image = (ImageView) root.findViewById(R.id.cevapB_image);
            cevapC_image = (ImageView) root.findViewById(R.id.cevapC_image);
            cevapD_image = (ImageView) root.findViewById(R.id.cevapD_image);
            dogrusoru = (TextView) root.findViewById(R.id.dogrusoru);

            // Every option listener, whether text or image, follows the same steps: reveal the
            // correct letter, save the choice under the index, set verilenyanit, paint the chosen
            // option yellow and paint the other three white.
            cevapA_image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Shows getyanit straight away, so the correct letter appears as soon as any
                    // option is tapped.
                    yanitayarlar( getyanit);
                    verilenyanit = "A";

                    // Saved under the decimal index, which is the key that cevapdizayn reads back
                    // when the question is shown again.
                    Shared_Read_Write.set_cevap_tick(root.getContext(), String.valueOf(siralama), "A");

                    // For each option only the visible form is painted, matching the form that
                    // sorugoster chose.
                    if(cevapA.getVisibility() == View.VISIBLE){
                        cevapA.setBackgroundColor(Color.YELLOW);
                    }else if(cevapA_image.getVisibility() == View.VISIBLE){
                        cevapA_image.setBackgroundColor(Color.YELLOW);
                    }

                    // The other options turn white, so changing the choice leaves a single yellow
                    // option.
                    if(cevapB.getVisibility() == View.VISIBLE){
                        cevapB.setBackgroundColor(Color.WHITE);
                    }else if(cevapB_image.getVisibility() == View.VISIBLE){
                        cevapB_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapC.getVisibility() == View.VISIBLE){
                        cevapC.setBackgroundColor(Color.WHITE);
                    }else if(cevapC_image.getVisibility() == View.VISIBLE){
                        cevapC_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapD.getVisibility() == View.VISIBLE){
                        cevapD.setBackgroundColor(Color.WHITE);
                    }else if(cevapD_image.getVisibility() == View.VISIBLE){
                        cevapD_image.setBackgroundColor(Color.WHITE);
                    }
                }
            });

            cevapB_image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    yanitayarlar(getyanit);

                    // The image listeners for B to D save the letter before setting verilenyanit,
                    // while the A image listener does the reverse; the two steps do not depend on
                    // each other.
                    Shared_Read_Write.set_cevap_tick(root.getContext(), String.valueOf(siralama), "B");

                    verilenyanit = "B";

                    if(cevapA.getVisibility() == View.VISIBLE){
                        cevapA.setBackgroundColor(Color.WHITE);
                    }else if(cevapA_image.getVisibility() == View.VISIBLE){
                        cevapA_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapB.getVisibility() == View.VISIBLE){
                        cevapB.setBackgroundColor(Color.YELLOW);
                    }else if(cevapB_image.getVisibility() == View.VISIBLE){
                        cevapB_image.setBackgroundColor(Color.YELLOW);
                    }

                    if(cevapC.getVisibility() == View.VISIBLE){
                        cevapC.setBackgroundColor(Color.WHITE);
                    }else if(cevapC_image.getVisibility() == View.VISIBLE){
                        cevapC_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapD.getVisibility() == View.VISIBLE){
                        cevapD.setBackgroundColor(Color.WHITE);
                    }else if(cevapD_image.getVisibility() == View.VISIBLE){
                        cevapD_image.setBackgroundColor(Color.WHITE);
                    }
                }
            });

            cevapC_image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    yanitayarlar(getyanit);

                    Shared_Read_Write.set_cevap_tick(root.getContext(), String.valueOf(siralama), "C");

                    verilenyanit = "C";

                    if(cevapA.getVisibility() == View.VISIBLE){
                        cevapA.setBackgroundColor(Color.WHITE);
                    }else if(cevapA_image.getVisibility() == View.VISIBLE){
                        cevapA_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapB.getVisibility() == View.VISIBLE){
                        cevapB.setBackgroundColor(Color.WHITE);
                    }else if(cevapB_image.getVisibility() == View.VISIBLE){
                        cevapB_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapC.getVisibility() == View.VISIBLE){
                        cevapC.setBackgroundColor(Color.YELLOW);
                    }else if(cevapC_image.getVisibility() == View.VISIBLE){
                        cevapC_image.setBackgroundColor(Color.YELLOW);
                    }

                    if(cevapD.getVisibility() == View.VISIBLE){
                        cevapD.setBackgroundColor(Color.WHITE);
                    }else if(cevapD_image.getVisibility() == View.VISIBLE){
                        cevapD_image.setBackgroundColor(Color.WHITE);
                    }
                }
            });

            cevapD_image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    yanitayarlar(getyanit);

                    Shared_Read_Write.set_cevap_tick(root.getContext(), String.valueOf(siralama), "D");

                    verilenyanit = "D";

                    if(cevapA.getVisibility() == View.VISIBLE){
                        cevapA.setBackgroundColor(Color.WHITE);
                    }else if(cevapA_image.getVisibility() == View.VISIBLE){
                        cevapA_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapB.getVisibility() == View.VISIBLE){
                        cevapB.setBackgroundColor(Color.WHITE);
                    }else if(cevapB_image.getVisibility() == View.VISIBLE){
                        cevapB_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapC.getVisibility() == View.VISIBLE){
                        cevapC.setBackgroundColor(Color.WHITE);
                    }else if(cevapC_image.getVisibility() == View.VISIBLE){
                        cevapC_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapD.getVisibility() == View.VISIBLE){
                        cevapD.setBackgroundColor(Color.YELLOW);
                    }else if(cevapD_image.getVisibility() == View.VISIBLE){
                        cevapD_image.setBackgroundColor(Color.YELLOW);
                    }
                }
            });

            // The question TextView is a static field, so this assignment makes the current view
            // reachable from other classes.
            soru = (TextView) root.findViewById(R.id.soru);

            cevapA = (Button) root.findViewById(R.id.cevapA);
            cevapB = (Button) root.findViewById(R.id.cevapB);
            cevapC = (Button) root.findViewById(R.id.cevapC);
            cevapD = (Button) root.findViewById(R.id.cevapD);

            // The text form of option A goes through the same steps as its image listener.
            cevapA.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    yanitayarlar(getyanit);

                    Shared_Read_Write.set_cevap_tick(root.getContext(), String.valueOf(siralama), "A");

                    verilenyanit = "A";

                    if(cevapA.getVisibility() == View.VISIBLE){
                        cevapA.setBackgroundColor(Color.YELLOW);
                    }else if(cevapA_image.getVisibility() == View.VISIBLE){
                        cevapA_image.setBackgroundColor(Color.YELLOW);
                    }

                    if(cevapB.getVisibility() == View.VISIBLE){
                        cevapB.setBackgroundColor(Color.WHITE);
                    }else if(cevapB_image.getVisibility() == View.VISIBLE){
                        cevapB_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapC.getVisibility() == View.VISIBLE){
                        cevapC.setBackgroundColor(Color.WHITE);
                    }else if(cevapC_image.getVisibility() == View.VISIBLE){
                        cevapC_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapD.getVisibility() == View.VISIBLE){
                        cevapD.setBackgroundColor(Color.WHITE);
                    }else if(cevapD_image.getVisibility() == View.VISIBLE){
                        cevapD_image.setBackgroundColor(Color.WHITE);
                    }
                }
            });

            cevapB.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    yanitayarlar(getyanit);

                    Shared_Read_Write.set_cevap_tick(root.getContext(), String.valueOf(siralama), "B");

                    verilenyanit = "B";

                    if(cevapA.getVisibility() == View.VISIBLE){
                        cevapA.setBackgroundColor(Color.WHITE);
                    }else if(cevapA_image.getVisibility() == View.VISIBLE){
                        cevapA_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapB.getVisibility() == View.VISIBLE){
                        cevapB.setBackgroundColor(Color.YELLOW);
                    }else if(cevapB_image.getVisibility() == View.VISIBLE){
                        cevapB_image.setBackgroundColor(Color.YELLOW);
                    }

                    if(cevapC.getVisibility() == View.VISIBLE){
                        cevapC.setBackgroundColor(Color.WHITE);
                    }else if(cevapC_image.getVisibility() == View.VISIBLE){
                        cevapC_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapD.getVisibility() == View.VISIBLE){
                        cevapD.setBackgroundColor(Color.WHITE);
                    }else if(cevapD_image.getVisibility() == View.VISIBLE){
                        cevapD_image.setBackgroundColor(Color.WHITE);
                    }
                }
            });

            cevapC.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    yanitayarlar(getyanit);

                    Shared_Read_Write.set_cevap_tick(root.getContext(), String.valueOf(siralama), "C");

                    verilenyanit = "C";

                    if(cevapA.getVisibility() == View.VISIBLE){
                        cevapA.setBackgroundColor(Color.WHITE);
                    }else if(cevapA_image.getVisibility() == View.VISIBLE){
                        cevapA_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapB.getVisibility() == View.VISIBLE){
                        cevapB.setBackgroundColor(Color.WHITE);
                    }else if(cevapB_image.getVisibility() == View.VISIBLE){
                        cevapB_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapC.getVisibility() == View.VISIBLE){
                        cevapC.setBackgroundColor(Color.YELLOW);
                    }else if(cevapC_image.getVisibility() == View.VISIBLE){
                        cevapC_image.setBackgroundColor(Color.YELLOW);
                    }

                    if(cevapD.getVisibility() == View.VISIBLE){
                        cevapD.setBackgroundColor(Color.WHITE);
                    }else if(cevapD_image.getVisibility() == View.VISIBLE){
                        cevapD_image.setBackgroundColor(Color.WHITE);
                    }
                }
            });

            cevapD.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    yanitayarlar(getyanit);

                    Shared_Read_Write.set_cevap_tick(root.getContext(), String.valueOf(siralama), "D");

                    verilenyanit = "D";

                    if(cevapA.getVisibility() == View.VISIBLE){
                        cevapA.setBackgroundColor(Color.WHITE);
                    }else if(cevapA_image.getVisibility() == View.VISIBLE){
                        cevapA_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapB.getVisibility() == View.VISIBLE){
                        cevapB.setBackgroundColor(Color.WHITE);
                    }else if(cevapB_image.getVisibility() == View.VISIBLE){
                        cevapB_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapC.getVisibility() == View.VISIBLE){
                        cevapC.setBackgroundColor(Color.WHITE);
                    }else if(cevapC_image.getVisibility() == View.VISIBLE){
                        cevapC_image.setBackgroundColor(Color.WHITE);
                    }

                    if(cevapD.getVisibility() == View.VISIBLE){
                        cevapD.setBackgroundColor(Color.YELLOW);
                    }else if(cevapD_image.getVisibility() == View.VISIBLE){
                        cevapD_image.setBackgroundColor(Color.YELLOW);
                    }
                }
            });

            ixtisas = (Button) root.findViewById(R.id.ixtisas);
            // The section jump buttons go to the fixed start indices 0, 40 and 50. Like
            // ileri_/geri_, they score the current answer and restore a saved choice.
            ixtisas.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    soru_cevap_anahtarı();
                    sorularitemizle();
                    // Unlike ileri_ and geri_, these jumps paint the question being left with the
                    // default colour (3) rather than answered or unanswered.
                    soru_isaretler(3, siralama);
                    verilenyanit = "";
                    // The first band starts at index 0, whatever the lengths of the arrays.
                    siralama=0;
                    sorugoster(siralama);
                    cevapdizayn(String.valueOf(siralama));
                    soru_isaretler(2, siralama);
                }
            });

            kurikulum = (Button) root.findViewById(R.id.kuri);
            kurikulum.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    soru_cevap_anahtarı();
                    sorularitemizle();
                    soru_isaretler(3, siralama);
                    verilenyanit = "";
                    // Fixed at 40, which matches kuri_index only when the first array held 40
                    // items.
                    siralama=40;

                    sorugoster(siralama);
                    cevapdizayn(String.valueOf(siralama));
                    soru_isaretler(2, siralama);
                }
            });

            mentiq = (Button) root.findViewById(R.id.mentiq);
            mentiq.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    soru_cevap_anahtarı();
                    sorularitemizle();
                    soru_isaretler(3, siralama);
                    verilenyanit = "";
                    // Fixed at 50. A list of 50 or fewer questions makes sorugoster fail inside
                    // its catch, so the previous question's views stay on screen.
                    siralama=50;

                    sorugoster(siralama);
                    cevapdizayn(String.valueOf(siralama));
                    soru_isaretler(2, siralama);
                }
            });

            geri = (Button) root.findViewById(R.id.geri);
            geri.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // geri_ catches its own exceptions, so a failed move does not propagate out of
                    // this listener.
                    geri_();
                }
            });

            ileri = (Button) root.findViewById(R.id.ileri);
            ileri.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ileri_();
                }
            });

            sinavibitir = (Button) root.findViewById(R.id.sinavibitir);
            // Asks for confirmation first. TAMAM ends the exam through sinavibitir_, while HAYIR
            // does nothing else, because AlertDialog closes itself after any button press.
            sinavibitir.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(root.getContext());
                    builder.setMessage("Sınavı bitirmek istediğinize əminmisiniz ?...")
                            .setTitle(">> UYARI <<")
                            .setCancelable(false)
                            .setPositiveButton("TAMAM",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            sinavibitir_();
                                        }
                                    }).setNegativeButton("HAYIR",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();
                }
            });

            // Assigned after the listeners but before any tick can run, since the countdown starts
            // only from void_register_User.
            kalansure = (TextView) root.findViewById(R.id.kalansure);

            // hangisoru1 to hangisoru60 become questionButton1 to questionButton60 in order, and
            // soru_isaretler depends on that one-to-one order.
            questionButton1 = (Button) root.findViewById(R.id.hangisoru1);
            questionButton2 = (Button) root.findViewById(R.id.hangisoru2);
            questionButton3 = (Button) root.findViewById(R.id.hangisoru3);
            questionButton4 = (Button) root.findViewById(R.id.hangisoru4);
            questionButton5 = (Button) root.findViewById(R.id.hangisoru5);
            questionButton6 = (Button) root.findViewById(R.id.hangisoru6);
            questionButton7 = (Button) root.findViewById(R.id.hangisoru7);
            questionButton8 = (Button) root.findViewById(R.id.hangisoru8);
            questionButton9 = (Button) root.findViewById(R.id.hangisoru9);
            questionButton10 = (Button) root.findViewById(R.id.hangisoru10);

            questionButton11 = (Button) root.findViewById(R.id.hangisoru11);
            questionButton12 = (Button) root.findViewById(R.id.hangisoru12);
            questionButton13 = (Button) root.findViewById(R.id.hangisoru13);
            questionButton14 = (Button) root.findViewById(R.id.hangisoru14);
            questionButton15 = (Button) root.findViewById(R.id.hangisoru15);
            questionButton16 = (Button) root.findViewById(R.id.hangisoru16);
            questionButton17 = (Button) root.findViewById(R.id.hangisoru17);
            questionButton18 = (Button) root.findViewById(R.id.hangisoru18);
            questionButton19 = (Button) root.findViewById(R.id.hangisoru19);
            questionButton20 = (Button) root.findViewById(R.id.hangisoru20);

            questionButton21 = (Button) root.findViewById(R.id.hangisoru21);
            questionButton22 = (Button) root.findViewById(R.id.hangisoru22);
            questionButton23 = (Button) root.findViewById(R.id.hangisoru23);
            questionButton24 = (Button) root.findViewById(R.id.hangisoru24);
            questionButton25 = (Button) root.findViewById(R.id.hangisoru25);
            questionButton26 = (Button) root.findViewById(R.id.hangisoru26);
            questionButton27 = (Button) root.findViewById(R.id.hangisoru27);
            questionButton28 = (Button) root.findViewById(R.id.hangisoru28);
            questionButton29 = (Button) root.findViewById(R.id.hangisoru29);
            questionButton30 = (Button) root.findViewById(R.id.hangisoru30);

            questionButton31 = (Button) root.findViewById(R.id.hangisoru31);
            questionButton32 = (Button) root.findViewById(R.id.hangisoru32);
            questionButton33 = (Button) root.findViewById(R.id.hangisoru33);
            questionButton34 = (Button) root.findViewById(R.id.hangisoru34);
            questionButton35 = (Button) root.findViewById(R.id.hangisoru35);
            questionButton36 = (Button) root.findViewById(R.id.hangisoru36);
            questionButton37 = (Button) root.findViewById(R.id.hangisoru37);
            questionButton38 = (Button) root.findViewById(R.id.hangisoru38);
            questionButton39 = (Button) root.findViewById(R.id.hangisoru39);
            questionButton40 = (Button) root.findViewById(R.id.hangisoru40);

            questionButton41 = (Button) root.findViewById(R.id.hangisoru41);
            questionButton42 = (Button) root.findViewById(R.id.hangisoru42);
            questionButton43 = (Button) root.findViewById(R.id.hangisoru43);
            questionButton44 = (Button) root.findViewById(R.id.hangisoru44);
            questionButton45 = (Button) root.findViewById(R.id.hangisoru45);
            questionButton46 = (Button) root.findViewById(R.id.hangisoru46);
            questionButton47 = (Button) root.findViewById(R.id.hangisoru47);
            questionButton48 = (Button) root.findViewById(R.id.hangisoru48);
            questionButton49 = (Button) root.findViewById(R.id.hangisoru49);
            questionButton50 = (Button) root.findViewById(R.id.hangisoru50);
            questionButton51 = (Button) root.findViewById(R.id.hangisoru51);
            questionButton52 = (Button) root.findViewById(R.id.hangisoru52);
            questionButton53 = (Button) root.findViewById(R.id.hangisoru53);
            questionButton54 = (Button) root.findViewById(R.id.hangisoru54);
            questionButton55 = (Button) root.findViewById(R.id.hangisoru55);
            questionButton56 = (Button) root.findViewById(R.id.hangisoru56);
            questionButton57 = (Button) root.findViewById(R.id.hangisoru57);
            questionButton58 = (Button) root.findViewById(R.id.hangisoru58);
            questionButton59 = (Button) root.findViewById(R.id.hangisoru59);
            questionButton60 = (Button) root.findViewById(R.id.hangisoru60);

        }catch (Exception exc){
            err = exc.toString();
        }
    }

    /**
     * Writes the label prefix followed by yanit. It is called with " ?" to hide the answer and
     * with getyanit to reveal it.
     */
    void yanitayarlar(String yanit){

        dogrusoru.setText("Doğru cavab : "+yanit);
    }

    /**
     * Short toast overload, used when there is no connection; the two-argument mesajver shows the
     * modal dialog instead.
     */
    void mesajver(String mesaj) {
        Toast.makeText(root.getContext(), mesaj, Toast.LENGTH_SHORT).show();
    }

    /**
     * Forwards the URI only while a listener is set, and onDetach clears the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Only calls super; mListener is not assigned from the context here.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Stops the countdown when the screen goes, and lets go of the views that the discussion tab
     * reads.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // handler is null when initialize_ never ran, for example when the view was created
        // without a connection.
        if(handler != null) {
            handler.removeCallbacks(runnable);
        }
        // Static fields outlive the instance, so without these assignments they would keep this
        // view hierarchy reachable after the fragment is destroyed.
        soru = null;
        soru_image = null;
    }

    @Override
    public void onDetach() {
        // Clearing the listener keeps onButtonPressed from calling into a host that is no longer
        // attached.
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback that a host implements to receive URIs passed to onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
