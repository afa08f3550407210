/*
 * A results screen that makes one background request of type "istatistik_global" when its view is
 * created and a connection is reported, sending the user's lesson and exam date read through
 * Shared_Read_Write. The reply's "Android" array becomes numbered Kisi rows in kisiler, shown in
 * the ball_list view through urunler_adapter. The progress dialog opened before the request is
 * dismissed on each branch of onPostExecute, whether rows are shown, parsing fails or the reply is
 * too short.
 */
package com.example.m_t.ingilisdili.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.example.m_t.ingilisdili.Activity.MainActivity;
import com.example.m_t.ingilisdili.R;
import com.example.m_t.ingilisdili.adapter.urunler_adapter;
import com.example.m_t.ingilisdili.adapter_set.Kisi;
import com.example.m_t.ingilisdili.service.NetworkUtil;
import com.example.m_t.ingilisdili.service.RequestHandler;
import com.example.m_t.ingilisdili.yan_classlar.Shared_Read_Write;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment5 extends Fragment {

    InterstitialAd InterstitialAds;
    /**
     * Filled only from the latest reply; it is cleared before each parse so a repeated load does
     * not duplicate rows.
     */
    final List<Kisi> kisiler = new ArrayList<>();
    urunler_adapter adaptorumuz;
    View root = null;
    String err = "";
    String kullanici_adi, kullanici_image;
    String txt_ders_ball, txt_ders_genel_ball, txt_kuri_ball, txt_mentiq_ball, txt_tarih;
    Bitmap bitmap = null;
    ListView listemiz;
    LinearLayout alt_baslik;
    String ders = "";
    private OnFragmentInteractionListener mListener;
    public Fragment5() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //Inflate the layout for this fragment

        try {
            if (mListener != null) {
                mListener.onFragmentInteraction("Umumi nəticələr");
            }
            root = inflater.inflate(R.layout.fragment5, container, false);

            // Without a connection no request is made and the list stays empty; only a toast is
            // shown.
            if (NetworkUtil.getConnectivityStatusInt(getContext()) > 0) {
                register_User();
            } else {
                mesajver("İnternet bağlantısı yoxdur.");
            }
        } catch (Exception e) {
            // A setup failure is stored in err with a numeric prefix; the possibly null root is
            // still returned.
            err = "74 ->" + e.toString();
        }


        return root;
    }

    void mesajver(String msj) {
        // Needs root to be inflated, since the toast takes its context from it.
        Toast.makeText(root.getContext(), msj, Toast.LENGTH_SHORT).show();
    }

    private void register_User() {
        class UploadImage extends AsyncTask<Bitmap, Void, String> {

            ProgressDialog loading;
            RequestHandler rh = new RequestHandler();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(root.getContext(), "LüfƏn gözlƏyİn...", null, true, true);
                loading.setCancelable(false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);


                // A reply of 10 characters or fewer counts as no results for this lesson.
                if (s.length() > 10) {
                    try {
                        kisiler.clear();

                        JSONObject jsonObj = new JSONObject(s);
                        JSONArray contacts = jsonObj.getJSONArray("Android");
                        int i;
                        // Rank labels follow the server's order starting at 1: the first entry is
                        // "1.", the second "2.", and so on.
                        int siralama = 1;
                        for (i = 0; i < contacts.length(); i++) {
                            JSONObject c = contacts.getJSONObject(i);
                            kullanici_image = c.getString("image_name");
                            kullanici_adi = c.getString("user_name");
                            txt_tarih = c.getString("tarix");
                            txt_ders_genel_ball = c.getString("top_ball");
                            txt_ders_ball = c.getString("ders_ball");
                            txt_kuri_ball = c.getString("kuri_ball");
                            txt_mentiq_ball = c.getString("mentiq_ball");

                            kisiler.add(new Kisi(String.valueOf(siralama) + ".", kullanici_image, kullanici_adi, txt_tarih, txt_ders_genel_ball, txt_ders_ball, txt_kuri_ball, txt_mentiq_ball));
                            siralama++;
                        }


                        listemiz = (ListView) root.findViewById(R.id.ball_list);
                        listemiz.setFocusable(false);
                        // The adapter takes the host as MainActivity, so this screen needs that
                        // activity as its host.
                        adaptorumuz = new urunler_adapter((MainActivity) getContext(), kisiler);
                        listemiz.setAdapter(adaptorumuz);
                        // Dismissed only after the adapter is set, so the dialog covers the whole
                        // parse and list setup.
                        loading.dismiss();

                    } catch (JSONException e) {
                        err = "124 ->" + e.toString();
                        loading.dismiss();
                    }

                } else {
                    mesajver("Bu dersten hiç sınav yapılmamış..");
                    loading.dismiss();
                }

            }

            void mesajver(String msj) {
                Toast.makeText(root.getContext(), msj, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected String doInBackground(Bitmap... params) {

                HashMap<String, String> data = new HashMap<>();
                data.put("type", "istatistik_global");
                // Two lesson names are sent as other keys, "Cograiya" and "GCQH"; any other stored
                // lesson is sent unchanged. The result is kept in the ders field.
                if (Shared_Read_Write.get_kullanıcılar_ders(root.getContext()).equals("Coğrafiya")) {
                    ders = "Cograiya";
                } else if (Shared_Read_Write.get_kullanıcılar_ders(root.getContext()).equals("Rus Dili")) {
                    ders = "GCQH";
                } else {
                    ders = Shared_Read_Write.get_kullanıcılar_ders(root.getContext());
                }
                data.put("user_ders", ders);
                Log.v("fragment5" , "-> " +Shared_Read_Write.get_sinav_tarihi(root.getContext()));
                // The stored exam date is logged and sent with the lesson, so the request depends
                // on both stored values.
                data.put("user_sinav_tarihi", Shared_Read_Write.get_sinav_tarihi(root.getContext()));


                String result = rh.sendPostRequest("http://api.example/metin/azb_global/muellime_destek/girisislemiyap.php", data);
                return result;
            }
        }

        UploadImage ui = new UploadImage();
        ui.execute(bitmap);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching fails with a RuntimeException unless the host implements the listener
        // interface; onCreateView uses it to set the title "Umumi nəticələr".
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(String title);

    }
}
