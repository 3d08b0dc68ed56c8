package me.eldelor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static me.eldelor.app.Driver.toast;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import me.eldelor.app.Driver;
import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Dynamic;
import me.eldelor.app.ui.activities.FragmentContainerActivity;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity;
import me.eldelor.app.ui.activities.RexxarActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;

/**
 * The home feed and what a user does from it (city, gift pack, likes, shares), driven through
 * the screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.startAndPoint();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** An empty feed offers recommended users; pull to refresh, scroll to the end until the cursor is -1, tap the banner. */
    @Test
    public void browseTheHomeFeed() throws Exception {
        // 张店长 follows nobody: his feed is empty and offers the recommended users
        MainActivity main = login("13600136000");
        final RecyclerView feed = (RecyclerView) main.findViewById(R.id.recycler_view);
        waitFor(() -> adapter(feed).getFooterLayoutCount() == 1);
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        waitFor(() -> Driver.texts(feed).contains("还没有关注的人的动态"));
        feed.findViewById(R.id.btn_user_recommend).performClick();
        assertTrue(started().contains("RegisterUserFragment"));

        // meanwhile 王小美 posts ten more (11 in all), and 张店长 follows her from his other phone
        String wang = call(null, "auth/userLogin", "username=13700137000&password=abc12345");
        for (int i = 1; i <= 10; i++) {
            call(wang, "moment/create", "content=" + URLEncoder.encode("今日穿搭" + i, "UTF-8"));
        }
        call(call(null, "auth/userLogin", "username=13600136000&password=abc12345"), "friendship/create", "uid=3");

        // pull to refresh: the first page of ten, newest first; scroll to the end: the last one, then no more
        pullToRefresh(main);
        waitFor(() -> posts(feed) == 10);
        assertEquals(0, adapter(feed).getFooterLayoutCount());
        assertEquals("今日穿搭10", post(feed, 0).getText().toString());
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        waitFor(() -> posts(feed) == 11);
        assertTrue(post(feed, 10).getText().toString().endsWith("这条半身裙太显气质了"));
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        waitFor(() -> Driver.texts(feed).contains("没有更多数据"));
        assertEquals(11, posts(feed));

        // the banner's page opens in the web container
        feed.scrollToPosition(0);
        Driver.waitFor(() -> true);
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        RexxarActivity page = Driver.next(RexxarActivity.class);
        assertEquals("http://m.wardrobe.example/h5/gift", page.getIntent().getStringExtra("url"));
    }


    /** The city label opens the open cities; a pick changes the label and the banner, is stored, and stays after a restart. */
    @Test
    public void switchCity() {
        MainActivity main = login("13800138000");
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recycler_view);
        waitFor(() -> posts(feed) > 0);
        TextView label = (TextView) main.findViewById(R.id.toolbar_location);
        assertEquals("南京", label.getText().toString());
        feed.scrollToPosition(0);
        waitFor(() -> main.findViewById(R.id.convenientBanner) != null);
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitFor(() -> ((android.support.v4.view.ViewPager) pager).getAdapter() != null);
        assertEquals(1, ((android.support.v4.view.ViewPager) pager).getAdapter().getCount());

        // the open cities are in once home offers the located city (Shanghai); the user declines it
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        clickText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        assertEquals("南京", label.getText().toString());

        label.performClick();
        settle();
        View cities = latestPopup().getContentView();
        List<String> names = Driver.texts(cities);
        assertTrue(names.toString(), names.containsAll(java.util.Arrays.asList("上海", "杭州", "深圳")));
        clickText(cities, "上海");
        assertFalse(latestPopup().isShowing());
        assertEquals("上海", label.getText().toString());
        // the banner now has the Shanghai offer too, and the stand-in keeps the user's city
        waitFor(() -> ((android.support.v4.view.ViewPager) pager).getAdapter().getCount() == 2 * 1000);
        waitFor(() -> call(null, "users/1", "").contains("\"cityName\":\"上海\""));

        MainActivity again = Driver.start(MainActivity.class, new Intent());
        assertEquals("上海", ((TextView) again.findViewById(R.id.toolbar_location)).getText().toString());
    }

    /** A visitor is offered the new-user gift pack once per visit; taking it leads to the login; a user who logged in is not offered it. */
    @Test
    public void newUserGiftPack() {
        MainActivity main = Driver.start(MainActivity.class, new Intent());
        waitFor(() -> latestPopup() != null && latestPopup().isShowing());
        settle();
        View gift = latestPopup().getContentView();
        assertTrue(Driver.texts(gift).containsAll(java.util.Arrays.asList("新人礼包", "立即领取")));
        gift.findViewById(R.id.iv_cancel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(latestPopup().isShowing());

        // a city change asks again, but the pack is not offered twice on one visit
        waitFor(() -> posts((RecyclerView) main.findViewById(R.id.recycler_view)) > 0);
        // the open cities are in once home offers the located city
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.toolbar_location).performClick();
        clickText(latestPopup().getContentView(), "杭州");
        settle();
        assertFalse(Driver.texts(latestPopup().getContentView()).contains("新人礼包"));

        Driver.start(MainActivity.class, new Intent());
        waitFor(() -> latestPopup().isShowing());
        settle();
        waitFor(() -> Driver.texts(latestPopup().getContentView()).contains("立即领取"));
        latestPopup().getContentView().findViewById(R.id.tv_get_gift).performClick();
        assertTrue(started().contains("QuickLoginActivity"));

        MainActivity member = login("13800138000");
        waitFor(() -> posts((RecyclerView) member.findViewById(R.id.recycler_view)) > 0);
        assertTrue(latestPopup() == null || !latestPopup().isShowing() || !Driver.texts(latestPopup().getContentView()).contains("新人礼包"));
    }

    /** A visitor cannot like; a user likes and unlikes a post on the feed, and a like in the post's detail reaches the feed row. */
    @Test
    public void likeAndUnlikeAPost() throws Exception {
        MainActivity visitor = Driver.start(MainActivity.class, new Intent());
        RecyclerView list = (RecyclerView) visitor.findViewById(R.id.recycler_view);
        waitFor(() -> posts(list) > 0);
        row(list, 0).findViewById(R.id.tv_thumb).performClick();
        assertEquals("请先登录", toast());

        MainActivity main = login("13800138000");
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recycler_view);
        waitFor(() -> indexOf(feed, "m1") >= 0);
        int m1 = indexOf(feed, "m1");
        assertEquals("2", thumb(feed, m1).getText().toString());
        thumb(feed, m1).performClick();
        waitFor(() -> "点赞成功".equals(toast()));
        assertEquals("3", thumb(feed, m1).getText().toString());
        assertTrue(call(null, "moment/m1/detail", "").contains("\"like_quantity\":3"));

        thumb(feed, m1).performClick();
        waitFor(() -> "已取消点赞".equals(toast()));
        assertEquals("2", thumb(feed, m1).getText().toString());
        assertTrue(call(null, "moment/m1/detail", "").contains("\"like_quantity\":2"));

        // liked in the detail: back on the feed the row shows it
        row(feed, m1).findViewById(R.id.tv_comment).performClick();
        FragmentContainerActivity detail = Driver.next(FragmentContainerActivity.class);
        waitFor(() -> Driver.texts(detail.getWindow().getDecorView()).toString().contains("周末的碎花裙"));
        detail.findViewById(R.id.tv_thumb).performClick();
        waitFor(() -> "点赞成功".equals(toast()));
        // a second tap in the detail takes the like back, a third gives it again
        detail.findViewById(R.id.tv_thumb).performClick();
        waitFor(() -> "已取消点赞".equals(toast()));
        detail.findViewById(R.id.tv_thumb).performClick();
        waitFor(() -> "点赞成功".equals(toast()));
        detail.findViewById(R.id.toolbar_back).performClick();
        waitFor(() -> "3".equals(thumb(feed, m1).getText().toString()));
    }

    /** A visitor cannot share; a user's share sheet offers the platforms, and WeChat, not installed here, fails without counting a share. */
    @Test
    public void shareAPost() throws Exception {
        MainActivity visitor = Driver.start(MainActivity.class, new Intent());
        RecyclerView list = (RecyclerView) visitor.findViewById(R.id.recycler_view);
        waitFor(() -> posts(list) > 0);
        row(list, 0).findViewById(R.id.tv_share).performClick();
        assertEquals("请先登录", toast());

        MainActivity main = login("13900139000");
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recycler_view);
        waitFor(() -> indexOf(feed, "m1") >= 0);
        int m1 = indexOf(feed, "m1");
        assertEquals("3", share(feed, m1).getText().toString());

        share(feed, m1).performClick();
        View sheet = shareSheet(main);
        assertTrue(Driver.texts(sheet).toString(), Driver.texts(sheet).containsAll(java.util.Arrays.asList("微信", "朋友圈", "QQ", "取消")));
        sheet.findViewById(R.id.tv_cancel).performClick();
        Driver.waitFor(() -> true);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment"));

        share(feed, m1).performClick();
        shareSheet(main).findViewById(R.id.share_wx).performClick();
        assertEquals("分享失败", toast());
        assertEquals("3", share(feed, m1).getText().toString());
        assertTrue(call(null, "moment/m1/detail", "").contains("\"share_quantity\":3"));
    }

    // --- helpers

    /** Logs in with an SMS code from the login screen and returns the main screen it leads to. */
    private MainActivity login(String phone) {
        QuickLoginActivity login = Driver.start(QuickLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_send_identify_code).performClick();
        ((EditText) login.findViewById(R.id.et_identify_code)).setText(Driver.code(backend, phone));
        login.findViewById(R.id.btn_phone_quick_login).performClick();
        return Driver.next(MainActivity.class);
    }


    /** Lets the clock run a little, so that windows opened since (popups, dialogs) are laid out. */
    private static void settle() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Clicks the shown view that reads text. */
    private static void clickText(View root, String text) {
        settle();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, found.isEmpty());
        found.get(0).performClick();
        Driver.waitFor(() -> true);
    }

    private static View shareSheet(MainActivity main) {
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment") != null);
        Fragment sheet = main.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        waitFor(() -> sheet.getView() != null);
        settle();
        return sheet.getView();
    }

    /** The row of the post with this id, or -1. */
    private static int indexOf(RecyclerView feed, String id) {
        List<?> data = adapter(feed).getData();
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(((Dynamic) data.get(i)).getId())) {
                return i;
            }
        }
        return -1;
    }

    private static TextView thumb(RecyclerView feed, int index) {
        return (TextView) row(feed, index).findViewById(R.id.tv_thumb);
    }

    private static TextView share(RecyclerView feed, int index) {
        return (TextView) row(feed, index).findViewById(R.id.tv_share);
    }

    /** What the screen started last (its intent as a URI), without opening it. */
    private static String started() {
        final Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0].toUri(0);
    }

    /**
     * Pulls the list down. The header's scroll animation reposts itself until the clock moves, which the test's
     * looper never does by itself: it is given no duration, as with animations off.
     */
    private static void pullToRefresh(Activity screen) {
        PtrFrameLayout refresh = (PtrFrameLayout) screen.findViewById(R.id.refresh);
        refresh.setDurationToClose(0);
        refresh.setDurationToCloseHeader(0);
        refresh.autoRefresh();
    }

    private static void waitFor(Callable<Boolean> condition) {
        Driver.waitFor(condition);
    }

    private static BaseQuickAdapter adapter(RecyclerView list) {
        return (BaseQuickAdapter) list.getAdapter();
    }

    /** The number of posts the feed holds. */
    private static int posts(RecyclerView feed) {
        return (adapter(feed)).getData().size();
    }

    /** The text view of a post row (laid out on demand). */
    private static TextView post(RecyclerView feed, int index) {
        return (TextView) row(feed, index).findViewById(R.id.tv_content);
    }

    private static View row(RecyclerView feed, int index) {
        int position = (adapter(feed)).getHeaderLayoutCount() + index;
        feed.scrollToPosition(position);
        Driver.waitFor(() -> true);
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A request to the stand-in as another person's phone would make it; returns the session, or the answer. */
    private static String call(String session, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + "/api/v1/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (session != null) {
            c.setRequestProperty("Cookie", session);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        String cookie = c.getHeaderField("Set-Cookie");
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            String body = s.useDelimiter("\\A").hasNext() ? s.next() : "";
            return session == null && cookie != null ? cookie.split(";")[0] : body;
        }
    }
}
