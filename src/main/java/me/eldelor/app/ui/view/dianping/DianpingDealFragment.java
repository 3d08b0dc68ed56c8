/*
 * Shows a cursor-paged list of DianpingTask items from DianpingTaskModel, with pull-to-refresh,
 * load-more and a MultiStateView for the loading, empty, error and content states. onViewCreated
 * sets up the views and starts the first load. loadData fetches one page, stores the next cursor
 * in the shared cursor field, and hands the items to onChangeData, which either replaces or
 * appends them. Clicks on a row's child views open other screens or call publish, which removes
 * the row when the server reports success. Each network failure shows a toast and posts an
 * AccountStateChangeEvent on RxBus.
 */
package me.eldelor.app.ui.view.dianping;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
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
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.WaitDealQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.DianpingTaskModel;
import me.eldelor.app.ui.view.profile.UserFragment;

import rx.Subscriber;
import rx.functions.Func1;

public class DianpingDealFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @Inject
    DianpingTaskModel mDianpingTaskModel;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    PtrFrameLayout refreshView;
    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    /**
     * Built in onViewCreated, so the load callbacks and click handlers rely on it being set before
     * they run.
     */
    private WaitDealQuickAdapter mAdapter;
    private List<DianpingTask> list = new ArrayList<>();
    /**
     * Next-page cursor, starting at 0 and replaced by every successful page; onLoadMoreRequested
     * treats -1 as the end of the data.
     */
    private int cursor;
    /**
     * Stays null unless the fragment arguments hold a "user" value; it is passed unchanged to
     * PublishDetailFragment.
     */
    private User mUser;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_toolbar_refresh_multistateview;
    }

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.waitting_deal);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().getSerializable("user") != null) {
            mUser = (User) getArguments().getSerializable("user");
        }
        ivEmpty.setImageResource(R.drawable.ic_empty_dianping);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        // The divider thickness is AutoUtils' width-scaled size for 10 units, so it scales with
        // the screen width.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).size(AutoUtils.getPercentWidthSize(10)).colorResId(R.color.line).build());
        mAdapter = new WaitDealQuickAdapter(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        // Dispatches on the id of the child view that was tapped; position indexes the adapter's
        // current data.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FragmentArgs args = new FragmentArgs();
                DianpingTask item = mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btn_leave_word:
                        // This changes the publisher object held in the list item itself, before
                        // it is passed to the conversation screen.
                        item.getPublisher().setAuthType("MEMBER");
                        navigator.navigateToConversation(getContext(), item.getPublisher());
                        break;
                    case R.id.btn_right_first:
                        publish(item.getId(), position);
                        break;
                    case R.id.btn_right_second:// 点评
                        args.add("fitting", item);
                        navigator.navigateToFragment(getContext(), WriteDianpingModelFragment.class, args);
                        break;
                    case R.id.sdv_avatar:
                    case R.id.tv_publisher_name:
                        args.add("user", item.getPublisher());
                        navigator.navigateToFragment(getContext(), UserFragment.class, args);
                        break;
                    case R.id.layout_desc://跳转至发布详情页
                        args.add("publish_detail", item);
                        args.add("user", mUser);
                        navigator.navigateToFragment(getContext(), PublishDetailFragment.class, args);
                        break;
                }
            }
        });
        // Pull-to-refresh always reloads from cursor 0 and replaces the list.
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
        // The loading state shows until onChangeData or onError changes it.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    /**
     * isrefresh picks the cursor: 0 for a refresh, or the stored cursor for load-more. For
     * example, if the last page returned next cursor 20, the next load-more requests cursor 20.
     */
    private void loadData(final boolean isrefresh) {
        mDianpingTaskModel.dianpingOnDeal(isrefresh ? 0 : cursor)
                .map(new Func1<CursorPage<List<DianpingTask>>, List<DianpingTask>>() {
                    @Override
                    public List<DianpingTask> call(CursorPage<List<DianpingTask>> data) {
                        // The cursor is updated inside map, before onNext runs, so it is set even
                        // when the page has no items; the value is narrowed to int.
                        cursor = (int) data.getNextCursor();
                        return data.getData();
                    }
                })
                .compose(this.<List<DianpingTask>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<DianpingTask>>())
                .subscribe(new Subscriber<List<DianpingTask>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh indicator is stopped first; the error state replaces the
                        // list only when no rows are shown, so rows that are already loaded stay
                        // visible.
                        refreshView.refreshComplete();
                        if (mAdapter.getData().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        // Only a load-more request puts the adapter's footer into its failed
                        // state; a failed refresh leaves the footer as it is.
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        RxBus.get().post(new AccountStateChangeEvent(1, e));
                    }

                    @Override
                    public void onNext(List<DianpingTask> data) {
                        onChangeData(isrefresh, data);
                    }
                });
    }

    /**
     * Shows the content state first, then switches to the empty state when a refresh returns no
     * items. For example, a refresh with 5 items replaces the rows, while a load-more with 3 items
     * appends them and ends the footer's loading.
     */
    private void onChangeData(boolean isrefresh, List<DianpingTask> data) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isrefresh) {
            if (data.size() == 0) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mAdapter.setNewData(data);
            }
        } else {
            // A load-more page is appended even when it is empty, and loadMoreComplete still runs.
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
        refreshView.refreshComplete();
    }

    /**
     * Bound to the retry button in the error view; it shows the loading state and reloads from the
     * first page.
     */
    @OnClick(R.id.retry)
    public void retry() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    /**
     * Back finishes the host activity; the issue button shows an alert containing the notice text
     * and a single dismiss button.
     */
    @OnClick({R.id.toolbar_issue, R.id.toolbar_back})
    public void onClickToolbar(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                getActivity().finish();
                break;
            case R.id.toolbar_issue:
                View contentView = View.inflate(getContext(), R.layout.alertview_item_waittig_deal, null);
                ((TextView) contentView.findViewById(R.id.tv_notice1)).setText(R.string.accept_dianping_notice1);
                new AlertView.Builder().setContext(getContext())
                        .setDestructive(getString(R.string.already_known))
                        .setStyle(AlertView.Style.Alert)
                        .build().addExtView(contentView).show();
                break;
        }
    }

    /**
     * The task is taken from the list at click time, so that onNext can find its current row by
     * indexOf even if rows have shifted while the request was running.
     */
    private void publish(long id, final int position) {
        final DianpingTask task = mAdapter.getItem(position);
        ((DianpingTaskApi) mDianpingTaskModel.getService()).publish(id).compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>()).subscribe(new Subscriber<JsonResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Like loadData, this switches to the error state only when nothing is listed.
                refreshView.refreshComplete();
                ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                if (mAdapter.getData().size() == 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
                RxBus.get().post(new AccountStateChangeEvent(1, e));
            }

            @Override
            public void onNext(JsonResponse data) {
                // The clicked task's row is removed only on success, if it is still listed; the
                // server message is shown either way.
                int index = mAdapter.getData().indexOf(task);
                if (data.getSuccess() && index >= 0) {//删除数据
                    mAdapter.remove(index);
                }
                String content = data.getMessage();
                ToastUtil.show(getContext(), content);
            }
        });
    }

    /**
     * Called by the adapter when the user scrolls to the end of the list. A cursor of -1 ends
     * load-more instead of sending another request.
     */
    @Override
    public void onLoadMoreRequested() {
        if (cursor == -1) {
            // The end call is posted to the RecyclerView so it runs after the current callback
            // returns, not inside it.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd(false);
                }
            });
        } else {
            loadData(false);
        }
    }
}
