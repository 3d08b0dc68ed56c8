/*
 * Shows a paged, pull-to-refresh list of notices fetched through MessageModel, switching a
 * MultiStateView between loading, error, empty and content. onCreate sets up the list and
 * handlers, puts any notices carried by a MiPush message in the launching intent at the top, then
 * starts a refresh. loadData fetches one page from the stored cursor, saves the next cursor and
 * passes the page to onChangeData, which replaces or appends the list. Scrolling to the end asks
 * for more through onLoadMoreRequested until the cursor is -1, and tapping an item child opens its
 * URL.
 */
package me.eldelor.app.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;
import com.xiaomi.mipush.sdk.MiPushMessage;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Notice;
import me.eldelor.app.common.adapter.recycleradapter.NoticeQuickAdapter;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.MessageModel;
import me.eldelor.app.widget.swipe.LinearSpacingItemDecoration;

import rx.Subscriber;
import rx.functions.Func1;

@Route(path = "/message/remind")
public class RemindActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @Inject
    MessageModel messageModel;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    @Bind(R.id.refresh)
    PtrClassicFrameLayout refreshView;

    @Bind(R.id.multistateview)
    MultiStateView multiStateView;

    private NoticeQuickAdapter mAdapter;

    private List<Notice> mList = new ArrayList<>();
    /**
     * Cursor of the next page, taken from each page response in loadData; a refresh sends 0
     * instead, and -1 stops further load-more requests.
     */
    private long mCursor;

    private final static String SHARE_SHARED_TYPE = "PHOTO_SHARED";
    private final static String FANS_TYPE = "MEMBER_FOLLOW";
    private final static String TASKCENTER_TYPE = "JOB_INVITEJOB";
    private final static String DIANPING_COMPLETE_TYPE = "JOB_FINISH";
    private final static String INVITE_DIANPING_TYPE = "JOB_ACCEPTJOB_TIMEOUT";
    private final static String SHARE_DETAIL_TYPE= "PHOTO_COMMENT";
    private final static String TOPIC_TYPE = "TOPIC_FOLLOW";
    private final static String SHARE_MENTION_CMT_TYPE = "ARTICLE_MENTION_CMT";
    private final static String SHARE_MENTION_STATUS_TYPE = "ARTICLE_MENTION_STATUS";

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        ButterKnife.bind(this);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, LinearLayoutManager.VERTICAL));
        mAdapter = new NoticeQuickAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Pull-to-refresh always reloads from the first page, with cursor 0.
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only notices with a non-empty URL navigate; taps on the others do nothing.
                Notice notice = mAdapter.getItem(position);
                if (!TextUtils.isEmpty(notice.getUrl())) {
                    navigator.navigateToURL(RemindActivity.this, notice.getUrl());
                }
            }
        });

        // Notices delivered with a MiPush message are shown before the first load
        if (getIntent() != null && getIntent().getSerializableExtra("key_message") != null) {
            // The extra is cast to MiPushMessage, and its content is parsed as a JSON response
            // wrapping a list of notices.
            MiPushMessage miPushMessage = (MiPushMessage) getIntent().getSerializableExtra("key_message");
            if (!TextUtils.isEmpty(miPushMessage.getContent())) {
                Gson gson = new Gson();
                JsonResponse response = gson.fromJson(miPushMessage.getContent(), new TypeToken<JsonResponse<List<Notice>>>() {
                }.getType());
                // Notices are inserted at index 0 only when the response reports success;
                // otherwise the list is left as it was.
                if (response.getSuccess()) {
                    List<Notice> notices = (List<Notice>) response.getData();
                    mAdapter.addData(0, notices);
                }

            }
        }

        // This first load sends cursor 0, and a non-empty page then goes through setNewData, which
        // replaces the whole list, including any push notices added above.
        loadData(true);

        // Registered here and unregistered in onDestroy, so both calls must be kept as a pair.
        RxBus.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxBus.get().unregister(this);
    }

    /**
     * isRefresh picks both the cursor sent and how the page is merged: true sends 0 and replaces
     * the list, false sends mCursor and appends to it.
     */
    private void loadData(final boolean isRefresh) {
        messageModel.pullNotice(isRefresh ? 0 : mCursor)
                .map(new Func1<CursorPage<List<Notice>>, List<Notice>>() {
                    @Override
                    public List<Notice> call(CursorPage<List<Notice>> listCursorPage) {
                        // The cursor is saved before the page reaches the UI, so the next
                        // onLoadMoreRequested sees it. For example, a page whose next cursor is -1
                        // makes the following load-more request end the list instead of fetching.
                        mCursor = listCursorPage.getNextCursor();
                        return listCursorPage.getData();
                    }
                })
                .compose(RemindActivity.this.<List<Notice>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Notice>>())
                .subscribe(new Subscriber<List<Notice>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error view covers the screen only when the adapter holds nothing;
                        // with items already shown, the list stays and only the toast appears.
                        if (mAdapter.getData().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        refreshView.refreshComplete();
                        // Only a failed load-more marks the adapter's load-more as failed; a
                        // failed refresh just stops the pull indicator.
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                        ToastUtil.show(RemindActivity.this, RemindActivity.this.getString(R.string.common_net_failure));

                        // Every failed load also posts an AccountStateChangeEvent carrying the
                        // error, for RxBus subscribers to handle.
                        RxBus.get().post(new AccountStateChangeEvent(1, e));
                    }

                    @Override
                    public void onNext(List<Notice> mesList) {
                        onChangeData(isRefresh, mesList);
                    }
                });
    }

    private void onChangeData(boolean isRefresh, List<Notice> mesList) {
        // Content is set first so that the empty state below overrides it when a refresh returns
        // no notices.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isRefresh) {
            // An empty refresh keeps the previous adapter data behind the empty view, while an
            // empty load-more page appends nothing but still completes the load.
            if (mesList.size() == 0) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mAdapter.setNewData(mesList);
            }
        } else {
            mAdapter.addData(mesList);
            mAdapter.loadMoreComplete();
        }
        // Runs in both branches, so the pull indicator stops after every page that arrives.
        refreshView.refreshComplete();
    }

    @OnClick(R.id.retry)
    public void retry() {
        // Going back to the loading state hides the error view while the refresh runs.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @OnClick(R.id.toolbar_back)
    public void onClick() {
        finish();
    }

    /**
     * The intent carries no "key_message" extra, so a screen opened this way shows only fetched
     * notices.
     */
    public static Intent getCallingIntent(Context context) {
        Intent intent = new Intent(context, RemindActivity.class);
        return intent;
    }

    @Override
    public void onLoadMoreRequested() {
        // A cursor of -1 means there are no more pages
        if (mCursor != -1) {
            loadData(false);
        } else {
            // The end state is set from a runnable posted to the list instead of directly inside
            // this callback, so the adapter change happens in a later UI loop pass.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd(false);
                }
            });
        }
    }
}
