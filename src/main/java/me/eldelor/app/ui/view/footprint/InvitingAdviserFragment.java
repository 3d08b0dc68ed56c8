/*
 * Shows advisers in pages fetched by cursor and lets the user pick one to invite. Picking an
 * adviser clears any earlier pick, posts an AddAdviserEvent holding just that adviser and closes
 * the activity. Unpicking removes it and posts the shorter list. Leaving through the toolbar or
 * the back key posts the current list. The first page loads once after the views are ready, and
 * each page's next cursor drives load-more until the cursor is -1. An adviser passed in under
 * "adviser" is marked selected wherever it appears in a loaded page.
 */
package me.eldelor.app.ui.view.footprint;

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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.Adviser;
import me.eldelor.app.common.adapter.recycleradapter.InviteAdviserQuickAdapter;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.event.AddAdviserEvent;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.AdviserModel;
import me.eldelor.app.widget.swipe.LinearSpacingItemDecoration;

import rx.functions.Action1;
import rx.functions.Func1;

public class InvitingAdviserFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Inject
    AdviserModel mAdviserModel;
    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * isPrepared becomes true only after the views are set up, and adapterHasCreated makes
     * lazyLoad fetch the first page at most once.
     */
    private boolean isPrepared = false;
    private boolean adapterHasCreated = false;
    /**
     * Next-page cursor taken from each response; -1 means no more pages, and refresh requests
     * ignore it and ask for 0.
     */
    private long cursor;
    private List<Adviser> list = new ArrayList<>();

    private InviteAdviserQuickAdapter mAdapter;
    /**
     * Advisers currently selected, shared with each posted AddAdviserEvent as the same list
     * object.
     */
    private List<Adviser> adviserList = new ArrayList<>();
    private Adviser mAdviser;

    @Override
    protected void injectorPresenter() {
        super.injectorPresenter();
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_inviting_adviser;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.invite_advisor_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().getSerializable("adviser") != null) {
                mAdviser = (Adviser) getArguments().getSerializable("adviser");
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));


        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 1));
        mAdapter = new InviteAdviserQuickAdapter(list);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(this);


        // Only clicks on layout_invite inside a row are handled.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final Adviser item = mAdapter.getItem(position);
                final ImageView ivSelected = (ImageView) view.findViewById(R.id.iv_select);
                if (view.getId() == R.id.layout_invite) {
                    item.setSelected(!item.isSelected());
                    if (item.isSelected()) {

                        ivSelected.setImageResource(R.mipmap.ic_rose_button_select);
                        // Deselects and drops any earlier pick first, so the posted list holds
                        // exactly this one adviser.
                        clear();

                        adviserList.add(item);

                        // Full refresh so rows whose selection was cleared redraw their icon.
                        mAdapter.notifyDataSetChanged();
                        RxBus.get().post(new AddAdviserEvent(adviserList));
                        getActivity().finish();
                    } else {
                        ivSelected.setImageResource(R.mipmap.ic_rose_button_default);

                        // Removal relies on Adviser.equals matching the stored instance.
                        adviserList.remove(item);
                        RxBus.get().post(new AddAdviserEvent(adviserList));

                    }


                }

            }


        });
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // isPrepared must be set before lazyLoad, or lazyLoad returns without loading.
        isPrepared = true;
        lazyLoad();

    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || adapterHasCreated) {
            return;
        }
        loadData(true);
        adapterHasCreated = true;

    }

    private void loadData(final boolean isrefresh) {
        mAdviserModel.loadList(isrefresh ? 0 : cursor)
                .map(new Func1<CursorPage<List<Adviser>>, List<Adviser>>() {
                    @Override
                    public List<Adviser> call(CursorPage<List<Adviser>> data) {
                        // The cursor is updated before the page is delivered, on refresh as well
                        // as on load-more.
                        cursor = data.getNextCursor();
                        return data.getData();
                    }
                })
                .compose(this.<List<Adviser>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Adviser>>())
                .subscribe(new Action1<List<Adviser>>() {
                    @Override
                    public void call(List<Adviser> data) {
                        onChangeData(isrefresh, data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Any load failure, including a load-more, switches the whole view to the
                        // error state and also posts an AccountStateChangeEvent with code 1 and
                        // the error.
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        RxBus.get().post(new AccountStateChangeEvent(1, throwable));
                    }
                });

    }

    private void onChangeData(boolean isrefresh, List<Adviser> data) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);

        // Selection marks are applied before the rows reach the adapter, so they are drawn
        // correctly the first time.
        setSelect(data);
        if (isrefresh) {

            // A refresh replaces all rows, while a later page is appended and then ends the
            // load-more indicator.
            mAdapter.setNewData(data);
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }

    }

    /**
     * 取出复选状态
     */
    private void setSelect(List<Adviser> data) {

        for (Adviser adviser : data) {

            // Remove-then-add keeps one entry per adviser and swaps in the newest instance;
            // reloading a page that holds mAdviser leaves adviserList with one copy, now the
            // freshly marked one.
            if (mAdviser != null && mAdviser.equals(adviser)) {
                adviser.setSelected(true);
                adviserList.remove(adviser);
                adviserList.add(adviser);
            }
        }

    }

    @OnClick(R.id.toolbar_back)
    public void onClick() {

        // Reports the current selection, possibly empty, before closing.
        RxBus.get().post(new AddAdviserEvent(adviserList));
        getActivity().finish();
    }


    @OnClick(R.id.retry)
    public void retry() {
        // Retry always restarts from the first page.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }


    private void clear() {


        // Clears the selected flag on previously chosen advisers before emptying the list, so rows
        // still in the adapter show as unselected.
        for (Adviser adviser : adviserList) {
            adviser.setSelected(false);

        }
        adviserList.clear();
    }

    @Override
    public void onLoadMoreRequested() {
        // -1 is the end marker set from the server's next cursor.
        if (cursor != -1) {
            loadData(false);
        } else {
            // loadMoreEnd is posted to the RecyclerView's queue rather than called directly inside
            // this adapter callback.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {

                    mAdapter.loadMoreEnd();
                }
            });

        }


    }

    @Override
    public boolean onBackClick() {
        // The back key reports the selection the same way the toolbar back button does, then falls
        // through to the default handling.
        RxBus.get().post(new AddAdviserEvent(adviserList));
        return super.onBackClick();
    }
}
