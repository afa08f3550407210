/*
 * Binds a list of Kisi_yorum messages to mesaj_satir rows, one row per element in list order. The
 * adapter keeps the caller's list itself rather than a copy, so anything added to it shows up only
 * after the ListView is told the data changed.
 */
package com.example.m_t.ingilisdili.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.m_t.ingilisdili.R;
import com.example.m_t.ingilisdili.adapter_set.Kisi_yorum;

import java.util.List;

/**
 * Message rows: the user's name, the message and its date.
 */
public class mesaj_oku_adapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Kisi_yorum> kisiler;

    public mesaj_oku_adapter(Context context, List<Kisi_yorum> kisiler) {
        mInflater = LayoutInflater.from(context);
        this.kisiler = kisiler;
    }

    @Override
    public int getCount() {
        return kisiler.size();
    }

    @Override
    public Kisi_yorum getItem(int position) {
        return kisiler.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever messages are inserted ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still holds the texts of an earlier message; all three fields are
        // overwritten on every call, so nothing stale remains.
        View satir = convertView != null ? convertView : mInflater.inflate(R.layout.mesaj_satir, parent, false);
        Kisi_yorum kisi = kisiler.get(position);
        ((TextView) satir.findViewById(R.id.user_name)).setText(kisi.getUser_name());
        ((TextView) satir.findViewById(R.id.mesaj)).setText(kisi.getMesaj());
        ((TextView) satir.findViewById(R.id.tarih)).setText(kisi.getTarih());
        return satir;
    }
}
