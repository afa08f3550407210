/*
 * Turns a list of _custom_adapter_get_set rows into one button each, styled and wired by the row's
 * get_p1 code. For codes l1 and l2 the button colour depends on whether
 * Shared_Read_Write.gecmissinavlar returns a non-empty string for the row's get_p2 text, which is
 * also shown on the button. A click casts the hosting Activity to sinav_interface and passes the
 * row position to the method chosen by the code.
 */
package com.example.m_t.ingilisdili.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Toast;

import com.example.m_t.ingilisdili.R;
import com.example.m_t.ingilisdili.yan_classlar.Shared_Read_Write;

import java.util.List;

public class custom_adapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<_custom_adapter_get_set> custom_adapter_get_set;
    String err="";
    View v;Activity av;
    sinav_interface sinavInterface;

    /**
     * The context is kept as the cast target for clicks, so the caller must pass an Activity that
     * implements sinav_interface.
     */
    public custom_adapter(Activity context, List<_custom_adapter_get_set> custom_adapter_get_set_) {
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.custom_adapter_get_set = custom_adapter_get_set_;
        av=context;
    }


    @Override
    public int getCount() {
        return custom_adapter_get_set.size();
    }

    @Override
    public _custom_adapter_get_set getItem(int position) {
        return custom_adapter_get_set.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change whenever the list order changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        try {
            final _custom_adapter_get_set satirpozisyonu = custom_adapter_get_set.get(position);
            // A new row is inflated on every call instead of reusing convertView, and it is kept
            // in the field v before being returned.
            v = mInflater.inflate(R.layout.custom_adpter_layout, null);
            final Button b1 = (Button) v.findViewById(R.id.b1);

            // l1 rows go to sinava_git_mentig, l2 rows to sinava_git_kuri and l3 rows to
            // videoya_git_kuri; any other code leaves the button as inflated, with no text or
            // listener set here.
            if (satirpozisyonu.get_p1().equals("l1")) {
                // A non-empty value from gecmissinavlar selects the first colour pair, an empty
                // one the second.
                if (!Shared_Read_Write.gecmissinavlar(av,satirpozisyonu.get_p2()).equals("")){
                    b1.setBackgroundColor(Color.parseColor("#43cd80"));
                    b1.setTextColor(Color.BLACK);
                }

                else {
                    b1.setBackgroundColor(Color.parseColor("#ffc000"));
                    b1.setTextColor(Color.BLACK);
                }
                b1.setText(satirpozisyonu.get_p2());
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sinavInterface =(sinav_interface)av;
                        sinavInterface.sinava_git_mentig(position);
                    }
                });

            } else if (satirpozisyonu.get_p1().equals("l2")) {
                if (!Shared_Read_Write.gecmissinavlar(av,satirpozisyonu.get_p2()).equals("")){
                    b1.setBackgroundColor(Color.parseColor("#c79400"));
                    b1.setTextColor(Color.WHITE);
                }
                else {
                    b1.setBackgroundColor(Color.parseColor("#01579b"));
                    b1.setTextColor(Color.WHITE);
                }
                b1.setText(satirpozisyonu.get_p2());
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sinavInterface =(sinav_interface)av;
                        sinavInterface.sinava_git_kuri(position);
                    }
                });

            }
            else if (satirpozisyonu.get_p1().equals("l3")) {
                // l3 rows skip the gecmissinavlar check and always get the same background,
                // keeping the layout's text colour.
                b1.setText(satirpozisyonu.get_p2());
                b1.setBackgroundColor(Color.parseColor("#01579b"));
                b1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sinavInterface=(sinav_interface)av;
                        sinavInterface.videoya_git_kuri(position);
                    }
                });

            }


        }catch (Exception e){
            // Any failure while building the row is stored in err, and the field v is returned as
            // it stands.
            err=e.toString();
        }


        return v;
    }
    void mesajver(final String data){
        // The Runnable is run directly on the calling thread, not posted, so the caller must
        // already be on the UI thread for the toast to show.
        final Runnable run=new Runnable() {

            @Override
            public void run() {
                Toast.makeText(av,data,Toast.LENGTH_SHORT).show();
                Log.v("mainactivitydata",data);
            }
        };
        run.run();
    }
}
