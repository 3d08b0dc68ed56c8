/*
 * Shows a suggestion text in a header above a two-column grid of goods, taking both from the
 * "suggestion" and "goodsId" arguments. onViewCreated injects the goods model, reads the arguments
 * and builds an adapter that maps Goods to ViewItemView. It then adds the header and starts
 * loadData. loadData fetches each id with its own request, collects the results into list and
 * gives the adapter the growing list after every arrival.
 */
package me.eldelor.app.ui.view.dianping;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.hwangjr.rxbus.RxBus;
import com.zhy.autolayout.utils.AutoUtils;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.builders.DefaultBindableLayoutBuilder;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.GoodsApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.common.adapter.itemview.ViewItemView;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.GoodsModel;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

public class SuggestionFragment extends BaseSupportFragment {

    @Inject
    GoodsModel mGoodsModel;

    @Bind(R.id.photos_recycler_view)
    RecyclerView recyclerView;
    RecyclerMultiAdapter mAdapter;

    @Nullable
    private View recyclerHeaderView;

    private TextView tvSuggestion;
    private String mSuggestion;
    private List<Long> goodIdList;
    private ArrayList<Goods> list;

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_write_comment_opinion;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //initial inject module
        getApiComponent().inject(this);
        // Both arguments are optional: without "suggestion" the header text is set to null, and
        // without "goodsId" loadData returns and the grid stays empty.
        if (getArguments() != null && getArguments().getSerializable("suggestion") != null) {
            mSuggestion = (String) getArguments().getSerializable("suggestion");
        }
        if (getArguments() != null && getArguments().getSerializable("goodsId") != null) {
            // The argument is expected to hold a Serializable list of Long ids; the cast is
            // unchecked, so other element types would fail only when an id is used.
            goodIdList = (List<Long>) getArguments().getSerializable("goodsId");
        }
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);
        mAdapter =  SmartAdapter.empty()
                .map(Goods.class, ViewItemView.class)
                .builder(new DefaultBindableLayoutBuilder() {
                    @Override
                    public RecyclerView.ViewHolder buildHeaderViewHolder(@NonNull ViewGroup parent, int viewType, @NonNull View headerView) {
                        AutoUtils.autoSize(headerView);
                        return new RecyclerView.ViewHolder(headerView) {
                        };
                    }
                })
                .into(recyclerView);
        // setHeader must come after the adapter is built, since it calls setHeaderView, and after
        // mSuggestion is read.
        setHeader();
        loadData();
    }

    private void loadData() {
        if (goodIdList == null) {
            return;
        }
        Observable.from(goodIdList)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        list = new ArrayList<Goods>();
                    }
                })
                .flatMap(new Func1<Long, Observable<JsonResponse<Goods>>>() {
                    @Override
                    public Observable<JsonResponse<Goods>> call(Long goodId) {
                        return ((GoodsApi)mGoodsModel.getService()).queryId(goodId);
                    }
                })
                .map(new Func1<JsonResponse<Goods>, Goods>() {
                    @Override
                    public Goods call(JsonResponse<Goods> data) {
                        return data.getData();
                    }
                })
                .take(goodIdList.size())
                .compose(this.<Goods>bindToLifecycle())
                .compose(new SchedulerTransformer<Goods>())
                .subscribe(new Subscriber<Goods>()
                {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request ends the whole stream; goods already added stay in the
                        // grid.
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        RxBus.get().post(new AccountStateChangeEvent(1, e));
                    }

                    @Override
                    public void onNext(Goods goods) {
                        // After each arrival the whole list is handed to the adapter again; with
                        // three ids the adapter gets one, then two, then three items.
                        list.add(goods);
                        mAdapter.setItems(list);
                    }
                });
    }

    private void setHeader() {
        // The header is inflated with the recycler as parent but not attached, so it gets the
        // recycler's layout params while the adapter owns where it is placed.
        recyclerHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.header_comment_detaiil_opinion, recyclerView, false);
        tvSuggestion = (TextView)recyclerHeaderView.findViewById(R.id.tv_suggestion);
        tvSuggestion.setText(mSuggestion);
        mAdapter.setHeaderView(recyclerHeaderView);
    }
}
