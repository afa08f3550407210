/*
 * Shows the given text as a short Android Toast on the given Context.
 */
package com.example.m_t.ingilisdili.yan_classlar;

import android.content.Context;
import android.widget.Toast;

public class mesaj_goster {
    public static void mesaj(Context c, String msj) {
        Toast.makeText(c, msj, Toast.LENGTH_SHORT).show();
    }

}
