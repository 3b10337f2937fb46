package com.zhy.adapter.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Stand-in for the RecyclerView adapter library's MultiItemTypeAdapter (not served by any registry).
 * The project uses only its item click listener, which CommonAdapter calls.
 */
public class MultiItemTypeAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
