package me.eldelor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static me.eldelor.app.Driver.toast;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushMessage;

import me.eldelor.app.Driver;
import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Announce;
import me.eldelor.app.api.entity.element.Notice;
import me.eldelor.app.ui.activities.AnnounceActivity;
import me.eldelor.app.ui.activities.FragmentContainerActivity;
import me.eldelor.app.ui.activities.GuideActivity;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity;
import me.eldelor.app.ui.activities.RemindActivity;
import me.eldelor.app.ui.activities.RexxarActivity;
import me.eldelor.app.ui.activities.ScannerActivity;
import me.eldelor.app.ui.activities.SchameFilterActivity;
import me.eldelor.app.ui.activities.SplashActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.Backend;

/**
 * In-site web pages in the hybrid container and the native features they call, app links, QR
 * codes and push notifications. Robolectric's WebView loads nothing and runs no script: the page is read from the
 * stand-in that serves it, and what the WebView would hand the app (the page's title, a tapped link) is handed to
 * the app's own WebView callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.startAndPoint();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }


    /** A special opens in the web container: its title, a link to the next page, the phone, the menu and its share, back. */
    @Test
    public void hybridWebPage() throws Exception {
        RexxarActivity web = openSpecial();
        WebView view = web.getRexxarWebView().getWebView();
        ShadowWebView shadow = shadowOf(view);
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        assertEquals("http://m.wardrobe.example/h5/special/1", shadow.getLastLoadedUrl());
        String page = page(shadow.getLastLoadedUrl());
        shadow.getWebChromeClient().onReceivedTitle(view, title(page));
        assertTrue(Driver.texts(web.getWindow().getDecorView()).contains("春季新品专题"));

        tap(view, link(page, "下一篇"));
        assertEquals("http://m.wardrobe.example/h5/special/2", view.getUrl());
        tap(view, link(page, "联系客服"));
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:021-62880001", dial.getDataString());

        ListView menu = menu(web);
        assertEquals("刷新", Driver.texts(menu.getChildAt(2)).get(0));
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        assertEquals(1, shadow.getReloadInvocations());
        menu(web).performItemClick(menu.getChildAt(0), 0, 0);
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("home", home.getStringExtra("page"));
        ListView more = menu(web);
        more.performItemClick(more.getChildAt(3), 3, 3);
        Driver.waitFor(() -> web.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment") != null);
        Fragment sheet = web.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        assertEquals("春季新品专题", ReflectionHelpers.getField(sheet, "mTitle"));

        web.findViewById(R.id.hybrid_navgation_back).performClick();
        assertEquals("http://m.wardrobe.example/h5/special/1", view.getUrl());
        idle();
        web.findViewById(R.id.hybrid_navgation_back).performClick();
        assertTrue(web.isFinishing());
    }

    /** The page calls native features: a toast, the device, the position, the scanner (its result goes back to the page). */
    @Test
    public void pageCallsNativeFeatures() throws Exception {
        RexxarActivity web = openSpecial();
        WebView view = web.getRexxarWebView().getWebView();
        String page = page(shadowOf(view).getLastLoadedUrl());

        tap(view, link(page, "提示"));
        assertEquals("春季新品专题", toast());
        tap(view, link(page, "设备信息"));
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().startsWith("onDevice("));
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("\\\"platform\\\":\\\"android\\\""));

        // the fix comes after a garbage collection, as it may on a device: the page still gets it
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link(page, "定位")));
        System.gc();
        idle();
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().startsWith("onGps("));
        assertFalse(web.isFinishing());
        tap(view, link(page, "扫一扫"));
        Intent scan = shadowOf(web).getNextStartedActivityForResult().intent;
        assertEquals(ScannerActivity.class.getName(), scan.getComponent().getClassName());
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, scan).setup().get();
        scanner.onScanQRCodeSuccess("http://m.wardrobe.example/h5/special/2");
        assertTrue(scanner.isFinishing());
        shadowOf(web).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
        String answer = shadowOf(view).getLastEvaluatedJavascript().replace("\\", "");
        assertTrue(answer, answer.startsWith("onScan(") && answer.contains("\"code\":\"0\",\"data\":\"http://m.wardrobe.example/h5/special/2\""));
    }

    /** An app link opens the shop page; one the app cannot read opens in the web container; so does a page's. */
    @Test
    public void appLinks() {
        Driver.start(SchameFilterActivity.class, link("eldelor://wardrobe.example/shop/index?id=1"));
        final FragmentContainerActivity shop = Driver.next(FragmentContainerActivity.class);
        waitText(shop, "衣橱优选·静安店");

        Driver.start(SchameFilterActivity.class, link("eldelor://wardrobe.example/shop/index?id=x"));
        RexxarActivity web = Driver.next(RexxarActivity.class);
        assertEquals("eldelor://wardrobe.example/shop/index?id=x", web.getIntent().getStringExtra("url"));
    }

    /** A scanned web address opens the page, an app link its screen, and plain text is refused. */
    @Test
    public void scanQrCode() {
        scan("http://m.wardrobe.example/h5/special/1");
        RexxarActivity web = Driver.next(RexxarActivity.class);
        assertEquals("http://m.wardrobe.example/h5/special/1", web.getIntent().getStringExtra("url"));
        scan("eldelor://wardrobe.example/shop/index?id=2");
        waitText(Driver.next(FragmentContainerActivity.class), "衣橱优选·徐汇店");
        scan("衣橱优选");
        assertEquals("无法识别该二维码", toast());
    }

    /** A tapped push notification opens the announcements or the notices with the pushed rows on top. */
    @Test
    public void pushNotifications() {
        login("13800138000");
        push("ALL_ANNOUNCE", "{\"success\":true,\"code\":0,\"data\":[{\"id\":\"an9\",\"content\":\"夏装新品到店\",\"create_time\":1719000000000}]}");
        AnnounceActivity announce = opened(AnnounceActivity.class);
        assertEquals("夏装新品到店", ((Announce) first(announce)).getContent());

        push(null, "{\"success\":true,\"code\":0,\"data\":[{\"id\":\"n9\",\"content\":\"王小美 赞了你的动态\",\"create_time\":1719000000000}]}");
        RemindActivity remind = opened(RemindActivity.class);
        assertEquals("王小美 赞了你的动态", ((Notice) first(remind)).getContent());
    }

    // --- helpers

    private static Intent link(String uri) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /** The scanner opened as a plain scan, and the code the camera read handed to it. */
    private static void scan(String code) {
        ScannerActivity scanner = Driver.start(ScannerActivity.class, new Intent());
        scanner.onScanQRCodeSuccess(code);
        assertTrue(scanner.isFinishing());
    }

    /** The push service's broadcast for a tapped notification: of a topic, or (topic null) to the user's alias. */
    private static void push(String topic, String content) {
        MiPushMessage message = new MiPushMessage();
        message.setTopic(topic);
        message.setContent(content);
        Intent intent = new Intent(MiPushClient.ACTION_RECEIVE_MESSAGE);
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra(MiPushMessage.KEY_MESSAGE, message);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    /**
     * The screen the app opened, just created: the pushed rows are there before its own request answers (whose
     * rows then take the list's place).
     */
    private static <T extends Activity> T opened(Class<T> screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).create().get();
    }

    /** The first row of the screen's list. */
    private static Object first(Activity activity) {
        return ((BaseQuickAdapter) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter()).getItem(0);
    }

    /** Logs in with an SMS code from a fresh start, as LaunchTest does. */
    private static void login(String phone) {
        Driver.start(SplashActivity.class, new Intent());
        GuideActivity guide = Driver.next(GuideActivity.class);
        guide.findViewById(R.id.btn_user_login).performClick();
        QuickLoginActivity login = Driver.next(QuickLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_send_identify_code).performClick();
        ((EditText) login.findViewById(R.id.et_identify_code)).setText(Driver.code(backend, phone));
        login.findViewById(R.id.btn_phone_quick_login).performClick();
        Driver.next(MainActivity.class);
    }

    private static void waitText(final Activity activity, final String text) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Driver.texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
    }

    /** Home (without logging in) → 专题 → the first special. */
    private RexxarActivity openSpecial() {
        Driver.start(SplashActivity.class, new Intent());
        GuideActivity guide = Driver.next(GuideActivity.class);
        guide.findViewById(R.id.tv_enter_app).performClick();
        final MainActivity main = Driver.next(MainActivity.class);
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(R.id.layout_special) != null;
            }
        });
        main.findViewById(R.id.layout_special).performClick();
        final FragmentContainerActivity specials = Driver.next(FragmentContainerActivity.class);
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Driver.texts(specials.getWindow().getDecorView()).contains("春季新品专题");
            }
        });
        specials.findViewById(R.id.sdv_avatar).performClick();
        return Driver.next(RexxarActivity.class);
    }

    /** The page at this in-site address, as the stand-in serves it. */
    private static String page(String url) throws Exception {
        try (InputStream in = new URL(backend.url() + Uri.parse(url).getPath()).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    private static String title(String page) {
        Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(page);
        assertTrue(m.find());
        return m.group(1);
    }

    /** The address of the page's link with this text. */
    private static String link(String page, String text) {
        Matcher m = Pattern.compile("<a href=\"([^\"]*)\">" + Pattern.quote(text) + "</a>").matcher(page);
        assertTrue(text, m.find());
        return m.group(1).replace("&amp;", "&");
    }

    /**
     * A tap on a link: the WebView asks its client, and loads the address when the client does not take it; a page
     * that loads goes into the WebView's history, as on a device (Robolectric's WebView keeps none by itself).
     */
    private static void tap(WebView view, String url) {
        String before = shadowOf(view).getLastLoadedUrl();
        if (!shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url)) {
            view.loadUrl(url);
        }
        idle();
        if (!shadowOf(view).getLastLoadedUrl().equals(before)) {
            shadowOf(view).pushEntryToHistory(shadowOf(view).getLastLoadedUrl());
        }
    }

    /** Opens the title bar's menu and gives its list. */
    private static ListView menu(Activity web) {
        idle();
        web.findViewById(R.id.hybrid_navgation_more).performClick();
        idle();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.title_list);
        list.measure(0, 0);
        list.layout(0, 0, 400, 800);
        return list;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }


}
