/*
 * Shows a paged list of shared items for the user passed under the "user" argument, and loads it
 * lazily the first time the fragment is both prepared and visible. onViewCreated sets up the
 * recycler and adapter, then calls lazyLoad for the first refresh. Later pages come through
 * onLoadMoreRequested, which reuses the cursor that loadData stores from each response. Results go
 * to onChangeData, which moves the MultiStateView between its loading, content, empty and error
 * states. retry restarts from the first page.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.Shard;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.AdviserDianpingQuickAdapter;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.ui.view.homepage.UserFragment;

import rx.Subscriber;
import rx.functions.Func1;

public class DianpingShareFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Inject
    ShareModel mShareModel;

    @Bind(R.id.recycler_view)
    public RecyclerView recyclerView;
    @Bind(R.id.multistateview)
    MultiStateView multiStateView;

    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;

    private User mUser;

    /**
     * Holds the next-page cursor from the last response; a refresh always requests 0, and -1 tells
     * onLoadMoreRequested that no pages are left.
     */
    private long cursor = 0;
    private String current;

    public String name = "dianpingshare";

    /**
     * The adapter is built on this list, so its initial contents are whatever this list holds.
     */
    private List<Shard> list = new ArrayList<>();

    private AdviserDianpingQuickAdapter mAdapter;
    /**
     * isPrepared turns true once the views are set up, and adapterHasCreated turns true once the
     * first load has started; together they let lazyLoad run its load only once.
     */
    private boolean isPrepared;
    private boolean adapterHasCreated;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_dianping_share;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //initial inject module
        getApiComponent().inject(this);

        // The uid of mUser is read by every loadData call, and its nickname is copied onto each
        // loaded item.
        if (getArguments().getSerializable("user") != null) {
            mUser = (User)getArguments().getSerializable("user");
        }
        tvEmpty.setText(R.string.adviser_homepage_empty_text);
        ivEmpty.setImageResource(R.mipmap.ic_dianping);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        mAdapter = new AdviserDianpingQuickAdapter(list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        // Only taps on the avatar or nickname child open that item's user page; clicks on any
        // other child match no case and do nothing.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FragmentArgs args = new FragmentArgs();
                switch (view.getId()) {
                    case R.id.sdv_avatar:
                    case R.id.tv_share_userNick:
                        args.add("user", ((Shard)mAdapter.getItem(position)).getUser());
                        navigator.navigateToFragment(getContext(), UserFragment.class, args);
                        break;
                }
            }
        });
        // The loading state is set before lazyLoad, and isPrepared is set just before it, so the
        // first request can start at once when the fragment is already visible.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        isPrepared = true;
        lazyLoad();
    }
    @Override
    protected void lazyLoad() {
        // Returns while the views are not ready or the fragment is hidden, and also once a first
        // load has been started.
        if(!isPrepared || !isVisible || adapterHasCreated) {
            return;
        }
        loadData(true);
        // The flag is set right after the request starts rather than when it finishes, so later
        // visibility changes do not issue a second first-page request.
        adapterHasCreated = true;
    }

    private void loadData(final boolean isrefresh) {
        // A refresh asks for page 0; a load-more asks for the stored cursor, for example 20 if the
        // last response gave 20.
        long requestCursor = isrefresh ? 0 : cursor;
        // The mapped list is tied to the fragment lifecycle and run through SchedulerTransformer
        // before it reaches the subscriber.
        mShareModel.loadShareList(mUser.getUid(), requestCursor, current)
                .map(new Func1<CursorPage<List<Shard>>, List<Shard>>() {
                    @Override
                    public List<Shard> call(CursorPage<List<Shard>> data) {
                        // The cursor is updated here, before the page reaches onChangeData, so a
                        // refresh also overwrites it with its own next cursor.
                        cursor = data.getNextCursor();
                        return data.getData();
                    }
                })
                .compose(this.<List<Shard>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Shard>>())
                .subscribe(new Subscriber<List<Shard>>()
                {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed load-more marks the adapter footer as failed; a failed
                        // refresh leaves it alone.
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        // The error view replaces the list only when nothing is shown yet; items
                        // already loaded stay visible.
                        if (mAdapter.getData().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        // Posts an AccountStateChangeEvent carrying code 1 and the error on the
                        // RxBus for any subscribers.
                        RxBus.get().post(new AccountStateChangeEvent(1, e));
                    }

                    @Override
                    public void onNext(List<Shard> data) {
                        onChangeData(isrefresh, data);
                    }
                });
    }

    private void onChangeData(boolean isrefresh, List<Shard> data) {
        // When a user is set, each loaded item gets that user's nickname before it is shown.
        if (mUser != null) {
            addTags(data);
        }
        // Content is set first, so for a refresh that returns zero items the empty state set next
        // wins.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isrefresh) {
            if (data.size() == 0) {
                multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mAdapter.setNewData(data);
            }
        } else {
            // Appending keeps the earlier pages, and loadMoreComplete lets the adapter ask for the
            // next page later.
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
    }

    private void addTags(List<Shard> shards) {
        for (Shard shard: shards) {
            shard.setNickName(mUser.getNickName());
        }
    }


    @OnClick(R.id.retry)
    public void retry(){
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after a response with next cursor -1, the next request ends the list without a
        // network call.
        if (cursor != -1) {
            loadData(false);
        } else {
            // Posting defers the adapter change until after the current RecyclerView pass instead
            // of running it inside the load-more callback.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Passing false keeps the end-of-list footer visible instead of hiding it.
                    mAdapter.loadMoreEnd(false);
                }
            });
        }
    }
}
