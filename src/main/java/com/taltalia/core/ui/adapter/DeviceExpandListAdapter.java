/*
 * Backs an expandable list with a filtered view of the groups it is given: updateGroups keeps the
 * full list, applyFilter copies the matching groups into the shown list, and every getter and view
 * reads only that shown list. Search text and new data both pass through applyFilter, which then
 * asks the list to redraw. Each channel row is a checkable line; in thumbnail mode it also carries
 * an icon and forwards taps and long presses to the list and the listener.
 */
package com.taltalia.core.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.taltalia.eye.R;
import com.taltalia.eye.publico.entity.Child;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.enumerate.ChoiceMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The channel picker's list: the groups (devices or favourites folders) with their channels, as a
 * list of names or as thumbnails. A search text keeps the groups whose name or one of whose
 * channels' names holds it.
 */
public class DeviceExpandListAdapter extends BaseExpandableListAdapter {

    /** A long press on a thumbnail. */
    public interface OnGridItemLongClickListener {
        void onLongClick(Group group, Child child);
    }

    private final Context context;
    /**
     * Pixels, converted once in the constructor from the dp value given.
     */
    private final int padding;
    private final ChoiceMode choiceMode;
    private int listCategory;
    private int showMode;
    private boolean picMode;
    /**
     * Always lower case; the empty string keeps every group, since every name contains it.
     */
    private String filter = "";
    private final List<Group> allGroups = new ArrayList<>();
    /**
     * The groups shown; the positions passed to every getter index this list, not allGroups.
     */
    private final List<Group> groups = new ArrayList<>();
    private List<Child> collectChildren = new ArrayList<>();
    private OnGridItemLongClickListener gridItemLongClickListener;

    /** @param paddingDp the rows' padding; @param listCategory 0 all channels, 1 favourites */
    public DeviceExpandListAdapter(Context context, int paddingDp, ChoiceMode choiceMode, int listCategory) {
        this.context = context;
        // The cast truncates toward zero: 10 dp at density 1.75 gives 17.5, stored as 17 px.
        this.padding = (int) (paddingDp * context.getResources().getDisplayMetrics().density);
        this.choiceMode = choiceMode;
        this.listCategory = listCategory;
    }

    /** Playback of pictures: the thumbnails say so. */
    public void setPicMode(boolean picMode) {
        this.picMode = picMode;
    }

    public void setOnGridItemLongClickListener(OnGridItemLongClickListener listener) {
        gridItemLongClickListener = listener;
    }

    public void setListCategory(int listCategory) {
        // Only stores the category; the shown groups change on the next setFilterInfo, reset or
        // updateGroups.
        this.listCategory = listCategory;
    }

    /** Drops the search. */
    public void reset() {
        setFilterInfo(null);
    }

    public void setFilterInfo(String text) {
        // Null and empty text both end the search, as both leave the empty filter.
        filter = text == null ? "" : text.toLowerCase(Locale.ROOT);
        applyFilter();
    }

    /** 0 names, 1 thumbnails. */
    public void updateShowMode(int showMode) {
        this.showMode = showMode;
        notifyDataSetChanged();
    }

    /** The channels that are in favourites, and the favourites folders. */
    public void setCollectDevicesAndGroup(List<Child> children, List<Group> favoritesGroups) {
        // Keeps the caller's channel list itself, so later changes to it show in hasCollectChild.
        collectChildren = children;
    }

    public boolean hasCollectChild() {
        return !collectChildren.isEmpty();
    }

    public void updateGroups(List<Group> list) {
        allGroups.clear();
        // Copies the entries, so later changes to the caller's list do not reach the shown groups
        // until the next update; the Group objects themselves are shared.
        allGroups.addAll(list);
        applyFilter();
    }

    private void applyFilter() {
        groups.clear();
        for (Group group : allGroups) {
            // In any category but 0 every group is kept; in category 0 a group is kept when its
            // own name holds the text.
            boolean match = listCategory != 0 || group.getName().toLowerCase(Locale.ROOT).contains(filter);
            for (Child child : group.getChildList()) {
                // A group is also kept when any channel's name holds the text, and is then shown
                // with all its channels: with the text cam, a group Home holding Cam 1 and Door
                // shows both.
                match |= child.getSubChannel().getName().toLowerCase(Locale.ROOT).contains(filter);
            }
            if (match) {
                groups.add(group);
            }
        }
        notifyDataSetChanged();
    }

    /** A tap on a channel when several may be chosen: it is ticked or unticked. */
    public void handleClick(int childPosition, int groupPosition) {
        // Positions index the shown, filtered list, and the child position comes first; the redraw
        // also updates the group row's ticked count.
        getChild(groupPosition, childPosition).toggle();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChildCount();
    }

    @Override
    public Group getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Child getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions, which shift when the filter changes; hasStableIds returns false to
        // match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        Group group = getGroup(groupPosition);
        // For example Garage (2/5) for a group with two of its five channels ticked.
        view.setText(group.getName() + " (" + group.getSelectedChildCount() + "/" + group.getChildCount() + ")");
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A new row is inflated on each call; the single or multiple choice layout follows the
        // choice mode fixed in the constructor.
        CheckedTextView view = (CheckedTextView) LayoutInflater.from(context).inflate(
                choiceMode == ChoiceMode.SINGLE ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_multiple_choice, parent, false);
        Child child = getChild(groupPosition, childPosition);
        view.setPadding(padding, 0, padding, 0);
        view.setText(child.getSubChannel().getName());
        view.setChecked(child.isChecked());
        if (showMode == 1) {
            // The icon sits above the text, a picture or a video one as set by setPicMode.
            view.setCompoundDrawablesWithIntrinsicBounds(0, picMode ? R.drawable.play_thumbnail_picture : R.drawable.play_thumbnail_video, 0, 0);
            // the thumbnail takes the touch: a tap is still the list's child click
            ExpandableListView list = (ExpandableListView) parent;
            long packed = ExpandableListView.getPackedPositionForChild(groupPosition, childPosition);
            // The flat position is looked up at click time, so groups expanded or collapsed after
            // binding still give the right row.
            view.setOnClickListener(v -> list.performItemClick(v, list.getFlatListPosition(packed), childPosition));
            view.setOnLongClickListener(v -> {
                // Called without a null check: a long-press listener must be set before thumbnails
                // are shown.
                gridItemLongClickListener.onLongClick(getGroup(groupPosition), child);
                return true;
            });
        }
        return view;
    }
}
