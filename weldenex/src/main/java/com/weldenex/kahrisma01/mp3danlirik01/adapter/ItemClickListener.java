/*
 * Callback contract a row holder calls with the clicked view and its position.
 */
package com.weldenex.kahrisma01.mp3danlirik01.adapter;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int pos);
}
