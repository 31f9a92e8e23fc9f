package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.database.AppDatabase;

/**
 * A folder of favourite channels of the account.
 */
public class Favorites {

    private int id;
    private String favoritesName;

    public Favorites(String favoritesName) {
        this.favoritesName = favoritesName;
    }

    public Favorites(int id, String favoritesName) {
        this.id = id;
        this.favoritesName = favoritesName;
    }

    public int getId() {
        return id;
    }

    public String getFavoritesName() {
        return favoritesName;
    }

    public void setFavoritesName(String favoritesName) {
        this.favoritesName = favoritesName;
    }

    /** Stores a new folder (it gets its id) or the new name of a stored one. */
    public void save() {
        id = AppDatabase.saveFavorites(this);
    }
}
