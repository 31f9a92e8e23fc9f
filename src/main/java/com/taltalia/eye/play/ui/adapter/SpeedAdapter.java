/*
 * Lists SpeedCtrl entries as single-line rows, drawing the one equal to selected in blue and the
 * others dark grey. A negative control type puts a minus sign before the description. Only when a
 * listener is given does each row get a click handler that reports its speed.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.play.entity.SpeedCtrl;

/** The playback speeds to choose from, the one in use marked. */
public class SpeedAdapter extends BaseAdapter {

    public interface OnSpeedItemClickListener {
        void onClick(SpeedCtrl ctrl);
    }

    private final SpeedCtrl[] speeds;
    /**
     * Matched against each row with equals.
     */
    private final SpeedCtrl selected;
    private final LayoutInflater inflater;
    private final Resources resources;
    private final OnSpeedItemClickListener listener;

    /** listener null: the list's own item click takes the choice. */
    public SpeedAdapter(SpeedCtrl[] speeds, SpeedCtrl selected, LayoutInflater inflater, Resources resources, OnSpeedItemClickListener listener) {
        this.speeds = speeds;
        this.selected = selected;
        this.inflater = inflater;
        this.resources = resources;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return speeds.length;
    }

    @Override
    public SpeedCtrl getItem(int position) {
        return speeds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        SpeedCtrl ctrl = speeds[position];
        // A control type below 0 with description d shows as "-d"; 0 and above show d unchanged.
        view.setText((ctrl.getCtrlType() < 0 ? "-" : "") + ctrl.getSpeedTimesDes());
        // Resources.getColor(int, Theme) needs API 23 or later.
        view.setTextColor(ctrl.equals(selected) ? resources.getColor(android.R.color.holo_blue_dark, null) : Color.DKGRAY);
        // Without a listener the row has no click handler of its own, so the tap reaches the
        // list's item click instead.
        if (listener != null) {
            view.setOnClickListener(v -> listener.onClick(ctrl));
        }
        return view;
    }
}
