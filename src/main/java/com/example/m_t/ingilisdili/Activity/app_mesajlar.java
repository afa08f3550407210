/*
 * Shows a chat thread fetched from a remote server in a ListView, lets the user post a message,
 * and loads older messages as the user scrolls toward the top. Three AsyncTask classes post form
 * data through RequestHandler: one sends a message, one does the first load and installs the
 * scroll listener, and one fetches the next batch of older messages. They share the kisiler list
 * that backs the adapter, the id field that each fetch sends back as its cursor, and the mesajsonu
 * flag that stops further fetches. The first load must finish before a batch fetch runs, since
 * only it assigns listemiz and installs the listener that starts batch fetches.
 */
package com.example.m_t.ingilisdili.Activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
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

public class app_mesajlar extends AppCompatActivity {
    TextView yorumsatiri;
    Button yorumgonder;
    Bitmap bitmap=null;
    String yorum="";
    /**
     * df and dfdakika are created only in the send button handler, so register_User_yorum_yaz must
     * not run before that handler has set them and simdikiZaman.
     */
    DateFormat df,dfdakika;
    Date simdikiZaman = new Date();
    ListView listemiz;
    mesaj_oku_adapter adaptorumuz;
    String user_name_image="";
    String user_name="";
    String mesaj="";
    String tarih="";
    /**
     * Cursor sent as the id parameter of every mesajcek request; it starts at 0 and, after a reply
     * is parsed, holds the id of that reply's last array element.
     */
    int id=0;
    /**
     * Cached by onScroll so that onScrollStateChanged, which receives no positions, can compute
     * the last visible row.
     */
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Holds the text of the last exception caught while handling a reply, with a prefix telling
     * which handler caught it.
     */
    String err="";
    /**
     * Backing list for every adapter built here; the send task appends to it and both fetch tasks
     * insert at index 0.
     */
    final  List<Kisi_yorum> kisiler=new ArrayList<Kisi_yorum>();
    ImageButton scroolbtn;
    InterstitialAd InterstitialAds;
    /**
     * Set when the server returns an item with id 0 (or, on the first load, below 0) or when a
     * batch fetch gets a short reply; while true, scrolling to the top no longer starts a fetch.
     */
    boolean mesajsonu=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_mesajlar);
        // The buttons and the first load are wired only when a connection is reported; offline the
        // screen shows a toast and still sets up the ad.
        if (NetworkUtil.getConnectivityStatusInt(app_mesajlar.this)> 0) {
            scroolbtn=(ImageButton)findViewById(R.id.scrool);
            scroolbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Jumps to the newest message, which sits at the end because older ones are
                    // inserted at the front, then hides the button until the scroll listener shows
                    // it again.
                    if (kisiler.size()>0){
                        listemiz.setSelection(kisiler.size());
                        scroolbtn.setVisibility(View.GONE);
                    }

                }
            });
            yorumsatiri=(TextView)findViewById(R.id.yorumsatiri);
            yorumgonder=(Button)findViewById(R.id.yorumgonder);

            yorumgonder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    yorum=yorumsatiri.getText().toString();
                    if (yorum.equals("")){
                        mesajver("Mesaj boş");
                    }
                    else {
                        // The formatters and timestamp are captured here, before the task starts,
                        // so the background request and the row appended afterwards use the same
                        // time.
                        df = new SimpleDateFormat("yyyy/MM/dd");
                        dfdakika = new SimpleDateFormat("HH/mm");
                        simdikiZaman = new Date();
                        if (NetworkUtil.getConnectivityStatusInt(app_mesajlar.this)>0)
                        {
                            // The input is cleared before the request; on an empty reply the send
                            // task puts the text back from yorum.
                            yorumsatiri.setText("");
                            register_User_yorum_yaz();
                        }
                        else
                            mesajver("İnternet bağlantısı yoxdur.");
                    }

                }
            });

            //client server elaqe
            register_User_yorum_cek();
        }
        else {
            mesajver("internet bağlantısını yoxla");
        }

        //reklam
        InterstitialAds = new InterstitialAd(this);
        InterstitialAds.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        AdListener adListener= new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                InterstitialAds.show();
            }
        };

        InterstitialAds.setAdListener(adListener);
        //reklam
    }

    void mesajver(String msj){
        Toast.makeText(app_mesajlar.this,msj,Toast.LENGTH_SHORT).show();
    }

    private void register_User_yorum_yaz() {
        class UploadImage extends AsyncTask<Bitmap,Void,String> {
            ProgressDialog loading;
            RequestHandler rh = new RequestHandler();
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // A non-cancelable dialog blocks input until onPostExecute dismisses it; each task
                // here opens one the same way.
                loading = ProgressDialog.show(app_mesajlar.this,"LüfƏn gözlƏyİn...",null,true,true);
                loading.setCancelable(false);
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                // no reply: the server did not store the message
                if (s.equals("")) {
                    mesajver("Mesaj göndərilmədi.");
                    yorumsatiri.setText(yorum);
                    return;
                }

                try {
                    // Adds the sent message locally instead of refetching; the stored name is
                    // passed as both the image name and the user name, and the time string is
                    // built the same way as the tarix sent to the server.
                    kisiler.add(new Kisi_yorum(Shared_Read_Write.get_location_Activity(app_mesajlar.this), Shared_Read_Write.get_location_Activity(app_mesajlar.this), yorum, df.format(simdikiZaman)+" - "+ dfdakika.format(simdikiZaman).replace("/",":")));
                    listemiz = (ListView) findViewById(R.id.yorumlar_liste);
                    listemiz.setFocusable(false);
                    // Creating custom adapter instance
                    adaptorumuz = new mesaj_oku_adapter(app_mesajlar.this, kisiler);
                    listemiz.setAdapter(adaptorumuz);
                    listemiz.setSelection(kisiler.size());

                }catch (Exception e){
                    err="212"+e.toString();
                }

            }
            void mesajver(String msj){
                Toast.makeText(app_mesajlar.this,msj,Toast.LENGTH_SHORT).show();
            }
            @Override
            protected String doInBackground(Bitmap... params) {
                HashMap<String,String> data = new HashMap<>();

                data.put("type","mesajyaz");
                data.put("user_name",Shared_Read_Write.get_location_Activity(app_mesajlar.this));
                data.put("user_seri","");
                data.put("mesaj",yorum);
                // Only the minute formatter's slashes are replaced, so the date keeps its slashes
                // while the time 14/07 becomes 14:07.
                data.put("tarix",df.format(simdikiZaman) + " - " + dfdakika.format(simdikiZaman).replace("/",":"));
                String result = rh.sendPostRequest("http://chat-server.example/muellimedestek_ingilisdili/mesaj_get_set.php",data);
                return  result;
            }
        }
        UploadImage ui = new UploadImage();
        ui.execute(bitmap);

    }

    private void register_User_yorum_cek() {
        class UploadImage extends AsyncTask<Bitmap,Void,String> {
            ProgressDialog loading;
            RequestHandler rh = new RequestHandler();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(app_mesajlar.this,"LüfƏn gözlƏyİn...",null,true,true);
                loading.setCancelable(false);

            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                // Replies of 20 characters or fewer are treated as having no messages and shown in
                // a toast together with the raw reply.
                if (s.length()>20)
                    {
                try {
                    JSONObject jsonObj = new JSONObject(s);
                        JSONArray contacts = jsonObj.getJSONArray("Android");
                        // Each item is inserted at index 0, so the array's last element ends up at
                        // the top; an item with id 0 or below is not added and marks the end of
                        // history.
                        for (int i = 0; i < contacts.length(); i++) {
                            JSONObject c = contacts.getJSONObject(i);
                            user_name_image = c.getString("image_name");
                            user_name = c.getString("user_name");
                            mesaj = c.getString("mesaj");
                            tarih = c.getString("tarix");
                            id = Integer.valueOf(c.getString("id"));
                            Log.d("idsss", String.valueOf(id));

                            if (id<=0){
                                mesajsonu=true;
                            }
                            else
                                kisiler.add(0, new Kisi_yorum(user_name_image, user_name, mesaj, tarih));
                        }

                    listemiz = (ListView) findViewById(R.id.yorumlar_liste);
                    listemiz.setFocusable(false);

                    // Creating custom adapter instance
                    adaptorumuz = new mesaj_oku_adapter(app_mesajlar.this, kisiler);

                    listemiz.setAdapter(adaptorumuz);
                    // Starts the view at the newest message, at the bottom of the list.
                    listemiz.setSelection(kisiler.size());
                    // Installed only after a successful first load, and it is the only place that
                    // starts a batch fetch.
                    listemiz.setOnScrollListener(new AbsListView.OnScrollListener(){

                        public void onScroll(AbsListView view, int firstVisibleItemm, int visibleItemCountt, int totalItemCountt) {
                            firstVisibleItem = firstVisibleItemm;
                            visibleItemCount = visibleItemCountt;
                            totalItemCount = totalItemCountt;
                        }

                        public void onScrollStateChanged(AbsListView view, int scrollState) {
                            // For example, first visible row 3 with 5 rows visible gives lastItem
                            // 8, below 10, so a fetch starts once scrolling stops.
                            int lastItem= firstVisibleItem + visibleItemCount;
                            Log.d("scrool", String.valueOf(lastItem)+">"+scrollState);
                            // near the top of the list: load older messages
                            if (lastItem <10 && scrollState == SCROLL_STATE_IDLE)
                            {

                                if (NetworkUtil.getConnectivityStatusInt(app_mesajlar.this)> 0) {
                                    if (!mesajsonu)
                                    register_User_yorum_refresh();
                                }
                                else
                                    mesajver("İnternet bağlantısı yoxdur.");


                            }
                            // With 30 messages, lastItem 20 is below 28 and shows the jump button;
                            // it hides only when lastItem reaches 30, and values 28 and 29 leave
                            // it as it was.
                            if ( lastItem < kisiler.size()-2){
                                scroolbtn.setVisibility(View.VISIBLE);
                            }
                            else if (lastItem == kisiler.size()){
                                scroolbtn.setVisibility(View.GONE);
                            }
                        }
                    });
                } catch (JSONException e) {
                    err="298 ->"+e.toString();
                }
                    }
                else
                    mesajver("Hiç yorum yapılmamış." + s);
            }

            /**
             * Each task class declares its own copy of the toast helper, matching the activity's
             * mesajver.
             */
            void mesajver(String msj){
                Toast.makeText(app_mesajlar.this,msj,Toast.LENGTH_SHORT).show();
            }

            @Override
            protected String doInBackground(Bitmap... params) {
                HashMap<String,String> data = new HashMap<>();
                data.put("type","mesajcek");
                // The first load sends 0; later requests send the id taken from the last parsed
                // item.
                data.put("id", String.valueOf(id));
                String result = rh.sendPostRequest("http://chat-server.example/muellimedestek_ingilisdili/mesaj_get_set.php",data);

                return  result;
            }
        }
        UploadImage ui = new UploadImage();
        ui.execute(bitmap);
    }

    private void register_User_yorum_refresh() {
        class UploadImage extends AsyncTask<Bitmap,Void,String> {
            ProgressDialog loading;
            RequestHandler rh = new RequestHandler();
            /**
             * These shadow the activity fields of the same name, but user_name_image and id below
             * still write to the activity's fields.
             */
            String user_name="";
            String mesaj="";
            String tarih="";
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(app_mesajlar.this,"LüfƏn gözlƏyİn...",null,true,true);
                loading.setCancelable(false);
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                // An empty or short reply means no older messages, so mesajsonu is set and
                // scrolling to the top stops fetching.
                if (!s.equals("") && s.length()>20)
                {
                        int gelenveriuzunlugu=0;
                        JSONObject j;
                        JSONArray jsonArray;
                        try {
                            j = new JSONObject(s);
                            jsonArray = j.getJSONArray("Android");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Counts every item in the batch, including an id-0 item that is
                                // not inserted.
                                gelenveriuzunlugu++;
                                JSONObject Data = jsonArray.getJSONObject(i);
                                user_name_image = Data.getString("image_name");
                                user_name = Data.getString("user_name");
                                mesaj = Data.getString("mesaj");
                                tarih = Data.getString("tarix");
                                id = Integer.valueOf(Data.getString("id"));
                                Log.d("idsss", String.valueOf(id));

                                if (id==0){
                                    mesajsonu=true;
                                }
                                else {
                                    kisiler.add(0, new Kisi_yorum(user_name_image, user_name, mesaj, tarih));
                                }
                            }

                            adaptorumuz = new mesaj_oku_adapter(app_mesajlar.this, kisiler);
                            listemiz.setAdapter(adaptorumuz);
                            adaptorumuz.notifyDataSetChanged();
                            // New rows sit at the front, so selecting count minus 4 keeps the view
                            // just above the previous top: with 20 items received and inserted,
                            // the list jumps to row 16, four rows above the row that was first
                            // before.
                            listemiz.setSelection(gelenveriuzunlugu-4);

                        } catch (JSONException e) {
                            err="364 ->"+e.toString();
                        }

                }
                else {
                    mesajver("Başka mesaj yok");
                    mesajsonu=true;
                }

            }
            void mesajver(String msj){
                Toast.makeText(app_mesajlar.this,msj,Toast.LENGTH_SHORT).show();
            }
            @Override
            protected String doInBackground(Bitmap... params) {
                HashMap<String,String> data = new HashMap<>();
                data.put("type","mesajcek");
                // Sends the id left by the previous parse, so each request carries the id of the
                // last item already received.
                data.put("id", String.valueOf(id));
                String result = rh.sendPostRequest("http://chat-server.example/muellimedestek_ingilisdili/mesaj_get_set.php",data);
                return  result;
            }
        }
        UploadImage ui = new UploadImage();
        ui.execute(bitmap);
    }
}
