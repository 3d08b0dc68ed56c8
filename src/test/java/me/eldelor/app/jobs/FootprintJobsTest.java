/*
 * Robolectric tests that drive the footprint tab and the screens it opens, checking what the views
 * show and what the backend then stores. Each test logs in with `login`, then usually calls
 * `footprintTab`, which opens the tab and waits for the first row's picture grid. From there it
 * acts only through `tap`, `fab` and `pick`, each of which idles the main looper so posted work
 * runs before the next assertion. The backend is static: it is started once for the class and read
 * back through `Driver.api` with the account's phone.
 */
package me.eldelor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static me.eldelor.app.Driver.toast;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import me.eldelor.app.Driver;
import me.eldelor.app.R;
import me.eldelor.app.common.Navigator;
import me.eldelor.app.common.adapter.recycleradapter.FootprintPicQuickAdapter;
import me.eldelor.app.ui.activities.FragmentContainerActivity;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity;
import me.eldelor.app.ui.activities.RexxarActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;

/**
 * The footprint tab (try-on photos per shop), its shopping-trail card, deleting photos, publishing an
 * outfit post, asking an adviser for a paid review, and the web cashier that review's order opens.
 */
@RunWith(RobolectricTestRunner.class)
public class FootprintJobsTest {

    /**
     * Shared by all tests of the class, so data that one test changes through it, such as deleted
     * photos or published posts, stays for the tests that run after it.
     */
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
     * A visitor sees the login view; after a login the tab lists the try-ons per shop, newest first, and the
     * sticky bar names the top row's shop and time.
     */
    @Test
    public void browseFootprintsAfterTheLoginViewOfAVisitor() {
        // The "page" extra opens MainActivity on the footprint tab without a login, so the tab's
        // multistate view shows its login button instead of a list.
        MainActivity visitor = Driver.start(MainActivity.class, new Intent().putExtra("page", "footprint"));
        View loginButton = tab(visitor).findViewById(R.id.btn_login);
        waitShown(loginButton);
        assertTrue(Driver.texts(tab(visitor).findViewById(R.id.multistateview)).contains("登录后查看你的试衣足迹"));
        tap(loginButton);
        Driver.next(QuickLoginActivity.class);

        MainActivity main = footprintTab(login("13800138000"));
        // The indices follow the order of `Driver.texts`: the newest row's time is at 0 and its
        // shop at 1, and the next row's shop is at 3.
        List<String> texts = Driver.texts(tab(main).findViewById(R.id.recycler_view));
        assertEquals("衣橱优选·徐汇店", texts.get(1));
        assertEquals(date(1717600000000L), texts.get(0));
        assertEquals("衣橱优选·静安店", texts.get(3));
        // The sticky bar is read from the tab root and must name the top row's shop and time, the
        // same values as list entries 0 and 1.
        assertEquals("衣橱优选·徐汇店", text(tab(main), R.id.tv_footprint_shopName));
        assertEquals(date(1717600000000L), text(tab(main), R.id.tv_footprint_date));
        RecyclerView list = (RecyclerView) tab(main).findViewById(R.id.recycler_view);
        // Row 0 holds 2 pictures and row 1 holds 3, which gives the 2 shops and 5 pictures the
        // trail card reports for this account in the next test.
        assertEquals(2, pictures(list, 0).getChildCount());
        assertEquals(3, pictures(list, 1).getChildCount());
    }

    /** The trail card shows on opening the tab; its share opens the platform sheet; no try-ons, no card. */
    @Test
    public void shoppingTrailCardAndItsShare() {
        MainActivity main = footprintTab(login("13800138000"));
        Driver.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(card.isShowing());
        View v = card.getContentView();
        assertEquals("林小雨", text(v, R.id.tv_name));
        assertEquals("2", text(v, R.id.tv_shop_num));
        assertEquals("5", text(v, R.id.tv_pic_num));
        // The card shows only the day (yyyy-MM-dd), while the list and the sticky bar use
        // `date()`'s MM-dd HH:mm. Both sides format in the JVM's default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1717600000000L)), text(v, R.id.tv_date));
        tap(v.findViewById(R.id.iv_share));
        // The share sheet is looked up by its fragment tag in the activity's support fragment
        // manager; it is not a popup window like the card.
        Driver.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment") != null);
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment");
        View platforms = sheet.getDialog().getWindow().getDecorView();
        assertTrue(Driver.texts(platforms).containsAll(Arrays.asList("微信", "朋友圈", "微博", "QQ", "QQ空间")));
        // WeChat is not installed here: the share fails and says so
        tap(platforms.findViewById(R.id.share_wx));
        assertEquals("分享失败", toast());
        tap(v.findViewById(R.id.tv_close));

        // a shopkeeper with no try-ons: the empty page, and the toolbar's share finds no trail
        MainActivity keeper = login("13600136000");
        tap(keeper.findViewById(R.id.tab_footprint));
        shadowOf(Looper.getMainLooper()).idle();
        // For this account the test waits on the view pager instead of calling `footprintTab`,
        // whose wait for a first list row could never succeed on an account with no try-ons.
        waitShown(tab(keeper).findViewById(R.id.viewPager));
        tap(tab(keeper).findViewById(R.id.toolbar_share));
        waitToast("暂无可分享的足迹");
    }

