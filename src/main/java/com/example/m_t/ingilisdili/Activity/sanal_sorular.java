/*
 * Hosts the exam fragment and the discussion fragment in one container and switches between them
 * with two tab buttons. Switching hides and shows the fragments rather than replacing them, so
 * each keeps its views and state. Opening the discussion tab checks connectivity first. When the
 * device is online, two static calls refresh the shown question and fetch its comments; when it is
 * offline, only a notice appears.
 */
package com.example.m_t.ingilisdili.Activity;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.example.m_t.ingilisdili.R;
import com.example.m_t.ingilisdili.fragment.sanal_sorular_fragment;
import com.example.m_t.ingilisdili.fragment.sanal_sorular_izah_fragment;
import com.example.m_t.ingilisdili.service.NetworkUtil;
import com.example.m_t.ingilisdili.yan_classlar.mesaj_goster;

/**
 * Holds the exam screen and its discussion tab. The exam fragment is added first, since the
 * discussion reads the exam's question views.
 */
public class sanal_sorular extends AppCompatActivity {
    Fragment sorular, izah;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sanal_sorular);

        sorular = new sanal_sorular_fragment();
        izah = new sanal_sorular_izah_fragment();
        // Both fragments are added in a single transaction and the discussion is hidden
        // immediately, so the exam is what the user sees first; later tab clicks never recreate
        // either fragment.
        getFragmentManager().beginTransaction()
                .add(R.id.sorular_konteyner, sorular)
                .add(R.id.sorular_konteyner, izah)
                .hide(izah)
                .commit();

        findViewById(R.id.sorular_sekme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().hide(izah).show(sorular).commit();
            }
        });
        findViewById(R.id.izah_sekme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().beginTransaction().hide(sorular).show(izah).commit();
                // The tab is shown before the check, so an offline user still lands on it with the
                // notice; getConnectivityStatusInt yields only 0 or 1, so > 0 means connected.
                if (NetworkUtil.getConnectivityStatusInt(sanal_sorular.this) > 0) {
                    sanal_sorular_izah_fragment.soru_baslik_ayarla();
                    sanal_sorular_izah_fragment.register_User_yorum_cek();
                } else {
                    mesaj_goster.mesaj(sanal_sorular.this, "İnternet bağlantısı yoxdur.");
                }
            }
        });
    }
}
