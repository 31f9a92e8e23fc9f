/*
 * Keeps the last login name and its password in a private preferences file, through one instance
 * shared per application context. Storing a different name removes the saved password in the same
 * edit, so a password read back always belongs to the current name.
 */
package com.taltalia.eye.publico.dbHelper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app remembers between runs: the last login name and its password.
 */
public class DBManager {

    private static DBManager instance;
    private final Context appContext;
    private final SharedPreferences prefs;

    private DBManager(Context appContext) {
        this.appContext = appContext;
        prefs = appContext.getSharedPreferences("db_manager", Context.MODE_PRIVATE);
    }

    public static synchronized DBManager getInstance(Context context) {
        // Rebuilt whenever the caller's application context is not the one held.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new DBManager(context.getApplicationContext());
        }
        return instance;
    }

    public String getLoginName() {
        return prefs.getString("login_name", "");
    }

    /** A new name forgets the password remembered for the old one. */
    public void setLoginName(String name) {
        // A null name throws here; storing the same name again keeps the password.
        if (!name.equals(getLoginName())) {
            prefs.edit().putString("login_name", name).remove("login_password").apply();
        }
    }

    public String getLoginPassword() {
        return prefs.getString("login_password", "");
    }

    public void setLoginPassword(String password) {
        prefs.edit().putString("login_password", password).apply();
    }
}
