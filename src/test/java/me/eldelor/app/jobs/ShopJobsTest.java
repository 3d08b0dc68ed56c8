/*
 * Drives the shop page, the goods detail and the collection screens of "me" under Robolectric,
 * against a backend shared by the class. Logins take the SMS-code path from the splash screen, and
 * shops are opened through their app link, which SchameFilterActivity routes. Rows are found in a
 * RecyclerView by their text and then tapped. Results are checked through toasts, the intents that
 * were started and backend answers read with Driver.api. Clicks go straight through performClick
 * with no settle step, so each click that needs a server answer is followed by a wait.
 */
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
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.Callable;

import com.chad.library.adapter.base.BaseQuickAdapter;

import me.eldelor.app.Driver;
import me.eldelor.app.R;
import me.eldelor.app.ui.activities.ConversationActivity;
import me.eldelor.app.ui.activities.FittingPicPreviewActivity;
import me.eldelor.app.ui.activities.FragmentContainerActivity;
import me.eldelor.app.ui.activities.GoodDetailActivity;
import me.eldelor.app.ui.activities.GuideActivity;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity;
import me.eldelor.app.ui.activities.RexxarActivity;
import me.eldelor.app.ui.activities.SchameFilterActivity;
import me.eldelor.app.ui.activities.SplashActivity;
import me.eldelor.app.ui.view.me.collection.CollectPicFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.Backend;

