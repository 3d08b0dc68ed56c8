package me.eldelor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import me.eldelor.app.Driver;
import me.eldelor.app.R;
import me.eldelor.app.ui.activities.FragmentContainerActivity;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity;
import me.eldelor.app.ui.activities.SetPayPwdActivity;
import me.eldelor.app.ui.activities.UpdatePayPwdActivity;
import me.eldelor.app.wxapi.WXEntryActivity;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/**
 * Jobs 52-62: the settings hub from the me tab, the profile edits, account security (phone, login and payment
 * passwords, WeChat), the Alipay account binding and the app update check.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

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
     * ARouter keeps the context of the first application it was started with in a static field, and starts
     * later tests' screens from it: each test hands it the application Robolectric made for that test.
     */
    @Before
    public void routerOnThisApplication() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    @Test
    public void settingsHubShowsTheUserAndOpensHelp() {
        FragmentContainerActivity settings = settings(login("13800138000"));
        waitForText(settings, "林小雨");

        settings.findViewById(R.id.layout_help_feedback).performClick();
        FragmentContainerActivity help = Driver.next(FragmentContainerActivity.class);
        assertTrue(Driver.describe(help).contains("HelpFeedBackFragment"));
    }

    @Test
    public void editNicknameShowsOnTheMeTab() throws Exception {
        MainActivity main = login("13700137000");
        FragmentContainerActivity profile = open(settings(main), R.id.layout_account);
        FragmentContainerActivity nick = open(profile, R.id.layout_nickname);

        nick.findViewById(R.id.btn_complete).performClick();
        waitForToast("昵称不能为空");

        ((EditText) nick.findViewById(R.id.et_nickname)).setText("Lily");
        nick.findViewById(R.id.btn_complete).performClick();
        waitForToast("修改成功");
        assertTrue(nick.isFinishing());
        waitForText(main, "Lily");
        assertEquals("Lily", api(null, "users/3", null).getAsJsonObject("data").get("nick_name").getAsString());
    }

    @Test
    public void editSignature() throws Exception {
        FragmentContainerActivity profile = open(settings(login("13700137000")), R.id.layout_account);
        waitForText(profile, "学生党平价穿搭");
        FragmentContainerActivity signature = open(profile, R.id.layout_signature);

        ((EditText) signature.findViewById(R.id.et_selfintroduce)).setText("hi");
        signature.findViewById(R.id.btn_complete).performClick();
        waitForToast("修改成功");
        assertTrue(signature.isFinishing());
        assertEquals("hi", api(null, "users/3", null).getAsJsonObject("data").get("description").getAsString());
    }

    @Test
    public void changeBoundPhone() throws Exception {
        FragmentContainerActivity security = open(settings(login("13600136000")), R.id.layout_account_security);
        waitForText(security, "13600136000");
        FragmentContainerActivity origin = open(security, R.id.layout_bind_phone);
        assertTrue(Driver.texts(origin.getWindow().getDecorView()).contains("13600136000"));

        origin.findViewById(R.id.tv_code).performClick();
        waitForToast("发送成功");
        origin.findViewById(R.id.btn_next).performClick();
        waitForToast(origin.getString(R.string.register_verify_code_toast));
        ((EditText) origin.findViewById(R.id.et_input_code)).setText(Driver.code(backend, "13600136000"));
        origin.findViewById(R.id.btn_next).performClick();
        FragmentContainerActivity fresh = Driver.next(FragmentContainerActivity.class);
        assertTrue(origin.isFinishing());

        ((EditText) fresh.findViewById(R.id.et_phone)).setText("13500135001");
        fresh.findViewById(R.id.tv_code).performClick();
        ((EditText) fresh.findViewById(R.id.et_input_code)).setText(Driver.code(backend, "13500135001"));
        fresh.findViewById(R.id.btn_complete).performClick();
        waitForToast("更换手机号成功");
        assertTrue(fresh.isFinishing());
        assertEquals(4, smsLogin("13500135001").getAsJsonObject("data").get("uid").getAsInt());
    }

    @Test
    public void changeLoginPassword() throws Exception {
        FragmentContainerActivity security = open(settings(login("13900139000")), R.id.layout_account_security);
        waitForText(security, "13900139000");
        FragmentContainerActivity pwd = open(security, R.id.layout_login_pwd);

        pwd.findViewById(R.id.tv_code).performClick();
        ((EditText) pwd.findViewById(R.id.et_code)).setText(Driver.code(backend, "13900139000"));
        ((EditText) pwd.findViewById(R.id.et_password)).setText("abc");
        pwd.findViewById(R.id.btn_complete).performClick();
        waitForToast(pwd.getString(R.string.password_length_limit));

        ((EditText) pwd.findViewById(R.id.et_password)).setText("xyz12345");
        pwd.findViewById(R.id.btn_complete).performClick();
        waitForToast("修改登录密码成功");
        assertTrue(pwd.isFinishing());
        assertTrue(api(null, "auth/userLogin", "username=13900139000&password=xyz12345").get("success").getAsBoolean());
    }

    @Test
    public void setPaymentPassword() throws Exception {
        FragmentContainerActivity security = open(settings(login("13700137000")), R.id.layout_account_security);
        waitForText(security, "13700137000");
        security.findViewById(R.id.layout_pay_pwd).performClick();
        final SetPayPwdActivity pay = Driver.next(SetPayPwdActivity.class);
        waitForText(pay, "13700137000");

        pay.findViewById(R.id.tv_code).performClick();
        waitForToast("发送成功");
        ((EditText) pay.findViewById(R.id.et_password)).setText("123456");
        pay.findViewById(R.id.btn_complete).performClick();
        waitForToast(pay.getString(R.string.register_verify_code_toast));

        ((EditText) pay.findViewById(R.id.et_code)).setText(Driver.code(backend, "13700137000"));
        pay.findViewById(R.id.btn_complete).performClick();
        waitForToast("设置支付密码成功");
        assertTrue(pay.isFinishing());
        String cookie = api(null, "auth/userLogin", "username=13700137000&password=abc12345").get("cookie").getAsString();
        assertTrue(api(cookie, "auth/info", null).getAsJsonObject("data").get("pay_pwd").getAsBoolean());
    }

    @Test
    public void changePaymentPassword() throws Exception {
        FragmentContainerActivity security = open(settings(login("13800138000")), R.id.layout_account_security);
        waitForText(security, "去修改");
        security.findViewById(R.id.layout_pay_pwd).performClick();
        UpdatePayPwdActivity pay = Driver.next(UpdatePayPwdActivity.class);
        waitForText(pay, "13800138000");

        pay.findViewById(R.id.tv_code).performClick();
        ((EditText) pay.findViewById(R.id.et_code)).setText(Driver.code(backend, "13800138000"));
        ((EditText) pay.findViewById(R.id.et_origin_password)).setText("123");
        ((EditText) pay.findViewById(R.id.et_new_password)).setText("654321");
        pay.findViewById(R.id.btn_complete).performClick();
        waitForToast(pay.getString(R.string.password_length_limit));

        ((EditText) pay.findViewById(R.id.et_origin_password)).setText("123456");
        pay.findViewById(R.id.btn_complete).performClick();
        waitForToast("修改支付密码成功");
        assertTrue(pay.isFinishing());
    }

    @Test
    public void bindPhoneToAnAccountWithoutOne() throws Exception {
        // the one kind of account without a phone: a new WeChat user who skipped the phone step
        WXEntryActivity wx = wechatAnswers("app_wechat", "wx-new");
        waitForText(wx, "Hi,微信用户");
        wx.findViewById(R.id.toolbar_right).performClick();
        FragmentContainerActivity security = open(settings(Driver.next(MainActivity.class)), R.id.layout_account_security);
        waitForText(security, "已绑定");
        security.findViewById(R.id.layout_login_pwd).performClick();
        waitForToast("去绑定手机号");
        FragmentContainerActivity bind = open(security, R.id.layout_bind_phone);
        assertTrue(Driver.describe(bind).contains("BindPhoneFragment"));

        bind.findViewById(R.id.tv_code).performClick();
        waitForToast(bind.getString(R.string.register_phone_num_empty_toast));
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13500135002");
        bind.findViewById(R.id.tv_code).performClick();
        waitForToast("发送成功");
        bind.findViewById(R.id.btn_complete).performClick();
        waitForToast(bind.getString(R.string.register_verify_code_toast));
        ((EditText) bind.findViewById(R.id.et_input_code)).setText(Driver.code(backend, "13500135002"));
        bind.findViewById(R.id.btn_complete).performClick();
        waitForToast("绑定手机号成功");
        assertTrue(bind.isFinishing());
        JsonObject wechatUser = api(null, "auth/weixinLogin", "code=wx-new").getAsJsonObject("data");
        assertEquals("13500135002", wechatUser.get("loginname").getAsString());
    }

    @Test
    public void bindWeChat() throws Exception {
        FragmentContainerActivity security = open(settings(login("13800138000")), R.id.layout_account_security);
        waitForText(security, "未绑定");
        security.findViewById(R.id.layout_weixin).performClick();
        waitForToast("您还未安装微信客户端！");

        // where WeChat runs, it answers the request with the user's consent: that answer, handed in through the SDK
        wechatAnswers("bind_wechat", "wx-lin");
        waitForToast("成功绑定");
        FragmentContainerActivity bound = Driver.next(FragmentContainerActivity.class);
        assertTrue(Driver.describe(bound).contains("BindWeixinFragment"));
        assertEquals(1, api(null, "auth/weixinLogin", "code=wx-lin").getAsJsonObject("data").get("uid").getAsInt());
    }

    // --- helpers

    /**
     * What the WeChat app sends back to the app's WXEntryActivity after the user agreed, built and sent with the
     * WeChat SDK's own message channel; the screen it starts.
     */
    private static WXEntryActivity wechatAnswers(String state, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.state = state;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        return Driver.next(WXEntryActivity.class);
    }

    /** Logs in with an SMS code over the stand-in's API, as another device would; its answer. */
    private static JsonObject smsLogin(String phone) throws Exception {
        api(null, "auth/mobilelogincode", "mobile=" + phone);
        return api(null, "auth/mobileLogin", "mobile=" + phone + "&code=" + backend.lastCode(phone));
    }

    private static FragmentContainerActivity open(Activity from, int row) {
        from.findViewById(row).performClick();
        return Driver.next(FragmentContainerActivity.class);
    }

    private static MainActivity login(String phone) {
        QuickLoginActivity login = Driver.start(QuickLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_send_identify_code).performClick();
        ((EditText) login.findViewById(R.id.et_identify_code)).setText(Driver.code(backend, phone));
        login.findViewById(R.id.btn_phone_quick_login).performClick();
        return Driver.next(MainActivity.class);
    }

    /** The me tab, once it shows the user, then its settings button. */
    private static FragmentContainerActivity settings(final MainActivity main) {
        main.findViewById(R.id.tab_me).performClick();
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) main.findViewById(R.id.tv_wallet_amount)).getText().length() > 0;
            }
        });
        main.findViewById(R.id.toolbar_setting).performClick();
        return Driver.next(FragmentContainerActivity.class);
    }

    private static void waitForText(final Activity screen, final String text) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Driver.texts(screen.getWindow().getDecorView()).contains(text);
            }
        });
    }

    private static void waitForToast(final String text) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    /** The text of the latest toast: the app's own toasts show it in a view of their own. */
    private static String toast() {
        Toast latest = ShadowToast.getLatestToast();
        if (latest == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        return ((TextView) latest.getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    /** What the stand-in stored, read over its HTTP API (a form post; cookie may be null). */
    private static JsonObject api(String cookie, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/api/v1/" + path).openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = c.getInputStream()) {
            JsonObject o = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            String set = c.getHeaderField("Set-Cookie");
            if (set != null) {
                o.addProperty("cookie", set.split(";")[0]);
            }
            return o;
        }
    }
}
