/*
 * Lists a device's alarm outputs as fresh Switch rows labelled with each output's id. Toggling a
 * row writes the new state into the QvAlarmOut object held in the list, then hands that same
 * object to the listener to apply.
 */
package com.taltalia.eye.play.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Switch;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.listener.impl.SimpleOperationListener;
import com.taltalia.qvnet.device.entity.QvAlarmOut;

import java.util.List;

/** A device's alarm outputs, each with a switch that opens or closes it. */
public class AlarmOutputAdapter extends BaseAdapter {

    /**
     * Backs both the count and the items. The switches change these objects in place.
     */
    private final List<QvAlarmOut> outputs;
    private final Activity activity;
    private final SimpleOperationListener listener;

    public AlarmOutputAdapter(List<QvAlarmOut> outputs, Activity activity, SimpleOperationListener listener) {
        this.outputs = outputs;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return outputs.size();
    }

    @Override
    public QvAlarmOut getItem(int position) {
        return outputs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        QvAlarmOut out = outputs.get(position);
        // convertView is ignored, so each row is a new Switch with its own listener.
        Switch view = new Switch(activity);
        view.setPadding(32, 32, 32, 32);
        view.setText(activity.getString(R.string.play_alarm_out_x, out.getId()));
        // Set before the listener is attached, so showing the current state does not call
        // operateSetAlarmOutMode.
        view.setChecked(out.isOpen());
        view.setOnCheckedChangeListener((b, checked) -> {
            // The object is updated first, so the listener receives the output already carrying
            // the new state.
            out.setOpen(checked);
            listener.operateSetAlarmOutMode(out);
        });
        return view;
    }
}
