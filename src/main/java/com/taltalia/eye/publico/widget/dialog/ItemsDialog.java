/*
 * Shows an array of strings as a plain list in a dialog and reports the index of a tapped row to a
 * single listener.
 */
package com.taltalia.eye.publico.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * A dialog that lists items; a tap hands the item's position to the listener.
 */
public class ItemsDialog extends Dialog {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final ListView listView;

    public ItemsDialog(Context context, String[] items) {
        super(context);
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        setContentView(listView);
    }

    public void setListener(OnItemClickListener listener) {
        // Each call replaces the list's click listener; the position passed on is the index into
        // the items array given to the constructor.
        listView.setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(position));
    }
}
