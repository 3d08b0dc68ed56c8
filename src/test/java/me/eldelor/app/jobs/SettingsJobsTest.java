/*
 * Drives the settings screens of the app under Robolectric, against a backend started once before
 * all tests and stopped after them. Each test logs in through the account and password form, goes
 * from the me tab into settings, fills fields and taps buttons. It then waits for a toast or a
 * text on screen and reads the backend's users table to check what was stored. The helpers divide
 * the work: tap clicks and lets the main thread's work run, open pairs a tap with the container
 * screen it starts, and the wait helpers poll through Driver.waitFor. The backend lives across
 * tests, so the update test restores the row it edits.
 */
package me.eldelor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static me.eldelor.app.Driver.toast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Arrays;
import java.util.concurrent.Callable;

import me.eldelor.app.Driver;
import me.eldelor.app.R;
import me.eldelor.app.ui.activities.AlipayActivity;
import me.eldelor.app.ui.activities.FragmentContainerActivity;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity;
import me.eldelor.app.ui.activities.SchameFilterActivity;
import me.eldelor.app.ui.activities.SetPayPwdActivity;
import me.eldelor.app.ui.activities.UpdatePayPwdActivity;
import me.eldelor.app.wxapi.WXEntryActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/**
 * The settings hub from the me tab, the profile edits, account security (phone, login and payment
 * passwords, WeChat), the Alipay account binding and the app update check.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Shared by every test in the class, so a change one test makes in its tables stays visible to
     * the tests that run after it.
     */
    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started before any test so that each login and each table lookup below goes to this one
        // backend.
        backend = Backend.startAndPoint();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void settingsHubShowsTheUserAndOpensHelp() {
        // The user's display name comes from the backend's answer, so it is waited for rather than
        // read at once.
        FragmentContainerActivity settings = settings(login("13800138000"));
        waitForText(settings, "林小雨");

        tap(settings, R.id.layout_help_feedback);
        // Every settings page uses the same container activity, so the fragment name that
        // Driver.describe reports is how the test tells which page opened.
        FragmentContainerActivity help = Driver.next(FragmentContainerActivity.class);
        assertTrue(Driver.describe(help).contains("HelpFeedBackFragment"));
    }

    @Test
    public void editNicknameShowsOnTheMeTab() {
        MainActivity main = login("13700137000");
        FragmentContainerActivity profile = open(settings(main), R.id.layout_account);
        FragmentContainerActivity nick = open(profile, R.id.layout_nickname);

        // An empty nickname field must be stopped by a toast before any save is sent.
        tap(nick, R.id.btn_complete);
        waitForToast("昵称不能为空");

        ((EditText) nick.findViewById(R.id.et_nickname)).setText("Lily");
        tap(nick, R.id.btn_complete);
        waitForToast("修改成功");
        assertTrue(nick.isFinishing());
        // The main activity is still running under settings, so seeing the new name on its me tab
        // proves the change reached it without a restart.
        waitForText(main, "Lily");
        // The account logged in above has uid "3" in the users table; the stored field must hold
        // exactly the typed text.
        assertEquals("Lily", user("uid", "3").get("nick_name").getAsString());
    }

    @Test
    public void editSignature() {
        FragmentContainerActivity profile = open(settings(login("13700137000")), R.id.layout_account);
        waitForText(profile, "学生党平价穿搭");
        FragmentContainerActivity signature = open(profile, R.id.layout_signature);

        ((EditText) signature.findViewById(R.id.et_selfintroduce)).setText("hi");
        tap(signature, R.id.btn_complete);
        waitForToast("修改成功");
        assertTrue(signature.isFinishing());
        assertEquals("hi", user("uid", "3").get("description").getAsString());
    }

    @Test
    public void changeBoundPhone() {
        // Changing the phone takes two screens: the current number is proved with a code first,
        // then the new number gets its own code.
        FragmentContainerActivity security = open(settings(login("13600136000")), R.id.layout_account_security);
        waitForText(security, "13600136000");
        FragmentContainerActivity origin = open(security, R.id.layout_bind_phone);
        assertTrue(Driver.texts(origin.getWindow().getDecorView()).contains("13600136000"));

        tap(origin, R.id.tv_code);
        waitForToast("发送成功");
        // With the code field still empty, next must give the verify-code toast rather than move
        // on.
        tap(origin, R.id.btn_next);
        waitForToast(origin.getString(R.string.register_verify_code_toast));
        ((EditText) origin.findViewById(R.id.et_input_code)).setText(Driver.code(backend, "13600136000"));
        tap(origin, R.id.btn_next);
        // A correct code starts the new-number page and finishes the first one, so back does not
        // return to the old-number step.
        FragmentContainerActivity fresh = Driver.next(FragmentContainerActivity.class);
        assertTrue(origin.isFinishing());

        ((EditText) fresh.findViewById(R.id.et_phone)).setText("13500135001");
        tap(fresh, R.id.tv_code);
        waitForToast("发送成功");
        ((EditText) fresh.findViewById(R.id.et_input_code)).setText(Driver.code(backend, "13500135001"));
        tap(fresh, R.id.btn_complete);
        waitForToast("更换手机号成功");
        assertTrue(fresh.isFinishing());
        // The change lands on the logged-in user, uid "4", and not on a new record.
        assertEquals("13500135001", user("uid", "4").get("mobile").getAsString());
    }

    @Test
    public void changeLoginPassword() {
        FragmentContainerActivity security = open(settings(login("13900139000")), R.id.layout_account_security);
        waitForText(security, "13900139000");
        FragmentContainerActivity pwd = open(security, R.id.layout_login_pwd);

        tap(pwd, R.id.tv_code);
        waitForToast("发送成功");
        ((EditText) pwd.findViewById(R.id.et_code)).setText(Driver.code(backend, "13900139000"));
        ((EditText) pwd.findViewById(R.id.et_password)).setText("abc");
        // The code is already correct here, so the only rule the three-character password can
        // break is the length limit.
        tap(pwd, R.id.btn_complete);
        waitForToast(pwd.getString(R.string.password_length_limit));

        ((EditText) pwd.findViewById(R.id.et_password)).setText("xyz12345");
        tap(pwd, R.id.btn_complete);
        waitForToast("修改登录密码成功");
        assertTrue(pwd.isFinishing());
        // The users table keeps the new login password under "_password" exactly as typed.
        assertEquals("xyz12345", user("uid", "2").get("_password").getAsString());
    }

    @Test
    public void setPaymentPassword() {
        FragmentContainerActivity security = open(settings(login("13700137000")), R.id.layout_account_security);
        waitForText(security, "13700137000");
        // The security page must show both row labels at once: one for a row that already has a
        // value and one for a row that does not.
        assertTrue(Driver.texts(security.getWindow().getDecorView()).containsAll(Arrays.asList("去修改", "去设置")));
        tap(security, R.id.layout_pay_pwd);
        SetPayPwdActivity pay = Driver.next(SetPayPwdActivity.class);
        waitForText(pay, "13700137000");

        tap(pay, R.id.tv_code);
        waitForToast("发送成功");
        ((EditText) pay.findViewById(R.id.et_password)).setText("123456");
        // The code field is still empty, so the code check fails before the password is used.
        tap(pay, R.id.btn_complete);
        waitForToast(pay.getString(R.string.register_verify_code_toast));

        ((EditText) pay.findViewById(R.id.et_code)).setText(Driver.code(backend, "13700137000"));
        tap(pay, R.id.btn_complete);
        waitForToast("设置支付密码成功");
        assertTrue(pay.isFinishing());
        // The payment password is stored under "_paypwd" on the logged-in user.
        assertEquals("123456", user("uid", "3").get("_paypwd").getAsString());
    }

    @Test
    public void changePaymentPassword() {
        FragmentContainerActivity security = open(settings(login("13800138000")), R.id.layout_account_security);
        // The payment row's label is set only when the account's answer arrives, so the test waits
        // for that exact label before tapping the row.
        waitForRow(security, R.id.tv_pay_pwd, "去修改");
        tap(security, R.id.layout_pay_pwd);
        UpdatePayPwdActivity pay = Driver.next(UpdatePayPwdActivity.class);
        waitForText(pay, "13800138000");

        tap(pay, R.id.tv_code);
        waitForToast("发送成功");
        ((EditText) pay.findViewById(R.id.et_code)).setText(Driver.code(backend, "13800138000"));
        ((EditText) pay.findViewById(R.id.et_origin_password)).setText("123");
        ((EditText) pay.findViewById(R.id.et_new_password)).setText("654321");
        // The new password is long enough but the original one is not, so the length toast still
        // shows.
        tap(pay, R.id.btn_complete);
        waitForToast(pay.getString(R.string.password_length_limit));

        ((EditText) pay.findViewById(R.id.et_origin_password)).setText("123456");
        tap(pay, R.id.btn_complete);
        waitForToast("修改支付密码成功");
        assertTrue(pay.isFinishing());
        // The account logged in here is uid "1", so its "_paypwd" must now hold the new value.
        assertEquals("654321", user("uid", "1").get("_paypwd").getAsString());
    }

    @Test
    public void bindPhoneToAnAccountWithoutOne() {
        // the one kind of account without a phone: a new WeChat user who skipped the phone step
        WXEntryActivity wx = wechatAnswers("app_wechat", "wx-new");
        // The answer's state "app_wechat" makes WXEntryActivity log in, and the unknown code
        // "wx-new" gives a new user greeted on this screen.
        waitForText(wx, "Hi,微信用户");
        // The toolbar's right button skips the phone step and leads on to the main screen.
        tap(wx, R.id.toolbar_right);
        FragmentContainerActivity security = open(settings(Driver.next(MainActivity.class)), R.id.layout_account_security);
        // The WeChat row shows it is bound, since this account came from WeChat.
        waitForText(security, "已绑定");
        // Without a phone the login-password row gives a toast instead of opening its page.
        tap(security, R.id.layout_login_pwd);
        waitForToast("去绑定手机号");
        FragmentContainerActivity bind = open(security, R.id.layout_bind_phone);
        assertTrue(Driver.describe(bind).contains("BindPhoneFragment"));

        tap(bind, R.id.tv_code);
        // Asking for a code with no phone typed is refused with the empty-phone toast.
        waitForToast(bind.getString(R.string.register_phone_num_empty_toast));
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13500135002");
        tap(bind, R.id.tv_code);
        waitForToast("发送成功");
        tap(bind, R.id.btn_complete);
        // Completing without a code gives the verify-code toast, even after a code was sent.
        waitForToast(bind.getString(R.string.register_verify_code_toast));
        ((EditText) bind.findViewById(R.id.et_input_code)).setText(Driver.code(backend, "13500135002"));
        tap(bind, R.id.btn_complete);
        waitForToast("绑定手机号成功");
        assertTrue(bind.isFinishing());
        // This user has no uid to match on, so it is found by the "_wx" value taken from the
        // WeChat answer's code.
        assertEquals("13500135002", user("_wx", "wx-new").get("mobile").getAsString());
    }

    @Test
    public void bindWeChat() {
        FragmentContainerActivity security = open(settings(login("13800138000")), R.id.layout_account_security);
        waitForRow(security, R.id.tv_weixin, "未绑定");
        // No WeChat client is installed under Robolectric, so the tap gives a toast and sends no
        // request.
        tap(security, R.id.layout_weixin);
        waitForToast("您还未安装微信客户端！");

        // where WeChat runs, it answers the request with the user's consent: that answer, handed in through the SDK
        wechatAnswers("bind_wechat", "wx-lin");
        waitForToast("成功绑定");
        FragmentContainerActivity bound = Driver.next(FragmentContainerActivity.class);
        assertTrue(Driver.describe(bound).contains("BindWeixinFragment"));
        // The answer's code becomes the logged-in user's "_wx" value.
        assertEquals("wx-lin", user("uid", "1").get("_wx").getAsString());
    }

    @Test
    public void bindAlipayAccountAnsweredCancelledAndRetry() {
        login("13800138000");
        // the binding page is reached by its link (from the app's web pages)
        Driver.start(SchameFilterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("eldelor://wardrobe.example/secret/alipay-bind")));
        // SchameFilterActivity turns the link into a start of AlipayActivity, which tries the
        // binding at once.
        AlipayActivity alipay = Driver.next(AlipayActivity.class);
        // Here the binding answers with the cancelled toast, and the page shows its failure text.
        waitForToast("用户取消");
        waitForText(alipay, "支付宝账户绑定失败");

        // The second attempt gives the same toast text, so the first toast is cleared; otherwise
        // the next wait would pass on the old one.
        ShadowToast.reset();
        tap(alipay, R.id.btn_bind_alipay);
        waitForToast("用户取消");
        waitForText(alipay, "支付宝账户绑定失败");
        tap(alipay, R.id.btn_back_alipay);
        assertTrue(alipay.isFinishing());
        // A cancelled binding stores nothing on the user.
        assertFalse(user("uid", "1").has("_alipay"));
    }

    @Test
    public void appUpdateCheckFindsTheLatestVersion() {
        FragmentContainerActivity version = open(settings(login("13800138000")), R.id.layout_version);
        // The label is matched as one whole text, spaces included.
        assertTrue(Driver.texts(version.getWindow().getDecorView()).contains("当前版本     v3.8.0"));
        tap(version, R.id.btn_immediate_update);
        // The update row's version matches the app's own, so the check ends in the already-latest
        // toast.
        waitForToast("已经是最新版本");
    }

    @Test
    public void appUpdateOffersANewerForcedVersion() {
        // Edits the first row of the backend's update table so that it offers version 3.9.0 as a
        // forced update.
        JsonObject offer = backend.table("update").get(0);
        offer.addProperty("version_code", 390);
        offer.addProperty("version_name", "3.9.0");
        offer.addProperty("forced", true);
        try {
            FragmentContainerActivity version = open(settings(login("13800138000")), R.id.layout_version);
            tap(version, R.id.btn_immediate_update);
            Driver.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    Dialog shown = ShadowDialog.getLatestDialog();
                    return shown != null && Driver.texts(shown.getWindow().getDecorView()).contains("最新版本：3.9.0");
                }
            });
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only a forced update shows this row in the dialog.
            assertTrue(dialog.findViewById(R.id.tv_force_update).isShown());
            // For a forced update, back must not close the dialog; it is still showing afterwards.
            dialog.onBackPressed();
            assertTrue(dialog.isShowing());
        } finally {
            // Put back in finally so that the tests after this one see the unforced 3.8.0 row even
            // when an assertion above fails.
            offer.addProperty("version_code", 380);
            offer.addProperty("version_name", "3.8.0");
            offer.addProperty("forced", false);
        }
    }

    // --- helpers

    /**
     * What the WeChat app sends back to the app's WXEntryActivity after the user agreed, built and sent with the
     * WeChat SDK's own message channel; the screen it starts.
     */
    private static WXEntryActivity wechatAnswers(String state, String code) {
        // An ERR_OK answer; state picks the app's flow, login or binding, and code is what the
        // backend keeps as the user's "_wx" value.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.state = state;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Targeting the app's own package makes the SDK channel deliver the answer to the app's
        // WXEntryActivity.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        // The answer is written into the bundle the channel carries, as WXEntryActivity reads it.
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // WXEntryActivity is the screen the delivered answer starts.
        return Driver.next(WXEntryActivity.class);
    }

    /** A tap, and the main thread's work it starts (the app's click handlers take one tap at a time until then). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // The condition is true on its first check, so this call waits for no state of its own; it
        // is made for the main-thread work the doc comment describes.
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    private static FragmentContainerActivity open(Activity from, int row) {
        // Each settings row opens its page in a new FragmentContainerActivity, which is returned.
        tap(from, row);
        return Driver.next(FragmentContainerActivity.class);
    }

    /** Logs in with account and password (the stand-in asks for an image code from a phone's 4th SMS on). */
    private static MainActivity login(String phone) {
        // Started on its own with an empty intent, not through the splash and guide screens.
        QuickLoginActivity login = Driver.start(QuickLoginActivity.class, new Intent());
        // Switches the screen from the SMS form to the account and password form.
        tap(login, R.id.tv_account_login);
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc12345");
        // Every account is logged in with the same password, abc12345.
        tap(login, R.id.btn_account_pwd_login);
        return Driver.next(MainActivity.class);
    }

    /** The me tab, once it shows the user, then its settings button. */
    private static FragmentContainerActivity settings(final MainActivity main) {
        // The settings button is tapped only after the wallet amount has text, the sign that the
        // me tab has loaded the user.
        tap(main, R.id.tab_me);
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) main.findViewById(R.id.tv_wallet_amount)).getText().length() > 0;
            }
        });
        tap(main, R.id.toolbar_setting);
        return Driver.next(FragmentContainerActivity.class);
    }

    private static void waitForText(final Activity screen, final String text) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Looks for the text among the texts Driver.texts gathers from the whole window,
                // which matters for labels that are read together as one text.
                return Driver.texts(screen.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** Waits until the screen's row with this id shows the text that its answer sets. */
    private static void waitForRow(final Activity screen, final int id, final String text) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An exact match against the row's current text, so a placeholder shown before the
                // answer arrives does not count.
                return text.equals(((TextView) screen.findViewById(id)).getText().toString());
            }
        });
    }

    private static void waitForToast(final String text) {
        // If the wait gives up with an AssertionError, the catch repeats the check as
        // assertEquals, so the failure shows the expected text next to the latest toast.
        try {
            Driver.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(toast());
                }
            });
        } catch (AssertionError e) {
            assertEquals("the latest toast", text, toast());
        }
    }


    /** The user the stand-in stored with this value under this key. */
    private static JsonObject user(String key, String value) {
        for (JsonObject u : backend.table("users")) {
            // Users without the key are skipped; getAsString lets a number such as uid 3 match the
            // string "3".
            if (u.has(key) && value.equals(u.get(key).getAsString())) {
                return u;
            }
        }
        // Fails the test when no stored user matches.
        throw new AssertionError("no user with " + key + " " + value);
    }
}
