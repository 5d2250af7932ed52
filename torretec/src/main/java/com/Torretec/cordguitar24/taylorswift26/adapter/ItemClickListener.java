/*
 * Callback a list row uses to report a tap together with the row position.
 */
package com.Torretec.cordguitar24.taylorswift26.adapter;

import android.view.View;

public interface ItemClickListener  {
    void onItemClick(View v, int pos);
}
