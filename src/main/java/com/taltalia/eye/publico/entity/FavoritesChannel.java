/*
 * Links one channel, by its device id and channel number, to a favourites folder by the folder's
 * id, and stores that link through AppDatabase.
 */
package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

/**
 * A channel in a favourites folder.
 */
public class FavoritesChannel {

    private final int favoritesId;
    /**
     * The channel's device id (its cid).
     */
    private final String uid;
    private final int channelNo;

    public FavoritesChannel(int favoritesId, String uid, int channelNo) {
        this.favoritesId = favoritesId;
        this.uid = uid;
        this.channelNo = channelNo;
    }

    /**
     * Takes the folder's id as it is now; a folder not yet saved still has id 0, since
     * Favorites.save is what sets it.
     */
    public FavoritesChannel(Favorites favorites, SubChannel channel) {
        this(favorites.getId(), channel.getCid(), channel.getId());
    }

    public int getFavoritesId() {
        return favoritesId;
    }

    public String getUid() {
        return uid;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void save() {
        AppDatabase.saveFavoritesChannel(this);
    }
}
