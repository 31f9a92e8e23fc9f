/*
 * Shows each device's name as a centred text row. Only the row at selectedItemPos is drawn in
 * blue; the rest are dark grey.
 */
package com.taltalia.eye.play.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.publico.entity.Device;

import java.util.List;

/** The device strip over the preview's windows; the device of the current window is marked. */
public class HorizontalDeviceListAdapter extends BaseAdapter {

    private final List<Device> devices;
    private final Activity activity;
    /**
     * -1 marks no row, as does any position outside the list. changeSelectedItemPos also redraws
     * the list.
     */
    public int selectedItemPos = -1;

    public HorizontalDeviceListAdapter(List<Device> devices, Activity activity) {
        this.devices = devices;
        this.activity = activity;
    }

    public void changeSelectedItemPos(int pos) {
        selectedItemPos = pos;
        // Makes the list rebuild its rows, so the highlight moves to the new position.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public Device getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = new TextView(activity);
        view.setText(devices.get(position).getDeviceName());
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 0, 24, 0);
        view.setTextColor(position == selectedItemPos ? Color.parseColor("#1E6FD9") : Color.DKGRAY);
        return view;
    }
}
