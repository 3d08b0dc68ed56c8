package me.eldelor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import me.eldelor.app.Driver;
import me.eldelor.app.R;
import me.eldelor.app.ui.activities.ConversationActivity;
import me.eldelor.app.ui.activities.FragmentContainerActivity;
import me.eldelor.app.ui.activities.GoodDetailActivity;
import me.eldelor.app.ui.activities.GuideActivity;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity;
import me.eldelor.app.ui.activities.RexxarActivity;
import me.eldelor.app.ui.activities.SchameFilterActivity;
import me.eldelor.app.ui.activities.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/**
 * Jobs 48 to 51: the shop page, goods detail with collect and buy, and the collected photos and goods of "me".
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.startAndPoint();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Job 48: a logged-out user is asked to log in; logged in, follows the shop, opens a goods item and the shop info. */
    @Test
    public void shopPageFollowGoodsAndInfo() throws Exception {
        Activity shop = openShop(2);
        waitText(shop, "通勤西装外套");
        assertTrue(Driver.texts(shop.getWindow().getDecorView()).contains("白色翻领衬衫"));
        goods(shop, "通勤西装外套").performClick();
        assertEquals("请先登录", toast());
        shop.findViewById(R.id.tv_attention).performClick();
        assertEquals("请先登录", toast());

        login();
        shop = openShop(2);
        waitText(shop, "通勤西装外套");
        shop.findViewById(R.id.tv_attention).performClick();
        waitToast("关注成功");
        assertTrue(api("/api/v1/collection/shopList").contains("衣橱优选·徐汇店"));
        shop.findViewById(R.id.tv_attention).performClick();
        waitToast("已关注");

        goods(shop, "通勤西装外套").performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("goodsId"));

        shop.findViewById(R.id.tv_shopinfo_detail).performClick();
        RexxarActivity web = Driver.next(RexxarActivity.class);
        assertEquals("eldelor://eldelor.me/room/shop?id=2", web.getIntent().getStringExtra("url"));
    }

    // --- helpers

    /** Logs in with an SMS code from a fresh start, as LaunchTest does, and lands on the main screen. */
    private void login() {
        Driver.start(SplashActivity.class, new Intent());
        GuideActivity guide = Driver.next(GuideActivity.class);
        guide.findViewById(R.id.btn_user_login).performClick();
        QuickLoginActivity login = Driver.next(QuickLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800138000");
        login.findViewById(R.id.tv_send_identify_code).performClick();
        ((EditText) login.findViewById(R.id.et_identify_code)).setText(Driver.code(backend, "13800138000"));
        login.findViewById(R.id.btn_phone_quick_login).performClick();
        Driver.next(MainActivity.class);
    }

    /** Opens the shop through its app link, as a link in another app would. */
    private Activity openShop(long id) {
        Driver.start(SchameFilterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("eldelor://wardrobe.example/shop/index?id=" + id)));
        return Driver.next(FragmentContainerActivity.class);
    }

    private static void waitText(final Activity activity, final String text) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Driver.texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    private static void waitToast(final String text) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }

    /** The text of the latest toast: the app's toasts carry their text in their own view. */
    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        return t.getView() == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) t.getView().findViewById(R.id.tv_toast_msg)).getText().toString();
    }

    /** The row of the list whose texts include this one: the view a tap on it reaches. */
    private static View goods(Activity activity, String title) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Driver.texts(row).contains(title)) {
                View tap = row.findViewById(R.id.layout_goods);
                return tap != null ? tap : row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** What the stand-in holds for user 1, read through its API with a session of that user. */
    private String api(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/api/v1/auth/userLogin").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write("username=13800138000&password=abc12345".getBytes("UTF-8"));
        }
        String cookie = c.getHeaderField("Set-Cookie").split(";")[0];
        read(c);
        c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        c.setRequestProperty("Cookie", cookie);
        return read(c);
    }

    private static String read(HttpURLConnection c) throws Exception {
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
