/*
 * Builds its screen in onViewCreated: it injects the model, reads the suggestion text and the task
 * id from the arguments, and sets up a two-column grid with the suggestion header. It then marks
 * the view prepared and calls lazyLoad. loadData asks the task API for the suggestions of mTaskId,
 * maps the response to its goods list and hands that list to the adapter.
 */
package me.eldelor.app.ui.view.dianping;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.DianpingTaskApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.DianpingSuggestions;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.common.adapter.recycleradapter.DianpingSuggestionAdapter;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.DianpingTaskModel;
import me.eldelor.app.widget.GridItemDecorationWithHeader;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * Shows the suggestion text as a header above a two-column grid of goods for one task. The goods
 * are loaded once, the first time the fragment is visible, and again on a later visit if that
 * load fails.
 */
public class DianpingSuggestionFragment extends LazyFragment {
    @Bind(R.id.photos_recycler_view)
    RecyclerView mRecyclerView;

    private DianpingSuggestionAdapter mAdapter;
    private ArrayList<Goods> list;
    /**
     * Stays 0 when no "taskId" argument is given, and that value is still sent to the API.
     */
    private long mTaskId;

    @Inject
    DianpingTaskModel mDianpingTaskModel;

    private String mSuggestion;
    private TextView tvSuggestion;
    private boolean adapterHasCreated = false;
    private boolean isPrepared;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_dianping_suggestion;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection happens here, before lazyLoad at the end of this method can reach loadData,
        // which uses mDianpingTaskModel.
        getApiComponent().inject(this);
        if (getArguments() != null && getArguments().getSerializable("suggestion") != null) {
            mSuggestion = (String) getArguments().getSerializable("suggestion");
        }
        if (getArguments() != null && getArguments().getSerializable("taskId") != null) {
            // The cast unboxes a Long; any other Serializable stored under this key throws
            // ClassCastException.
            mTaskId = (Long) getArguments().getSerializable("taskId");
        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The decoration uses the same span count, 2, as the layout manager, with spacing scaled
        // by AutoUtils.
        mRecyclerView.addItemDecoration(new GridItemDecorationWithHeader(2, AutoUtils.getPercentWidthSize(10), true));
        // The adapter starts with null data; the goods arrive later through setNewData in onNext.
        mAdapter = new DianpingSuggestionAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // The header is attached before any data, so it shows above the grid even while the goods
        // are loading.
        setHeader();
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold, and adapterHasCreated keeps the request to one per instance unless
        // it fails.
        if (!isPrepared || !isVisible) {
            return;
        }
        if (!adapterHasCreated) {
            loadData();
            adapterHasCreated = true;
        }

    }

    private void loadData() {
        ((DianpingTaskApi) mDianpingTaskModel.getService())
                .suggestion(mTaskId)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<DianpingSuggestions>>())
                .map(new Func1<JsonResponse<DianpingSuggestions>, List<Goods>>() {
                    @Override
                    public List<Goods> call(JsonResponse<DianpingSuggestions> resp) {
                        // If getData returns null, the resulting NullPointerException goes to
                        // onError, which allows the load to run again.
                        return resp.getData().getSuggestGoodsList();
                    }
                })
                .subscribe(new Subscriber<List<Goods>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Clearing the flag lets the next lazyLoad request again; nothing is shown
                        // to the user on failure.
                        adapterHasCreated = false;
                    }

                    @Override
                    public void onNext(List<Goods> goodses) {
                        // setNewData replaces the goods list; the header view set earlier stays in
                        // place.
                        mAdapter.setNewData(goodses);
                    }
                });
    }

    private void setHeader() {
        // Inflated against the RecyclerView as parent without attaching it, so its layout params
        // fit the list; the adapter attaches it as a header.
        View recyclerHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.header_comment_detaiil_opinion, mRecyclerView, false);
        tvSuggestion = (TextView) recyclerHeaderView.findViewById(R.id.tv_suggestion);
        tvSuggestion.setText(mSuggestion);
        mAdapter.setHeaderView(recyclerHeaderView);
    }
}
