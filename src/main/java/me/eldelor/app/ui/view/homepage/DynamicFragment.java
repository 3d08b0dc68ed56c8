/*
 * Shows one user's status timeline in a paged list with a loading, empty, error or content state
 * around it. onViewCreated injects the models, reads the user from the arguments, builds the
 * adapter and listeners, and then calls lazyLoad. lazyLoad runs the first refresh only once, when
 * the views are ready and the fragment is visible. loadData fetches a page and stores the paging
 * keys cursor and current. onLoadMoreRequested reuses those keys to append the next page. Like and
 * unlike clicks call the share API and patch the tapped item in place.
 */
package me.eldelor.app.ui.view.homepage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.ShareApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.StatusEntity;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Shard;
import me.eldelor.app.api.entity.element.Status;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.api.itemclick.TopicListener;
import me.eldelor.app.common.adapter.recycleradapter.HomeDynamicQuickAdapter;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.recyclerview.RcvFrescoListener;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.PreviewBean;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.model.TimelineModel;
import me.eldelor.app.ui.view.home.TopicDetialFragment;
import me.eldelor.app.ui.view.share.DynamicDetailFragment;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * Description: 首页动态
 */
public class DynamicFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    public static final String TYPE_KEY = "TYPE_KEY";
    public String name = "dynamics";

    /**
     * Id of the last status on the most recent page, sent as the second paging key; null after an
     * empty page.
     */
    private String current;
    /**
     * nextCursor of the most recent page. A value of -1 makes onLoadMoreRequested stop paging. It
     * stays null until the first page has been mapped.
     */
    private Long cursor;
    /**
     * Set at the end of onViewCreated so that lazyLoad does nothing before the views and adapter
     * exist.
     */
    private boolean isPrepared;

    /**
     * Read from the "user" argument; its uid selects whose timeline pullStatus loads.
     */
    private User mUser;

    @Inject
    TimelineModel timelineModel;

    @Inject
    ShareModel mShareModel;
    private HomeDynamicQuickAdapter mAdapter;
    /**
     * The adapter receives this list at construction.
     */
    private List<Status> mList = new ArrayList<>();
    @Bind(R.id.recycler_view)
    public RecyclerView recyclerView;
    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Set after the first lazy load so that later visibility changes do not reload the list.
     */
    private boolean adapterHasCreated = false;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_no_toolbar_refresh;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must come before initListener and loadData, which use timelineModel and
        // mShareModel.
        getApiComponent().inject(this);

        // When the argument is absent, mUser stays null.
        if (getArguments().getSerializable("user") != null) {
            mUser = (User) getArguments().getSerializable("user");
        }

        tvEmpty.setText(R.string.home_page_customer_empty_text);
        ivEmpty.setImageResource(R.mipmap.ic_share);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        mAdapter = new HomeDynamicQuickAdapter(mList);
        recyclerView.setAdapter(mAdapter);

        initListener();

        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // The flag must be true before the call below, or lazyLoad returns at once.
        isPrepared = true;
        //假如等到用户可见的时候去加载的话需要手动调用 必须要做
        lazyLoad();

    }

    private void initListener() {

        mAdapter.setOnLoadMoreListener(this);
        // This single args object is shared by every detail click, so each tap adds its shard to
        // the same instance.
        final FragmentArgs args = new FragmentArgs();
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's data, which refresh and load-more replace or
                // extend.
                Shard shard = mAdapter.getItem(position).getContent();
                switch (view.getId()) {
                    case R.id.layout_dynamic:
                        args.add("shard", shard);
                        navigator.navigateToFragment(getContext(), DynamicDetailFragment.class, args);
                        break;
                    case R.id.tv_thumb:
                        // When getIslike() is empty the tap goes to cancelThumb, otherwise to
                        // thumb.
                        if (CheckNullUtils.isEmpty(shard.getIslike())) {
                            cancelThumb(shard, position);
                        } else {
                            thumb(shard, position);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        mAdapter.setTopicListener(new TopicListener() {
            @Override
            public void onClickTopic(String id) {
                // Topic clicks build a fresh args object each time, unlike the detail clicks
                // above.
                FragmentArgs args = new FragmentArgs();
                args.add("topicId", id);
                navigator.navigateToFragment(getContext(), TopicDetialFragment.class, args);
            }
        });
        mAdapter.setFeedGridViewListener(new HomeDynamicQuickAdapter.FeedGridViewListener() {
            @Override
            public void onClickFeedGridListener(List<FittingPicture> fittingPictures, int position, Shard shard) {
                PreviewBean previewBean = new PreviewBean(fittingPictures, position, shard);
                navigator.navigateToScalePreview(previewBean);
            }
        });
        recyclerView.addOnScrollListener(new RcvFrescoListener());
    }

    @Override
    protected void lazyLoad() {
        // All three guards must pass: views prepared, the inherited isVisible flag true, and no
        // earlier first load.
        if (!isPrepared || !isVisible || adapterHasCreated) {
            return;
        }
        loadData(true);
        adapterHasCreated = true;
    }


    /**
     * A refresh always starts from cursor 0 with no last id. A load-more sends the stored cursor
     * and current, so those must have been set by an earlier page.
     */
    private void loadData(final boolean isrefresh) {
        long _cursor = 0;
        String s = null;
        if (isrefresh) {
            _cursor = 0;
            s = null;
        } else {
            _cursor = cursor;
            s = current;
        }
        timelineModel.pullStatus(mUser.getUid(), _cursor, s)
                .map(new Func1<StatusEntity.StatusPage, List<Status>>() {
                    @Override
                    public List<Status> call(StatusEntity.StatusPage listStatusPage) {

                        // The paging keys are updated inside map, before onNext hands the list on.
                        // Example: a page with statuses s1, s2, s3 and nextCursor 20 leaves cursor
                        // = 20 and current = "s3". The next load-more then calls pullStatus(uid,
                        // 20, "s3").
                        cursor = listStatusPage.nextCursor;
                        if (listStatusPage.data == null || listStatusPage.data.size() == 0) {
                            current = null;
                        } else {
                            int len = listStatusPage.data.size();
                            Status currentStatus = len > 0 ? listStatusPage.data.get(len - 1) : null;
                            current = currentStatus != null ? currentStatus.getId() : null;
                        }
                        // A null data list becomes an empty list, so onChangeData can check its
                        // size without a null test.
                        return listStatusPage.data == null ? new ArrayList<Status>() : listStatusPage.getData();
                    }
                })
                .compose(this.<List<Status>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Status>>())
                .subscribe(new Subscriber<List<Status>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error state is shown only when nothing is displayed, so a failed
                        // load-more keeps the existing items on screen.
                        if (mAdapter.getData().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        ToastUtil.show(getContext(), DynamicFragment.this.getString(R.string.common_net_failure));
                    }

                    @Override
                    public void onNext(List<Status> statuses) {
                        DynamicFragment.this.onChangeData(isrefresh, statuses);
                    }
                });


    }

    private void onChangeData(boolean isrefresh, List<Status> statuses) {
        // The content state is set first and replaced by the empty state only on a refresh that
        // returned no items. An empty refresh leaves the adapter's old items as they were. An
        // empty load-more appends nothing and still completes the load-more.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isrefresh) {
            if (statuses.size() == 0) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else
                mAdapter.setNewData(statuses);
        } else {
            mAdapter.addData(statuses);
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Sends a like for the shard. Only when the request succeeds does the response code matter: 0
     * and 2 just show a message, and only 1 updates the item. Example: with likeQty 4, code 1
     * marks the item liked and sets both counts to 5. Errors are only printed, so the item is left
     * unchanged.
     */
    private void thumb(final Shard shard, final int position) {
        ((ShareApi) mShareModel.getService())
                .thumb(shard.getId())
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonResponse jsonResponse) {
                        if (jsonResponse.getSuccess()) {
                            switch (jsonResponse.getCode()) {
                                case 0:
                                    ToastUtil.show(getContext(), getString(R.string.home_already_thumb));
                                    break;
                                case 1:
                                    ToastUtil.show(getContext(), getString(R.string.home_thumb));

                                    mAdapter.getItem(position).getContent().setIslike(true);
                                    shard.likeQty = shard.likeQty + 1;
                                    mAdapter.getItem(position).getContent().setLikeQty(shard.likeQty);
                                    Logger.d("========Thumb" + shard.likeQty);
                                    // notifyDataSetChanged redraws every row, not just the one at
                                    // position.
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                case 2:
                                    ToastUtil.show(getContext(), getString(R.string.home_thumb_failure));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Mirrors thumb for unliking: code 1 clears the like flag and lowers the count by one, so 5
     * becomes 4. Codes 0 and 2 only show a message.
     */
    private void cancelThumb(final Shard shard, final int position) {
        ((ShareApi) mShareModel.getService())
                .cancelThumb(shard.getId())
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonResponse jsonResponse) {
                        if (jsonResponse.getSuccess()) {
                            switch (jsonResponse.getCode()) {
                                case 0:
                                    ToastUtil.show(getContext(), getString(R.string.home_already_cancel_thumb));
                                    break;
                                case 1:
                                    ToastUtil.show(getContext(), getString(R.string.home_cancel_thumb));
                                    mAdapter.getItem(position).getContent().setIslike(false);
                                    shard.likeQty = shard.likeQty - 1;
                                    mAdapter.getItem(position).getContent().setLikeQty(shard.likeQty);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                case 2:
                                    ToastUtil.show(getContext(), getString(R.string.home_thumb_failure));
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.retry)
    public void retry() {
        // Shows the loading state again, then reloads from the first page with the paging keys
        // reset.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Any cursor other than -1 fetches the next page. At -1 the adapter is told there is
        // nothing more to load.
        if (cursor != -1) {
            loadData(false);
        } else {
            // post runs loadMoreEnd later on the view's message queue instead of inside the
            // current adapter callback.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }

}
