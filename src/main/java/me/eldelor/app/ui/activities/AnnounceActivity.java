/*
 * Shows a list of announcements from the message service, with pull-to-refresh, a retry action and
 * a view that switches between loading, content, empty and error states. onCreate sets up the list
 * over mList and starts the first load. It then prepends any announcements carried in the intent's
 * push message and registers with RxBus. loadData calls pullAnnounce and, only if that reply
 * reports success, calls lookAnnounce. A successful result replaces the adapter contents, while a
 * failure shows the error state only when nothing is listed.
 */
package me.eldelor.app.ui.activities;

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
import me.eldelor.app.api.MessageApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Announce;
import me.eldelor.app.common.adapter.recycleradapter.AnnounceAdapter;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.MessageModel;
import me.eldelor.app.widget.swipe.LinearSpacingItemDecoration;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

@Route(path = "/message/announce")
public class AnnounceActivity extends BaseActivity {

    /**
     * Filled through the API component in injectorPresenter; loadData uses it for both requests.
     */
    @Inject
    MessageModel messageModel;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    private AnnounceAdapter mAdapter;

    @Bind(R.id.refresh)
    PtrClassicFrameLayout refreshView;

    @Bind(R.id.multistateview)
    MultiStateView multiStateView;

    /**
     * Starts empty and is handed to the adapter as its initial data.
     */
    List<Announce> mList = new ArrayList<>();

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common);
        // The bound views are null until this call, so it must come before recyclerView,
        // refreshView or multiStateView are used below.
        ButterKnife.bind(this);

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(this, 1));

        mAdapter = new AnnounceAdapter(mList);

        recyclerView.setAdapter(mAdapter);

        // Loading is shown first; the callbacks in loadData later switch it to content, empty or
        // error.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        // If this load succeeds, setNewData in onNext replaces the whole list, including any items
        // prepended from the push message below.
        loadData();

        // Pull-to-refresh repeats the same load; refreshComplete runs in both onNext and onError,
        // so the indicator ends either way.
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }
        });

        // Tapping a child view of a row opens that row's URL; TextUtils.isEmpty is true for null
        // and "", so rows without a URL do nothing.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!TextUtils.isEmpty(mAdapter.getItem(position).getUrl())) {
                    navigator.navigateToURL(AnnounceActivity.this, mAdapter.getItem(position).getUrl());
                }
            }
        });

        // Announcements delivered with a push message are shown at the top right away
        if (getIntent() != null && getIntent().getSerializableExtra("key_message") != null) {
            MiPushMessage message = (MiPushMessage) getIntent().getSerializableExtra("key_message");
            if (!TextUtils.isEmpty(message.getContent())) {
                // The TypeToken keeps the full generic type, so Gson builds Announce objects
                // inside the list instead of plain maps.
                JsonResponse<List<Announce>> data = new Gson().fromJson(message.getContent(), new TypeToken<JsonResponse<List<Announce>>>() {
                }.getType());
                if (data.getSuccess()) {
                    List<Announce> list = data.getData();
                    // Index 0 puts the pushed announcements above any rows already in the adapter.
                    mAdapter.addData(0, list);
                }
            }
        }

        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    /**
     * Bound to the retry view; shows loading again before repeating the request.
     */
    @OnClick(R.id.retry)
    public void retry() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData();
    }

    /**
     * pullAnnounce runs first, and lookAnnounce is requested only when its reply reports success.
     * DataFunc turns the second response into the List<Announce> emission, and a failed first
     * reply becomes Observable.error, so it reaches onError just like a network error.
     * bindToLifecycle ties the subscription to the activity's lifecycle.
     */
    private void loadData() {

        ((MessageApi) messageModel.getService())
                .pullAnnounce()
                .flatMap(new Func1<JsonResponse, Observable<List<Announce>>>() {
                    @Override
                    public Observable<List<Announce>> call(JsonResponse jsonResponse) {
                        return jsonResponse.getSuccess() ?
                                ((MessageApi) messageModel.getService()).lookAnnounce().flatMap(new DataFunc<List<Announce>>())
                                : Observable.error(new Exception());
                    }
                })
                .compose(this.<List<Announce>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Announce>>())
                .subscribe(new Subscriber<List<Announce>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Ends the refresh indicator whether or not the load was started by a
                        // pull.
                        refreshView.refreshComplete();
                        e.printStackTrace();
                        // The error view replaces the list only when it is empty; otherwise
                        // earlier or pushed rows stay visible.
                        if (mAdapter.getData().size() == 0)
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onNext(List<Announce> announces) {

                        // Content is set first and switched to empty only when the list itself is
                        // null; an empty non-null list goes to setNewData and shows content with
                        // no rows.
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        if (announces == null) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        } else {
                            mAdapter.setNewData(announces);
                        }

                        refreshView.refreshComplete();
                    }
                });
    }

    @OnClick(R.id.toolbar_back)
    public void onClick() {
        finish();
    }
}
