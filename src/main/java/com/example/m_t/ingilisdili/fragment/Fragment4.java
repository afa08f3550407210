/*
 * A chat screen that loads messages from a server page by page and posts new ones, each request
 * running as a background AsyncTask with a modal progress dialog. On view creation, if a
 * connection is reported, it wires the send button and starts the first load; scrolling to the
 * bottom and stopping starts the next load. All loads and local additions go into the shared
 * kisiler list, and the list view gets a new mesaj_oku_adapter after each change. The id field is
 * the paging cursor: each load sends it, each parsed entry overwrites it, and a non-positive id
 * sets mesajsonu so no more loads start. The click handler sets df, dfdakika and simdikiZaman
 * before starting a send, and the send task reads them.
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
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.m_t.ingilisdili.R;
import com.example.m_t.ingilisdili.adapter.mesaj_oku_adapter;
import com.example.m_t.ingilisdili.adapter_set.Kisi_yorum;
import com.example.m_t.ingilisdili.service.NetworkUtil;
import com.example.m_t.ingilisdili.service.RequestHandler;
import com.example.m_t.ingilisdili.yan_classlar.Shared_Read_Write;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment4 extends Fragment {

    InterstitialAd InterstitialAds;
    TextView yorumsatiri;
    Button yorumgonder;
    DateFormat dfdakika;
    DateFormat df;
    View view = null;
    Bitmap bitmap = null;
    String yorum = "";
    Date simdikiZaman = new Date();
    mesaj_oku_adapter adaptorumuz;
    ListView listemiz;
    String user_name_image = "";
    String user_name = "";
    String mesaj = "";
    String tarih = "";
    int id = 0;
    private int firstVisibleItem, visibleItemCount, totalItemCount;
    String err = "";
    /**
     * Backing rows for the chat list; messages from the server and the user's own sent messages
     * are appended here in arrival order and never removed.
     */
    final List<Kisi_yorum> kisiler = new ArrayList<>();
    /**
     * Set once the server returns an entry with a non-positive id; after that, scrolling to the
     * bottom shows a toast instead of starting another load.
     */
    boolean mesajsonu = false;
    private OnFragmentInteractionListener mListener;

    public Fragment4() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        try {
            if (mListener != null) {
                mListener.onFragmentInteraction("Sohbet");
            }
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.fragment_fragment4, container, false);
            // A status above zero counts as connected. Without a connection the send button gets
            // no listener and no messages load, but the ad setup below still runs.
            if (NetworkUtil.getConnectivityStatusInt(view.getContext()) > 0) {

                yorumsatiri = (TextView) view.findViewById(R.id.yorumsatiri);
                yorumgonder = (Button) view.findViewById(R.id.yorumgonder);
                yorumgonder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        yorum = yorumsatiri.getText().toString();
                        // An empty field only shows a toast; nothing is sent.
                        if (yorum.equals("")) {

                            mesajver("Mesaj boş");
                        } else {

                            // These formatters and the timestamp must be set here, before the send
                            // task starts, because its doInBackground and onPostExecute read them
                            // and they stay null until the first click.
                            df = new SimpleDateFormat("yyyy/MM/dd");
                            dfdakika = new SimpleDateFormat("HH/mm");
                            simdikiZaman = new Date();

                            if (NetworkUtil.getConnectivityStatusInt(view.getContext()) > 0) {
                                // The field is cleared before the reply arrives; the failure
                                // branch of the send task puts the text back.
                                yorumsatiri.setText("");
                                register_User_yorum_yaz();

                            } else {
                                mesajver("İnternet bağlantısı yoxdur.");
                            }


                        }
                    }
                });

                register_User_yorum_cek();
            } else {
                mesajver("internet bağlantısını yoxla");
            }
            InterstitialAds = new InterstitialAd(view.getContext());
            InterstitialAds.setAdUnitId("YOUR_AD_UNIT_ID");
            // The ad is shown as soon as its listener reports a load; closing it does nothing
            // beyond the default.
            InterstitialAds.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();

                    InterstitialAds.show();
                }
            });

        } catch (Exception e) {
            // Any setup failure is stored in err with a numeric prefix; the view, possibly null,
            // is still returned.
            err = "111" + e.toString();
        }
        return view;
    }

    void mesajver(String msj) {
        // Relies on view being inflated, since the toast takes its context from it.
        Toast.makeText(view.getContext(), msj, Toast.LENGTH_SHORT).show();
    }


    /**
     * Posts the text in yorum as a "mesajyaz" request and, when the reply is not empty, appends
     * the same message to the local list without reloading from the server.
     */
    private void register_User_yorum_yaz() {
        class UploadImage extends AsyncTask<Bitmap, Void, String> {

            ProgressDialog loading;
            RequestHandler rh = new RequestHandler();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(view.getContext(), "LüfƏn gözlƏyİn...", null, true, true);
                // Overrides the cancelable flag passed to show, so the user cannot dismiss the
                // dialog while the request runs.
                loading.setCancelable(false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                // no reply: the server did not store the message
                if (s.equals("")) {
                    mesajver("Mesaj göndərilmədi.");
                    // Puts the unsent text back into the input so the user can try again.
                    yorumsatiri.setText(yorum);
                    return;
                }
                try {

                    // The local row is built from the same stored values sent in the request, so
                    // it matches what was posted. The minute format uses slashes, which replace
                    // turns into colons: "14/05" becomes "14:05", giving "<yyyy/MM/dd> - 14:05".
                    kisiler.add(new Kisi_yorum(Shared_Read_Write.get_location_Activity(view.getContext()), Shared_Read_Write.get_kullanıcılar(view.getContext()) + "  (" + Shared_Read_Write.get_kullanıcılar_ders(view.getContext()) + ")", yorum, df.format(simdikiZaman) + " - " + dfdakika.format(simdikiZaman).replace("/", ":")));

                    listemiz = (ListView) view.findViewById(R.id.yorumlar_liste);
                    listemiz.setFocusable(false);
                    // A new adapter is built over the whole list each time instead of notifying
                    // the old one.
                    adaptorumuz = new mesaj_oku_adapter(getContext(), kisiler);
                    listemiz.setAdapter(adaptorumuz);
                    // A position equal to the list size points past the last row, so the list
                    // scrolls to the newest, just-added message.
                    listemiz.setSelection(kisiler.size());

                } catch (Exception e) {
                    err = "212" + e.toString();
                }


            }

            void mesajver(String msj) {
                Toast.makeText(view.getContext(), msj, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected String doInBackground(Bitmap... params) {

                HashMap<String, String> data = new HashMap<>();
                data.put("type", "mesajyaz");
                // The name is the stored user name followed by the stored lesson in parentheses,
                // the same text shown in the local row.
                data.put("user_name", Shared_Read_Write.get_kullanıcılar(view.getContext()) + "  (" + Shared_Read_Write.get_kullanıcılar_ders(view.getContext()) + ")");
                data.put("user_seri", Shared_Read_Write.get_location_Activity(view.getContext()));
                data.put("mesaj", yorum);
                data.put("tarix", df.format(simdikiZaman) + " - " + dfdakika.format(simdikiZaman).replace("/", ":"));
                // The reply body is returned to onPostExecute, where an empty string is treated as
                // a failed send.
                String result = rh.sendPostRequest("http://api.example/metin/azb_global/muellime_destek/girisislemiyap.php", data);
                return result;
            }
        }

        UploadImage ui = new UploadImage();
        ui.execute(bitmap);
    }

    /**
     * First load: sends the current id, 0 on a fresh fragment, parses the reply into kisiler, sets
     * up the list and attaches the scroll listener that drives later loads.
     */
    private void register_User_yorum_cek() {
        class UploadImage extends AsyncTask<Bitmap, Void, String> {

            ProgressDialog loading;
            RequestHandler rh = new RequestHandler();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(view.getContext(), "LüfƏn gözlƏyİn...", null, true, true);
                loading.setCancelable(false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                Log.d("getdata", s);
                // A reply of 20 characters or fewer counts as having no messages, and it is shown
                // inside the toast.
                if (s.length() > 20) {
                    try {

                        JSONObject jsonObj = new JSONObject(s);
                        // The reply must be a JSON object whose "Android" array holds objects with
                        // image_name, user_name, mesaj, tarix and id string fields.
                        JSONArray contacts = jsonObj.getJSONArray("Android");
                        for (int i = 0; i < contacts.length(); i++) {
                            JSONObject c = contacts.getJSONObject(i);
                            user_name_image = c.getString("image_name");
                            user_name = c.getString("user_name");
                            mesaj = c.getString("mesaj");
                            tarih = c.getString("tarix");
                            // Overwriting the shared id makes the last parsed entry's id the
                            // cursor for the next load.
                            id = Integer.valueOf(c.getString("id"));
                            // a non-positive id marks the end of the messages
                            if (id <= 0) {
                                mesajsonu = true;
                                break;
                            }

                            kisiler.add(new Kisi_yorum(user_name_image, user_name, mesaj, tarih));

                        }
                        listemiz = (ListView) view.findViewById(R.id.yorumlar_liste);
                        listemiz.setFocusable(false);

                        adaptorumuz = new mesaj_oku_adapter(getContext(), kisiler);
                        listemiz.setAdapter(adaptorumuz);
                        // The scroll listener is attached only here, so later loads can only start
                        // after a successful first load.
                        listemiz.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItemm, int visibleItemCountt, int totalItemCountt) {
                                // Saves the latest scroll position so onScrollStateChanged can
                                // tell whether the last row is visible.
                                firstVisibleItem = firstVisibleItemm;
                                visibleItemCount = visibleItemCountt;
                                totalItemCount = totalItemCountt;
                            }

                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {

                                // The bottom is reached when the visible rows end at the total:
                                // first 10, visible 5, total 15 gives 15 and starts a load once
                                // scrolling stops.
                                int lastItem = firstVisibleItem + visibleItemCount;
                                if (lastItem == totalItemCount) {
                                    if (scrollState == SCROLL_STATE_IDLE) {
                                        if (NetworkUtil.getConnectivityStatusInt(getContext()) > 0) {
                                            if (!mesajsonu) {
                                                register_User_yorum_refresh();
                                            } else {
                                                mesajver("Başka mesaj yok");
                                            }
                                        } else {
                                            mesajver("İnternet bağlantısı yoxdur.");
                                        }

                                    }
                                }
                            }

                        });

                    } catch (JSONException e) {
                        // On a parse error, rows added before the error stay in kisiler, but the
                        // list and scroll listener are not set up.
                        err = "298 ->" + e.toString();
                    }

                } else {
                    mesajver("Hiç yorum yapılmamış." + s);
                }
            }

            void mesajver(String msj) {
                Toast.makeText(view.getContext(), msj, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected String doInBackground(Bitmap... params) {

                HashMap<String, String> data = new HashMap<>();
                data.put("type", "mesajcek");
                data.put("id", String.valueOf(id));
                String result = rh.sendPostRequest("http://api.example/metin/azb_global/muellime_destek/girisislemiyap.php", data);
                return result;
            }
        }

        UploadImage ui = new UploadImage();
        ui.execute(bitmap);
    }

    /**
     * Next-page load from the scroll listener; it uses listemiz as set up by the first load. Its
     * own user_name, mesaj and tarih fields hide the outer ones, but user_name_image and id are
     * still the shared fields.
     */
    private void register_User_yorum_refresh() {
        class UploadImage extends AsyncTask<Bitmap, Void, String> {
            String user_name = "";
            String mesaj = "";
            String tarih = "";
            ProgressDialog loading;
            RequestHandler rh = new RequestHandler();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(view.getContext(), "LüfƏn gözlƏyİn...", null, true, true);
                loading.setCancelable(false);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();

                // A short or empty reply only shows a toast and does not set mesajsonu, so the
                // next scroll to the bottom asks again.
                if (!s.equals("") && s.length() > 20) {
                    try {

                        JSONObject jsonObj = new JSONObject(s);
                        JSONArray contacts = jsonObj.getJSONArray("Android");
                        for (int i = 0; i < contacts.length(); i++) {
                            JSONObject c = contacts.getJSONObject(i);
                            user_name_image = c.getString("image_name");
                            user_name = c.getString("user_name");
                            mesaj = c.getString("mesaj");
                            tarih = c.getString("tarix");
                            id = Integer.valueOf(c.getString("id"));

                            if (id <= 0) {
                                mesajsonu = true;
                                break;
                            }
                            kisiler.add(new Kisi_yorum(user_name_image, user_name, mesaj, tarih));
                        }

                        // kisiler now holds old and new rows; the new adapter shows them all.
                        adaptorumuz = new mesaj_oku_adapter(getContext(), kisiler);
                        listemiz.setAdapter(adaptorumuz);
                        adaptorumuz.notifyDataSetChanged();
                        // Restores the top visible row from before the load so the list does not
                        // jump to the start after the adapter is replaced.
                        listemiz.setSelection(firstVisibleItem);


                    } catch (JSONException e) {
                        err = "364 ->" + e.toString();
                    }
                } else {

                    mesajver("Başka mesaj yok");
                }
            }

            void mesajver(String msj) {
                Toast.makeText(view.getContext(), msj, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected String doInBackground(Bitmap... params) {
                HashMap<String, String> data = new HashMap<>();
                data.put("type", "mesajcek");
                // Sends the id of the last entry parsed so far, so the server can return the next
                // page.
                data.put("id", String.valueOf(id));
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
        // The host activity must implement the listener interface; any other host makes attaching
        // fail with a RuntimeException.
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
        // Cleared so onCreateView does not call a detached host; it checks for null first.
        mListener = null;
    }

    /**
     * Receives the screen title; this fragment passes "Sohbet" when its view is created.
     */
    public interface OnFragmentInteractionListener {
        public void onFragmentInteraction(String title);

    }
}
