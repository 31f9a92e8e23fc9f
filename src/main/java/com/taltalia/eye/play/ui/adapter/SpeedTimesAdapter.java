package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.taltalia.eye.play.entity.SpeedCtrl;

/** The playback speeds for a list that takes the choice by its own item click. */
public class SpeedTimesAdapter extends SpeedAdapter {

    public SpeedTimesAdapter(Context context, SpeedCtrl[] speeds, SpeedCtrl selected) {
        super(speeds, selected, LayoutInflater.from(context), context.getResources(), null);
    }
}
