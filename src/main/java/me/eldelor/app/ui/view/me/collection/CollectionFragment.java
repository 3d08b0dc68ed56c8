/*
 * Hosts two tabs, collected outfit pictures and collected goods, in a view pager linked to a
 * SmartTabLayout strip, under a toolbar with a back icon. onViewCreated builds the page list,
 * gives it to a FragmentPagerItemAdapter on the child fragment manager and attaches the strip to
 * the pager. onDestroyView then releases the Butter Knife bindings.
 */
package me.eldelor.app.ui.view.me.collection;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.ui.view.me.GoodsFragment;

/**
 * 收藏类
 */
public class CollectionFragment extends BaseSupportFragment {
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
        // The User argument under the key collection is optional; both the bundle and the value
        // may be absent.
        if (getArguments() != null && getArguments().getSerializable("collection") != null) {
            User user= (User) getArguments().getSerializable("collection");
        }
        toolbarView.setNavigationIcon(R.mipmap.ic_back);
        FragmentPagerItems pages = FragmentPagerItems.with(getActivity())
                .add(R.string.collection_subtitle_fittingpic, CollectPicFragment.class)
                .add(R.string.collection_subtitle_goods, GoodsFragment.class)
                .create();
        // The child fragment manager makes the tab fragments children of this fragment, so they go
        // away with it.
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), pages);
        // An offscreen limit equal to the page count keeps both tab fragments alive, so switching
        // tabs does not reload them.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(adapter);
        viewpagerTab.setViewPager(viewPager);
    }

    @Override
    protected String getTitle() {
        return mActivity.getString(R.string.collection_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