/**
 * The shop page, goods detail with collect and buy, and the collected photos and goods of "me".
 */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * One backend for all tests, so a follow or a collect made in one test stays for the later
     * ones.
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


    /** A logged-out user is asked to log in; logged in, follows the shop, opens a goods item and the shop info. */
    @Test
    public void shopPageFollowGoodsAndInfo() throws Exception {
        // Opened before any login, to check that shop actions ask the user to log in.
        Activity shop = openShop(2);
        waitText(shop, "通勤西装外套");
        assertTrue(Driver.texts(shop.getWindow().getDecorView()).contains("白色翻领衬衫"));
        goods(shop, "通勤西装外套").performClick();
        // The login check gives its toast during the click itself, so the toast is read at once
        // without a wait.
        assertEquals("请先登录", toast());
        shop.findViewById(R.id.tv_attention).performClick();
        assertEquals("请先登录", toast());

        // After logging in, the shop is opened again so that the page reads the new session.
        login("13700137000");
        shop = openShop(2);
        waitText(shop, "通勤西装外套");
        shop.findViewById(R.id.tv_attention).performClick();
        waitToast("关注成功");
        // Driver.api reads the account's followed-shop list from the backend, proving the follow
        // was stored and not only shown.
        assertTrue(Driver.api(backend, "13700137000", "/api/v1/collection/shopList").contains("衣橱优选·徐汇店"));
        shop.findViewById(R.id.tv_attention).performClick();
        // A second tap on a shop already followed gives the already-followed toast instead of
        // unfollowing.
        waitToast("已关注");

        goods(shop, "通勤西装外套").performClick();
        // The intent is read from the shadow application, so the check is on what was started, an
        // id passed as a string extra.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("goodsId"));

        shop.findViewById(R.id.tv_shopinfo_detail).performClick();
        RexxarActivity web = Driver.next(RexxarActivity.class);
        // The shop info opens the web screen, with the shop's own address passed as the "url"
        // extra.
        assertEquals("eldelor://eldelor.me/room/shop?id=2", web.getIntent().getStringExtra("url"));
    }

    /** Goods detail from the shop: collect and cancel, buy opens the chat with the shopkeeper, "enter shop" goes back. */
    @Test
    public void goodsDetailCollectAndBuy() throws Exception {
        login("13900139000");
        Activity shop = openShop(1);
        waitText(shop, "高腰阔腿牛仔裤");
        goods(shop, "高腰阔腿牛仔裤").performClick();
        final GoodDetailActivity detail = Driver.next(GoodDetailActivity.class);
        waitText(detail, "品牌：城市轻装");
        assertTrue(Driver.texts(detail.getWindow().getDecorView()).contains("高腰阔腿牛仔裤"));

        detail.findViewById(R.id.tv_collection).performClick();
        waitToast("收藏成功");
        // Checked on the backend's favorites list, not on the button, after collecting and again
        // after cancelling.
        assertTrue(Driver.api(backend, "13900139000", "/api/v1/favorites/goods").contains("高腰阔腿牛仔裤"));
        detail.findViewById(R.id.tv_collection).performClick();
        waitToast("已取消收藏");
        assertFalse(Driver.api(backend, "13900139000", "/api/v1/favorites/goods").contains("高腰阔腿牛仔裤"));

        detail.findViewById(R.id.tv_buy).performClick();
        // Buy starts the chat; the shopkeeper's target id and title travel as query parameters of
        // the intent's data URI.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("4", chat.getData().getQueryParameter("targetId"));
        assertEquals("张店长", chat.getData().getQueryParameter("title"));
        // a click right after another in the same frame is dropped, as on a device
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.tv_enter_shop).performClick();
        // "Enter shop" finishes the detail screen and so returns to the shop under it.
        assertTrue(detail.isFinishing());
    }

    /** My collected fitting photos show as a grid; a tap opens the photo. */
    @Test
    public void collectedPhotos() {
        // Each tab of the collection screen is a fragment, reached through the tab helper by its
        // class.
        final View photos = tab(openCollection(), CollectPicFragment.class);
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The photo grid's adapter must hold exactly one item, the single photo this
                // account has collected.
                return ((BaseQuickAdapter) ((RecyclerView) photos.findViewById(R.id.recycler_view)).getAdapter()).getData().size() == 1;
            }
        });
        // findViewById returns the first matching view, which is the one photo in the grid.
        photos.findViewById(R.id.sdv_avatar).performClick();
        FittingPicPreviewActivity preview = Driver.next(FittingPicPreviewActivity.class);
        waitText(preview.getWindow().getDecorView(), "西湖衣坊");
    }

    /** My collected goods show as a grid; a tap opens the goods detail. */
    @Test
    public void collectedGoods() {
        FragmentContainerActivity collection = openCollection();
        ((ViewPager) collection.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The pager is moved to the goods page first, then that page's view is found.
        final View goods = tab(collection, me.eldelor.app.ui.view.me.GoodsFragment.class);
        waitText(goods, "法式碎花连衣裙");
        assertTrue(Driver.texts(goods).contains("通勤西装外套"));
        goods(goods, "通勤西装外套").performClick();
        GoodDetailActivity detail = Driver.next(GoodDetailActivity.class);
        waitText(detail, "通勤西装外套");
    }

    // --- helpers

    /** Logs in, then Me → 收藏. */
    private FragmentContainerActivity openCollection() {
        final MainActivity main = login("13800138000");
        main.findViewById(R.id.tab_me).performClick();
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The collection row is tapped only once the me tab shows it.
                return main.findViewById(R.id.layout_collection).isShown();
            }
        });
        main.findViewById(R.id.layout_collection).performClick();
        return Driver.next(FragmentContainerActivity.class);
    }

    /** Logs in with an SMS code from a fresh start, as LaunchTest does, and lands on the main screen. */
    private MainActivity login(String phone) {
        // Starts from the splash screen, then goes through the guide screen to the SMS login.
        Driver.start(SplashActivity.class, new Intent());
        GuideActivity guide = Driver.next(GuideActivity.class);
        guide.findViewById(R.id.btn_user_login).performClick();
        QuickLoginActivity login = Driver.next(QuickLoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_send_identify_code).performClick();
        ((EditText) login.findViewById(R.id.et_identify_code)).setText(Driver.code(backend, phone));
        login.findViewById(R.id.btn_phone_quick_login).performClick();
        return Driver.next(MainActivity.class);
    }

    /** The view of a tab of the collection screen. */
    private static View tab(FragmentContainerActivity activity, Class<?> page) {
        // Tab pages sit one level down, in the child fragment manager of each fragment the
        // activity hosts, and the first instance of the class wins.
        for (Fragment host : activity.getSupportFragmentManager().getFragments()) {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (page.isInstance(f)) {
                    return f.getView();
                }
            }
        }
        // Fails the test when no hosted fragment holds a page of that class.
        throw new AssertionError("no tab " + page.getSimpleName());
    }

    /** Opens the shop through its app link, as a link in another app would. */
    private Activity openShop(long id) {
        // The shop id goes into the link's query, as an outside link would carry it.
        Driver.start(SchameFilterActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("eldelor://wardrobe.example/shop/index?id=" + id)));
        return Driver.next(FragmentContainerActivity.class);
    }

    private static void waitText(Activity activity, String text) {
        waitText(activity.getWindow().getDecorView(), text);
    }

    private static void waitText(final View root, final String text) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Driver.texts(root).contains(text);
            }
        });
    }

    /**
     * Unlike SettingsJobsTest, a timeout here fails with Driver.waitFor's own error and does not
     * report the latest toast.
     */
    private static void waitToast(final String text) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(toast());
            }
        });
    }


    /** The row of the list whose texts include this one: the view a tap on it reaches. */
    private static View goods(Activity activity, String title) {
        return goods(activity.getWindow().getDecorView(), title);
    }

    private static View goods(View root, String title) {
        // Only the first recycler_view under the root is searched, and only the rows it has laid
        // out as children.
        RecyclerView list = (RecyclerView) root.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (Driver.texts(row).contains(title)) {
                // Rows with a layout_goods area are tapped there; rows without one are tapped on
                // the whole row.
                View tap = row.findViewById(R.id.layout_goods);
                return tap != null ? tap : row;
            }
        }
        // Fails the test when no laid-out row holds the title.
        throw new AssertionError("no row " + title);
    }


}
