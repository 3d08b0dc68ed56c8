/*
 * Lets the user pick one topic from a recommended list for the current city and reports the choice
 * over RxBus. onViewCreated reads the preselected topic id from the arguments and the city code
 * from LocationService. It then sets up the list and its tap handler and calls loadData, which
 * requests recommendations and passes them to onChangeData. onChangeData marks topics whose id
 * matches the preselected one and remembers them in topicList, which clear() later unmarks.
 * Picking a topic posts a TopicEvent with it and closes the activity; unpicking posts a TopicEvent
 * with an empty Topic.
 */
package me.eldelor.app.ui.view.topic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.github.pwittchen.prefser.library.Prefser;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Topic;
import me.eldelor.app.common.adapter.recycleradapter.TopicQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.event.TopicEvent;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.service.LocationService;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.TopicModel;

import rx.Subscriber;

/**
 * 选择一个话题
 */
public class SelectShareTopicFragment extends BaseSupportFragment {
    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;

    @Inject
    TopicModel topicModel;
    @Inject
    Prefser prefser;
    private List<Topic> list = new ArrayList<>();
    /**
     * Holds the topics that onChangeData marked as selected; clear() resets their flag before a
     * new pick, so only the new topic stays marked.
     */
    private List<Topic> topicList = new ArrayList<>();
    /**
     * Taken from the "topicId" argument; stays null when there is no argument, and then no loaded
     * topic matches it.
     */
    private String topicId;
    /**
     * City code sent with the recommendation request; stays null when LocationService has no
     * stored location.
     */
    private String mCityCode;
    private TopicQuickAdapter mAdapter;


    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_no_refresh_multistateview;
    }

    @Override
    protected String getTitle() {
        return "话题";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().getSerializable("topicId") != null) {
            topicId = (String) getArguments().getSerializable("topicId");
        }
        ivEmpty.setImageResource(R.drawable.ic_empty_select_topic);
        // The city code is read only when a stored location exists.
        if (LocationService.getInstance().getLocationInfo(realm) != null) {
            mCityCode = LocationService.getInstance().getLocationInfo(realm).getCityCode();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        mAdapter = new TopicQuickAdapter(list);
        recyclerView.setAdapter(mAdapter);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Topic item = mAdapter.getItem(position);
                ImageView ivSelected = (ImageView) view.findViewById(R.id.iv_select);
                switch (view.getId()) {
                    case R.id.layout_topic:
                        // Tapping the topic row flips its flag. A new pick unmarks the preselected
                        // topics, posts the chosen topic and finishes the activity, so the picker
                        // closes on the first pick.
                        item.setIsSelected(!item.getIsSelected());
                        if (item.getIsSelected()) {
                            ivSelected.setImageResource(R.mipmap.ic_selected_roseo);
                            clear();
                            list.add(item);
                            mAdapter.notifyDataSetChanged();
                            RxBus.get().post(new TopicEvent(item));
                            getActivity().finish();
                        } else {
                            ivSelected.setImageResource(R.mipmap.ic_selected_default);
                            list.remove(item);
                            // Unpicking posts an empty Topic, which listeners receive in place of
                            // a chosen one.
                            RxBus.get().post(new TopicEvent(new Topic()));
                        }
                        break;
                }
            }
        });
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData();
    }

    private void loadData() {
        // flatMap with DataFunc maps each response to the topic list that onNext receives;
        // scheduling and lifecycle binding are applied after that step.
        topicModel.getService().listRecommend(mCityCode)
                .flatMap(new DataFunc<List<Topic>>())
                .compose(new SchedulerTransformer<List<Topic>>())
                .compose(this.<List<Topic>>bindToLifecycle())
                .subscribe(new Subscriber<List<Topic>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure shows a network-failure toast and the error state, and posts
                        // an AccountStateChangeEvent with code 1 carrying the error.
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        RxBus.get().post(new AccountStateChangeEvent(1, e));
                    }

                    @Override
                    public void onNext(List<Topic> data) {
                        onChangeData(data);
                    }
                });
    }

    private void onChangeData(List<Topic> data) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        // An empty result shows the empty state and leaves the adapter's rows as they were.
        if (data.size() == 0) {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        } else {
            for (Topic topic : data) {
                //标记已选中的话题
                if (topic.getId().equals(topicId)) {
                    topicList.add(topic);
                    topic.setIsSelected(true);
                }
            }
            mAdapter.setNewData(data);
        }
    }

    @OnClick(R.id.retry)
    public void retry() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData();
    }

    @OnClick(R.id.toolbar_back)
    public void back() {
        getActivity().finish();
    }

    /**
     * Only topics marked from the argument are reset here, because taps add nothing to topicList.
     */
    private void clear() {
        for (Topic topic : topicList) {
            topic.setIsSelected(false);
        }
        topicList.clear();
    }
}
