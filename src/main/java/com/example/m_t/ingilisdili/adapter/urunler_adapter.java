/*
 * Binds Kisi result rows to the sonuc_satir layout for the overall results list. Rank, name, date
 * and total are shown exactly as stored. The three section scores get a label prefix, so a
 * ders_ball of "8" displays as "İxtisas : 8". The adapter keeps the caller's list and reuses
 * recycled row views.
 */
package com.example.m_t.ingilisdili.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.m_t.ingilisdili.R;
import com.example.m_t.ingilisdili.adapter_set.Kisi;

import java.util.List;

/**
 * Overall result rows: rank, name, date, total and the ixtisas, kurikulum and mentiq scores.
 */
public class urunler_adapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Kisi> kisiler;

    public urunler_adapter(Activity activity, List<Kisi> kisiler) {
        // The inflater comes from the activity, so it inflates with the activity's theme.
        mInflater = activity.getLayoutInflater();
        this.kisiler = kisiler;
    }

    @Override
    public int getCount() {
        return kisiler.size();
    }

    @Override
    public Kisi getItem(int position) {
        return kisiler.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so it changes if rows are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every field is set on every call, so a recycled row never keeps a score from another
        // position.
        View satir = convertView != null ? convertView : mInflater.inflate(R.layout.sonuc_satir, parent, false);
        // All getters return Strings, so setText treats them as text; an int there would be taken
        // as a resource id instead.
        Kisi kisi = kisiler.get(position);
        ((TextView) satir.findViewById(R.id.sira)).setText(kisi.getSira());
        ((TextView) satir.findViewById(R.id.user_name)).setText(kisi.getUser_name());
        ((TextView) satir.findViewById(R.id.tarih)).setText(kisi.getTarih());
        ((TextView) satir.findViewById(R.id.top_ball)).setText(kisi.getTop_ball());
        ((TextView) satir.findViewById(R.id.ders_ball)).setText("İxtisas : " + kisi.getDers_ball());
        ((TextView) satir.findViewById(R.id.kuri_ball)).setText("Kurikulum : " + kisi.getKuri_ball());
        ((TextView) satir.findViewById(R.id.mentiq_ball)).setText("Mentiq : " + kisi.getMentiq_ball());
        return satir;
    }
}
