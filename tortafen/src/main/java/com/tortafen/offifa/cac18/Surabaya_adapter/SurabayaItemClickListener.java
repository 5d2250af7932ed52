/*
 * Callback through which a tapped list row opens its item, given the position.
 */
package com.tortafen.offifa.cac18.Surabaya_adapter;

import android.view.View;

public interface SurabayaItemClickListener {

    void onItemClick(View v, int pos);
}
