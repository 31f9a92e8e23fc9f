/*
 * Robolectric tests of device sharing, from both sides of a share. The owner side covers adding,
 * remarking and cancelling shares of a cloud device, sharing chosen channels of an IP device under
 * an alias, the default share channels, and changing a sub-device share's channels. The other
 * account accepts or refuses an offered share from its device list. Pages that the share list
 * starts are built from the started intent, and finishStarted hands their result back by hand.
 * ClickFilter's static last tap time is reset before each test, and clickRow waits a second before
 * each tap, so quick taps are not dropped.
 */
package com.taltalia.eye.device.manage.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalia.eye.DeviceTestBase;
import com.taltalia.eye.R;
import com.taltalia.eye.device.manage.ui.ktx.modifychannel.ModifyShareChannelActivity;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.qvlib.util.ClickFilter;
import com.taltalia.qvweb.QvWebCloud;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * An 800dp screen height for these tests.
 */
@Config(qualifiers = "h800dp")
public class DeviceShareTest extends DeviceTestBase {

    private DeviceShareManageActivity openShares(String uid) {
        // MainActivity is set up and idled before the share page is built.
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        DeviceShareManageActivity a = Robolectric.buildActivity(DeviceShareManageActivity.class,
                new Intent().putExtra("intent_device_uid", uid)).setup().get();
        idle();
        return a;
    }

