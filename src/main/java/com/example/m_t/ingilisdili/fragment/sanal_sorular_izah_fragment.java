/*
 * Shows one question, as text or as an image, with the comments posted about it, and lets the user
 * post a new comment. The question is copied from the static views of sanal_sorular_fragment into
 * soru_data, which is then sent as the "soru" key in every server request. Three local AsyncTask
 * classes use the same endpoint: one posts a comment and appends it locally, one loads the first
 * page of comments into the shared kisiler list, and one appends more pages when the list is
 * scrolled to its bottom, using the last parsed id as the cursor. Most state is static, so
 * onCreateView must have inflated root and bound the views before soru_baslik_ayarla or
 * register_User_yorum_cek runs.
 */
package com.example.m_t.ingilisdili.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.m_t.ingilisdili.R;
import com.example.m_t.ingilisdili.adapter.mesaj_oku_adapter;
import com.example.m_t.ingilisdili.adapter_set.Kisi_yorum;
import com.example.m_t.ingilisdili.service.NetworkUtil;
import com.example.m_t.ingilisdili.service.RequestHandler;
import com.example.m_t.ingilisdili.yan_classlar.Shared_Read_Write;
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

public class sanal_sorular_izah_fragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Inflated layout shared by the static methods and the task classes, which reach both their
     * Context and the comment ListView through it.
     */
    static View root=null;
    static Bitmap bitmap=null;
    static String user_name_image="";
    static String user_name="";
    static String mesaj="";
    static String tarih="";
    /**
     * Id of the last comment parsed from a reply; register_User_yorum_refresh sends it as the
     * cursor for the next page.
     */
    static int id=0;
    static String temp="";
    static String err="";
    static ListView listemiz;
    static mesaj_oku_adapter adaptorumuz;
    /**
     * Last values reported by onScroll, kept so that onScrollStateChanged can tell whether the
     * bottom of the list is showing.
     */
    private static int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * Question key sent with every request: the question text, or the image file name when the
     * question is an image.
     */
    static String soru_data="";
    /**
     * Timestamp of the comment being sent; it is set on each click and read later by the posting
     * task for both the request and the local list entry.
     */
    Date simdikiZaman = new Date();
    DateFormat df;
    DateFormat dfdakika;

    /**
     * Backing list for every adapter built here; the first-page load clears and refills it, while
     * posting and paging only append to it.
     */
    static final List <Kisi_yorum> kisiler= new ArrayList <>();
    /**
     * Set once a reply shows there are no more comments; while it is true, scrolling to the bottom
     * shows a toast instead of requesting another page.
     */
    static boolean mesajsonu=false;
    /**
     * Text of the previous comment in the current page, compared against each entry to spot a
     * repeat.
     */
    static String msj="";
    static TextView soru_text=null;
    static ImageView soru_image=null;
    static Button yorumgonder;
    static TextView yorumsatiri;
    InterstitialAd InterstitialAds;
    private String mParam1;
    private String mParam2;
    String yorum="";
    private OnFragmentInteractionListener mListener;

    public sanal_sorular_izah_fragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment sanal_sorular_izah_fragment.
     */
    public static sanal_sorular_izah_fragment newInstance(String param1, String param2) {
        sanal_sorular_izah_fragment fragment = new sanal_sorular_izah_fragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are present only when the fragment was built through newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
            try {
                root = inflater.inflate(R.layout.sanal_sorular_izah_fragment_, container, false);
                // Without a connection only a toast is shown, so the views stay unbound and the
                // click handler is never set.
                if (NetworkUtil.getConnectivityStatusInt(root.getContext()) > 0) {
                    yorumsatiri = (TextView) root.findViewById(R.id.yorumsatiri);
                     yorumgonder = (Button) root.findViewById(R.id.yorumgonder);
                    soru_text = (TextView) root.findViewById(R.id.soru);
                    soru_image= (ImageView)root.findViewById(R.id.soru_image);
                    soru_baslik_ayarla();
                    yorumgonder.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        // Stored in a field because the posting task reads it again in both
                        // doInBackground and onPostExecute.
                        yorum = yorumsatiri.getText().toString();
                        if (yorum.equals("")) {mesajver("Mesaj boş");}
                        else {
                        // The formatters and timestamp have to be set here, before the task
                        // starts, because the task formats simdikiZaman with them on both threads.
                        df = new SimpleDateFormat("yyyy/MM/dd");
                        dfdakika = new SimpleDateFormat("HH/mm");
                        simdikiZaman = new Date();
                        if(NetworkUtil.getConnectivityStatusInt(root.getContext())>0){
                        // The input is cleared before sending; it is restored from yorum if the
                        // server returns an empty reply.
                        yorumsatiri.setText("");
                        register_User_yorum_yaz();}
                        else{mesajver("İnternet bağlantısı yoxdur.");}
                    }
                }
                    });
                } else {mesajver("internet bağlantısını yoxla");}
            } catch (Exception e) {err = "111" + e.toString();}

        return root;
    }
     /**
      * Glide loads the file name under a fixed base path as a bitmap, keeps the downloaded source
      * in its disk cache and puts it into the given view; the context comes from root.
      */
     static void resim_yukle(String urls,ImageView images) {
            Glide.with(root.getContext())
                    .load("http://media.example/resimler/"+urls)
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(images);
    }
    /**
     * A GONE text view in sanal_sorular_fragment marks an image question, so exactly one of
     * soru_text and soru_image is shown here, and soru_data takes either the image URL or the
     * copied text.
     */
    public static void soru_baslik_ayarla(){
        if(sanal_sorular_fragment.soru.getVisibility()==View.GONE){
            soru_text.setVisibility(View.GONE);
            soru_image.setVisibility(View.VISIBLE);
            resim_yukle(sanal_sorular_fragment.soru_resim_url,soru_image);
            soru_data=sanal_sorular_fragment.soru_resim_url;
        }
        else{
            soru_text.setVisibility(View.VISIBLE);
            soru_image.setVisibility(View.GONE);
            soru_text.setText(sanal_sorular_fragment.soru.getText().toString());
            soru_data= soru_text.getText().toString();}}
    void mesajver(String msj){
        Toast.makeText(root.getContext(),msj,Toast.LENGTH_SHORT).show();
    }
    private void register_User_yorum_yaz(){
        // Posts the current comment, then appends it to the visible list without reloading the
        // comments from the server.
        @SuppressLint("StaticFieldLeak") class UploadImage extends AsyncTask<Bitmap,Void,String> {
            ProgressDialog loading;
            RequestHandler rh = new RequestHandler();
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog cannot be cancelled, which holds the screen until the reply arrives.
                loading = ProgressDialog.show(root.getContext(),"LüfƏn gözlƏyİn...",null,true,true);
                loading.setCancelable(false);
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                // no reply: the server did not store the comment
                if(s.equals("")){
                    mesajver("Mesaj göndərilmədi.");
                    yorumsatiri.setText(yorum);
                    return;}
                try{
                    // The local entry is built from the same stored values as the request: user
                    // series, "name  (lesson)" with two spaces, and the same timestamp.
                    kisiler.add(new Kisi_yorum(Shared_Read_Write.get_location_Activity(root.getContext()),Shared_Read_Write.get_kullanıcılar(root.getContext()) + "  (" + Shared_Read_Write.get_kullanıcılar_ders(root.getContext()) + ")", yorum,df.format(simdikiZaman)+"   "+dfdakika.format(simdikiZaman).replace("/",":")));
                    listemiz = (ListView)root.findViewById(R.id.yorumlar_liste);
                    listemiz.setFocusable(false);
                    // A new adapter is built over kisiler instead of notifying the old one.
                    adaptorumuz = new mesaj_oku_adapter(getContext(), kisiler);
                    listemiz.setAdapter(adaptorumuz);
                    // Selecting the position equal to the list size moves the view to the end,
                    // where the new comment was added.
                    listemiz.setSelection(kisiler.size());
                }
                catch( Exception  e){err="212" + e.toString();}
                }
            @Override
            protected String doInBackground(Bitmap... params) {
                HashMap<String,String> data = new HashMap<>();
                data.put("type","izahmesajyaz");
                data.put("user_name",Shared_Read_Write.get_kullanıcılar(root.getContext()) + "  (" + Shared_Read_Write.get_kullanıcılar_ders(root.getContext()) + ")");
                data.put("user_seri",Shared_Read_Write.get_location_Activity(root.getContext()));
                data.put("mesaj",yorum);
                // The date and the time are joined by three spaces, and the slash in the time is
                // replaced, so a time formatted as 14/05 is sent as 14:05.
                data.put("tarix",df.format(simdikiZaman)+"   "+dfdakika.format(simdikiZaman).replace("/",":"));
                data.put("soru",soru_data);
                String result = rh.sendPostRequest("http://service.example/azb_global/muellime_destek/girisislemiyap.php",data);
                return result;
            } }

        UploadImage ui = new UploadImage();
        ui.execute(bitmap);
    }
    public static void listeyisifirla(){
        if(kisiler.size()>0){}
    }
    public static void register_User_yorum_cek(){
        // Loads the first page of comments for soru_data, replaces the contents of kisiler with it
        // and sets up paging on scroll.
        @SuppressLint("StaticFieldLeak") class UploadImage extends AsyncTask<Bitmap,Void,String> {
            ProgressDialog loading;
            String result;
            RequestHandler rh = new RequestHandler();
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(root.getContext(),"LüfƏn gözlƏyİn...",null,true,true);
                loading.setCancelable(false);
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                // A reply of 20 characters or fewer is treated as having no comments at all; the
                // else branch then shows an empty list.
                if(s.length()>20)
                {
                    try{
                        JSONObject jsonObj = new JSONObject(s);
                        JSONArray contacts = jsonObj.getJSONArray("Android");
                        kisiler.clear();
                        mesajsonu=false;
                        for (int i = 0; i < contacts.length(); i++) {
                            JSONObject c = contacts.getJSONObject(i);
                            user_name_image = c.getString("image_name");
                            user_name = c.getString("user_name");
                            mesaj = c.getString("mesaj");
                            tarih = c.getString("tarix");
                            // id keeps the value of the last parsed entry, which becomes the
                            // cursor for the next page.
                            id= Integer.valueOf(c.getString("id"));
                            // An entry with an id of zero or less marks the end of the comments;
                            // it is not shown, and mesajsonu stops further paging.
                            if(id<=0){mesajsonu=true;break;}
                            else{kisiler.add(new Kisi_yorum(user_name_image, user_name,mesaj,tarih));}
                            }
                        listemiz = (ListView)root.findViewById(R.id.yorumlar_liste);
                        listemiz.setFocusable(false);
                        adaptorumuz = new mesaj_oku_adapter(root.getContext(), kisiler);
                        listemiz.setAdapter(adaptorumuz);

                        // Load more comments once the list is scrolled to the bottom
                        listemiz.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItemm, int visibleItemCountt, int totalItemCountt) {
                                // Only records the positions; the decision to load waits until
                                // scrolling stops.
                                firstVisibleItem = firstVisibleItemm;
                                visibleItemCount = visibleItemCountt;
                                totalItemCount = totalItemCountt;}
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                // For example, first 3 plus visible 7 gives 10; with a total of 10
                                // the last row is showing, so once the list is idle the next page
                                // is requested.
                                int lastItem = firstVisibleItem + visibleItemCount;
                                if (lastItem == totalItemCount && scrollState == SCROLL_STATE_IDLE) {
                                    if(NetworkUtil.getConnectivityStatusInt(root.getContext())>0){
                                    if(mesajsonu==false){register_User_yorum_refresh();}
                                    else{ mesajver("Başka mesaj yok");}}
                                    else{ mesajver("İnternet bağlantısı yoxdur.");}
                                }  }});
                    }
                    catch( JSONException e){err="298 ->"+e.toString();}}
                else{
                    mesajver("Hiç yorum yapılmamış.");
                    listemiz = (ListView)root.findViewById(R.id.yorumlar_liste);
                    listemiz.setFocusable(false);
                    kisiler.clear();
                    adaptorumuz = new mesaj_oku_adapter(root.getContext(), kisiler);
                    listemiz.setAdapter(adaptorumuz);

                }}
            void mesajver(String msj){
                Toast.makeText(root.getContext(),msj,Toast.LENGTH_SHORT).show();
            }
            @Override
            protected String doInBackground(Bitmap... params) {
                HashMap<String,String> data = new HashMap<>();
                data.put("type","izahmesajcek");
                data.put("soru",soru_data);
                // An id of 0 asks for the first page.
                data.put("id",String.valueOf(0));
                result = rh.sendPostRequest("http://service.example/azb_global/muellime_destek/girisislemiyap.php",data);
                return result;
            }
        }

        UploadImage ui = new UploadImage();
        ui.execute(bitmap);
    }
    private static void register_User_yorum_refresh(){
        // Fetches the page after the last parsed id and appends it to kisiler.
        @SuppressLint("StaticFieldLeak") class UploadImage extends AsyncTask<Bitmap,Void,String> {
            ProgressDialog loading;
            RequestHandler rh = new RequestHandler();
            /**
             * These fields hide the static fields of the same names, so the loop below writes to
             * them, while user_name_image and id still refer to the static fields.
             */
            String user_name="";
            String mesaj="";
            String tarih="";
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(root.getContext(),"LüfƏn gözlƏyİn...",null,true,true);
                loading.setCancelable(false);
            }
            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                if(!s.equals("") && s.length()>20)
                {
                    try{
                        JSONObject jsonObj = new JSONObject(s);
                        JSONArray contacts = jsonObj.getJSONArray("Android");
                        // Resetting msj means only repeats inside this page are detected.
                        msj="";
                        mesajsonu=false;
                        for (int i = 0; i < contacts.length(); i++) {
                            JSONObject c = contacts.getJSONObject(i);
                            user_name_image = c.getString("image_name");
                                user_name = c.getString("user_name");
                                mesaj = c.getString("mesaj");
                                tarih = c.getString("tarix");
                                // The static id moves forward with every entry, including a
                                // repeated entry that ends the loop, so the next request starts
                                // after the last id parsed.
                                id= Integer.valueOf(c.getString("id"));
                            // A repeated message marks the end of the available comments
                            if(msj.equals("")){ msj=c.getString("mesaj");}
                            else{
                                // For messages "a", "b", "b", both "a" and "b" are added; the
                                // second "b" sets mesajsonu and is left out.
                                if(msj.equals(c.getString("mesaj"))){mesajsonu=true; break;}
                                else{msj=c.getString("mesaj");}
                            }
                            msj=c.getString("mesaj");
                                kisiler.add(new Kisi_yorum(user_name_image, user_name, mesaj, tarih));
                        }
                                // The adapter is rebuilt only for replies holding more than one
                                // entry; the entries are still added to kisiler either way.
                                if(contacts.length()>1){
                                    adaptorumuz = new mesaj_oku_adapter(root.getContext(), kisiler);
                                    listemiz.setAdapter(adaptorumuz);
                                    adaptorumuz.notifyDataSetChanged();
                                    // Rebuilding the adapter resets the scroll position, so the
                                    // view returns to the row that was first visible before the
                                    // load.
                                    listemiz.setSelection(firstVisibleItem);
                                    }

                    }
                    catch( JSONException e){err="364 ->"+e.toString();}}
                else{
                    mesajver("Başka mesaj yok");}
            }void mesajver(String msj){
                Toast.makeText(root.getContext(),msj,Toast.LENGTH_SHORT).show();
            }
            @Override
            protected String doInBackground(Bitmap... params) {
                HashMap<String,String> data = new HashMap<>();
                data.put("type","izahmesajcek");
                data.put("soru",soru_data);
                // Sends the id left by the previous load as the cursor.
                data.put("id",String.valueOf(id));
                String result = rh.sendPostRequest("http://service.example/azb_global/muellime_destek/girisislemiyap.php",data);
                return result;
            }
        }
        UploadImage ui = new UploadImage();
        ui.execute(bitmap);
    }
    public void onButtonPressed(Uri uri) {
        // Forwards the URI only when a listener is set.
        if (mListener != null) {mListener.onFragmentInteraction(uri);}
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
     }
    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so the fragment no longer refers to the host's listener.
        mListener = null;
    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
