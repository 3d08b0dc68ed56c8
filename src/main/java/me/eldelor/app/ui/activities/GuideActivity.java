/*
 * A first-run guide: a four-page image pager with a circle tab indicator, plus buttons to log in
 * or go straight into the app. onCreate hides the navigation bar, registers with RxBus, asks for
 * update info and builds the pager. onResume leaves for the main screen if the user is already
 * logged in. The guide also closes on a login-state event whose state is 666.
 */
package me.eldelor.app.ui.activities;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.UpdateApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Update;
import me.eldelor.app.common.appupdate.AppUpdate;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.event.LoginStateChangeEvent;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.UpdateModel;
import me.eldelor.app.ui.view.GuideItemFragment;

import rx.functions.Action1;

@Route(path = "/activities/guide")
public class GuideActivity extends BaseActivity {

    @Bind(R.id.viewpager)
    ViewPager viewPager;

    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagerTab;


    /**
     * Filled through the API component in injectorPresenter; checkUpdate uses it.
     */
    @Inject
    UpdateModel updateModel;

    private FragmentPagerItemAdapter adapter;

    private IWXAPI api;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View decorView = getWindow().getDecorView();
        // HIDE_NAVIGATION together with IMMERSIVE_STICKY keeps the navigation bar hidden; a swipe
        // shows it only for a moment.
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);

        setContentView(R.layout.activity_guide);
        // Registration lets onLoginStateChangeEvent receive events; onDestroy unregisters.
        RxBus.get().register(this);
        checkUpdate();
        setupTabView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not just the first, so a logged-in user who comes back here is
        // sent to the main screen and the guide closes.
        if (isLogin()) {
            navigator.navigateToMain();
            finish();
        }
    }

    /**
     * Requests update info for "user" and offers the update only when the reply succeeds and
     * getIgnore is non-empty per CheckNullUtils. Errors go to an empty handler, so the guide works
     * the same without update info.
     */
    private void checkUpdate() {
        ((UpdateApi) updateModel.getService())
                .updateInfo("user")
                .compose(this.<JsonResponse<Update>>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<Update>>())
                .subscribe(new Action1<JsonResponse<Update>>() {
                               @Override
                               public void call(final JsonResponse<Update> data) {
                                   if (data.getSuccess() && !CheckNullUtils.isEmpty(data.getData().getIgnore())) {
                                       AppUpdate.update(GuideActivity.this, data.getData(), false);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                            }
                        });
    }

    /**
     * All four pages use GuideItemFragment and differ only in the drawable passed under
     * "DRAWABLE_RES_ID". Page titles do not appear, because every tab is the same inflated circle
     * layout, which ignores position.
     */
    protected void setupTabView() {

        final LayoutInflater inflater = LayoutInflater.from(this);

        FragmentPagerItems pages = FragmentPagerItems.with(this)
                .add(R.string.home, GuideItemFragment.class, new Bundler()
                        .putInt("DRAWABLE_RES_ID", R.drawable.bg_guide_01).get())
                .add(R.string.fitting_footprint, GuideItemFragment.class, new Bundler()
                        .putInt("DRAWABLE_RES_ID", R.drawable.bg_guide_02).get())
                .add(R.string.fitting_footprint, GuideItemFragment.class, new Bundler()
                        .putInt("DRAWABLE_RES_ID", R.drawable.bg_guide_03).get())
                .add(R.string.message, GuideItemFragment.class, new Bundler()
                        .putInt("DRAWABLE_RES_ID", R.drawable.bg_guide_04).get())
                .create();

        adapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        // A limit equal to the page count (4) keeps every page's fragment in place while the user
        // swipes.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(adapter);
        viewpagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View view = inflater.inflate(R.layout.custom_tab_circle, container, false);

                return view;
            }
        });
        // setViewPager builds the tabs, so the custom tab provider has to be set before this call.
        viewpagerTab.setViewPager(viewPager);
    }

    /**
     * Both paths finish the guide so that Back does not return to it.
     */
    @OnClick({R.id.btn_user_login, R.id.tv_enter_app})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_user_login:
                navigator.navigateToLogin();
                finish();
                break;
            case R.id.tv_enter_app:
                navigator.navigateToMain();
                finish();
                break;
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onLoginStateChangeEvent(LoginStateChangeEvent event) {
        switch (event.state) {
            // Only state 666 closes the guide; any other state is ignored.
            case 666:
                finish();
                break;
        }
    }
}
