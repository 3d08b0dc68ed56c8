/*
 * Builds a tabbed review screen for one try-on task from the DianpingTask in its arguments. It
 * groups the task's pictures by garment, adds one WriteDianpingFragment tab per garment up to
 * three, then an opinion tab, and shows the time left in the toolbar. The save button posts a
 * WriteDianpingEvent on RxBus, which the review tabs handle by saving drafts and possibly
 * uploading; the back button finishes the activity.
 */
package me.eldelor.app.ui.view.dianping;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.gujun.android.taggroup.TagGroup;
import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Dianping;
import me.eldelor.app.api.entity.element.DianpingTask;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.event.WriteDianpingEvent;
import me.eldelor.app.model.UserModel;

/**
 * 试穿点评
 */
public class WriteDianpingModelFragment extends BaseSupportFragment {

    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagerTab;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar_countdown)
    TextView toolbarCountdown;

    @Inject
    UserModel mUserModel;

    private FragmentPagerItemAdapter mAdapter;
    private TagGroup tagGroup;
    /**
     * Task id, passed to the tabs as a decimal string in each goods map and in the opinion tab's
     * bundle.
     */
    private long mTaskId;
    private DianpingTask dianpingTask;
    private boolean isFirst = true;
    private View contentView;
    private TextView tvHeight;
    private TextView tvHip;
    private TextView tvWeight;
    private TextView tvWaist;
    private TextView tvChest;
    private TextView tvShoulder;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_comment_detail_model;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getApiComponent().inject(this);
        if (getArguments() != null && getArguments().getSerializable("fitting") != null)
            dianpingTask = (DianpingTask) getArguments().getSerializable("fitting");
        mTaskId = dianpingTask.getId();
        Dianping dianping = dianpingTask.getDianping();
        // The tab count comes from getClothSize, not from the size of the cloth list, and the
        // checks below cap it at three.
        int size = dianping.getClothSize();
        Map<String, List<FittingPicture>> picMap = new HashMap<>();
        Map<String, Map<String, String>> allMap = new HashMap<>();
        // For cloth i, keeps the pictures whose goods id equals that cloth's id under
        // "pictures"+i, and a map with title, goodId and taskId under "goods"+i. For example, the
        // second cloth yields "pictures1" and "goods1", which the second tab reads.
        for (int i = 0; i < dianping.getCloths().size(); i++) {
            List<FittingPicture> picList = new ArrayList<>();
            for(FittingPicture fittingPicture: dianping.getPictures()) {
                if(((Goods) dianping.getCloths().get(i)).getId().equals(fittingPicture.getGoodsId()))
                    picList.add(fittingPicture);
            }
            picMap.put("pictures"+i, picList);
            Map<String, String> map = new HashMap<>();
            map.put("title", ((Goods) dianping.getCloths().get(i)).getTitle());
            map.put("goodId", String.valueOf(((Goods) dianping.getCloths().get(i)).getId()));
            map.put("taskId", String.valueOf(mTaskId));
            allMap.put("goods"+i, map);
        }
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        if (size > 0) {
            // The keys "picture" and "goods" are the ones WriteDianpingFragment reads, and it
            // takes either one only when both are present.
            Bundle bundle = new Bundle();
            bundle.putSerializable("picture", (Serializable) picMap.get("pictures0"));
            bundle.putSerializable("goods", (Serializable) allMap.get("goods0"));
            creator.add(R.string.write_dianping_fitting1, WriteDianpingFragment.class, bundle);
        }
        if (size > 1) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("picture", (Serializable) picMap.get("pictures1"));
            bundle.putSerializable("goods", (Serializable) allMap.get("goods1"));
            creator.add(R.string.write_dianping_fitting2, WriteDianpingFragment.class, bundle);
        }
        if (size > 2) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("picture", (Serializable) picMap.get("pictures2"));
            bundle.putSerializable("goods", (Serializable) allMap.get("goods2"));
            creator.add(R.string.write_dianping_fitting3, WriteDianpingFragment.class, bundle);
        }
        // The opinion tab is always added last, so a clothSize of 2 gives three pages.
        Bundle bundle = new Bundle();
        bundle.putSerializable("taskId", String.valueOf(mTaskId));
        creator.add(R.string.write_dianping_suggestion, DianpingWriteOpinionFragment.class, bundle);
        mAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator.create());
        // Keeping every page alive means each review tab still has its views when the save event
        // arrives while another tab is shown.
        viewPager.setOffscreenPageLimit(mAdapter.getCount());
        viewPager.setAdapter(mAdapter);
        viewpagerTab.setViewPager(viewPager);
        // The pattern's first 12 characters are "yy-MM-dd HH:", so substring(12) keeps only the
        // "mm:ss" part for the countdown text.
        SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
        String time = sdf.format(dianpingTask.getHandleExpireTime());
        toolbarCountdown.setText(getContext().getString(R.string.write_dianping_toolbar_countdown, time.substring(12)));
    }


    @OnClick({R.id.toolbar_save, R.id.toolbar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_save:
                // Each WriteDianpingFragment that receives this event saves its draft; only the
                // visible one validates and uploads.
                RxBus.get().post(new WriteDianpingEvent(0));
                break;
            case R.id.toolbar_back:
                // Finishes the whole host activity rather than popping this fragment.
                getActivity().finish();
                break;
        }

    }
}
