/*
 * Starts WebActivity with a file url under android_asset, from the given context; each public
 * method picks one bundled page.
 */
package com.taltalia.eye.publico.helper;

import android.content.Context;
import android.content.Intent;

import com.taltalia.eye.publico.web.WebActivity;

/**
 * Opens the app's own pages (shipped in assets) in the app's web screen.
 */
public class WebHelper {

    public static void showUserAgreement(Context context) {
        show(context, "file:///android_asset/user_agreement.html");
    }

    public static void showPrivacyPolicy(Context context) {
        show(context, "file:///android_asset/privacy_policy.html");
    }

    private static void show(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        // WebActivity reads this extra in onCreate and loads it.
        intent.putExtra(WebActivity.EXTRA_URL, url);
        context.startActivity(intent);
    }
}
