/*
 * Offers the two operations of favorites_operations in a list dialog, then runs the one picked: a
 * rename dialog that stores the new name, or a confirm dialog that deletes the folder through
 * AppDatabase. The caller's OnModifyFavorite hears which change was made, after it is stored, so
 * it can refresh its screen.
 */
package com.taltalia.eye.publico.helper;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.taltalia.eye.R;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.widget.dialog.ItemsDialog;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

/**
 * Renames or deletes a favourites folder.
 */
public class FavoritesHelper {

    private static final FavoritesHelper INSTANCE = new FavoritesHelper();

    public interface OnModifyFavorite {
        void onModifyName();

        void onDeleteFavorites();
    }

    public static FavoritesHelper getInstance() {
        return INSTANCE;
    }

    /** Offers rename and delete for the folder; parent, a dialog that is open, closes first. */
    public void modifyFavorites(Context context, Favorites favorites, Dialog parent, OnModifyFavorite listener) {
        if (parent != null) {
            parent.dismiss();
        }
        ItemsDialog menu = new ItemsDialog(context, context.getResources().getStringArray(R.array.favorites_operations));
        menu.setListener(position -> {
            menu.dismiss();
            // Position 0, the first entry of the array, is rename; any other position deletes.
            if (position == 0) {
                MyDialog2 dialog = new MyDialog2(context);
                dialog.setTitle(R.string.input_name);
                dialog.setEtMessage(favorites.getFavoritesName());
                // The name field is trimmed and capped at 60 bytes.
                dialog.setEditTrim(true);
                dialog.setEtInputMaxBytes(60);
                dialog.setEtInputFilterRegex("[<>]");
                dialog.setPositiveClickListener(R.string.general_confirm, () -> {
                    // An empty name changes nothing and leaves the dialog open, so the user must
                    // type a name or cancel.
                    if (!TextUtils.isEmpty(dialog.getEditText())) {
                        dialog.dismiss();
                        favorites.setFavoritesName(dialog.getEditText());
                        // The folder is saved before the listener runs, so a screen that reloads
                        // in onModifyName reads the new name.
                        favorites.save();
                        listener.onModifyName();
                    }
                });
                dialog.setNegativeClickListener(R.string.cancel, dialog::dismiss);
                dialog.show();
            } else {
                MyDialog2.Builder.ShowCommonDialog(context, R.string.favorite_delete, () -> {
                    AppDatabase.deleteFavorites(favorites);
                    listener.onDeleteFavorites();
                });
            }
        });
        menu.show();
    }
}