    /** Each shared account as "memo account state". */
    private static List<String> rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.share_rv_shared_user_list);
        // The list is measured and laid out by hand so its rows are bound before they are read.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // An empty memo still adds its separating space, so an unremarked share reads "
            // account state".
            rows.add(((TextView) row.findViewById(R.id.tv_memo_name)).getText() + " " + ((TextView) row.findViewById(R.id.tv_account)).getText()
                    + " " + ((TextView) row.findViewById(R.id.tv_share_state)).getText());
        }
        return rows;
    }

    /** Starts the page the share list opened, runs it with the given input and hands its result back. */
    private static <T extends Activity> T finishStarted(Activity from, Class<T> expected, String account, Integer untick) {
        // The page must have been started for a result, and its class must be the expected one.
        Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(expected.getName(), started.getComponent().getClassName());
        T page = Robolectric.buildActivity(expected, started).setup().get();
        idle();
        if (account != null) {
            ((EditText) page.findViewById(R.id.et_account)).setText(account);
        }
        if (untick != null) {
            ((CheckBox) ((android.view.ViewGroup) page.findViewById(R.id.ll_channels)).getChildAt(untick - 1)).setChecked(false);
        }
        page.findViewById(R.id.bt_confirm).performClick();
        idle();
        // A result is not passed between separately built activities on its own, so the page's
        // result code and intent are fed back to the opener.
        shadowOf(from).receiveResult(started, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        idle();
        return page;
    }

    /** ClickFilter's last tap is of an earlier test's clock: forget it. */
    @Before
    public void forgetLastTap() throws Exception {
        Field lastTime = ClickFilter.class.getDeclaredField("lastTime");
        lastTime.setAccessible(true);
        // -1000 puts the last tap well in the past, so the first tap of a test counts.
        lastTime.setLong(null, -1000);
    }

    /** Taps a row (viewId 0) or a view in it, a second after any earlier tap (ClickFilter drops quick ones). */
    private static void clickRow(Activity a, int row, int viewId) {
        // Advances the main looper clock one second before each tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = a.findViewById(R.id.share_rv_shared_user_list);
        View item = list.getChildAt(row);
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
    }

    @Test
    public void cloudDeviceShareIsAddedRemarkedAndCancelled() {
        DeviceShareManageActivity a = openShares("QV0001A2B3C4");
        assertEquals(List.of(), rows(a));

        a.findViewById(R.id.share_bt_add).performClick();
        FriendsDeviceShareSearchActivity search = finishStarted(a, FriendsDeviceShareSearchActivity.class, "nobody@taltalia.com", null);
        // An unknown account leaves the search page open and shows the message.
        assertEquals("The account does not exist", ShadowToast.getTextOfLatestToast());
        assertTrue(!search.isFinishing());
        a.findViewById(R.id.share_bt_add).performClick();
        finishStarted(a, FriendsDeviceShareSearchActivity.class, "friend@taltalia.com", null);
        assertEquals(List.of(" friend@taltalia.com Offered, not yet accepted"), rows(a));

        clickRow(a, 0, 0);
        // Item 0 of the row's dialog sets the remark.
        shadowOf(listOf(ShadowDialog.getLatestDialog())).performItemClick(0);
        enter("Bob");
        assertEquals(List.of("Bob friend@taltalia.com Offered, not yet accepted"), rows(a));
        // The new share sits at index 1 because the fake cloud state already holds one share at
        // index 0.
        assertEquals("Bob", cloud.state().shares.get(1).memoName);

        clickRow(a, 0, 0);
        // Item 1 cancels the share, taking the list back to the one share it started with.
        shadowOf(listOf(ShadowDialog.getLatestDialog())).performItemClick(1);
        idle();
        assertEquals(List.of(), rows(a));
        assertEquals(1, cloud.state().shares.size());
    }

    private static ListView listOf(android.app.Dialog dialog) {
        return (ListView) find(dialog.getWindow().getDecorView(), v -> v instanceof ListView);
    }

    @Test
    public void ipDeviceShareGivesChosenChannelsAndTakesAnAlias() {
        DeviceShareManageActivity a = openShares("192.168.1.64");
        a.findViewById(R.id.share_bt_add).performClick();
        finishStarted(a, DeviceShareConfigActivity.class, "friend@taltalia.com", null);
        QvWebCloud.ShareRec rec = cloud.state().shares.get(1);
        // Sharing an IP device uses mode "subdev" and, by default, channel 1 only.
        assertEquals(List.of("subdev", List.of(1)), List.of(rec.shareMode, rec.channels));

        clickRow(a, 0, R.id.bt_edit);
        enter("Shop");
        assertEquals(List.of("Shop friend@taltalia.com Offered, not yet accepted"), rows(a));

        // the default share settings start new shares of sub devices with the channels chosen there
        shadowOf(a).clearNextStartedActivities();
        a.jumpToSetDefaultShareConfig();
        Intent started = shadowOf(a).getNextStartedActivity();
        // The default settings page is marked by the "ISDSC" extra being true.
        assertTrue(started.getBooleanExtra("ISDSC", false));
        DeviceShareConfigActivity config = Robolectric.buildActivity(DeviceShareConfigActivity.class, started).setup().get();
        idle();
        ((CheckBox) ((android.view.ViewGroup) config.findViewById(R.id.ll_channels)).getChildAt(0)).setChecked(false);
        config.findViewById(R.id.bt_confirm).performClick();
        idle();
        // Unticking the only ticked channel saves an empty default channel list.
        assertEquals(List.of(), cloud.findDevice("192.168.1.64").defaultShareChannels);
    }

    @Test
    public void subDeviceShareChannelsAreChanged() {
        QvWebCloud.ShareRec rec = new QvWebCloud.ShareRec();
        rec.uid = "QV0002D5E6F7";
        rec.owner = "demo@taltalia.com";
        rec.account = "friend@taltalia.com";
        rec.memoName = "";
        rec.shareMode = "subdev";
        // The channel list is mutable so the page's change can be stored into it.
        rec.channels = new ArrayList<>(List.of(1, 2, 3));
        cloud.state().shares.add(rec);
        // Not a cloud device, so clicking the row opens the channel editor rather than the dialog.
        cloud.findDevice("QV0002D5E6F7").cloud = false;
        DeviceShareManageActivity a = openShares("QV0002D5E6F7");

        clickRow(a, 0, 0);
        ModifyShareChannelActivity page = finishStarted(a, ModifyShareChannelActivity.class, null, 2);
        assertTrue(page.isFinishing());
        // Unticking channel 2 of 1, 2, 3 leaves [1, 3].
        assertEquals(List.of(1, 3), cloud.state().shares.get(1).channels);
    }

    /** The other account sees the share offered and accepts it, or refuses it and loses the device. */
    @Test
    public void offeredShareIsAcceptedOrRefused() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        idle();
        // Share status 0 is the offered, not yet accepted state that this device starts in.
        assertEquals(0, DeviceManager.getDevice("QV0005K1L2M3").getShareStatus());
        FriendAcceptShareActivity accept = openOffer(main);
        assertEquals("friend@taltalia.com", text(accept, R.id.tv_account));
        assertEquals("Shop camera", text(accept, R.id.tv_device));
        assertNull(AppVariate.shareInfo);
        accept.findViewById(R.id.bt_accept).performClick();
        idle();
        assertTrue(accept.isFinishing());
        assertEquals(1, cloud.state().shares.get(0).status);
        // Accepting sets status 1 both in the cloud and on the in-memory device.
        assertEquals(1, DeviceManager.getDevice("QV0005K1L2M3").getShareStatus());

        // The share is put back to offered, and the pause and resume reload the list so the offer
        // can be opened again.
        cloud.state().shares.get(0).status = 0;
        controller.pause().resume();
        idle();
        openOffer(main).findViewById(R.id.bt_refuse).performClick();
        idle();
        // Refusing sets status 2. After the next reload the device is gone from the list.
        assertEquals(2, cloud.state().shares.get(0).status);
        controller.pause().resume();
        idle();
        assertNull(DeviceManager.getDevice("QV0005K1L2M3"));
    }

    private static FriendAcceptShareActivity openOffer(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.rv_device_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Clicks the more button on the "Shop camera" row, then builds the page it started.
            if ("Shop camera".contentEquals(((TextView) row.findViewById(R.id.tv_device_name)).getText())) {
                row.findViewById(R.id.bt_more).performClick();
            }
        }
        idle();
        Intent started = shadowOf(main).getNextStartedActivity();
        FriendAcceptShareActivity page = Robolectric.buildActivity(FriendAcceptShareActivity.class, started).setup().get();
        idle();
        return page;
    }
}
