package com.taltalia.eye.publico.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.taltalia.common.base.App;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database. It caches the device list as last read from the cloud, in its order,
 * so the list shows at once on the next start.
 */
public class AppDatabase {

    private static final String DEVICE = "device";
    private static final Gson GSON = new Gson();

    private static final class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            super(context, "eye.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE device (uid TEXT PRIMARY KEY, sort INTEGER, data TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static SQLiteDatabase open() {
        return new Helper(App.instances).getWritableDatabase();
    }

    private static ContentValues data(Device device) {
        ContentValues values = new ContentValues();
        values.put("data", GSON.toJson(device));
        return values;
    }

    public static List<Device> getCacheDevices() {
        List<Device> devices = new ArrayList<>();
        try (SQLiteDatabase db = open();
             Cursor c = db.query(DEVICE, new String[]{"data"}, null, null, null, null, "sort")) {
            while (c.moveToNext()) {
                devices.add(GSON.fromJson(c.getString(0), Device.class));
            }
        }
        return devices;
    }

    /** Replaces the cache with the list, in its order. */
    public static void saveCacheDevices(List<Device> devices) {
        try (SQLiteDatabase db = open()) {
            db.beginTransaction();
            try {
                db.delete(DEVICE, null, null);
                for (int i = 0; i < devices.size(); i++) {
                    ContentValues values = data(devices.get(i));
                    values.put("uid", devices.get(i).getCid());
                    values.put("sort", i);
                    db.insert(DEVICE, null, values);
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
    }

    public static void updateCacheDevice(Device device) {
        try (SQLiteDatabase db = open()) {
            db.update(DEVICE, data(device), "uid = ?", new String[]{device.getCid()});
        }
    }

    /** The device keeps its place in the cache under its new id. */
    public static void modifyCacheDeviceId(String oldUid, String newUid) {
        ContentValues values = new ContentValues();
        values.put("uid", newUid);
        try (SQLiteDatabase db = open()) {
            db.update(DEVICE, values, "uid = ?", new String[]{oldUid});
        }
    }

    public static void deleteCacheDevice(String uid, SimpleLoadListener listener) {
        try (SQLiteDatabase db = open()) {
            db.delete(DEVICE, "uid = ?", new String[]{uid});
        }
        listener.onResult(0);
    }
}
