package com.taltalia.eye.play.publico.widget.playwindow;

import android.view.ViewGroup;

/** A tap on a play window. */
public interface OnItemClickListener {
    void onItemClick(ViewGroup parent, int currentPage, int position, int globalPos);
}
