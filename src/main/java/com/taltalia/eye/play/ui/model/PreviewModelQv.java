package com.taltalia.eye.play.ui.model;

import android.content.Context;

import com.taltalia.common.base.App;

/**
 * Where the preview keeps what it showed last (the windows and their channels), per account.
 */
public class PreviewModelQv extends SelectChannelModel {

    private static String key() {
        String account = com.taltalia.qvweb.QvWebCloud.get().currentAccount();
        return "preview_state/" + account;
    }

    public String loadState() {
        return App.instances.getSharedPreferences("play", Context.MODE_PRIVATE).getString(key(), null);
    }

    public void saveState(String json) {
        App.instances.getSharedPreferences("play", Context.MODE_PRIVATE).edit().putString(key(), json).apply();
    }
}
