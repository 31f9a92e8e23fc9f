/*
 * A local SQLite store whose rows belong to the cloud account signed in at the time. The device
 * table holds each device as Gson JSON together with its position in the list, so the cached list
 * reads back in its saved order. The favorites and favorites_channel tables hold each account's
 * folders and the channels in them. Every method opens a new helper and closes the database when
 * it returns. The account is read on each call, so switching accounts changes which rows are seen.
 */
package com.taltalia.eye.publico.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.taltalia.common.base.App;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.qvweb.QvWebCloud;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database. It caches each account's device list as last read from the cloud, in
 * its order, so the list shows at once on the next start. It keeps each account's favourites
 * folders and their channels.
 */
public class AppDatabase {

    private static final String DEVICE = "device";
    /**
     * Devices are written to the data column as JSON and read back from it.
     */
    private static final Gson GSON = new Gson();

    private static final class Helper extends SQLiteOpenHelper {

        Helper(Context context) {
            // Version 1 with an empty onUpgrade. A schema change needs a higher version and its
            // steps in onUpgrade.
            super(context, "eye.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // The key (account, uid) lets a device appear once per account, while two accounts can
            // each hold the same uid. sort stores the device's position in the list.
            db.execSQL("CREATE TABLE device (account TEXT, uid TEXT, sort INTEGER, data TEXT, PRIMARY KEY (account, uid))");
            db.execSQL("CREATE TABLE favorites (id INTEGER PRIMARY KEY AUTOINCREMENT, account TEXT, name TEXT)");
            // Neither a key nor a foreign key: the same channel can be stored twice in a folder,
            // so callers check with alreadyExisted first.
            db.execSQL("CREATE TABLE favorites_channel (favorites_id INTEGER, uid TEXT, channel_no INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    private static SQLiteDatabase open() {
        // A new helper is made on each call. The first open creates the three tables.
        return new Helper(App.instances).getWritableDatabase();
    }

    private static ContentValues data(Device device) {
        ContentValues values = new ContentValues();
        // Only the JSON column is filled. updateCacheDevice therefore rewrites just the data and
        // leaves uid and sort as they are.
        values.put("data", GSON.toJson(device));
        return values;
    }

    public static List<Device> getCacheDevices() {
        List<Device> devices = new ArrayList<>();
        // Ordered by sort, so the devices come back in the order they were saved.
        try (SQLiteDatabase db = open();
             Cursor c = db.query(DEVICE, new String[]{"data"}, "account = ?", new String[]{account()}, null, null, "sort")) {
            while (c.moveToNext()) {
                devices.add(GSON.fromJson(c.getString(0), Device.class));
            }
        }
        return devices;
    }

    /** Replaces the account's cache with the list, in its order. */
    public static void saveCacheDevices(List<Device> devices) {
        try (SQLiteDatabase db = open()) {
            // The delete and all inserts commit together. If an exception stops the loop,
            // endTransaction runs without success and the old cache is kept.
            db.beginTransaction();
            try {
                db.delete(DEVICE, "account = ?", new String[]{account()});
                for (int i = 0; i < devices.size(); i++) {
                    ContentValues values = data(devices.get(i));
                    values.put("account", account());
                    values.put("uid", devices.get(i).getCid());
                    // The position in the list. For example, the third device gets 2.
                    values.put("sort", i);
                    // A second device with the same cid breaks the key. insert then returns -1 and
                    // skips that row, and the first copy stays.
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
            // When no row matches the account and cid, nothing is written.
            db.update(DEVICE, data(device), "account = ? AND uid = ?", new String[]{account(), device.getCid()});
        }
    }

    /** The device keeps its place in the cache under its new id. */
    public static void modifyCacheDeviceId(String oldUid, String newUid) {
        ContentValues values = new ContentValues();
        values.put("uid", newUid);
        try (SQLiteDatabase db = open()) {
            // Only the uid column changes. The JSON in data is not rewritten here.
            db.update(DEVICE, values, "account = ? AND uid = ?", new String[]{account(), oldUid});
        }
    }

    public static void deleteCacheDevice(String uid, SimpleLoadListener listener) {
        try (SQLiteDatabase db = open()) {
            db.delete(DEVICE, "account = ? AND uid = ?", new String[]{account(), uid});
        }
        // The listener gets 0 after the delete, whether a row matched or not.
        listener.onResult(0);
    }

    private static String account() {
        String account = QvWebCloud.get().currentAccount();
        // A missing account becomes an empty string, so the query arguments are never null.
        return account == null ? "" : account;
    }

    /** The account's favourites folders, oldest first. */
    public static List<Favorites> getAllFavorites() {
        List<Favorites> list = new ArrayList<>();
        // Ordered by the autoincrement id, which gives creation order.
        try (SQLiteDatabase db = open();
             Cursor c = db.query("favorites", new String[]{"id", "name"}, "account = ?", new String[]{account()}, null, null, "id")) {
            while (c.moveToNext()) {
                list.add(new Favorites(c.getInt(0), c.getString(1)));
            }
        }
        return list;
    }

    /** Stores a new folder or the new name of a stored one; returns its id. */
    public static int saveFavorites(Favorites favorites) {
        ContentValues values = new ContentValues();
        values.put("name", favorites.getFavoritesName());
        try (SQLiteDatabase db = open()) {
            // An id above 0 is treated as a stored folder, and only its name is updated. 0 or less
            // inserts a new folder.
            if (favorites.getId() > 0) {
                db.update("favorites", values, "id = ?", new String[]{String.valueOf(favorites.getId())});
                return favorites.getId();
            }
            values.put("account", account());
            // The new row id is cast to int. A failed insert gives -1.
            return (int) db.insert("favorites", null, values);
        }
    }

    /** The folder goes with its channels. */
    public static void deleteFavorites(Favorites favorites) {
        String[] id = {String.valueOf(favorites.getId())};
        try (SQLiteDatabase db = open()) {
            // The channels are deleted before the folder, in two separate statements without a
            // transaction.
            db.delete("favorites_channel", "favorites_id = ?", id);
            db.delete("favorites", "id = ?", id);
        }
    }

    /** The channels of every folder of the account. */
    public static List<FavoritesChannel> getAllFavoritesChannelByUserId() {
        List<FavoritesChannel> list = new ArrayList<>();
        // The join keeps only channels whose folder belongs to the current account. Channel rows
        // whose folder no longer exists are left out.
        try (SQLiteDatabase db = open();
             Cursor c = db.rawQuery("SELECT c.favorites_id, c.uid, c.channel_no FROM favorites_channel c"
                     + " JOIN favorites f ON f.id = c.favorites_id WHERE f.account = ?", new String[]{account()})) {
            while (c.moveToNext()) {
                list.add(new FavoritesChannel(c.getInt(0), c.getString(1), c.getInt(2)));
            }
        }
        return list;
    }

    public static void saveFavoritesChannel(FavoritesChannel channel) {
        ContentValues values = new ContentValues();
        values.put("favorites_id", channel.getFavoritesId());
        values.put("uid", channel.getUid());
        values.put("channel_no", channel.getChannelNo());
        try (SQLiteDatabase db = open()) {
            // Inserts with no check for duplicates.
            db.insert("favorites_channel", null, values);
        }
    }

    public static void deleteFavoritesChannel(long favoritesId, String uid, int channelNo) {
        try (SQLiteDatabase db = open()) {
            db.delete("favorites_channel", "favorites_id = ? AND uid = ? AND channel_no = ?",
                    new String[]{String.valueOf(favoritesId), uid, String.valueOf(channelNo)});
        }
    }

    /** The channel is in the folder already. */
    public static boolean alreadyExisted(Favorites favorites, SubChannel channel) {
        // A channel matches on the folder's id, the channel's cid, and its id compared with
        // channel_no.
        try (SQLiteDatabase db = open();
             Cursor c = db.query("favorites_channel", new String[]{"uid"}, "favorites_id = ? AND uid = ? AND channel_no = ?",
                     new String[]{String.valueOf(favorites.getId()), channel.getCid(), String.valueOf(channel.getId())}, null, null, null)) {
            // True when at least one matching row exists.
            return c.moveToNext();
        }
    }
}