    /** Delete mode; confirming with nothing picked is refused; two picked are deleted and the list reloads. */
    @Test
    public void deleteTryOnPhotos() throws Exception {
        MainActivity main = footprintTab(login("13700137000"));
        final RecyclerView list = (RecyclerView) tab(main).findViewById(R.id.recycler_view);
        // This counts the first row's adapter items, not its laid-out children, so off-screen
        // photos are included. Both picks come from row 0, so after the delete that row must hold
        // `before - 2`.
        final int before = pictures(list, 0).getAdapter().getItemCount();
        fab(main, R.id.fab_delete);
        assertEquals(View.GONE, main.layoutTabBottom.getVisibility());
        tap(tab(main).findViewById(R.id.tv_toolbar_save));
        assertEquals("还没有选择照片", toast());

        String first = pick(list, 0);
        String second = pick(list, 1);
        assertEquals("确定 (2)", text(tab(main), R.id.tv_toolbar_save));
        tap(tab(main).findViewById(R.id.tv_toolbar_save));
        waitToast("已删除2张照片");
        // The list reloads asynchronously after the delete toast, so the test polls the adapter
        // count rather than asserting it at once.
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pictures(list, 0).getAdapter().getItemCount() == before - 2;
            }
        });
        assertEquals(View.VISIBLE, main.layoutTabBottom.getVisibility());
        String stored = Driver.api(backend, "13700137000", "/api/v1/footprint/getSelfFootprint");
        // Each id is searched with its surrounding quotes, so an id that is only a prefix of
        // another stored id does not count as present.
        assertFalse(stored.contains("\"" + first + "\""));
        assertFalse(stored.contains("\"" + second + "\""));
    }

    /** At most six photos; the post gets a topic and an @-mention, is published and the screen closes. */
    @Test
    public void publishAnOutfitPost() throws Exception {
        MainActivity main = footprintTab(login("13700137000"));
        RecyclerView list = (RecyclerView) tab(main).findViewById(R.id.recycler_view);
        fab(main, R.id.fab_publish_dynamic);
        // All seven picks are on row 0, so this account's first row needs at least seven photos.
        // The seventh pick is refused with a toast, and the count stays at 6.
        for (int i = 0; i < 7; i++) {
            pick(list, i);
        }
        assertEquals("最多只能选择6张照片", toast());
        assertEquals("确定 (6)", text(tab(main), R.id.tv_toolbar_save));
        tap(tab(main).findViewById(R.id.tv_toolbar_save));

        FragmentContainerActivity create = Driver.next(FragmentContainerActivity.class);
        assertEquals(6, ((RecyclerView) create.findViewById(R.id.photos_recycler_view)).getAdapter().getItemCount());
        EditText content = (EditText) create.findViewById(R.id.et_content);
        content.setText("周末新造型");
        // Moving the cursor to the end makes the mention land after the typed text, which gives
        // "周末新造型@林小雨 " with its trailing space.
        content.setSelection(content.length());

        tap(create.findViewById(R.id.layout_topic));
        FragmentContainerActivity topics = Driver.next(FragmentContainerActivity.class);
        waitText(topics, "春日穿搭");
        // Choosing a topic finishes the picker. The idle that follows runs the posted work, so
        // that `tv_topic` on the create screen shows the choice before it is read.
        tap(row(topics, "通勤穿搭").findViewById(R.id.layout_topic));
        assertTrue(topics.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("通勤穿搭", text(create, R.id.tv_topic));

        tap(create.findViewById(R.id.iv_at));
        FragmentContainerActivity follows = Driver.next(FragmentContainerActivity.class);
        waitText(follows, "陈搭配");
        tap(row(follows, "林小雨").findViewById(R.id.layout_invite));
        assertTrue(follows.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("周末新造型@林小雨 ", content.getText().toString());

        // refused (the topic is gone meanwhile): the text and the topic stay for another try
        List<JsonObject> topicTable = backend.table("topics");
        int at = topicTable.indexOf(topicTable.stream().filter(t -> "t2".equals(t.get("id").getAsString())).findFirst().get());
        // Removing the row from the list that `backend.table` returns changes what the backend
        // answers, as the refused publish that follows shows.
        JsonObject commute = topicTable.remove(at);
        tap(create.findViewById(R.id.toolbar_save));
        waitToast("内容不存在或已删除");
        assertEquals("周末新造型@林小雨 ", content.getText().toString());
        assertEquals("通勤穿搭", text(create, R.id.tv_topic));
        // The topic goes back before the second publish, so that one succeeds and the post appears
        // under `/topics/t2/discover`.
        topicTable.add(at, commute);

        tap(create.findViewById(R.id.toolbar_save));
        waitToast("发布成功");
        assertTrue(create.isFinishing());
        String stored = Driver.api(backend, "13700137000", "/api/v1/topics/t2/discover");
        assertTrue(stored, stored.contains("周末新造型@林小雨"));
    }

    /** Adviser and comment are required; adviser 30 with a 10 coupon costs 20; the order opens the cashier. */
    @Test
    public void requestAPaidAdviserReview() throws Exception {
        MainActivity main = footprintTab(login("13800138000"));
        RecyclerView list = (RecyclerView) tab(main).findViewById(R.id.recycler_view);
        fab(main, R.id.fab_inviting_dianping);
        pick(list, 0);
        pick(list, 1);
        tap(tab(main).findViewById(R.id.tv_toolbar_save));

        FragmentContainerActivity create = Driver.next(FragmentContainerActivity.class);
        // With nothing filled in, the adviser is checked first; only after one is chosen does the
        // same tap complain about the missing comment.
        tap(create.findViewById(R.id.tv_invite));
        assertEquals("请选择要邀请的顾问", toast());

        tap(create.findViewById(R.id.layout_adviser));
        FragmentContainerActivity advisers = Driver.next(FragmentContainerActivity.class);
        waitText(advisers, "陈搭配");
        tap(row(advisers, "陈搭配").findViewById(R.id.layout_invite));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("陈搭配", text(create, R.id.tv_name));
        assertEquals("¥30.00", text(create, R.id.tv_price));
        tap(create.findViewById(R.id.tv_invite));
        assertEquals("请填写点评说明", toast());

        tap(create.findViewById(R.id.layout_coupon));
        FragmentContainerActivity coupons = Driver.next(FragmentContainerActivity.class);
        waitText(coupons, "新人点评券");
        tap(row(coupons, "点评立减券").findViewById(R.id.layout_coupon));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("点评立减券", text(create, R.id.tv_coupon));
        // The adviser's ¥30.00 less the ¥10 coupon gives ¥20.00. The stored order must match this:
        // amount 20, state 1.
        assertEquals("¥20.00", text(create, R.id.tv_price));

        ((EditText) create.findViewById(R.id.et_comment)).setText("这两套哪套更适合面试？");
        tap(create.findViewById(R.id.tv_invite));
        RexxarActivity cashier = Driver.next(RexxarActivity.class);
        assertEquals("邀请已发送", toast());
        String url = shadowOf(cashier.getRexxarWebView().getWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://pay.wardrobe.example/counter?orderNo=O"));
        // `indexOf + 8` skips the eight characters of "orderNo=", leaving just the order number to
        // fetch from the backend.
        String order = Driver.api(backend, "13800138000", "/api/v1/order/" + url.substring(url.indexOf("orderNo=") + 8));
        assertTrue(order, order.contains("\"amount\":20") && order.contains("\"state\":1"));
    }

    /**
     * The cashier page of an unpaid order; the page's Alipay link is offered to the Alipay SDK first (here a
     * stand-in that takes no order), so it loads in the cashier itself; nothing is paid; back returns to the cashier.
     */
    @Test
    public void payInTheWebCashier() throws Exception {
        MainActivity main = login("13800138000");
        // The regex keeps only the orderSn value from the JSON reply. Because "." does not match
        // line breaks, the reply must be a single line. If nothing matches, `replaceAll` returns
        // the whole body unchanged.
        String orderSn = Driver.api(backend, "13800138000", "/api/v1/dianping-task/user/create-invite?content=%E7%9C%8B%E7%9C%8B"
                + "&picIds=p1&adviserIds=2").replaceAll(".*\"orderSn\":\"([^\"]+)\".*", "$1");
        new Navigator().navigateToChshier(main, orderSn);
        RexxarActivity cashier = Driver.next(RexxarActivity.class);
        WebView page = cashier.getRexxarWebView().getWebView();
        assertEquals("http://pay.wardrobe.example/counter?orderNo=" + orderSn, shadowOf(page).getLastLoadedUrl());

        String alipay = "https://mclient.alipay.com/h5Continue.htm?h5_route_token=demo";
        // `true` means the web client took over the link. Since it then becomes the last loaded
        // URL, the client loaded it into the cashier's own web view.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, alipay));
        assertEquals(alipay, shadowOf(page).getLastLoadedUrl());
        // The order is still in state 1 after the link loads, so following it did not change the
        // order's payment state.
        assertTrue(Driver.api(backend, "13800138000", "/api/v1/order/" + orderSn).contains("\"state\":1"));

        // With `canGoBack` set, back must step back inside the web view: exactly one `goBack`
        // call, and the activity does not finish.
        shadowOf(page).setCanGoBack(true);
        cashier.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(cashier.isFinishing());
    }

    // --- helpers

    /** Logs in with the account and password (the stand-in asks for an image code from a phone's 4th SMS on). */
    private static MainActivity login(String phone) {
        // Switches to the account form. Every test account shares the password "abc12345", so no
        // SMS code is needed here.
        QuickLoginActivity login = Driver.start(QuickLoginActivity.class, new Intent());
        tap(login.findViewById(R.id.tv_account_login));
        ((EditText) login.findViewById(R.id.et_account)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText("abc12345");
        tap(login.findViewById(R.id.btn_account_pwd_login));
        return Driver.next(MainActivity.class);
    }

    private static MainActivity footprintTab(MainActivity main) {
        tap(main.findViewById(R.id.tab_footprint));
        shadowOf(Looper.getMainLooper()).idle();
        final RecyclerView list = (RecyclerView) tab(main).findViewById(R.id.recycler_view);
        // The wait ends only once the list has a row and that row's grid has a picture, so this
        // helper suits only accounts that have try-ons.
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getChildCount() > 0 && pictures(list, 0).getChildCount() > 0;
            }
        });
        System.out.println(Driver.describe(main));
        return main;
    }

    /** A tap, then the main thread runs what it posted (ButterKnife takes one click per frame). */
    private static void tap(View v) {
        v.performClick();
        // Idling after each click runs what the click posted, so a following tap is not dropped as
        // a second click in the same frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The footprint tab's view (the home tab has views of the same ids). */
    private static View tab(MainActivity main) {
        // The lookup uses the fragment tag "footprint", so views with ids shared with the home tab
        // are always taken from the footprint tab.
        return main.getSupportFragmentManager().findFragmentByTag("footprint").getView();
    }

    /** Opens the floating menu and taps one of its actions. */
    private static void fab(MainActivity main, int action) {
        ((FloatingActionMenu) tab(main).findViewById(R.id.menu_fab)).open(false);
        tap(tab(main).findViewById(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the check mark of the i-th photo of the first row; returns the photo's id. */
    private static String pick(RecyclerView list, int i) {
        RecyclerView grid = pictures(list, 0);
        // Scrolling first makes the grid lay out position `i`; otherwise
        // `findViewHolderForAdapterPosition` could return null for an off-screen photo.
        grid.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        tap(grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_fitting_check));
        return ((FootprintPicQuickAdapter) grid.getAdapter()).getItem(i).getId();
    }

    /** The picture grid of a footprint row. */
    private static RecyclerView pictures(RecyclerView list, int row) {
        // The row must already be laid out, because `findViewHolderForAdapterPosition` finds no
        // holder for rows off screen.
        return (RecyclerView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.footprint_recycler_view);
    }

    /** The row of the screen's list whose texts include this one. */
    private static View row(Activity activity, String text) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // Only rows currently laid out are searched. A row further down the list is reported as
        // missing, with the screen's description in the error.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Driver.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + Driver.describe(activity));
    }

    private static void waitShown(final View v) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return v.isShown();
            }
        });
    }

    private static void waitText(final Activity activity, final String text) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Driver.texts(activity.getWindow().getDecorView()).contains(text);
            }
        });
        System.out.println(Driver.describe(activity));
    }

    private static void waitToast(final String text) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }


    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String date(long millis) {
        // Formats in the JVM's default time zone, matching how the list and sticky bar times are
        // compared in the first test.
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millis));
    }


}
