package me.eldelor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;

import me.eldelor.app.Driver;
import me.eldelor.app.R;
import me.eldelor.app.ui.activities.FragmentContainerActivity;
import me.eldelor.app.ui.activities.GoodDetailActivity;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity;
import me.eldelor.app.ui.activities.RexxarActivity;
import me.eldelor.app.ui.activities.SearchActivity;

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
 * Home and discovery, second half: topics, specials, nearby shops, recommended users and the three
 * searches, driven through the screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DiscoverJobsTest {

    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.startAndPoint();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** Home "more topics" lists the city's topics; Me → my topics lists the subscribed ones; a row opens the topic. */
    @Test
    public void findTopicsFromHomeMoreAndFromMyTopics() {
        MainActivity main = login("13800138000");
        clickRow(main, "更多话题", R.id.layout_topic_more);
        FragmentContainerActivity all = Driver.next(FragmentContainerActivity.class);
        see(all, "#约会造型#");
        assertTrue(Driver.texts(root(all)).contains("#春日穿搭#"));
        clickRow(all, "#约会造型#", R.id.layout_my_topic);
        FragmentContainerActivity topic = Driver.next(FragmentContainerActivity.class);
        see(topic, "约会穿什么");
        topic.onBackPressed();
        all.onBackPressed();

        tap(main.findViewById(R.id.tab_me));
        tap(see(main, "我的话题"));
        FragmentContainerActivity mine = Driver.next(FragmentContainerActivity.class);
        see(mine, "通勤穿搭");
        assertTrue(Driver.texts(root(mine)).contains("春日穿搭"));
        clickRow(mine, "通勤穿搭", R.id.layout_subscribe_topic);
        see(Driver.next(FragmentContainerActivity.class), "上班也要好看");
    }

    /** Home "specials" lists the specials; tapping one's picture opens its page in the web container. */
    @Test
    public void browseSpecialsAndOpenOne() {
        MainActivity main = Driver.start(MainActivity.class, new Intent());
        tap(see(main, "专题"));
        FragmentContainerActivity specials = Driver.next(FragmentContainerActivity.class);
        see(specials, "通勤衣橱指南");
        see(specials, "五件单品穿一周");
        clickRow(specials, "春季新品专题", R.id.sdv_avatar);
        RexxarActivity page = Driver.next(RexxarActivity.class);
        assertEquals("http://m.wardrobe.example/h5/special/1", page.getIntent().getStringExtra("url"));
    }

    /**
     * The device is located in Shanghai. Home's own city (南京) has no shops: "到店" shows the empty view.
     * Home offers to switch to the located city; after "切换", "到店" lists Shanghai's shops with their distance, and
     * a row opens the shop.
     */
    @Test
    public void nearbyShops() {
        MainActivity main = Driver.start(MainActivity.class, new Intent());
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        View offer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        see(offer, "定位到您在上海，是否切换到该城市？");

        tap(see(main, "到店"));
        FragmentContainerActivity none = Driver.next(FragmentContainerActivity.class);
        see(none, "暂无内容");
        none.finish();

        tap(see(offer, "切换"));
        see(main, "上海");
        tap(see(main, "到店"));
        FragmentContainerActivity near = Driver.next(FragmentContainerActivity.class);
        see(near, "衣橱优选·徐汇店");
        List<String> texts = Driver.texts(root(near));
        assertTrue(texts.toString(), texts.contains("衣橱优选·静安店"));
        int distances = 0;
        for (String t : texts) {
            distances += t.matches("\\d+(\\.\\d)?k?m") ? 1 : 0;
        }
        assertEquals(texts.toString(), 2, distances);
        clickRow(near, "衣橱优选·静安店", R.id.layout_nearshop);
        see(Driver.next(FragmentContainerActivity.class), "衣橱优选·静安店");
    }

    /** A user who follows nobody sees an empty feed and its "recommended" button; following one removes the row. */
    @Test
    public void followARecommendedUserFromTheEmptyFeed() {
        MainActivity main = login("13600136000");
        tap(see(main, "看看推荐达人"));
        FragmentContainerActivity stars = Driver.next(FragmentContainerActivity.class);
        see(stars, "王小美");
        see(stars, "林小雨");
        clickRow(stars, "陈搭配", R.id.btn_attention);
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(root(stars), "陈搭配") == null;
            }
        });
        assertTrue(Driver.texts(root(stars)).contains("林小雨"));
        assertTrue(api("/api/v1/friendship/loadSuperman?uid=4").contains("陈搭配"));
    }

    /** Search users by name, then unfollow and follow again with the row's button. */
    @Test
    public void searchUsersAndToggleFollow() {
        MainActivity main = login("13700137000");
        SearchActivity search = openSearch(main);
        assertEquals("达人", ((TextView) search.findViewById(R.id.toolbar_txt_search_option)).getText().toString());
        search("小", search);
        see(search, "王小美");
        see(search, "林小雨");
        clickRow(search, "林小雨", R.id.btn_attention);
        toast("已取消关注");
        assertFalse(api("/api/v1/friendship/loadSuperman?uid=3").contains("林小雨"));
        clickRow(search, "林小雨", R.id.btn_attention);
        toast("关注成功");
        see(search, "已关注");
        assertTrue(api("/api/v1/friendship/loadSuperman?uid=3").contains("林小雨"));
    }

    /** Search goods by title: a grid of matches, a tap opens the goods; a title that matches nothing shows the empty view. */
    @Test
    public void searchGoods() {
        SearchActivity search = openSearch(login("13800138000"));
        chooseType(search, "商品");
        search("裙", search);
        see(search, "真丝半身裙");
        see(search, "法式碎花连衣裙");
        clickRow(search, "法式碎花连衣裙", R.id.layout_goods);
        see(Driver.next(GoodDetailActivity.class), "法式碎花连衣裙");

        search("羽绒服", search);
        see(search, "暂无内容");
    }

    /** Search shops by name: the matching shops, a tap opens the shop page. */
    @Test
    public void searchShops() {
        SearchActivity search = openSearch(Driver.start(MainActivity.class, new Intent()));
        chooseType(search, "店铺");
        search("衣", search);
        see(search, "西湖衣坊");
        see(search, "衣橱优选·静安店");
        clickRow(search, "西湖衣坊", R.id.layout_nearshop);
        see(Driver.next(FragmentContainerActivity.class), "杭州市上城区延安路98号");
    }

    // --- helpers

    private SearchActivity openSearch(MainActivity main) {
        tap(main.findViewById(R.id.toolbar_home_search));
        return Driver.next(SearchActivity.class);
    }

    private static void chooseType(SearchActivity search, String type) {
        tap(search.findViewById(R.id.toolbar_txt_search_option));
        tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), type));
        assertEquals(type, ((TextView) search.findViewById(R.id.toolbar_txt_search_option)).getText().toString());
    }

    private static void search(String keyword, SearchActivity search) {
        ((EditText) search.findViewById(R.id.search_title)).setText(keyword);
        tap(search.findViewById(R.id.toolbar_search));
    }

    /** Waits for the app's toast (a custom view) that shows the text. */
    private static void toast(final String text) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getLatestToast() != null && has(ShadowToast.getLatestToast().getView(), text);
            }
        });
    }

    private static boolean has(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (has(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** What the stand-in answers to a GET (to read what it stored). */
    private static String api(String path) {
        try (InputStream in = new URL(backend.url() + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private MainActivity login(String phone) {
        QuickLoginActivity login = Driver.start(QuickLoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        tap(login.findViewById(R.id.tv_send_identify_code));
        ((EditText) login.findViewById(R.id.et_identify_code)).setText(Driver.code(backend, phone));
        tap(login.findViewById(R.id.btn_phone_quick_login));
        return Driver.next(MainActivity.class);
    }

    /** A tap, then the main thread runs on as between a person's taps (ButterKnife drops a second click before it). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits until the screen shows the text, scrolling its lists as a reader would, then prints the screen. */
    private static View see(Activity activity, String text) {
        try {
            return see(root(activity), text);
        } finally {
            System.out.println(Driver.describe(activity));
        }
    }

    private static View see(final View root, final String text) {
        final View[] found = new View[1];
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                found[0] = find(root, text);
                if (found[0] == null) {
                    scroll(root);
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    private static void clickRow(Activity activity, String text, int childId) {
        clickRow(root(activity), text, childId);
    }

    /** Clicks the child with the given id (0: the row itself) in the list row that shows the text, waiting for the row. */
    private static void clickRow(View root, String text, int childId) {
        View row = see(root, text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        View child = childId == 0 || row.getId() == childId ? row : row.findViewById(childId);
        assertNotNull(child);
        tap(child);
    }

    /** Scrolls each list on the screen down a little, and back to the top once at its end. */
    private static void scroll(View v) {
        if (v instanceof RecyclerView && v.isShown()) {
            RecyclerView list = (RecyclerView) v;
            if (list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
            } else if (list.canScrollVertically(-1)) {
                list.scrollToPosition(0);
            }
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                scroll(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
    }

    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
