/*
 * Tests the channel picker on the shared device data. Ticked channels come back on confirm, and a
 * single choice returns at once. Playback caps the selection, and a long press on the favourites
 * tab removes a channel. Each test opens the activity with the extras the picker reads and lays
 * out the expandable list by hand, so its rows exist as child views. It then taps rows by group
 * name and position in the group.
 */
package com.taltalia.eye.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;

import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.DeviceTestBase;
import com.taltalia.eye.play.ui.view.SelectChannelActivity;
import com.taltalia.eye.publico.entity.Favorites;
import com.taltalia.eye.publico.entity.FavoritesChannel;
import com.taltalia.eye.publico.entity.Group;
import com.taltalia.eye.publico.enumerate.ChoiceMode;
import com.taltalia.eye.publico.manager.DeviceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class SelectChannelActivityTest extends DeviceTestBase {

    /**
     * An empty selectDevs list means nothing starts ticked, and the mode and playback flag come
     * from the test.
     */
    private SelectChannelActivity open(ChoiceMode mode, boolean fromPlayback) {
        Intent intent = new Intent().putExtra("choiceMode", mode).putExtra("checkZeroChannelAbility", true)
                .putExtra("isFromPlayback", fromPlayback)
                .putParcelableArrayListExtra("selectDevs", new ArrayList<ChannelCard>());
        ActivityController<SelectChannelActivity> c = Robolectric.buildActivity(SelectChannelActivity.class, intent).setup();
        idle();
        return c.get();
    }

    /**
     * Measuring and laying out at 1080 by 4000 px creates child views for the rows. This has to
     * run again after a group expands, which is why tap and the favourites test call list(a) a
     * second time.
     */
    private static ExpandableListView list(SelectChannelActivity a) {
        ExpandableListView list = a.findViewById(R.id.device_elv_channel_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Tap the child of the group named so, by its position in the group. */
    private static void tap(SelectChannelActivity a, String group, int child) {
        ExpandableListView list = list(a);
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            if (((Group) list.getExpandableListAdapter().getGroup(g)).getName().equals(group)) {
                list.expandGroup(g);
                // The packed child position becomes a flat row index, used both as the child view
                // index and as the click position. That holds only while the first laid-out row is
                // row 0.
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, child));
                list(a).performItemClick(list.getChildAt(flat), flat, child);
                return;
            }
        }
        // A group name that is not found fails the test with that name as the message.
        throw new AssertionError(group);
    }

    private static List<ChannelCard> result(SelectChannelActivity a) {
        return shadowOf(a).getResultIntent().getParcelableArrayListExtra("selectedDevices");
    }

    @Test
    public void confirmReturnsTheTickedChannels() {
        SelectChannelActivity a = open(ChoiceMode.MULTIPLE, false);
        tap(a, "Warehouse NVR", 1);
        tap(a, "Front door", 0);
        // Two ticks show OK(2), and the result keeps tap order: NVR channel 2, child 1, comes
        // first.
        assertEquals("OK(2)", text(a, R.id.device_bt_to_preview));
        a.findViewById(R.id.device_bt_to_preview).performClick();
        assertEquals(200, shadowOf(a).getResultCode());
        List<ChannelCard> cards = result(a);
        assertEquals("QV0002D5E6F7", cards.get(0).getCid());
        assertEquals(2, cards.get(0).getChannelNo());
        assertEquals("QV0001A2B3C4", cards.get(1).getCid());
    }

    @Test
    public void singleChoiceReturnsAtOnceAndPlaybackTakesAtMostFour() {
        SelectChannelActivity a = open(ChoiceMode.SINGLE, false);
        tap(a, "Warehouse NVR", 3);
        // Single choice finishes with code 201 without confirming, and child 3 is channel 4.
        assertEquals(201, shadowOf(a).getResultCode());
        assertEquals(4, result(a).get(0).getChannelNo());

        SelectChannelActivity b = open(ChoiceMode.MULTIPLE, true);
        for (int i = 0; i < 4; i++) {
            tap(b, "Warehouse NVR", i);
        }
        // From playback, the fifth tap is refused and the button stays at OK(4).
        tap(b, "Front door", 0);
        assertEquals("OK(4)", text(b, R.id.device_bt_to_preview));
    }

    @Test
    public void favouritesTabShowsTheFolderAndALongPressRemovesAChannel() {
        SelectChannelActivity a = open(ChoiceMode.MULTIPLE, false);
        Favorites home = new Favorites("Home");
        home.save();
        new FavoritesChannel(home, DeviceManager.getSubChannel("QV0002D5E6F7", 2)).save();
        a.findViewById(R.id.device_rb_option_collect_channel).performClick();
        ExpandableListView list = list(a);
        assertEquals(1, list.getExpandableListAdapter().getGroupCount());
        list.expandGroup(0);
        list(a);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        // The listener is called directly with the child's id and bit 63 set, the same top-bit
        // marker ExpandableListView uses for child entries in packed values.
        list.getOnItemLongClickListener().onItemLongClick(list, null, flat, list.getExpandableListAdapter().getChildId(0, 0) | (1L << 63));
        // Once confirm() has run, the channel is gone from the database and from group 0 of the
        // list.
        confirm();
        assertTrue(com.taltalia.eye.publico.database.AppDatabase.getAllFavoritesChannelByUserId().isEmpty());
        assertEquals(0, list(a).getExpandableListAdapter().getChildrenCount(0));
    }
}
