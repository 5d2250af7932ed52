/*
 * Callback that receives a clicked row's view and its position.
 */
package com.brinonix.tomandjerry02.video04.adapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
