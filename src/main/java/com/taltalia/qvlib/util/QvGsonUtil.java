package com.taltalia.qvlib.util;

import com.google.gson.Gson;

/**
 * The app's one JSON converter.
 */
public class QvGsonUtil {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }
}
