/*
 * Backs a single-choice list with a string array, drawing each entry as a CheckedTextView. Only
 * the entry at selectedPosition is shown checked. The selection can be read and changed through
 * its getter and setter, but only a later redraw shows a change.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * The entries of a bottom list dialog, the selected one checked.
 */
public class AddDevDialogAdapter extends BaseAdapter {

    private final Context context;
    private final String[] items;
    /**
     * Not checked against the array bounds; a value such as -1 leaves every entry unchecked.
     */
    private int selectedPosition;

    public AddDevDialogAdapter(Context context, String[] items, int selectedPosition) {
        this.context = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only stores the value. The caller must call notifyDataSetChanged for the list to redraw the
     * check marks.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs are stable only while the array keeps its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as is. The cast relies on the platform's single-choice
        // item layout having a CheckedTextView as its root, and on every view this adapter hands
        // out coming from that layout.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(items[position]);
        // Set on every call so a recycled view drops any old check; with selectedPosition 2, only
        // the view for position 2 is checked.
        view.setChecked(position == selectedPosition);
        return view;
    }
}
