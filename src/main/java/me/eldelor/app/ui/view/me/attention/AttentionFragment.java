/*
 * Hosts a two-page pager, with a users page and a shops page, under one tab strip. onViewCreated
 * reads an optional "tab" argument to choose the starting page and a "uid" argument that it hands
 * unchanged to both child pages. It then links the adapter, the pager and the tab strip in that
 * order. Views are bound by annotation and released in onDestroyView.
 */
package me.eldelor.app.ui.view.me.attention;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import me.eldelor.app.R;
import me.eldelor.app.common.base.BaseSupportFragment;

public class AttentionFragment extends BaseSupportFragment {

    private static final String SHOP = "shop";
    private static final String FRIENDS = "friend";
    /**
     * Stays 0 when the fragment has no arguments, because the default value is kept.
     */
    private long mUserUid;

    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagerTab;
    @Bind(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_smarttablayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int pageItem = 0;
        // For example, tab "shop" selects page 1, the shops list, and any other string or no "tab"
        // argument keeps page 0.
        if (null != getArguments() && null != getArguments().getSerializable("tab")) {
            String tab = (String) getArguments().getSerializable("tab");
            if (TextUtils.equals(SHOP, tab)) {
                pageItem = 1;
            } else {
                pageItem = 0;
            }
        }
        if (null != getArguments()) {
            mUserUid = getArguments().getLong("uid");
        }
        toolbarView.setNavigationIcon(R.mipmap.ic_back);
        FragmentPagerItems pages = FragmentPagerItems.with(getActivity())
                .add(R.string.attention_subtitle_superman, SupermanFragment.class, new Bundler().putLong("uid", mUserUid).get())
                .add(R.string.attention_subtitle_shop, ShopsFragment.class, new Bundler().putLong("uid", mUserUid).get())
                .create();
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), pages);
        // A limit equal to the page count keeps the other page alive while the user switches tabs,
        // so its view is not destroyed and rebuilt.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pageItem);
        // The tab strip builds its tabs from the pager's adapter, so it is attached only after
        // setAdapter.
        viewpagerTab.setViewPager(viewPager);
    }

    @Override
    protected String getTitle() {
        return mActivity.getString(R.string.attention_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
