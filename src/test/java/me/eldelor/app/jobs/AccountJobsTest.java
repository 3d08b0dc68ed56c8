package me.eldelor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static me.eldelor.app.Driver.toast;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.github.pwittchen.prefser.library.Prefser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.realm.Realm;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;

import java.util.concurrent.Callable;

import me.eldelor.app.Driver;
import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.ui.activities.FragmentContainerActivity;
import me.eldelor.app.ui.activities.GuideActivity;
import me.eldelor.app.ui.activities.H5ActivityActivity;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity;
import me.eldelor.app.ui.activities.SchameFilterActivity;
import me.eldelor.app.ui.activities.SplashActivity;
import me.eldelor.app.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.Backend;

/**
 * The account: the intro guide, the three ways to log in, the forced logout, logging out and the
 * service agreement, driven through the screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.startAndPoint();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /**
     * Lets the answers still on their way (a screen's first loads) reach this test's screens, so that none is left
     * for the start of the next test.
     */
    @After
    public void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A first start shows the four intro pages; "enter app" goes to the main screen without a login. */
    @Test
    public void guideSwipesFourPagesAndEntersTheApp() {
        Driver.start(SplashActivity.class, new Intent());
        GuideActivity guide = Driver.next(GuideActivity.class);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        ViewGroup dots = (ViewGroup) ((ViewGroup) guide.findViewById(R.id.viewpagertab)).getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(4, dots.getChildCount());
        for (int page = 1; page < 4; page++) {
            pager.setCurrentItem(page);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dots.getChildAt(page).isSelected());
        }

        tap(guide, R.id.tv_enter_app);
        MainActivity main = Driver.next(MainActivity.class);
        assertTrue(guide.isFinishing());
        assertTrue(Driver.describe(main).contains("HomeFragments"));
        assertNull(loggedIn());
    }

    /**
     * An SMS code login; no phone and a wrong code are refused. Reached again from a web page's link that
     * ends in back=true, it closes and tells the page instead of opening the main screen.
     */
    @Test
    public void phoneAndSmsCodeLogin() {
        QuickLoginActivity login = Driver.start(QuickLoginActivity.class, new Intent());
        tap(login, R.id.tv_send_identify_code);
        assertEquals("请输入手机号码", toast());

        type(login, R.id.et_phone, "13700137000");
        tap(login, R.id.tv_send_identify_code);
        awaitToast("发送成功");
        String code = Driver.code(backend, "13700137000");
        assertTrue(text(login, R.id.tv_send_identify_code).endsWith("秒后重发"));
        type(login, R.id.et_identify_code, code.equals("000000") ? "111111" : "000000");
        tap(login, R.id.btn_phone_quick_login);
        awaitToast("验证码错误或已失效");

        type(login, R.id.et_identify_code, code);
        tap(login, R.id.btn_phone_quick_login);
        Driver.next(MainActivity.class);
        assertEquals("登陆成功", toast());
        assertTrue(login.isFinishing());
        assertEquals(3L, (long) loggedIn().getUid());
        assertEquals("rong-3", new Prefser(app()).get("TOKEN", String.class, ""));

        Driver.start(SchameFilterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("eldelor://eldelor.me/auth/login?back=true")));
        QuickLoginActivity again = Driver.next(QuickLoginActivity.class);
        assertEquals("13700137000", text(again, R.id.et_phone));
        tap(again, R.id.tv_send_identify_code);
        type(again, R.id.et_identify_code, Driver.code(backend, "13700137000"));
        tap(again, R.id.btn_phone_quick_login);
        awaitToast("登陆成功,请刷新");
        assertTrue(again.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** Account and password; the button waits for an account, and an empty or wrong password is refused. */
    @Test
    public void accountAndPasswordLogin() {
        QuickLoginActivity login = Driver.start(QuickLoginActivity.class, new Intent());
        tap(login, R.id.tv_account_login);
        View button = login.findViewById(R.id.btn_account_pwd_login);
        assertTrue(button.isShown());
        assertFalse(button.isEnabled());

        type(login, R.id.et_account, "13900139000");
        assertTrue(button.isEnabled());
        tap(login, R.id.btn_account_pwd_login);
        assertEquals("密码不能为空", toast());
        type(login, R.id.et_pwd, "abc123");
        tap(login, R.id.btn_account_pwd_login);
        awaitToast("账号或密码错误");

        type(login, R.id.et_pwd, "abc12345");
        tap(login, R.id.btn_account_pwd_login);
        Driver.next(MainActivity.class);
        assertEquals("登陆成功", toast());
        assertEquals("陈搭配", loggedIn().getNickName());
    }

    /**
     * WeChat. No WeChat app here, so the button says so; the answers WeChat would send reach WXEntryActivity
     * through the SDK: a cancel, a known user, and a new user who skips binding, then comes back and binds a phone.
     */
    @Test
    public void weChatLogin() {
        QuickLoginActivity login = Driver.start(QuickLoginActivity.class, new Intent());
        tap(login, R.id.tv_wxlogin);
        awaitToast("您还未安装微信客户端！");

        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        WXEntryActivity entry = Driver.next(WXEntryActivity.class);
        assertEquals("取消授权", toast());
        assertTrue(entry.isFinishing());

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-chen");
        Driver.next(WXEntryActivity.class);
        MainActivity main = Driver.next(MainActivity.class);
        assertEquals("me", main.getIntent().getStringExtra("page"));
        assertEquals(2L, (long) loggedIn().getUid());

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-new");
        entry = Driver.next(WXEntryActivity.class);
        awaitText(entry, R.id.tv_name, "Hi,微信用户");
        tap(entry, R.id.toolbar_right);
        Driver.next(MainActivity.class);
        assertEquals("登陆成功", toast());
        long uid = loggedIn().getUid();
        assertTrue(uid > 4);

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-new");
        entry = Driver.next(WXEntryActivity.class);
        awaitText(entry, R.id.tv_name, "Hi," + loggedIn().getNickName());
        type(entry, R.id.et_phone, "13500135000");
        tap(entry, R.id.btn_login);
        assertEquals("验证码不能为空", toast());
        tap(entry, R.id.tv_send_identify_code);
        awaitToast("发送成功");
        type(entry, R.id.et_identify_code, Driver.code(backend, "13500135000"));
        tap(entry, R.id.btn_login);
        Driver.next(MainActivity.class);
        assertEquals("登陆成功", toast());
        assertEquals(uid, (long) loggedIn().getUid());
        assertNull(backend.lastCode("13500135000"));
    }

    /** The IM cloud reports the account signed in on another device: the user is logged out here. */
    @Test
    public void signedInElsewhereLogsOut() {
        logIn("13800138000");
        RongIMClient.reportConnectionStatus(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
        QuickLoginActivity login = Driver.next(QuickLoginActivity.class);
        assertEquals("你的账号已在其他设备上登录", toast());
        assertNull(loggedIn());
        assertEquals("", new Prefser(app()).get("TOKEN", String.class, "x"));
        assertEquals("13800138000", text(login, R.id.et_phone));
    }

    /** Me → settings → log out, with a cancel first; back on the Me tab, a tap asks for a login. */
    @Test
    public void logOutFromSettings() {
        MainActivity main = logIn("13800138000");
        tap(main, R.id.tab_me);
        awaitText(main, R.id.tv_user_name, "林小雨");
        tap(main, R.id.toolbar_setting);
        FragmentContainerActivity settings = Driver.next(FragmentContainerActivity.class);
        awaitText(settings, R.id.tv_name, "林小雨");

        tap(settings, R.id.tv_settings_logout);
        clickInDialog("取消");
        assertFalse(settings.isFinishing());
        assertEquals(1L, (long) loggedIn().getUid());

        tap(settings, R.id.tv_settings_logout);
        assertTrue(Driver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确认退出登录？"));
        clickInDialog("确认");
        QuickLoginActivity login = Driver.next(QuickLoginActivity.class);
        assertTrue(settings.isFinishing());
        assertNull(loggedIn());
        assertEquals("", new Prefser(app()).get("TOKEN", String.class, "x"));

        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(login.isFinishing());
        tap(main, R.id.layout_wallet);
        Driver.next(QuickLoginActivity.class);
    }

    /** The agreement link under the login form opens the service terms in a web page. */
    @Test
    public void serviceAgreementOpensFromLogin() {
        QuickLoginActivity login = Driver.start(QuickLoginActivity.class, new Intent());
        TextView agreement = (TextView) login.findViewById(R.id.tv_register_agreement);
        Spanned text = (Spanned) agreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // the link is the agreement's name that ends the sentence
        String linked = text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString();
        assertTrue(linked.endsWith("用户协议"));
        assertEquals("注册表明同意" + linked, text.toString());
        links[0].onClick(agreement);

        H5ActivityActivity page = Driver.next(H5ActivityActivity.class);
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/issue/service/provision.html"));
        assertFalse(login.isFinishing());
    }

    // --- helpers

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in with an SMS code through the login screen and returns the main screen it opens. */
    private static MainActivity logIn(String phone) {
        QuickLoginActivity login = Driver.start(QuickLoginActivity.class, new Intent());
        type(login, R.id.et_phone, phone);
        tap(login, R.id.tv_send_identify_code);
        type(login, R.id.et_identify_code, Driver.code(backend, phone));
        tap(login, R.id.btn_phone_quick_login);
        return Driver.next(MainActivity.class);
    }

    /**
     * Hands WXEntryActivity the login answer as WeChat does: through the SDK's own message channel, from WeChat's
     * package, with the state the app sent.
     */
    private static void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "app_wechat";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        args.flags = MMessageActV2.Args.INVALID_FLAGS;
        Context weChat = new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        assertTrue(MMessageActV2.send(weChat, args));
    }

    private static User loggedIn() {
        Realm realm = Realm.getDefaultInstance();
        User user = realm.where(User.class).equalTo("isLogin", true).findFirst();
        return user == null ? null : realm.copyFromRealm(user);
    }

    /** Taps a view and lets the screen settle (the view binder takes one tap per frame). */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void awaitText(final Activity screen, final int id, final String expected) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(screen, id));
            }
        });
    }


    /** The texts of a view that is not on screen, as a toast's own view. */
    private static String textsOf(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(textsOf(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    private static void awaitToast(final String expected) {
        try {
            Driver.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return expected.equals(toast());
                }
            });
        } catch (AssertionError e) {
            assertEquals(expected, toast());
        }
    }

    private static void clickInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickText(dialog.getWindow().getDecorView(), label);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean clickText(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }
}
