/*
 * Robolectric tests of the main device list and each row's menu. Rows are read as "name state"
 * after MainActivity starts and idles. chooseFromMenu opens a row's menu and clicks an entry by
 * index. In these tests entry 1 opens sharing, entry 2 opens configuration, entry 3 opens details
 * for a result, and entry 4 deletes after confirm(). Once a device is no longer bound to the
 * account, entries 2 and 3 start nothing and show a toast instead.
 */
package com.taltalia.eye.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.DeviceTestBase;
import com.taltalia.eye.R;
import com.taltalia.eye.device.manage.ui.view.DeviceInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * An 800dp screen height for these tests.
 */
@Config(qualifiers = "h800dp")
public class DeviceListTest extends DeviceTestBase {

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static List<View> rowViews(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_device_list);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Each row as "name state". */
    private static List<String> rows(MainActivity activity) {
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(activity)) {
            rows.add(((TextView) row.findViewById(R.id.tv_device_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_device_state)).getText());
        }
        return rows;
    }

    private static void chooseFromMenu(MainActivity activity, String device, int entry) {
        for (View row : rowViews(activity)) {
            if (device.contentEquals(((TextView) row.findViewById(R.id.tv_device_name)).getText())) {
                // The more button is clicked on each row with the given name. The entry is then
                // chosen from the alert dialog shown last.
                row.findViewById(R.id.bt_more).performClick();
            }
        }
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(entry);
        idle();
    }

    @Test
    public void listsTheAccountsDevicesWithTheirOnlineState() {
        // Seven rows in this order. The shared device that has not been accepted shows that state
        // instead of online or offline.
        assertEquals(List.of("Front door Online", "Warehouse NVR Online", "Garden Offline", "Office IP camera Online",
                "Lobby camera Online", "Yard NVR Online", "Shop camera Offered, not yet accepted"), rows(start()));
    }

    @Test
    public void eachMenuEntryDoesItsJob() {
        MainActivity activity = start();
        chooseFromMenu(activity, "Front door", 1);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taltalia.eye.device.manage.ui.view.DeviceShareManageActivity", share.getComponent().getClassName());
        assertEquals("QV0001A2B3C4", share.getStringExtra("intent_device_uid"));

        chooseFromMenu(activity, "Warehouse NVR", 2);
        Intent config = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity", config.getComponent().getClassName());
        // The configuration page receives the uid, model, device type and channel count as extras.
        assertEquals(List.of("QV0002D5E6F7", "UVR-N4", 2, 4), List.of(config.getStringExtra("intent_device_uid"),
                config.getStringExtra("deviceModel"), config.getIntExtra("device_type", 0), config.getIntExtra("device_channel_list", 0)));

        chooseFromMenu(activity, "Garden", 3);
        // Details are started for a result, so they are read from the started-for-result queue.
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DeviceInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("QV0003G8H9J0", detail.getStringExtra("dev_uId"));

        chooseFromMenu(activity, "Garden", 4);
        confirm();
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
        // One of the seven devices is gone and its cloud record has no owner.
        assertEquals(6, rows(activity).size());
        assertNull(cloud.findDevice("QV0003G8H9J0").owner);
    }

    @Test
    public void aDeleteInTheDetailsRefreshesTheListAndAnUnboundDeviceOpensNothing() {
        MainActivity activity = start();
        chooseFromMenu(activity, "Garden", 3);
        ShadowActivity.IntentForResult detail = shadowOf(activity).getNextStartedActivityForResult();
        DeviceInfoActivity info = Robolectric.buildActivity(DeviceInfoActivity.class, detail.intent).setup().get();
        info.showDeleteDeviceDialog();
        confirm();
        // The details page's result is fed back to the list by hand, and the list then shows the
        // deleted device gone.
        shadowOf(activity).receiveResult(detail.intent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        idle();
        assertEquals(6, rows(activity).size());

        // Earlier starts are cleared, so the null check below sees only what these two menu
        // entries start.
        shadowOf(activity).clearNextStartedActivities();
        // Only the cloud record changes here. The list still shows the device, but its menu
        // entries refuse to open.
        cloud.findDevice("QV0001A2B3C4").owner = null;
        chooseFromMenu(activity, "Front door", 3);
        chooseFromMenu(activity, "Front door", 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("The device is no longer bound to this account", ShadowToast.getTextOfLatestToast());
    }
}
