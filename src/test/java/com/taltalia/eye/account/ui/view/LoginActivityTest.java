/*
 * Robolectric tests for the login screen and the screens it opens. Each test builds LoginActivity,
 * sometimes from the intent MainActivity started, drives its views, runs posted work one second
 * ahead, and checks toasts, result codes, started intents and the fake cloud's current account.
 * Register and reset password send their outcome back through receiveResult, the same path a real
 * activity result takes. setUp and tearDown reset the cloud, the login flag, the Rx hook and the
 * static merge flag so the tests stay independent.
 */
package com.taltalia.eye.account.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.common.base.App;
import com.taltalia.eye.account.R;
import com.taltalia.eye.account.listener.PwdEditChangedListener;
import com.taltalia.eye.main.MainActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.web.WebActivity;
import com.taltalia.eye.publico.widget.InputView;
import com.taltalia.eye.setting.ui.view.AboutActivity;
import com.taltalia.eye.setting.ui.view.ResetDevicePwdActivity;
import com.taltalia.qvweb.QvWebCloud;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        // A new cloud for each test, so accounts registered or passwords changed by earlier tests
        // are gone.
        QvWebCloud.reset();
        AppVariate.setLoginSuccess(false);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        // The flag is a static field, so leaving it set would change later tests.
        AppConfig.IS_SUPPORT_MERGE_VISITORMODE = false;
    }

    /** Runs what is posted, one second later: past each button's double-click guard. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static LoginActivity open() {
        // setup() runs create, start and resume; idle then runs what those posted.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        idle();
        return a;
    }

    /** A new start, logged out: the launcher opens the login screen; with logIn, Log in takes what it shows. */
    private static LoginActivity startAgain(boolean logIn) {
        // While logged out, MainActivity starts the login screen for a result.
        AppVariate.setLoginSuccess(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Building from that intent gives the login screen the same extras MainActivity sent.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        idle();
        if (logIn) {
            ((CheckBox) a.findViewById(R.id.cb_user_agreement)).setChecked(true);
            a.findViewById(R.id.bt_next).performClick();
            idle();
        }
        return a;
    }

    private static void type(Activity a, int inputId, String text) {
        ((InputView) a.findViewById(inputId)).getEtInput().setText(text);
    }

    private static void login(LoginActivity a, String account, String pwd) {
        type(a, R.id.et_account, account);
        type(a, R.id.et_password, pwd);
        ((CheckBox) a.findViewById(R.id.cb_user_agreement)).setChecked(true);
        a.findViewById(R.id.bt_next).performClick();
        idle();
    }

    @Test
    public void loginNeedsAgreementAndRightPassword() {
        LoginActivity a = open();
        assertFalse(a.findViewById(R.id.bt_next).isEnabled());
        assertFalse(a.findViewById(R.id.bt_visitor).isEnabled());

        // An empty account and an empty password give the screen's own prompts; a wrong password
        // and an unknown account give fixed messages, checked by exact text.
        login(a, "", "x");
        assertEquals(a.getString(R.string.input_email), ShadowToast.getTextOfLatestToast());
        login(a, "demo@taltalia.com", "");
        assertEquals(a.getString(R.string.input_pwd), ShadowToast.getTextOfLatestToast());
        login(a, "demo@taltalia.com", "wrong");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        login(a, "nobody@taltalia.com", "x");
        assertEquals("The account does not exist", ShadowToast.getTextOfLatestToast());
        // None of the failed attempts closes the screen.
        assertFalse(a.isFinishing());

        login(a, "demo@taltalia.com", "demo1234");
        // Success finishes with RESULT_OK and sets the app's login flag.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(AppVariate.isLoginSuccess());
    }

    /** The app installed under a branded application ID. */
    public static class BrandedApp extends App {
        @Override
        public String getApplicationId() {
            // Only the ID changes, so any difference in the logo comes from the screen reading it.
            return "com.gweye.eyepro";
        }
    }

    @Test
    @Config(application = BrandedApp.class)
    public void aBrandedLogoTakesTheSizeOfItsImage() {
        ViewGroup.LayoutParams logo = open().findViewById(R.id.account_iv_logo).getLayoutParams();
        // Width and height are compared together as a list, expecting 120 by 60.
        assertEquals(List.of(120, 60), List.of(logo.width, logo.height));
    }

    @Test
    public void uncheckingAgreementDisablesLogin() {
        LoginActivity a = open();
        CheckBox agreement = a.findViewById(R.id.cb_user_agreement);
        agreement.setChecked(true);
        assertTrue(a.findViewById(R.id.bt_next).isEnabled());
        agreement.setChecked(false);
        // Unticking disables Log in again, so the button follows the box both ways.
        assertFalse(a.findViewById(R.id.bt_next).isEnabled());
    }

    @Test
    public void visitorLogin() {
        // Io work runs on the caller so the visitor's requests complete within idle.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The intent is kept so the login result can be handed back to MainActivity below.
        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, started).setup().get();
        idle();
        ((CheckBox) a.findViewById(R.id.cb_user_agreement)).setChecked(true);
        // Visitor login needs only the agreement, with no account or password.
        a.findViewById(R.id.bt_visitor).performClick();
        idle();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(AppVariate.isLoginSuccess());

        // the visitor's list: the devices kept here (none), without a network error
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        idle();
        assertEquals(0, ((RecyclerView) main.findViewById(com.taltalia.eye.R.id.rv_device_list)).getAdapter().getItemCount());
        assertNull(ShadowToast.getLatestToast());
        // A fresh start after visitor mode leaves the account field empty.
        assertEquals("", ((InputView) startAgain(false).findViewById(R.id.et_account)).getInputText());
    }

    @Test
    public void mergedVisitorModeLogsOutThenLogsIn() {
        AppConfig.IS_SUPPORT_MERGE_VISITORMODE = true;
        LoginActivity a = open();
        // With merged visitor mode on, the separate visitor button is not shown.
        assertFalse(a.findViewById(R.id.bt_visitor).isShown());
        login(a, "demo@taltalia.com", "demo1234");
        assertTrue(a.isFinishing());
        // Normal login still works and makes the typed account current.
        assertEquals("demo@taltalia.com", QvWebCloud.get().currentAccount());
    }

    @Test
    public void registeredAccountComesBackLoggedIn() {
        LoginActivity login = open();
        ((CheckBox) login.findViewById(R.id.cb_user_agreement)).setChecked(true);
        login.findViewById(R.id.bt_register).performClick();
        // Register is started for a result, and RegisterActivity is built from that same intent.
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, started).setup().get();
        ((EditText) reg.findViewById(R.id.et_email)).setText("new@taltalia.com");
        ((EditText) reg.findViewById(R.id.et_password)).setText("secret12");
        reg.findViewById(R.id.bt_confirm).performClick();
        idle();
        // A new account is accepted and the register screen closes.
        assertTrue(reg.isFinishing());

        // Login finishes with the new account current only after register's result reaches it.
        shadowOf(login).receiveResult(started, shadowOf(reg).getResultCode(), shadowOf(reg).getResultIntent());
        idle();
        assertTrue(login.isFinishing());
        assertEquals("new@taltalia.com", QvWebCloud.get().currentAccount());

        QvWebCloud.get().logout();
        // After logout, a new start logs in with what the screen shows, so the new account and its
        // password were remembered.
        assertTrue(startAgain(true).isFinishing());
        assertEquals("new@taltalia.com", QvWebCloud.get().currentAccount());
    }

    @Test
    public void registeringAnExistingAccountIsRefused() {
        // Built without an intent; the screen stays open and shows the duplicate-account message.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.et_email)).setText("demo@taltalia.com");
        ((EditText) reg.findViewById(R.id.et_password)).setText("other");
        reg.findViewById(R.id.bt_confirm).performClick();
        idle();
        assertFalse(reg.isFinishing());
        assertEquals("The account already exists", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetPasswordComesBackLoggedIn() {
        LoginActivity login = open();
        type(login, R.id.et_account, "demo@taltalia.com");
        ((CheckBox) login.findViewById(R.id.cb_user_agreement)).setChecked(true);
        login.findViewById(R.id.bt_loss_password).performClick();
        Intent started = shadowOf(login).getNextStartedActivityForResult().intent;
        // The typed account is passed to the reset screen as the email extra.
        assertEquals("demo@taltalia.com", started.getStringExtra("email"));
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, started).setup().get();
        ((EditText) reset.findViewById(R.id.et_password)).setText("fresh123");
        reset.findViewById(R.id.bt_confirm).performClick();
        idle();

        shadowOf(login).receiveResult(started, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        idle();
        assertTrue(login.isFinishing());
        // The old password now fails with ERR_PASSWORD, so the reset reached the cloud.
        assertEquals(QvWebCloud.ERR_PASSWORD, QvWebCloud.get().login("demo@taltalia.com", "demo1234"));

        QvWebCloud.get().logout();
        // A new start still logs in, so the password the screen remembers is the new one.
        assertTrue(startAgain(true).isFinishing());
        assertEquals("demo@taltalia.com", QvWebCloud.get().currentAccount());
    }

    @Test
    public void aboutAndAgreementLinks() {
        LoginActivity a = open();
        a.findViewById(R.id.about).performClick();
        // About starts AboutActivity directly; the started intent is checked by class name.
        assertEquals(AboutActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        TextView agreement = a.findViewById(R.id.tv_user_agreement);
        ClickableSpan[] spans = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        // The agreement text has two clickable spans; the second opens WebActivity on the privacy
        // policy page.
        assertEquals(2, spans.length);
        spans[1].onClick(agreement);
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra(WebActivity.EXTRA_URL).endsWith("privacy_policy.html"));
    }

    @Test
    public void newVersionShowsDialogThatCannotBeCancelled() {
        open();
        // With the cloud's default state, opening the screen shows no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog());
        QvWebCloud.get().state().latestAppVersion = "1.10.0";
        open();
        // Once the cloud reports a latest version, the next open shows a dialog that cannot be
        // cancelled, so back does not dismiss it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void rememberedPasswordShowsMaskedAndLogsIn() {
        login(open(), "demo@taltalia.com", "demo1234");
        // Logging in once remembers the password; clearing the flag lets the screen open again as
        // logged out.
        AppVariate.setLoginSuccess(false);
        LoginActivity a = open();
        InputView pwd = a.findViewById(R.id.et_password);
        // The remembered password shows as the MASK placeholder instead of the real text, and
        // submitting MASK still logs in.
        assertEquals(PwdEditChangedListener.MASK, pwd.getInputText());
        login(a, "demo@taltalia.com", PwdEditChangedListener.MASK);
        assertTrue(a.isFinishing());

        LoginActivity b = open();
        EditText field = ((InputView) b.findViewById(R.id.et_password)).getEtInput();
        field.append("x");
        // A keystroke on the masked field clears it entirely, typed character included, so the
        // placeholder cannot be edited into a password.
        assertEquals("", field.getText().toString());
    }

    @Test
    public void firstBackPressAsksForAnother() {
        LoginActivity a = open();
        // The back key-down event goes straight to onKeyDown.
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        // The first press only shows the press-again toast and keeps the screen open.
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.key_Press_again_to_exit), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordRetrievalRouteShowsTheCode() {
        LoginActivity a = open();
        // Navigates by route with the code in the extra that the Autowired injector reads; the
        // started intent then builds ResetDevicePwdActivity, which shows that code in
        // tv_vertify_code.
        ARouter.getInstance().build("/qrcode/passwordRetrieval").withString("param_device_pwd_retrieve", "QV-7781").navigation(a);
        Intent started = shadowOf(a).getNextStartedActivity();
        ResetDevicePwdActivity r = Robolectric.buildActivity(ResetDevicePwdActivity.class, started).setup().get();
        assertEquals("QV-7781", ((TextView) r.findViewById(com.taltalia.eye.setting.R.id.tv_vertify_code)).getText().toString());
    }
}
