/*
 * Shows four order lists as tabs in a pager, with a back icon on the toolbar. Each tab is an
 * OrdersFragment that gets a different "state" argument. The optional "pageItem" argument picks
 * the tab that opens first. The title comes from R.string.order_title.
 */
package me.eldelor.app.ui.view.order;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment;

public class MyOrdersFragment extends BaseSupportFragment {

    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagerTab;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_smarttablayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbarView.setNavigationIcon(R.mipmap.ic_back);

        // Defaults to the first tab. "pageItem" must hold an Integer; for example, 2 opens the
        // third tab.
        int pageItem = 0;
        if (getArguments() != null && getArguments().getSerializable("pageItem") != null) {
            pageItem = (Integer) getArguments().getSerializable("pageItem");
        }
        //设置tablayout
        FragmentPagerItems pages = FragmentPagerItems.with(getActivity())
                .add(R.string.order_subtitle_all, OrdersFragment.class,
                        new Bundler().putInt("state", 0).get())
                .add(R.string.order_subtitle_no_pay, OrdersFragment.class,
                        new Bundler().putInt("state", 1).get())
                .add(R.string.order_subtitle_no_confirm, OrdersFragment.class,
                        new Bundler().putInt("state", 5).get())
                .add(R.string.order_subtitle_already_complete, OrdersFragment.class,
                        new Bundler().putInt("state", 10).get())
                .create();
        // The adapter creates each tab's OrdersFragment from its class and Bundle, and those
        // fragments become children of this fragment.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), pages);
        // With four pages, this limit keeps every tab's fragment alive, so switching tabs does not
        // recreate a list and reload its orders.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(adapter);
        // The requested tab is set before the tab strip is attached, so the strip starts on that
        // tab.
        viewPager.setCurrentItem(pageItem);
        // The tab strip builds its tabs from the pager's adapter, so it is attached only after
        // setAdapter.
        viewpagerTab.setViewPager(viewPager);
    }

    @Override
    protected String getTitle() {
        return mActivity.getString(R.string.order_title);
    }
}
