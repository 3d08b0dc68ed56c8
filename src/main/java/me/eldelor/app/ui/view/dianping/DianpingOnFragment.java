/*
 * Shows a paged list of dianping tasks inside a multi-state container (loading, content, empty,
 * error) with pull-to-refresh and load-more. onViewCreated sets up the recycler, adapter, click
 * and refresh handlers, shows the loading state and calls lazyLoad, which runs the first
 * loadData(true) only when the view is ready and visible. loadData asks the injected model for a
 * page at cursor 0 on refresh or at the stored mCursor otherwise, saves the next cursor, and hands
 * the list to onChangeData, which replaces or appends the adapter's data. Failures end the
 * refresh, show the error state only when nothing is loaded, and post an AccountStateChangeEvent.
 * onLoadMoreRequested stops paging once mCursor is -1.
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
import me.eldelor.app.common.adapter.recycleradapter.DianpingOnQuickAdapter;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.recyclerview.RcvFrescoListener;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.DianpingTaskModel;
import me.eldelor.app.ui.view.profile.AdvisorFragment;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * As the adapter's RequestLoadMoreListener, onLoadMoreRequested is called when the list's end is
 * reached and drives the cursor-based paging.
 */
public class DianpingOnFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Set by injectorPresenter through the api component, and must be set before any loadData
     * call.
     */
    @Inject
    DianpingTaskModel mDianpingTaskModel;
    @Bind(R.id.multistateview)
    MultiStateView mMultiStateView;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.refresh)
    PtrFrameLayout mRefreshView;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Given to the adapter as its initial, empty backing list; later pages go through the
     * adapter's setNewData and addData.
     */
    private List<DianpingTask> mDianpingList = new ArrayList<>();
    private DianpingOnQuickAdapter mAdapter;
    /**
     * mIsPrepared is set once the views are wired. mAdapterHasCreated keeps the lazy first load to
     * a single run per created view, since onViewCreated resets it.
     */
    private boolean mIsPrepared;
    private boolean mAdapterHasCreated;
    /**
     * Server paging cursor: refresh always requests 0, each response overwrites this with its next
     * cursor, and -1 marks that no further page exists.
     */
    private int mCursor;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_customer_no_toolbar_refresh_new;
    }

    @Override
    protected void injectorPresenter() {
        // Fills mDianpingTaskModel, as DianpingOnFragment_MembersInjector does.
        getApiComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivEmpty.setImageResource(R.drawable.ic_empty_dianping);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        // Divider thickness is 10 units scaled to screen width by AutoUtils.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .size(AutoUtils.getPercentWidthSize(10)).colorResId(R.color.line).build());
        mAdapter = new DianpingOnQuickAdapter(mDianpingList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                                                 @Override
                                                 public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                     FragmentArgs args = new FragmentArgs();
                                                     DianpingTask item = mAdapter.getItem(position);
                                                     switch (view.getId()) {
                                                         case R.id.btn_right_first:
                                                             // Sets the auth type on the adviser object held in
                                                             // the list item itself before opening the
                                                             // conversation with it.
                                                             item.getAdviser().setAuthType("MEMBER");
                                                             navigator.navigateToConversation(getContext(), item.getAdviser());
                                                             break;
                                                         case R.id.sdv_avatar:
                                                         case R.id.tv_publisher_name:
                                                             args.add("user", item.getAdviser());
                                                             navigator.navigateToFragment(getContext(), AdvisorFragment.class, args);
                                                             break;
                                                         case R.id.layout_desc:
                                                             // Marks the adviser invited on the stored item, then
                                                             // passes the whole item to the detail screen as
                                                             // "publish_detail".
                                                             item.getAdviser().setIsInvite(true);
                                                             args.add("publish_detail", item);
                                                             navigator.navigateToFragment(getContext(), PublishDetailFragment.class, args);
                                                             break;

                                                     }
                                                 }
                                             }
        );
        mRecyclerView.addOnScrollListener(new RcvFrescoListener());
        // A pull always reloads from the first page, not from the stored cursor.
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
        // 3: loading state
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Set before lazyLoad so the call below can load. The flag is reset so a recreated view
        // loads again even if an earlier view already did.
        mIsPrepared = true;
        mAdapterHasCreated = false;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Returns unless the view is prepared, the fragment is visible and no first load has run.
        // For example, a view created while hidden skips here, and a later lazyLoad call once
        // visible does the load.
        if (!mIsPrepared || !isVisible || mAdapterHasCreated) {
            return;
        }
        loadData(true);
        // Set as soon as the request starts, not on success, so a failed first load is not
        // repeated here; retry or a pull reloads instead.
        mAdapterHasCreated = true;
    }


    private void loadData(final boolean isrefresh) {
        // Cursor choice example: if the last page returned next cursor 20, a load-more asks for
        // 20, while a refresh asks for 0 whatever mCursor holds.
        mDianpingTaskModel.dianpingOn(isrefresh ? 0 : mCursor)
                .map(new Func1<CursorPage<List<DianpingTask>>, List<DianpingTask>>() {
                    @Override
                    public List<DianpingTask> call(CursorPage<List<DianpingTask>> data) {
                        // The cursor is stored as the page arrives and before the UI is updated; a
                        // refresh therefore also resets paging to what follows the first page.
                        mCursor = (int) data.getNextCursor();
                        return data.getData();
                    }
                }).compose(bindToLifecycle())
                .compose(new SchedulerTransformer<List<DianpingTask>>())
                .subscribe(new Action1<List<DianpingTask>>() {
                    @Override
                    public void call(List<DianpingTask> dianpingTasks) {
                        onChangeData(isrefresh, dianpingTasks);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The refresh indicator is stopped on every failure. The error state
                        // replaces the list only when the adapter holds no items, so a failed
                        // refresh or load-more keeps the loaded rows visible.
                        mRefreshView.refreshComplete();
                        if (mAdapter.getData().size() == 0) {
                            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        // Only a load-more request marks the adapter's load-more as failed; a
                        // refresh has no load-more in progress.
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        // Every failure also posts an AccountStateChangeEvent carrying 1 and the
                        // throwable on RxBus.
                        RxBus.get().post(new AccountStateChangeEvent(1, throwable));
                    }
                });
    }

    private void onChangeData(boolean isrefresh, List<DianpingTask> dianpingTasks) {
        // Content is shown first and then replaced by the empty state when a refresh returns no
        // items; in that case the adapter keeps its previous data behind the empty view.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isrefresh) {
            if (dianpingTasks.size() == 0) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mAdapter.setNewData(dianpingTasks);
            }
        } else {
            // Appending and then calling loadMoreComplete lets the adapter ask for the next page
            // when the end is reached again.
            mAdapter.addData(dianpingTasks);
            mAdapter.loadMoreComplete();
        }
        // Ends the pull-to-refresh indicator for both the refresh and the load-more path.
        mRefreshView.refreshComplete();
    }

    @OnClick(R.id.retry)
    public void retry() {
        // Bound to the retry view by the view binder, this shows loading and reloads from the
        // first page.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // A cursor of -1 means the server has no more pages, so paging ends; any other value
        // fetches from it.
        if (mCursor != -1) {
            loadData(false);
        } else {
            // loadMoreEnd is posted to the recycler's queue instead of being called inside the
            // adapter's own load-more callback.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }
}
