/*
 * Lists successful dianping tasks in a pull-to-refresh RecyclerView with cursor paging and
 * load-more, switching a MultiStateView between loading, content, empty and error. onViewCreated
 * resolves the user, builds the list and its listeners, shows the loading state and calls
 * lazyLoad. lazyLoad fetches the first page only once the view is prepared and visible, and only
 * once per instance. loadData serves both refresh, at cursor 0, and load-more, at the stored
 * cursor; its map step saves the next cursor before onChangeData replaces or appends the items.
 * Item child clicks and the adapter's rich-text callback open user, adviser or result-detail
 * screens.
 */
package me.eldelor.app.ui.view.dianping;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.DianpingTask;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.DianpingSuccessQuickAdapter;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.recyclerview.RcvFrescoListener;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.DianpingTaskModel;
import me.eldelor.app.ui.view.profile.AdvisorFragment;
import me.eldelor.app.ui.view.profile.UserFragment;

import rx.functions.Action1;
import rx.functions.Func1;

public class DianpingSuccessFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    PtrFrameLayout mRefreshView;
    @Bind(R.id.multistateview)
    MultiStateView mMultiStateView;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;

    @Inject
    DianpingTaskModel mDianpingTaskModel;

    private DianpingSuccessQuickAdapter mAdapter;

    /**
     * Backing list given to the adapter when it is built; later pages reach the adapter through
     * setNewData and addData.
     */
    private List<DianpingTask> mDianpingList = new ArrayList<>();

    /**
     * Next-page cursor from the last response; onLoadMoreRequested treats -1 as no more pages.
     */
    private int mCursor;

    private User mUser;

    private boolean mIsPrepared;
    /**
     * mIsPrepared becomes true once the views exist; mAdapterHasCreated stays true after the first
     * load, so later lazyLoad calls do nothing.
     */
    private boolean mAdapterHasCreated;


    @Override
    protected int inflateContentView() {
        return R.layout.fragment_customer_no_toolbar_refresh_new;
    }

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A user passed in the arguments under "user" wins; otherwise the logged-in user is read
        // from realm, and mUser stays null if none is found.
        if (getArguments() != null && getArguments().getSerializable("user") != null) {
            mUser = (User) getArguments().getSerializable("user");
        } else {
            mUser = realm.where(User.class).equalTo("isLogin", true).findFirst();
        }

        initView();
        initListener();

        // The loading state is set before lazyLoad, so a fragment that is not yet visible keeps
        // showing it until its first fetch.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mIsPrepared = true;
        lazyLoad();
    }

    private void initView() {
        ivEmpty.setImageResource(R.drawable.ic_empty_dianping);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .size(AutoUtils.getPercentWidthSize(10))
                        .colorResId(R.color.line)
                        .build());
        mAdapter = new DianpingSuccessQuickAdapter(mDianpingList, UserService.getInstance().getUserInfo(realm));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initListener() {
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // dt is used only by the layout_desc and tv_adviser branches.
                DianpingTask dt = mAdapter.getItem(position);
                FragmentArgs args = new FragmentArgs();
                switch (view.getId()) {
                    case R.id.sdv_avatar:
                    case R.id.tv_share_userNick: {
                        args.add("user", mUser);
                        navigator.navigateToFragment(getContext(), UserFragment.class, args);
                    }
                    break;
                    case R.id.layout_desc: {
                        args.add("taskId", dt.getId());
                        args.add("type", 0);
                        navigator.navigateToFragment(getContext(), DianpingResultDetailModelFragment.class, args);
                    }
                    break;
                    case R.id.tv_adviser: {
                        args.add("user", dt.getAdviser());
                        navigator.navigateToFragment(getContext(), AdvisorFragment.class, args);
                    }
                    break;
                    default:
                        break;
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RcvFrescoListener());
        /**
         * 点击穿搭大师回调
         */
        mAdapter.setRichTextClick(new DianpingSuccessQuickAdapter.RichTextListener() {
            @Override
            public void onRichTextClick(DianpingTask result) {
                FragmentArgs args = new FragmentArgs();
                args.add("user", result.getAdviser());
                navigator.navigateToFragment(getContext(), AdvisorFragment.class, args);
            }

        });

    }

    @Override
    protected void lazyLoad() {
        // lazyLoad is reached both from onViewCreated and on visibility changes; both conditions
        // must hold, so whichever event comes second starts the first load.
        if (!mIsPrepared || !isVisible) {
            return;
        }
        if (!mAdapterHasCreated) {
            loadData(true);
            mAdapterHasCreated = true;
        }
    }

    private void loadData(final boolean isrefresh) {
        mDianpingTaskModel
                .dianpingSuccess((isrefresh ? 0 : mCursor))
                .map(new Func1<CursorPage<List<DianpingTask>>, List<DianpingTask>>() {
                    @Override
                    public List<DianpingTask> call(CursorPage<List<DianpingTask>> data) {
                        // The cursor is stored before the items reach the subscriber, so by the
                        // time load-more can fire again, onLoadMoreRequested sees the new value;
                        // the long cursor is narrowed to int here.
                        mCursor = ((int) data.getNextCursor());
                        return data.getData();
                    }
                })
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<List<DianpingTask>>())
                .subscribe(
                        new Action1<List<DianpingTask>>() {
                            @Override
                            public void call(List<DianpingTask> data) {
                                onChangeData(isrefresh, data);
                            }
                        },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // On failure the refresh indicator always stops. Load-more is
                                // marked failed only for paging requests, and the error view
                                // replaces the list only when the adapter holds no items.
                                mRefreshView.refreshComplete();
                                if (!isrefresh) {
                                    mAdapter.loadMoreFail();
                                }
                                if (mAdapter.getData().size() == 0) {
                                    mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                                }
                                ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                                // The throwable is also posted on RxBus inside an
                                // AccountStateChangeEvent for any subscribers there.
                                RxBus.get().post(new AccountStateChangeEvent(1, throwable));
                            }
                        }
                );
    }

    private void onChangeData(boolean isrefresh, List<DianpingTask> data) {
        // Content is shown first, then switched to empty when a refresh returns no items; in that
        // case the adapter keeps its previous data.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isrefresh) {
            if (data.size() == 0) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mAdapter.setNewData(data);
            }
        } else {
            // A load-more page is appended even when it is empty; whether another request follows
            // is decided by mCursor in onLoadMoreRequested.
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
        mRefreshView.refreshComplete();
    }

    @OnClick(R.id.retry)
    public void retry() {
        // retry always restarts from cursor 0, as a refresh.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        if (mCursor != -1) {
            loadData(false);
        } else {
            // loadMoreEnd is posted to the RecyclerView's queue, so it runs after this callback
            // returns rather than inside it.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }

}
