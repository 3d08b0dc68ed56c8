/*
 * Runs the same draft-and-submit flow as the opinion screen, but on AddGoodsMultiQuickAdapter,
 * where rows are AddGoodsItem entries: type 1 entries carry a Goods, and a final type 2 entry has
 * null goods. onViewCreated sets up a spaced two-column grid, adds the suggestion header, restores
 * the Realm draft for the task id, then appends the type 2 entry. WriteDianpingViewEvent inserts
 * goods ahead of that entry. onStop and WriteDianpingEvent save the draft, and that event also
 * submits it while the fragment is visible.
 */
package me.eldelor.app.ui.view.dianping;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.utils.AutoUtils;

import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.utils.ViewEventListener;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.api.entity.element.GoodsRealm;
import me.eldelor.app.api.entity.element.WriteDianpingSuggestion;
import me.eldelor.app.common.adapter.recycleradapter.AddGoodsMultiQuickAdapter;
import me.eldelor.app.common.adapter.recycleradapter.entity.AddGoodsItem;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.event.WriteDianpingEvent;
import me.eldelor.app.common.event.WriteDianpingViewEvent;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.DianpingTaskModel;
import me.eldelor.app.ui.view.search.GoodsSearchFragment;
import me.eldelor.app.widget.GridItemDecorationWithHeader;

import rx.Subscriber;

public class DianpingRecommendFragment extends LazyFragment implements ViewEventListener {

    @Bind(R.id.photos_recycler_view)
    RecyclerView recyclerView;
    @Nullable
    View recyclerHeaderView;
    RecyclerMultiAdapter adapter;

    /**
     * Set by setHeader from the header layout; both the draft restore and saveLocal read it.
     */
    private EditText etSuggestion;
    private String mTaskId;

    /**
     * Opened in onViewCreated and closed in onDestroyView; saveLocal in onStop runs while it is
     * still open.
     */
    private Realm realm;
    @Inject
    DianpingTaskModel mDianpingTaskModel;

    /**
     * Owns every row and the header; the draft and submission code read its data list and treat
     * the last element as the type 2 entry.
     */
    private AddGoodsMultiQuickAdapter mAdapter;

    @Override
    protected void injectorPresenter() {
        super.injectorPresenter();
        getApiComponent().inject(this);

    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_no_toolbar_refresh;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        realm = Realm.getDefaultInstance();


        // The taskId argument is cast to String, so it must have been stored as one; without it,
        // mTaskId stays null.
        if (getArguments() != null && getArguments().getSerializable("taskId") != null) {
            mTaskId = (String) getArguments().getSerializable("taskId");
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));//设置为网格布局管理器
        recyclerView.setHasFixedSize(true);
        // The spacing between the two columns is the AutoUtils scaled width for 10.
        recyclerView.addItemDecoration(new GridItemDecorationWithHeader(2, AutoUtils.getPercentWidthSize(10), true));

        mAdapter = new AddGoodsMultiQuickAdapter(null);

        recyclerView.setAdapter(mAdapter);

        // Runs before the draft restore, because it creates the etSuggestion that the restore
        // writes into.
        setHeader();

        // Takes the first saved draft that matches the task id, or null when there is none.
        WriteDianpingSuggestion post = realm.where(WriteDianpingSuggestion.class).equalTo("taskId", mTaskId).findFirst();
        //读取本地数据
        if (post != null) {
            etSuggestion.setText(post.getContent());

            mTaskId = post.getTaskId();

            RealmList<GoodsRealm> goodInfo = post.getGoodsRealmList();
            if (goodInfo.size() != 0) {
                for (int i = 0; i < goodInfo.size(); i++) {
                    Goods good = new Goods();
                    good.setId(goodInfo.get(i).getId());
                    good.setCoverImgUrl(goodInfo.get(i).getCoverImgUrl());
                    good.setTitle(goodInfo.get(i).getTitle());
                    // Each restored good keeps only its id, cover image and title, and is wrapped
                    // as a type 1 item.
                    mAdapter.addData(new AddGoodsItem(1, good));
                }

            }

        }

