/*
 * Hosts four tab fragments in R.id.container under a bottom tab bar and switches between them with
 * hide and show, so a fragment keeps its state once it is made. The first tab comes from the saved
 * "current_tab" value, or else from the intent's "page" extra, and onNewIntent reads "page" again.
 * Every path goes through selectTab, which also recolors the tab labels. After recreation,
 * mFragments (indexed like PAGES) is refilled from the fragment manager by tag so the restored
 * fragments are reused. Back goes to the current tab first, and getGiftPack offers a one-time
 * popup to visitors who have not logged in.
 */
package me.eldelor.app.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.pwittchen.prefser.library.Prefser;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.cookie.PersistentCookieStore;
import me.eldelor.app.common.popupwindow.GiftPackPopupWindow;
import me.eldelor.app.model.GiftPackModel;
import me.eldelor.app.ui.view.main.ConversationListFragment;
import me.eldelor.app.ui.view.main.FootprintsFragment;
import me.eldelor.app.ui.view.main.HomeFragments;
import me.eldelor.app.ui.view.main.PersonalFragment;

/**
 * 主页面：首页、足迹、消息、我的 四个标签。extra "page" (home | footprint | message | me) picks the tab shown
 * first; a later navigateToMain to the running screen switches the tab.
 */
@Route(path = "/app/main")
public class MainActivity extends BaseActivity {

    /**
     * The order fixes each tab's index (home 0, footprint 1, message 2, me 3), and each name
     * doubles as the fragment tag; newFragment, onClick and the tabs array in selectTab all follow
     * the same order.
     */
    private static final String[] PAGES = {"home", "footprint", "message", "me"};
    private static final int COLOR_SELECTED = Color.parseColor("#ff4a6e");
    private static final int COLOR_NORMAL = Color.parseColor("#666666");

    /**
     * The bottom tab bar; FootprintsFragment hides it while photos are being selected.
     */
    @Bind(R.id.layout_main_tab)
    public LinearLayout layoutTabBottom;
    @Bind(R.id.tab_home)
    TextView tabHome;
    @Bind(R.id.tab_footprint)
    TextView tabFootprint;
    @Bind(R.id.tab_message)
    TextView tabMessage;
    @Bind(R.id.tab_me)
    TextView tabMe;

    @Inject
    PersistentCookieStore cookieStore;
    @Inject
    Prefser prefser;
    @Inject
    GiftPackModel mGiftPackModel;

    /**
     * An entry stays null until that tab is first shown or is restored by its tag after
     * recreation.
     */
    private final Fragment[] mFragments = new Fragment[4];
    /**
     * -1 means no tab has been shown yet, so the first selectTab call never returns early.
     */
    private int mCurrent = -1;
    private GiftPackPopupWindow mGiftPackPopupWindow;
    /**
     * Set by the first qualifying getGiftPack call and never reset, so the popup is offered at
     * most once per instance of this screen.
     */
    private boolean mGiftPackShown;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        FragmentManager fm = getSupportFragmentManager();
        // Fragments that survived recreation are found by tag here; without this lookup, selectTab
        // would add fresh copies on top of the restored ones.
        for (int i = 0; i < PAGES.length; i++) {
            mFragments[i] = fm.findFragmentByTag(PAGES[i]);
        }
        // A saved index wins over the intent: after rotation on the message tab, "current_tab" is
        // 2 even if the intent asked for "home".
        selectTab(savedInstanceState != null
                ? savedInstanceState.getInt("current_tab", pageIndex(getIntent()))
                : pageIndex(getIntent()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_tab", mCurrent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return this newer intent from here on.
        setIntent(intent);
        selectTab(pageIndex(intent));
    }

    /**
     * Returns the PAGES index of the "page" extra, or 0 for a null intent, a missing extra or an
     * unknown name. For example, "message" gives 2, while "Message" gives 0 because the match is
     * case-sensitive.
     */
    private int pageIndex(Intent intent) {
        String page = intent == null ? null : intent.getStringExtra("page");
        for (int i = 0; i < PAGES.length; i++) {
            if (PAGES[i].equals(page)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Any index other than 1 to 3, including 0, gives the home fragment.
     */
    private Fragment newFragment(int index) {
        switch (index) {
            case 1:
                return FootprintsFragment.newInstance();
            case 2:
                return ConversationListFragment.newInstance();
            case 3:
                return PersonalFragment.newInstance();
            default:
                return HomeFragments.newInstance();
        }
    }

    /**
     * Shows the tab's fragment (made on its first visit) and hides the others. Each is told whether it is the
     * visible one, as a pager would, so that a tab loads its data when it is first shown.
     */
    private void selectTab(int index) {
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i != index && mFragments[i] != null) {
                ft.hide(mFragments[i]);
            }
        }
        if (mFragments[index] == null) {
            mFragments[index] = newFragment(index);
            ft.add(R.id.container, mFragments[index], PAGES[index]);
        } else {
            ft.show(mFragments[index]);
        }
        // Allows the commit even after the state has been saved, which is when a tab switch from
        // onNewIntent can arrive; such a change may be lost if the activity is later recreated.
        ft.commitAllowingStateLoss();
        // Hints are set on every existing fragment, not only the two involved, so exactly one of
        // them holds true.
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] != null) {
                mFragments[i].setUserVisibleHint(i == index);
            }
        }
        mCurrent = index;
        // The array order must match PAGES: index 1 colors tabFootprint with COLOR_SELECTED and
        // the other three with COLOR_NORMAL.
        TextView[] tabs = {tabHome, tabFootprint, tabMessage, tabMe};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @OnClick({R.id.tab_home, R.id.tab_footprint, R.id.tab_message, R.id.tab_me})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tab_home:
                selectTab(0);
                break;
            case R.id.tab_footprint:
                selectTab(1);
                break;
            case R.id.tab_message:
                selectTab(2);
                break;
            case R.id.tab_me:
                selectTab(3);
                break;
        }
    }

    /**
     * 新人礼包: offered once while this screen lives, to a visitor who has not logged in; "领取" leads to the
     * login (and sign-up) screen.
     */
    public void getGiftPack(String cityCode) {
        // Returns at once if the popup was already offered, the user is logged in, or the screen
        // is closing.
        if (mGiftPackShown || isLogin() || isFinishing()) {
            return;
        }
        mGiftPackShown = true;
        if (mGiftPackPopupWindow == null) {
            mGiftPackPopupWindow = new GiftPackPopupWindow(this);
            mGiftPackPopupWindow.setOnClickCallback(new GiftPackPopupWindow.OnClickCallback() {
                @Override
                public void onClickCallback(int type) {
                    // Only callback type 11 opens the login screen; any other type does nothing
                    // here.
                    if (type == 11) {
                        navigator.navigateToLogin();
                    }
                }
            });
        }
        // posted: the first call comes while the window is still being attached
        layoutTabBottom.post(new Runnable() {
            @Override
            public void run() {
                // Checked again when the posted run happens, because the screen may start
                // finishing between posting and running.
                if (!isFinishing()) {
                    mGiftPackPopupWindow.showPopupWindow();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // a tab in a select mode leaves that mode first
        if (mCurrent >= 0 && mFragments[mCurrent] instanceof BaseSupportFragment) {
            BaseSupportFragment tab = (BaseSupportFragment) mFragments[mCurrent];
            // isBackEdit is asked first, and onBackClick runs only when it returns false; either
            // one returning true consumes the back press.
            if (tab.isBackEdit() || tab.onBackClick()) {
                return;
            }
        }
        super.onBackPressed();
    }
}
