package me.eldelor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import me.eldelor.app.Driver;
import me.eldelor.app.R;
import me.eldelor.app.ui.activities.FragmentContainerActivity;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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

    @Test
    public void settingsHubShowsTheUserAndOpensHelp() {
        FragmentContainerActivity settings = settings(login("13800138000"));
        waitForText(settings, "林小雨");

        settings.findViewById(R.id.layout_help_feedback).performClick();
        FragmentContainerActivity help = Driver.next(FragmentContainerActivity.class);
        assertTrue(Driver.describe(help).contains("HelpFeedBackFragment"));
    }

    // --- helpers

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
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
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
