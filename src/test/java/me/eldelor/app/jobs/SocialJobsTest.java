/*
 * Drives the app's social screens end to end under Robolectric against a local Backend HTTP
 * server. Each test starts activities through Driver, clicks real views, and polls with
 * Driver.waitFor until the text, row or toast that an asynchronous request produces appears.
 * Results are checked twice: on screen, and in what the server stored, which stored() reads
 * straight from its HTTP API. The static backend field is the shared state: it is started once
 * before the class, replaced after every test so seeded counts start from the same values, and
 * stopped after the class.
 */
package me.eldelor.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static me.eldelor.app.Driver.toast;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import java.util.concurrent.Callable;

import me.eldelor.app.Driver;
import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.ui.activities.AnnounceActivity;
import me.eldelor.app.ui.activities.ConversationActivity;
import me.eldelor.app.ui.activities.FragmentContainerActivity;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity;
import me.eldelor.app.ui.activities.RemindActivity;
import me.eldelor.app.ui.activities.RexxarActivity;
import me.eldelor.app.ui.activities.SchameFilterActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;

/**
 * Profiles, following, fans, chat, the message tab and the Me tab, driven through the screens
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /**
     * Read by the static helpers stored() and logIn (through Driver.code) on every call;
     * freshBackend reassigns it, so no helper may keep its own copy across tests.
     */
    static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started before the first test builds any activity, so that test's app finds the server
        // when it starts.
        backend = Backend.startAndPoint();
    }

    /**
     * The next test's app reads api.server when it starts: each test meets a freshly seeded stand-in. The main
     * looper runs first: ButterKnife's click listeners ignore clicks until a task they post after each click has run.
     */
    @After
    public void freshBackend() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        // From here on, stored() and Driver.code in the next test talk to the new, freshly seeded
        // server.
        backend = Backend.startAndPoint();
    }

    @AfterClass
    public static void stopBackend() {
        // JUnit runs this after the last @After, so it stops the server that the final
        // freshBackend started.
        backend.stop();
    }

    /** The Me tab sends a visitor to the login, and shows a logged-in user's name and wallet. */
    @Test
    public void meTabHub() {
        // The test expects no logged-in user here, so the Me tab shows the login/register prompt
        // rather than a name.
        MainActivity main = Driver.start(MainActivity.class, new Intent());
        main.findViewById(R.id.tab_me).performClick();
        waitText(main, "登录 / 注册");
        // As a visitor, tapping the fans entry leads to the quick login screen instead of a fans
        // list.
        main.findViewById(R.id.layout_fans).performClick();
        QuickLoginActivity login = Driver.next(QuickLoginActivity.class);

        // Reuses the login screen that the fans tap opened; the MainActivity started after login
        // replaces the old main reference.
        main = logIn(login, "13800138000");
        main.findViewById(R.id.tab_me).performClick();
        waitText(main, "林小雨");
        // The wallet amount is shown with a currency sign and two decimals, e.g. 200 as ¥200.00.
        waitText(main, "¥200.00");
        main.findViewById(R.id.layout_fitting_dianping).performClick();
        assertEquals("此功能待开放", toast());
    }

    /** The own profile shows its header and posts; a user without posts shows the empty footer. */
    @Test
    public void viewUserProfile() {
        // The one-argument logIn starts its own QuickLoginActivity.
        MainActivity main = logIn("13800138000");
        main.findViewById(R.id.tab_me).performClick();
        waitText(main, "林小雨");
        main.findViewById(R.id.layout_user).performClick();
        FragmentContainerActivity own = Driver.next(FragmentContainerActivity.class);
        waitText(own, "爱穿搭的上海女孩");
        // The follow/chat bar stays hidden on one's own profile.
        assertFalse(own.findViewById(R.id.layout_attention_chat).isShown());
        RecyclerView list = (RecyclerView) own.findViewById(R.id.recycler_view);
        row(list, "#通勤穿搭# 西装外套配白衬衫，周一战袍");
        // row() only searches attached children, so the list is scrolled by 3000 pixels to lay out
        // the older post further down.
        list.scrollBy(0, 3000);
        row(list, "#春日穿搭# 周末的碎花裙，温柔又显瘦");

        // User 4 has no posts, so the empty footer shows; as another user's profile it shows both
        // the follow and chat buttons.
        FragmentContainerActivity other = link("eldelor://wardrobe.example/profile/user?uid=4");
        waitText(other, "张店长");
        waitText(other, "暂无动态");
        assertTrue(other.findViewById(R.id.tv_attention).isShown());
        assertTrue(other.findViewById(R.id.tv_chat).isShown());
    }

    /** Follow a user from the profile, the fans count goes up; unfollow, it goes back. */
    @Test
    public void followAndUnfollowUser() {
        logIn("13800138000");
        FragmentContainerActivity profile = link("eldelor://wardrobe.example/profile/user?uid=4");
        waitText(profile, "张店长");
        // The count starts at 0 in every test because freshBackend reseeds the server.
        assertEquals("0", text(profile, R.id.tv_fans_num));

        // The same button toggles: its label and the fans count follow each answer, 0 → 1 here and
        // back to 0 below.
        profile.findViewById(R.id.tv_attention).performClick();
        waitToast("关注成功");
        assertEquals("已关注", text(profile, R.id.tv_attention));
        assertEquals("1", text(profile, R.id.tv_fans_num));
        // Confirms the follow reached the server and is not just a label change: followers_qty for
        // user 4 is now 1.
        assertEquals(1, stored("/api/v1/users/4").get("followers_qty").getAsInt());

        profile.findViewById(R.id.tv_attention).performClick();
        waitToast("已取消关注");
        assertEquals("关注", text(profile, R.id.tv_attention));
        assertEquals("0", text(profile, R.id.tv_fans_num));
        assertEquals(0, stored("/api/v1/users/4").get("followers_qty").getAsInt());
    }

    /** On the own profile, a gallery photo, cropped, becomes the avatar, and another the cover. */
    @Test
    public void changeAvatarAndCover() throws Exception {
        MainActivity main = logIn("13800138000");
        main.findViewById(R.id.tab_me).performClick();
        waitText(main, "林小雨");
        main.findViewById(R.id.layout_user).performClick();
        FragmentContainerActivity own = Driver.next(FragmentContainerActivity.class);
        waitText(own, "林小雨");
        // Granted before the avatar tap; pickAndCrop then expects the latest dialog to be the
        // photo-source sheet.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        own.findViewById(R.id.sdv_avatar).performClick();
        pickAndCrop(own);
        waitToast("图片上传成功");
        String avatar = stored("/api/v1/users/1").get("avatar").getAsString();
        // The assertion message carries the actual path; uploaded images are stored under paths
        // starting with /img/up.
        assertTrue(avatar, avatar.startsWith("/img/up"));
        // Polls until the logged-in user saved in Realm carries the same avatar path as the
        // server, so the app updated its local copy too.
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                User me = Realm.getDefaultInstance().where(User.class).equalTo("isLogin", true).findFirst();
                return me.getAvatar().equals(stored("/api/v1/users/1").get("avatar").getAsString());
            }
        });

        // Both uploads show the same toast text and waitToast checks only the latest toast, so
        // without this reset the first upload's toast would satisfy the second wait at once.
        ShadowToast.reset();
        own.findViewById(R.id.sdv_background).performClick();
        pickAndCrop(own);
        waitToast("图片上传成功");
        assertTrue(stored("/api/v1/users/1").get("cover_image_phone").getAsString().startsWith("/img/up"));
    }

    /** An adviser's own card shows the fans and following counts, chat and follow; the fans open. */
    @Test
    public void adviserProfile() {
        // Logs in as the second seeded account, an adviser, whose own card shows follow and chat.
        MainActivity main = logIn("13900139000");
        main.findViewById(R.id.tab_me).performClick();
        waitText(main, "陈搭配");
        main.findViewById(R.id.layout_user).performClick();
        FragmentContainerActivity card = Driver.next(FragmentContainerActivity.class);
        waitText(card, "资深穿搭顾问，擅长通勤与约会造型");
        // Seeded counts: two fans and one followed user; the fans list opened below holds exactly
        // those two fans.
        assertEquals("2", text(card, R.id.tv_fans_num));
        assertEquals("1", text(card, R.id.tv_attention_num));
        assertTrue(card.findViewById(R.id.tv_attention).isShown());
        assertTrue(card.findViewById(R.id.tv_chat).isShown());

        card.findViewById(R.id.layout_fans).performClick();
        FragmentContainerActivity fans = Driver.next(FragmentContainerActivity.class);
        RecyclerView list = (RecyclerView) fans.findViewById(R.id.recycler_view);
        row(list, "林小雨");
        row(list, "王小美");
    }

    /** In the fans list, follow a fan back and unfollow one followed already. */
    @Test
    public void fansList() {
        MainActivity main = logIn("13800138000");
        main.findViewById(R.id.tab_me).performClick();
        waitText(main, "林小雨");
        main.findViewById(R.id.layout_fans).performClick();
        FragmentContainerActivity fans = Driver.next(FragmentContainerActivity.class);
        RecyclerView list = (RecyclerView) fans.findViewById(R.id.recycler_view);
        // Each row's button label shows whether this user already follows that fan.
        assertEquals("关注", text(row(list, "王小美"), R.id.btn_attention));
        assertEquals("已关注", text(row(list, "陈搭配"), R.id.btn_attention));

        row(list, "王小美").findViewById(R.id.btn_attention).performClick();
        waitToast("关注成功");
        assertEquals("已关注", text(row(list, "王小美"), R.id.btn_attention));
        // User 3's followers go from 0 to 1.
        assertEquals(1, stored("/api/v1/users/3").get("followers_qty").getAsInt());

        row(list, "陈搭配").findViewById(R.id.btn_attention).performClick();
        waitToast("已取消关注");
        assertEquals("关注", text(row(list, "陈搭配"), R.id.btn_attention));
        // User 2 had two fans (see adviserProfile); after the unfollow, 2 - 1 = 1.
        assertEquals(1, stored("/api/v1/users/2").get("followers_qty").getAsInt());
    }

    /** The following list, users and shops, each unfollowed from its row; a link opens the shops tab. */
    @Test
    public void followingList() {
        MainActivity main = logIn("13800138000");
        main.findViewById(R.id.tab_me).performClick();
        waitText(main, "林小雨");
        main.findViewById(R.id.layout_attention).performClick();
        FragmentContainerActivity following = Driver.next(FragmentContainerActivity.class);
        ViewPager pager = (ViewPager) following.findViewById(R.id.viewpager);
        // Takes the users page as the pager's first attached child.
        RecyclerView users = (RecyclerView) pager.getChildAt(0).findViewById(R.id.recycler_view);
        row(users, "陈搭配").findViewById(R.id.btn_attention).performClick();
        waitToast("已取消关注");
        assertEquals(1, stored("/api/v1/users/2").get("followers_qty").getAsInt());
        // The only followed user's row is removed after the unfollow, leaving 0 items.
        assertEquals(0, users.getAdapter().getItemCount());

        // The tabs are found by their label; clickText taps each TextView in the tab strip that
        // carries this text.
        clickText(following.findViewById(R.id.viewpagertab), "店铺");
        // Lets the tab switch and the shop page's posted work run before its list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shops = (RecyclerView) pager.getChildAt(1).findViewById(R.id.recycler_view);
        row(shops, "衣橱优选·静安店").findViewById(R.id.btn_attention).performClick();
        // Unfollowing a shop shows a different toast text than unfollowing a user.
        waitToast("取消关注成功");
        // Shop 1's follow_num drops to 0.
        assertEquals(0, stored("/api/v1/shops/1").get("follow_num").getAsInt());

        // The tab=shop parameter makes the following screen open on page index 1.
        FragmentContainerActivity care = link("eldelor://wardrobe.example/user/care?uid=1&tab=shop");
        assertEquals(1, ((ViewPager) care.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** Chat from a profile needs a login; logged in, the profile and a chat link open the chat. */
    @Test
    public void privateChat() {
        // No one is logged in at the start of this test, so the chat tap only shows the
        // please-log-in toast.
        FragmentContainerActivity profile = link("eldelor://wardrobe.example/profile/user?uid=3");
        waitText(profile, "王小美");
        chat(profile);
        assertEquals("请先登录", toast());

        logIn("13800138000");
        profile = link("eldelor://wardrobe.example/profile/user?uid=3");
        waitText(profile, "王小美");
        chat(profile);
        // The chat screen is started by an implicit intent, so nextResolved routes it through the
        // package manager as the system would.
        ConversationActivity chat = nextResolved(ConversationActivity.class);
        assertEquals("王小美", text(chat, R.id.toolbar_title));

        // A chat link carries the peer's uid and a title, and the title becomes the toolbar title.
        Driver.start(SchameFilterActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("eldelor://wardrobe.example/private/chat?uid=2&title=陈搭配")));
        chat = nextResolved(ConversationActivity.class);
        assertEquals("陈搭配", text(chat, R.id.toolbar_title));
    }

    /** The message tab lists the chats and badges the unread announcements and notices. */
    @Test
    public void messageTab() {
        final MainActivity main = logIn("13800138000");
        // Opens a chat with user 3, then user 2, so both conversations exist; a back press closes
        // each before the next.
        for (String uid : new String[]{"3", "2"}) {
            FragmentContainerActivity profile = link("eldelor://wardrobe.example/profile/user?uid=" + uid);
            waitText(profile, uid.equals("3") ? "王小美" : "陈搭配");
            chat(profile);
            nextResolved(ConversationActivity.class).onBackPressed();
        }

        main.findViewById(R.id.tab_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message tab's own fragment, found under the tag "message", holds the chat list.
        View tab = main.getSupportFragmentManager().findFragmentByTag("message").getView();
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.recycler_view);
        // Waits for the chat list to load before checking the badges.
        row(list, "陈搭配");
        // Waits until both plain back icons are hidden, the state in which the two layouts draw
        // their unread counts.
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !main.findViewById(R.id.iv_announce_back).isShown() && !main.findViewById(R.id.iv_notice_back).isShown();
            }
        });
        // Each layout draws an unread count of 2 itself; drawn() reads the count from what the
        // view paints.
        assertTrue(drawn(main.findViewById(R.id.layout_announce)).contains("2"));
        assertTrue(drawn(main.findViewById(R.id.layout_notice)).contains("2"));

        // Tapping a chat row's message area opens that conversation.
        row(list, "王小美").findViewById(R.id.layout_message).performClick();
        ConversationActivity chat = nextResolved(ConversationActivity.class);
        assertEquals("王小美", text(chat, R.id.toolbar_title));
    }

    /** Announcements (a row with a link opens its page) and notifications; offline, a message says so. */
    @Test
    public void announcementsAndNotifications() {
        final MainActivity main = logIn("13800138000");
        main.findViewById(R.id.tab_message).performClick();
        // Waits until the announcements entry shows its unread state before opening it.
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !main.findViewById(R.id.iv_announce_back).isShown();
            }
        });
        main.findViewById(R.id.layout_announce).performClick();
        AnnounceActivity announce = Driver.next(AnnounceActivity.class);
        RecyclerView list = (RecyclerView) announce.findViewById(R.id.recycler_view);
        row(list, "欢迎使用衣橱，新版上线顾问点评功能");
        // Only this row has a link; tapping it opens the web container.
        row(list, "五一活动：顾问点评限时优惠").findViewById(R.id.tv_link).performClick();
        RexxarActivity page = Driver.next(RexxarActivity.class);
        // The page address is handed to RexxarActivity as the "url" extra.
        assertEquals("http://m.wardrobe.example/h5/activity/51", page.getIntent().getStringExtra("url"));
        // Once the announcements have been seen, the plain icon is back in place of the badge.
        assertTrue(main.findViewById(R.id.iv_announce_back).isShown());

        main.findViewById(R.id.layout_notice).performClick();
        RemindActivity remind = Driver.next(RemindActivity.class);
        list = (RecyclerView) remind.findViewById(R.id.recycler_view);
        row(list, "王小美 评论了你的动态");
        row(list, "陈搭配 关注了你");

        // With the server down, opening the notices fails and the screen shows the network-error
        // toast; freshBackend still replaces the field afterwards.
        backend.stop();
        main.findViewById(R.id.layout_notice).performClick();
        // The notices screen still opens; only its request fails.
        Driver.next(RemindActivity.class);
        waitToast("网络异常，请稍后重试");
    }

    // --- helpers

    private MainActivity logIn(String phone) {
        // Starts a fresh login screen with an empty intent.
        return logIn(Driver.start(QuickLoginActivity.class, new Intent()), phone);
    }

    /**
     * Follows the screen's order: enter the phone, tap send, fill in the code that Driver.code
     * gets from backend for this phone, then submit; it returns the MainActivity started after
     * login.
     */
    private MainActivity logIn(QuickLoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        login.findViewById(R.id.tv_send_identify_code).performClick();
        ((EditText) login.findViewById(R.id.et_identify_code)).setText(Driver.code(backend, phone));
        login.findViewById(R.id.btn_phone_quick_login).performClick();
        return Driver.next(MainActivity.class);
    }

    /** Opens an app link as another app would, and returns the screen it leads to. */
    private FragmentContainerActivity link(String url) {
        // Hands the link to SchameFilterActivity as an ACTION_VIEW intent from outside the app;
        // Driver.next then takes the FragmentContainerActivity it starts.
        Driver.start(SchameFilterActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return Driver.next(FragmentContainerActivity.class);
    }

    /** The screen an implicit intent started (as the system would resolve it). */
    private <T extends Activity> T nextResolved(Class<T> expected) {
        // A one-element array lets the anonymous Callable hand the intent back.
        final Intent[] intent = new Intent[1];
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // getNextStartedActivity removes the intent it returns, so this polls until the
                // app has started its next screen.
                intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return intent[0] != null;
            }
        });
        // Resolving through the package manager checks that the manifest's intent filters route
        // this intent to the expected activity, as a device would.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent[0], 0);
        assertNotNull("nothing handles " + intent[0], info);
        assertEquals(expected.getName(), info.activityInfo.name);
        // Makes the intent explicit before building the activity from it.
        intent[0].setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // setup() takes the new activity through create, start and resume.
        T activity = Robolectric.buildActivity(expected, intent[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(Driver.describe(activity));
        return activity;
    }


    /** What the stand-in stored, read over its HTTP API (no session): the data of the answer. */
    private static JsonObject stored(String path) {
        try {
            // A plain GET with no session.
            HttpURLConnection c = (HttpURLConnection) new URL(backend.url() + path).openConnection();
            try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                // Each answer wraps its record in a "data" object, which is returned.
                return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data");
            }
        } catch (IOException e) {
            // Any I/O failure, such as a stopped server, becomes an AssertionError, so callers
            // declare no exception.
            throw new AssertionError(e);
        }
    }

    /** Answers the gallery with a photo, then the crop screen with its crop, as the system's apps would. */
    private static void pickAndCrop(FragmentContainerActivity activity) throws Exception {
        // The avatar or cover tap leaves the photo-source sheet as the latest dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        clickText(sheet.getWindow().getDecorView(), "从相册选择");
        ShadowActivity screen = shadowOf(activity);
        // The app's next startActivityForResult is expected to be the gallery pick.
        Intent pick = screen.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // nanoTime keeps the avatar and cover photos in separate files.
        File photo = new File(activity.getCacheDir(), "gallery-" + System.nanoTime() + ".png");
        BufferedImage image = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "png", photo);
        // Delivers the pick result to the activity, with the file's Uri as data.
        screen.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        // The app answers the picked photo by starting a crop request.
        Intent crop = screen.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The "output" extra is where the app expects the cropped image.
        Uri out = crop.getParcelableExtra("output");
        // Writes a 300×300 JPEG there; the result intent stays empty because the crop sits at the
        // output Uri.
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
        screen.receiveResult(crop, Activity.RESULT_OK, new Intent());
    }

    /**
     * Depth-first, including hidden views; a matching TextView is clicked and its search ends, but
     * its siblings are still searched, so every match in the tree gets a click.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** The texts a view draws itself (a badge), not those of its child views. */
    private static List<String> drawn(View view) {
        // Math.max(1, …) keeps the bitmap at least 1×1, because createBitmap rejects a width or
        // height of 0, as on a view never laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        List<String> texts = new ArrayList<>();
        // Each call draws onto a new canvas, so its text history holds only this drawing.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        }
        return texts;
    }

    private static void waitText(final Activity activity, final String text) {
        // Searches the whole window, from the decor view down.
        waitText(activity.getWindow().getDecorView(), text);
    }

    private static void waitText(final View root, final String text) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled until the text appears anywhere under root.
                return Driver.texts(root).contains(text);
            }
        });
    }

    private static void waitToast(final String text) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches only the latest toast, so an earlier toast with the same text satisfies
                // it at once unless ShadowToast is reset first.
                return text.equals(toast());
            }
        });
    }


    /**
     * Appends the text of visible TextViews depth-first; an invisible or gone view hides its whole
     * subtree.
     */
    private static void collect(View v, StringBuilder s) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            s.append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), s);
            }
        }
    }

    /** The shown row of the list that shows this text. */
    private static View row(final RecyclerView list, final String text) {
        final View[] found = new View[1];
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only attached children are searched, so a row scrolled off screen is not found
                // until the list is scrolled to it.
                for (int i = 0; i < list.getChildCount(); i++) {
                    // The row's texts are joined into one string and searched for a substring, so
                    // the first row containing the text wins, including one with a longer text.
                    if (Driver.texts(list.getChildAt(i)).toString().contains(text)) {
                        found[0] = list.getChildAt(i);
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        // The id must name a TextView, or a subclass such as a Button, under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the profile's chat button once the profile's header, which shows it, is in. */
    private static void chat(final Activity profile) {
        Driver.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // isShown is true only when the button and all its ancestors are visible, that is,
                // once the header holding it has loaded.
                return profile.findViewById(R.id.tv_chat).isShown();
            }
        });
        profile.findViewById(R.id.tv_chat).performClick();
    }
}
