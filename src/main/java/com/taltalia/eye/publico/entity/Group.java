/*
 * Holds one group of the channel picker, either a device or a favourites folder, with its Child
 * entries and a count of how many are ticked. Child.setChecked with notify raises or lowers the
 * count of every group the child was added to, so the count follows the ticks only while changes
 * go through that path.
 */
package com.taltalia.eye.publico.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of the channel picker: a device with its channels, or a favourites folder.
 */
public class Group {

    private final Device device;
    private final Favorites favorites;
    private final List<Child> childList = new ArrayList<>();
    /**
     * Never recomputed from childList; only the two methods below change it.
     */
    private int selectedChildCount;

    public Group(Device device) {
        this.device = device;
        this.favorites = null;
    }

    public Group(Favorites favorites) {
        this.device = null;
        this.favorites = favorites;
    }

    public Device getDevice() {
        return device;
    }

    public Favorites getFavorites() {
        return favorites;
    }

    public String getName() {
        return device != null ? device.getDeviceName() : favorites.getFavoritesName();
    }

    public void addChildItem(Child child) {
        childList.add(child);
    }

    public List<Child> getChildList() {
        return childList;
    }

    public int getChildCount() {
        return childList.size();
    }

    public void addSelectedChildCount() {
        selectedChildCount++;
    }

    public void subSelectedChildCount() {
        selectedChildCount--;
    }

    public int getSelectedChildCount() {
        return selectedChildCount;
    }
}
