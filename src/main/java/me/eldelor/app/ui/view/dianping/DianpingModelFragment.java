/*
 * Hosts three tab pages: invite, dealing and result. They sit in a ViewPager with a tab strip
 * under a toolbar that has a back icon. Optional "pageItem" and "user" arguments pick the page
 * shown first and give the result page its user.
 */
package me.eldelor.app.ui.view.dianping;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.base.BaseSupportFragment;

public class DianpingModelFragment extends BaseSupportFragment {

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
        // Without arguments or a "pageItem" value, the first page, index 0, is shown.
        if (getArguments() != null && getArguments().getSerializable("pageItem") != null) {
            pageItem = (int) getArguments().getSerializable("pageItem");
        }
        // The user is null when there are no arguments; only the result page receives it.
        User user = getArguments() != null ? (User) getArguments().getSerializable("user") : null;

        toolbarView.setNavigationIcon(R.mipmap.ic_back);

        FragmentPagerItems pages = FragmentPagerItems.with(getActivity())
                .add(R.string.dianping_model_invite_dianping, DianpingInviteFragment.class)
                .add(R.string.dianping_model_dealing, DianpingOnFragment.class)
                .add(R.string.dianping_model_dianping_result, DianpingSuccessFragment.class, new Bundler().putSerializable("user", user).get())
                .create();
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        // The limit equals the page count, 3, so every page stays alive while switching tabs and
        // none reloads.
        viewPager.setOffscreenPageLimit(pages.size());
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pageItem);
        // The tab strip is attached after the adapter and current page are set, so its tabs match
        // the pages and start on pageItem.
        viewpagerTab.setViewPager(viewPager);
    }


    @Override
    protected String getTitle() {
        return getString(R.string.dianping_model_title);
    }


}
