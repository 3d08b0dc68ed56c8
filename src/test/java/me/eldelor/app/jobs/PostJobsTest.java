package me.eldelor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static me.eldelor.app.Driver.toast;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import me.eldelor.app.Driver;
import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Dynamic;
import me.eldelor.app.ui.activities.FragmentContainerActivity;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.PreviewActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity;
import me.eldelor.app.ui.activities.SchameFilterActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/**
 * A post's detail and comments, its photos full screen, and a topic's page, driven through the
 * screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PostJobsTest {

    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.startAndPoint();
    }

    /**
     * Each test meets a freshly seeded stand-in (and no SMS count left over from the last). The answers still on
     * their way reach this test's screens first, so that none lands in the next test's start.
     */
    @After
    public void freshBackend() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        backend.stop();
        backend = Backend.startAndPoint();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** A feed row opens the post with its comments; an empty comment is refused, one sent shows on top, "@" inserts a picked user; a post without photos opens and shares. */
    @Test
    public void commentOnAPost() throws Exception {
        MainActivity main = login("13800138000");
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recycler_view);
        waitFor(() -> indexOf(feed, "m1") >= 0);
        tap(row(feed, indexOf(feed, "m1")).findViewById(R.id.layout_dynamic));
        FragmentContainerActivity detail = Driver.next(FragmentContainerActivity.class);
        View screen = detail.getWindow().getDecorView();
        waitFor(() -> Driver.texts(screen).toString().contains("周末的碎花裙"));
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.recycler_view);
        waitFor(() -> adapter(comments).getData().size() == 2);
        assertEquals("碎花裙配米白开衫会更有层次", text(row(comments, 0), R.id.tv_content));

        // the comment box (the keyboard does not open under the host: the box's views are used as they are)
        tap(detail.findViewById(R.id.tv_comment));
        tap(detail.findViewById(R.id.tv_send));
        assertEquals("请输入评论内容", toast());

        EditText box = (EditText) detail.findViewById(R.id.et_content);
        box.setText("nice");
        tap(detail.findViewById(R.id.tv_send));
        waitFor(() -> adapter(comments).getData().size() == 3);
        assertEquals("nice", text(row(comments, 0), R.id.tv_content));
        assertTrue(get("/api/v1/comment/loadShard?sid=m1&cursor=0").contains("\"nice\""));

        // "@" opens the people to mention; picking 陈搭配 inserts "@陈搭配 "
        box.setText("");
        tap(detail.findViewById(R.id.iv_at));
        FragmentContainerActivity pick = Driver.next(FragmentContainerActivity.class);
        RecyclerView people = (RecyclerView) pick.findViewById(R.id.recycler_view);
        tapIn(people, "陈搭配", R.id.layout_invite);
        assertTrue(pick.isFinishing());
        assertEquals("@陈搭配 ", box.getText().toString());

        // a post without photos or goods opens too, and so does its share sheet
        waitFor(() -> indexOf(feed, "m2") >= 0);
        tap(row(feed, indexOf(feed, "m2")).findViewById(R.id.layout_dynamic));
        FragmentContainerActivity plain = Driver.next(FragmentContainerActivity.class);
        waitFor(() -> Driver.texts(plain.getWindow().getDecorView()).toString().contains("通勤穿搭三原则"));
        tap(plain.findViewById(R.id.tv_share));
        waitFor(() -> plain.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment") != null);
    }

    /** A feed photo opens full screen; a visitor cannot collect it, a user collects each photo and uncollects one, and its shop bar opens the shop. */
    @Test
    public void collectATryOnPhoto() throws Exception {
        MainActivity visitor = Driver.start(MainActivity.class, new Intent());
        PreviewActivity preview = openPhoto(visitor, 0);
        assertEquals("1/2", text(preview.getWindow().getDecorView(), R.id.toolbar_title));
        tap(preview.findViewById(R.id.iv_collect));
        assertEquals("请先登录", toast());

        MainActivity main = login("13800138000");
        preview = openPhoto(main, 0);
        View collect = preview.findViewById(R.id.iv_collect);
        waitFor(() -> shadowOf(collect.getBackground()).getCreatedFromResId() == R.drawable.ic_preview_collect_default);
        tap(collect);
        waitFor(() -> shadowOf(collect.getBackground()).getCreatedFromResId() == R.drawable.ic_preview_collect_selected);
        ViewPager pager = (ViewPager) preview.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2/2", text(preview.getWindow().getDecorView(), R.id.toolbar_title));
        waitFor(() -> shadowOf(collect.getBackground()).getCreatedFromResId() == R.drawable.ic_preview_collect_default);
        tap(collect);
        waitFor(() -> shadowOf(collect.getBackground()).getCreatedFromResId() == R.drawable.ic_preview_collect_selected);
        String detail = get("/api/v1/moment/m1/detail");
        assertTrue(detail.contains("\"pic_id\":\"p1\",\"collect_quantity\":1"));
        assertTrue(detail.contains("\"pic_id\":\"p2\",\"collect_quantity\":1"));
        tap(collect);
        waitFor(() -> shadowOf(collect.getBackground()).getCreatedFromResId() == R.drawable.ic_preview_collect_default);
        assertTrue(get("/api/v1/moment/m1/detail").contains("\"pic_id\":\"p2\",\"collect_quantity\":0"));

        String shop = text(preview.getWindow().getDecorView(), R.id.tv_style);
        tap(preview.findViewById(R.id.layout_clothes_style));
        FragmentContainerActivity page = Driver.next(FragmentContainerActivity.class);
        waitText(page.getWindow().getDecorView(), shop);
    }

    /** A home topic opens its page, which a user subscribes to; an unknown topic's link and subscribe say it is gone. */
    @Test
    public void readAndSubscribeATopic() throws Exception {
        MainActivity main = login("13900139000");
        RecyclerView topics = (RecyclerView) main.findViewById(R.id.topics_recyclerview);
        tapIn(topics, "春日穿搭", R.id.layout_topic);
        FragmentContainerActivity page = Driver.next(FragmentContainerActivity.class);
        View screen = page.getWindow().getDecorView();
        waitText(screen, "晒出你的春季造型");
        TextView subscribe = (TextView) page.findViewById(R.id.tv_subscribe);
        waitFor(() -> "订阅".equals(subscribe.getText().toString()));
        RecyclerView posts = (RecyclerView) page.findViewById(R.id.recycler_view);
        waitFor(() -> indexOf(posts, "m1") == 0);
        assertEquals(1, adapter(posts).getData().size());

        tap(subscribe);
        waitFor(() -> "订阅成功".equals(toast()));
        assertTrue(get("/api/v1/topics/t1").contains("\"rss_qty\":2"));
        tap(subscribe);
        waitFor(() -> "取消订阅成功".equals(toast()));
        assertTrue(get("/api/v1/topics/t1").contains("\"rss_qty\":1"));

        Driver.start(SchameFilterActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("eldelor://wardrobe.example/topic/detail?id=t9")));
        FragmentContainerActivity gone = Driver.next(FragmentContainerActivity.class);
        waitFor(() -> "内容不存在或已删除".equals(toast()));
        waitFor(() -> gone.findViewById(R.id.tv_subscribe) != null);
        tap(gone.findViewById(R.id.tv_subscribe));
        waitFor(() -> "该话题不存在".equals(toast()));
    }

    /** Opens the photo of the post m1 on the home feed. */
    private static PreviewActivity openPhoto(MainActivity main, int photo) {
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.recycler_view);
        waitFor(() -> indexOf(feed, "m1") >= 0);
        ViewGroup photos = (ViewGroup) row(feed, indexOf(feed, "m1")).findViewById(R.id.gv_photo);
        tap(photos.getChildAt(photo));
        return Driver.next(PreviewActivity.class);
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

    /** Clicks, then runs the main looper (ButterKnife takes no second click before that). */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the shown row of the list that reads text, and taps its view with this id. */
    private static void tapIn(RecyclerView list, String text, int id) {
        waitText(list, text);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Driver.texts(list.getChildAt(i)).contains(text)) {
                tap(list.getChildAt(i).findViewById(id));
                return;
            }
        }
    }


    private static void waitText(View root, String text) {
        waitFor(() -> Driver.texts(root).contains(text));
    }

    private static void waitFor(Callable<Boolean> condition) {
        Driver.waitFor(condition);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static BaseQuickAdapter adapter(RecyclerView list) {
        return (BaseQuickAdapter) list.getAdapter();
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

    /** The view of a data row, laid out on demand. */
    private static View row(RecyclerView list, int index) {
        int position = adapter(list).getHeaderLayoutCount() + index;
        list.scrollToPosition(position);
        Driver.waitFor(() -> true);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What the stand-in answers to a request without a session. */
    private static String get(String path) throws Exception {
        try (InputStream in = new URL(backend.url() + path).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }
}