        // Added last whether or not a draft existed; the loops over the data stop before it,
        // because its goods is null.
        mAdapter.addData(new AddGoodsItem(2, null));
    }


    @Override
    public void onStop() {
        super.onStop();
        saveLocal();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();//处理完事务后关闭 Realm

    }

    /**
     * Inflates the header without attaching it to the recycler and registers it with the adapter
     * as its header view.
     */
    private void setHeader() {
        recyclerHeaderView = LayoutInflater.from(getContext())
                .inflate(R.layout.header_write_comment_opinion, recyclerView, false);
        etSuggestion = (EditText) recyclerHeaderView.findViewById(R.id.et_suggestion);

        mAdapter.addHeaderView(recyclerHeaderView);
    }

    @Override
    public void onViewEvent(int actionId, Object item, int position, View view) {
        switch (actionId) {
            // Action 1045 opens GoodsSearchFragment with empty arguments.
            case 1045:
                navigator.navigateToFragment(getContext(), GoodsSearchFragment.class, new FragmentArgs());
                break;

            case 1046:

                adapter.delItem(item);
                break;
        }
    }

    @Subscribe
    public void onWriteDianpingEvent(WriteDianpingEvent e) {
        Logger.d("===========WriteDianpingEvent");
        saveLocal();
        // The draft is always saved, but it is submitted only while the inherited isVisible flag
        // is set.
        if (isVisible)
            postData();
    }

    @Subscribe
    public void onWriteDianpingViewEvent(WriteDianpingViewEvent e) {
        List<Goods> list = e.list;
        // Inserts each received good as a type 1 item at consecutive positions starting at item
        // count minus two; with a count of 4, two goods go to positions 2 and 3.
        int size = mAdapter.getItemCount() - 2;
        for (int i = size; i < list.size() + size; i++) {
            mAdapter.addData(i, new AddGoodsItem(1, list.get(i - size)));
        }

    }

    //保存草稿
    private void saveLocal() {

        String suggestion = etSuggestion.getText().toString().trim();

        List<AddGoodsItem> lists = mAdapter.getData();


        // A fresh draft is built from the current text and goods on every save.
        WriteDianpingSuggestion postSuggestion = new WriteDianpingSuggestion();
        postSuggestion.setContent(suggestion);
        postSuggestion.setTaskId(mTaskId);

        RealmList<GoodsRealm> goodInfoRealmList = new RealmList<GoodsRealm>();
        // Stops before the last element, which is the type 2 entry whose goods is null.
        for (int i = 0; i < lists.size() - 1; i++) {
            GoodsRealm goodInfo = new GoodsRealm();
            goodInfo.setCoverImgUrl(lists.get(i).getGoods().getCoverImgUrl());
            goodInfo.setId(lists.get(i).getGoods().getId());
            goodInfo.setTitle(lists.get(i).getGoods().getTitle());
            goodInfoRealmList.add(goodInfo);
        }

        postSuggestion.setGoodsRealmList(goodInfoRealmList);

        // Writes must run inside a Realm transaction; copyToRealmOrUpdate replaces a stored object
        // that has the same primary key.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(postSuggestion);
        realm.commitTransaction();
    }

    private void postData() {
        String suggestion = etSuggestion.getText().toString().trim();
        // Text that is empty after trimming stops the submission with a toast.
        if (TextUtils.isEmpty(suggestion)) {
            ToastUtil.show(getContext(), "您还没有填写您的意见");
        } else if (getGoodIds() != null && (getGoodIds() == null || getGoodIds().size() >= 3)) {
            Logger.d("===========postData()" + suggestion);

            // bindToLifecycle ties the request to the fragment's lifecycle, and the reply only
            // drives toasts.
            mDianpingTaskModel.postSuggestion(getGoodIds(), suggestion, mTaskId)
                    .compose(this.<JsonResponse>bindToLifecycle())
                    .compose(new SchedulerTransformer<JsonResponse>())
                    .subscribe(new Subscriber<JsonResponse>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            ToastUtil.show(getContext(), getString(R.string.common_net_failure));

                        }

                        @Override
                        public void onNext(JsonResponse data) {
                            // When success is false the server's message is shown, and a network
                            // error shows the generic failure string.
                            if (data.getSuccess()) {
                                ToastUtil.show(getContext(), mActivity.getString(R.string.write_dianping_save_success));
                            } else
                                ToastUtil.show(getContext(), data.getMessage());
                        }
                    });
        } else {

            ToastUtil.show(getContext(), "你的搭配推荐不足三件");
        }
    }

    private List<Long> getGoodIds() {
        List<AddGoodsItem> lists = mAdapter.getData();
        List<Long> goodIds = new ArrayList<>();

        // Takes ids from every element except the last; each earlier element must hold a Goods
        // with a non-null id, since getGoods and longValue are called on it.
        for (int i = 0; i < mAdapter.getData().size() - 1; i++) {
            goodIds.add(lists.get(i).getGoods().getId().longValue());
        }

        return goodIds;
    }

    /**
     * Shows a generic failure toast using the host activity's strings.
     */
    public void onFailure() {
        ToastUtil.show(getContext(), mActivity.getString(R.string.common_error_failed));
    }
}
