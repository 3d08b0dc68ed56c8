/*
 * Reads a DianpingTask from the "publish_detail" argument in onViewCreated and fills three views:
 * the review text, a three-column grid of its pictures, and a list holding its adviser. A
 * child-view tap in the grid opens a picture preview at that position over the same list. A
 * child-view tap in the adviser list opens AdvisorFragment with that user under "user". A missing
 * argument, review, text, picture list or adviser leaves the matching view empty or unchanged
 * instead of failing.
 */
package me.eldelor.app.ui.view.dianping;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.DianpingTask;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.PublishDetailQuickAdapter;
import me.eldelor.app.common.adapter.recycleradapter.publishDetailHeaderQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.tools.PreviewBean;
import me.eldelor.app.ui.view.profile.AdvisorFragment;

/**
 * 点评详情: the review request of argument "publish_detail" (a DianpingTask): its text, its try-on photos
 * (a tap shows them large) and its adviser (a tap opens the adviser).
 */
public class PublishDetailFragment extends BaseSupportFragment {

    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.photos_recycler_view)
    RecyclerView photosRecyclerView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Starts empty and is replaced by the review's own list when it has one, before any adapter
     * gets it, so the grid and the preview share one list.
     */
    private List<FittingPicture> mPictures = new ArrayList<>();
    private List<User> mUsers = new ArrayList<>();

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected String getTitle() {
        return "点评详情";
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_publish_detail;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Null arguments, a missing key and a null value all give task == null; the lists then
        // stay empty and the text keeps its layout value.
        DianpingTask task = getArguments() == null ? null : (DianpingTask) getArguments().getSerializable("publish_detail");
        if (task != null) {
            if (task.getDianping() != null) {
                if (!TextUtils.isEmpty(task.getDianping().getContent())) {
                    tvContent.setText(task.getDianping().getContent());
                }
                if (task.getDianping().getPictures() != null) {
                    mPictures = task.getDianping().getPictures();
                }
            }
            if (task.getAdviser() != null) {
                mUsers.add(task.getAdviser());
            }
        }

        // Three columns, so five photos fill two rows of 3 and 2.
        photosRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        final publishDetailHeaderQuickAdapter picAdapter = new publishDetailHeaderQuickAdapter(getContext(), mPictures);
        photosRecyclerView.setAdapter(picAdapter);
        // The preview gets the whole list and the tapped position; tapping the third photo opens
        // the preview at index 2.
        photosRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                navigator.navigateToFittingPicPreview(new PreviewBean(mPictures, position));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final PublishDetailQuickAdapter userAdapter = new PublishDetailQuickAdapter(getContext(), mUsers);
        recyclerView.setAdapter(userAdapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FragmentArgs args = new FragmentArgs();
                // The user is read from the adapter at the tapped position; with the adviser as
                // the only entry, that is position 0.
                args.add("user", userAdapter.getItem(position));
                navigator.navigateToFragment(getContext(), AdvisorFragment.class, args);
            }
        });
    }
}
