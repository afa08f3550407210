/*
 * Builds the launcher screen. Three buttons either swap a results or chat fragment into one
 * container or start the messages activity. A string-array resource is turned into exam and video
 * rows for custom_adapter. Each array entry is split on "#" into a row object holding its type and
 * title. The adapter reports taps through sinav_interface as a position, which indexes both
 * satirlar and sinavlar, so the two lists must stay in the same order. An exam tap stores the
 * row's title with Shared_Read_Write before starting sanal_sorular; a video tap goes back to the
 * raw entry for its address.
 */
package com.example.m_t.ingilisdili.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ListView;

import com.example.m_t.ingilisdili.R;
import com.example.m_t.ingilisdili.fragment.Fragment4;
import com.example.m_t.ingilisdili.fragment.Fragment5;
import com.example.m_t.ingilisdili.yan_classlar.Shared_Read_Write;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements Fragment4.OnFragmentInteractionListener,
        Fragment5.OnFragmentInteractionListener, sinav_interface {

    /**
     * The raw resource entries, kept because the row objects drop everything after the title;
     * videoya_git_kuri reads the third part from here.
     */
    String[] sinavlar;
    final List<_custom_adapter_get_set> satirlar = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.sohbet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // replace removes whichever fragment the container held, so the chat and results
                // tabs never stack on top of each other.
                getFragmentManager().beginTransaction().replace(R.id.konteyner, new Fragment4()).commit();
            }
        });
        findViewById(R.id.neticeler).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().replace(R.id.konteyner, new Fragment5()).commit();
            }
        });
        findViewById(R.id.mesajlar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, app_mesajlar.class));
            }
        });

        // rows "type#title" (a video row also "#address")
        sinavlar = getResources().getStringArray(R.array.sinavlar);
        // Every entry needs at least a type and a title, or parca[1] throws; for example
        // "l3#Kurikulum video#address" yields type l3 and title "Kurikulum video", and the address
        // stays only in sinavlar.
        for (String satir : sinavlar) {
            String[] parca = satir.split("#");
            satirlar.add(new _custom_adapter_get_set(parca[0], parca[1]));
        }
        ((ListView) findViewById(R.id.sinav_liste)).setAdapter(new custom_adapter(this, satirlar));
    }

    @Override
    public void onFragmentInteraction(String title) {
        // Called back by Fragment4 and Fragment5 so the shown tab names the activity title.
        setTitle(title);
    }

    @Override
    public void sinava_git_mentig(int position) {
        sinava_git(position);
    }

    @Override
    public void sinava_git_kuri(int position) {
        sinava_git(position);
    }

    /**
     * Both exam kinds share this path, and the exam screen looks up the exam by the name stored
     * here, so the stored value must be the exact row title.
     */
    void sinava_git(int position) {
        Shared_Read_Write.set_sinav_name(this, satirlar.get(position).get_p2());
        startActivity(new Intent(this, sanal_sorular.class));
    }

    @Override
    public void videoya_git_kuri(int position) {
        // The position indexes sinavlar directly, so it relies on the adapter rows following the
        // array order; an entry without a third part would throw here.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sinavlar[position].split("#")[2])));
    }
}
