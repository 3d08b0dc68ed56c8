/*
 * Shows a paged list of invite tasks with pull-to-refresh, load-more, and loading, empty, error
 * and content states. onViewCreated sets up the list, the adapter, the row-click routes and the
 * refresh handler, then marks the fragment prepared and calls lazyLoad. lazyLoad fetches the first
 * page once, when the fragment is visible. loadData asks the model for a page at a cursor and
 * stores the next cursor, which onLoadMoreRequested reads. It then hands the items to
 * onChangeData, which replaces or appends rows. Cancelling a task from its row asks the server
 * first and drops the row only on a successful response.
 */
package me.eldelor.app.ui.view.dianping;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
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
import me.eldelor.app.api.DianpingTaskApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.DianpingTask;
import me.eldelor.app.common.adapter.recycleradapter.InviteDianpingQuickAdapter;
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

public class DianpingInviteFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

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
    /**
     * Set only at the end of onViewCreated; until then lazyLoad returns early, because the views
     * it would touch are not bound yet.
     */
    private boolean mIsPrepared;
    /**
     * Set after the first lazy load, so later lazyLoad calls do nothing; after that, refresh and
     * retry reload the list.
     */
    private boolean mAdapterHasCreated;
    /**
     * Initial backing list handed to the adapter; a refresh swaps in a new list through
     * setNewData.
     */
    private List<DianpingTask> mDianpingList = new ArrayList<DianpingTask>();
    private InviteDianpingQuickAdapter mAdapter;
    /**
     * Cursor for the next page, taken from the last response; starts at 0, and -1 makes load-more
     * stop instead of requesting.
     */
    private long mCursor;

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
        // The empty-state image is set in code, so the shared layout can show an image that
        // belongs to this list.
        ivEmpty.setImageResource(R.drawable.ic_empty_dianping);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration
                        .Builder(getContext())
                        .size(AutoUtils.getPercentWidthSize(10))
                        .colorResId((R.color.line))
                        .build());
        mAdapter = new InviteDianpingQuickAdapter(mDianpingList);
        mRecyclerView.setAdapter(mAdapter);
        // The fragment itself is the load-more listener, so scrolling to the end reaches
        // onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(DianpingInviteFragment.this);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                FragmentArgs args = new FragmentArgs();
                // The row is read from the adapter at the clicked position, so it matches what is
                // on screen even after rows were added or removed.
                final DianpingTask item = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.sdv_avatar:
                    case R.id.tv_publisher_name:
                        // Avatar and publisher name both open the adviser's page with the adviser
                        // passed as "user".
                        args.add("user", item.getAdviser());
                        navigator.navigateToFragment(getContext(), AdvisorFragment.class, args);
                        break;
                    case R.id.layout_desc:
                    case R.id.btn_right_first:
                        // The adviser is flagged as invited on the row's own object before it is
                        // passed as "publish_detail", so the change also stays on the adapter's
                        // item.
                        item.getAdviser().setIsInvite(true);
                        args.add("publish_detail", item);
                        navigator.navigateToFragment(getContext(), PublishDetailFragment.class, args);
                        break;
                    case R.id.btn_right_second:
                        // Opens the cashier with the order number of the row's dianping.
                        navigator.navigateToChshier(getContext(), item.getDianping().getOrderSn());
                        break;

                    case R.id.btn_right_third:
                        new AlertView.Builder()
                                .setContext(mActivity)
                                .setTitle(mActivity.getString(R.string.invite_dianping_alertview_notice))
                                .setMessage(mActivity.getString(R.string.invite_dianping_alertview_title))
                                .setCancelText(mActivity.getString(R.string.invite_dianping_alertview_cancle))
                                .setDestructive(mActivity.getString(R.string.invite_dianping_alertview_confirm))
                                .setStyle(AlertView.Style.Alert)
                                .setOnItemClickListener(new OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AlertView alertView, int pos) {
                                        // Only the button at index 0 starts a cancel; any other
                                        // index closes the dialog without a request.
                                        if (pos == 0) {
                                            //取消发布
                                            requstCancelTask(item.getId(), position);
                                        }
                                    }
                                }).build()
                                .show();
                    default:
                        break;
                }

            }
        });

        mRecyclerView.addOnScrollListener(new RcvFrescoListener());

        // Pulling down always reloads from the first page.
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });

        // The loading state shows until the first response or error replaces it.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        mIsPrepared = true;
        // If the fragment is not visible yet, this call returns without loading, and a later
        // lazyLoad call fetches the first page.
        lazyLoad();
    }


    @Override
    protected void lazyLoad() {
        // All three must hold to load: views prepared, fragment visible, and no first load done
        // yet.
        if (!mIsPrepared || !isVisible || mAdapterHasCreated)
            return;

        loadData(true);
        mAdapterHasCreated = true;
    }

    /**
     * With isrefresh true, cursor 0 is sent and the result replaces the rows; with false, mCursor
     * is sent and the result is appended.
     */
    private void loadData(final boolean isrefresh) {
        mDianpingTaskModel
                .inviteDianping(isrefresh ? 0 : mCursor)
                .map(new Func1<CursorPage<List<DianpingTask>>, List<DianpingTask>>() {
                    @Override
                    public List<DianpingTask> call(CursorPage<List<DianpingTask>> data) {
                        // The cursor is stored inside map, before onChangeData runs, so the next
                        // load-more already uses the new value.
                        mCursor = data.getNextCursor();
                        return data.getData();
                    }
                })
                .compose(this.<List<DianpingTask>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<DianpingTask>>())
                .subscribe(new Action1<List<DianpingTask>>() {
                    @Override
                    public void call(List<DianpingTask> data) {
                        onChangeData(isrefresh, data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // The refresh spinner is stopped even on failure, so a pull-to-refresh
                        // does not stay stuck.
                        mRefreshView.refreshComplete();
                        // The error state is shown only when there are no rows, so rows loaded
                        // earlier stay visible after a failed refresh or load-more.
                        if (mAdapter.getData().size() == 0) {
                            mMultiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        if (!isrefresh) {
                            // Only a failed load-more tells the adapter, so its footer reports the
                            // failure and allows another try.
                            mAdapter.loadMoreFail();
                        }
                        // Every failure is also posted on RxBus as an AccountStateChangeEvent with
                        // code 1 and the throwable.
                        RxBus.get().post(new AccountStateChangeEvent(1, throwable));
                    }
                });
    }

    private void onChangeData(boolean isrefresh, List<DianpingTask> data) {
        // Content is set first and then overridden by empty when a refresh returns no items; in
        // that case the adapter keeps its old rows.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isrefresh) {
            if (data.size() == 0) {
                mMultiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mAdapter.setNewData(data);
            }
        } else {
            mAdapter.addData(data);
            // After appending, the adapter is told the load finished, so it can request the next
            // page on a later scroll.
            mAdapter.loadMoreComplete();
        }
        // Called on both paths, ending any pull-to-refresh spinner.
        mRefreshView.refreshComplete();
    }

    @OnClick(R.id.retry)
    public void retry() {
        // The loading state covers the error view while the first page is fetched again.
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    /**
     * Cancels the task on the server and, on success, removes the row of the task with that id. The
     * id is sent as its decimal string.
     */
    private void requstCancelTask(final long id, final int position) {
        ((DianpingTaskApi) mDianpingTaskModel.getService())
                .cancelTask(id + "")
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Action1<JsonResponse>() {
                    @Override
                    public void call(JsonResponse data) {
                        // A response without success shows nothing and leaves the list as it was.
                        if (data.getSuccess()) {
                            List<DianpingTask> tasks = mAdapter.getData();
                            // The row is found by matching id, not by the clicked position, so the
                            // right row goes even if the list changed while the request was
                            // running.
                            for (int i = 0; i < tasks.size(); i++) {
                                if (tasks.get(i).getId() == id) {
                                    mAdapter.remove(i);
                                    break;
                                }
                            }
                            ToastUtil.show(getContext(), data.getMessage());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtil.show(getContext(), mActivity.getString(R.string.invite_dianping_net_failure));
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after a page whose next cursor is 25, the next request sends 25; once a
        // response returns -1, load-more ends without a request.
        if (mCursor != -1) {
            loadData(false);
        } else {
            // loadMoreEnd is posted to the recycler view, so it runs on a later pass of its
            // message queue, not inside the load-more callback.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd(false);
                }
            });
        }
    }

}
