/*
 * Reads the latest version and its notes from QvWebCloud, compares that version with the installed
 * versionName, and hands the result with a store link to the listener through cloud.post. The same
 * market link, built from the package name, opens the store page for the upgrade.
 */
package com.taltalia.eye.publico.version;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.taltalia.common.base.App;
import com.taltalia.qvweb.QvWebCloud;

/**
 * Compares the installed version with the latest one the cloud offers.
 */
public class AppVersionManager {

    /** hasNew: a newer version exists; its contents (release notes) and where to get it. */
    public interface OnCheckListener {
        void onResult(boolean hasNew, String latestVersion, String contents, String marketUrl);
    }

    private static final AppVersionManager INSTANCE = new AppVersionManager();

    public static AppVersionManager getInstance() {
        return INSTANCE;
    }

    private AppVersionManager() {
    }

    public void checkNewVersion(OnCheckListener listener) {
        QvWebCloud cloud = QvWebCloud.get();
        String latest = cloud.latestAppVersion();
        String contents = cloud.latestAppContent();
        // True only when the latest is strictly newer; an equal or older one gives false.
        boolean hasNew = compare(latest, installedVersion()) > 0;
        cloud.post(() -> listener.onResult(hasNew, latest, contents, marketUrl(App.instances)));
    }

    public void upgradeWithPlay(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl(context)));
        // The flag lets a context that is not an activity start the store screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String marketUrl(Context context) {
        return "market://details?id=" + context.getPackageName();
    }

    private static String installedVersion() {
        try {
            return App.instances.getPackageManager().getPackageInfo(App.instances.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package counts as version 0, so any offered version above 0 is reported as
            // newer.
            return "0";
        }
    }

    /** Compares dotted versions part by part as numbers: "1.10.0" is newer than "1.9.3". */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            // A missing part counts as 0, so "1.2" equals "1.2.0"; the first part that differs
            // decides, so "2.0" is newer than "1.9.9".
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
