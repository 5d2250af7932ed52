/*
 * Declares the callback that a list row calls when it is tapped.
 */
package com.norlanix.onepiece09.video11.Family_adapter;

import android.view.View;

/**
 * Implemented in FamilyRecyclerViewAdapter.onBindViewHolder, which builds the detail Intent for
 * the bound post.
 */
public interface FamilyItemClickListener {
    void onItemClick(View v, int pos);
}
