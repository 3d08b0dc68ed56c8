/*
 * Lets the user write a suggestion and pick goods for one task, keeping both as a Realm draft and
 * sending them through DianpingTaskModel. onViewCreated builds a two-column grid whose header
 * holds the suggestion EditText, restores any saved draft for the task id, then appends a blank
 * Goods as the last item. Goods arriving in WriteDianpingViewEvent are inserted ahead of that
 * blank item, and item view events open the goods search or remove an item. The draft is saved on
 * onStop and on WriteDianpingEvent, and that event also submits it.
 */
package me.eldelor.app.ui.view.dianping;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.utils.AutoUtils;

import io.nlopez.smartadapters.SmartAdapter;
import io.nlopez.smartadapters.adapters.RecyclerMultiAdapter;
import io.nlopez.smartadapters.builders.DefaultBindableLayoutBuilder;
import io.nlopez.smartadapters.utils.Mapper;
import io.nlopez.smartadapters.utils.ViewEventListener;
import io.nlopez.smartadapters.views.BindableLayout;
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
import me.eldelor.app.common.adapter.itemview.WriteCommentOpinionItemView;
import me.eldelor.app.common.adapter.itemview.WriteCommentOpinionPlusItemView;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.event.WriteDianpingEvent;
import me.eldelor.app.common.event.WriteDianpingViewEvent;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.DianpingTaskModel;
import me.eldelor.app.ui.view.search.GoodsSearchFragment;

import rx.Subscriber;

public class DianpingOpinionFragment extends LazyFragment implements ViewEventListener {

    @Bind(R.id.photos_recycler_view)
    RecyclerView recyclerView;
    @Nullable
    View recyclerHeaderView;
    /**
     * Holds the goods rows, with a blank Goods kept as the last item; saveLocal and getGoodIds
     * both rely on this and skip the last entry.
     */
    RecyclerMultiAdapter adapter;

    /**
     * Belongs to the recycler header, so it is set only once setHeader has run.
     */
    private EditText etSuggestion;
    private List<Goods> mGoodList;

    /**
     * Serves as the key for the draft lookup and is sent with the submission; it stays null when
     * no taskId argument is given.
     */
    private String mTaskId;
    /**
     * Opened in onViewCreated and closed in onDestroyView; onStop comes before onDestroyView, so
     * saveLocal still finds it open.
     */
    private Realm realm;
    @Inject
    DianpingTaskModel mDianpingTaskModel;

    @Override
    protected void injectorPresenter() {
        super.injectorPresenter();
        getApiComponent().inject(this);

    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_write_comment_opinion;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        realm = Realm.getDefaultInstance();


        // Reads taskId as a Serializable and casts it to String, so the argument must have been
        // stored as a String.
        if (getArguments() != null && getArguments().getSerializable("taskId") != null) {
            mTaskId = (String) getArguments().getSerializable("taskId");
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setHasFixedSize(true);

        // Both item views are mapped to Goods; allowsMultimapping returning true permits this, and
        // viewType below picks the view for each row.
        adapter = SmartAdapter.empty()
                .map(Goods.class, WriteCommentOpinionPlusItemView.class)
                .map(Goods.class, WriteCommentOpinionItemView.class)
                .builder(
                        new DefaultBindableLayoutBuilder() {
                            @Override
                            public RecyclerView.ViewHolder buildHeaderViewHolder(@NonNull ViewGroup parent, int viewType, @NonNull View headerView) {
                                // Scales the header with AutoUtils and then wraps it in a plain
                                // holder.
                                AutoUtils.autoSize(headerView);

                                return new RecyclerView.ViewHolder(headerView) {
                                };
                            }

                            @Override
                            public boolean allowsMultimapping() {
                                return true;
                            }

                            @Override
                            public Class<? extends BindableLayout> viewType(@NonNull Object item, int position, @NonNull Mapper mapper) {
                                if (item instanceof Goods) {
                                    // The Goods row at item count minus two gets the plus view and
                                    // every other Goods row gets the normal view; with a count of
                                    // 5, position 3 is the plus row.
                                    if (position == adapter.getItemCount() - 2) {
                                        return WriteCommentOpinionPlusItemView.class;
                                    } else {
                                        return WriteCommentOpinionItemView.class;
                                    }

                                }
                                return super.viewType(item, position, mapper);
                            }
                        }
                ).listener(this).into(recyclerView);
        // Must run before the draft is restored, because it creates the etSuggestion that the
        // restore writes into.
        setHeader();

        // Takes the first saved draft whose taskId matches, or null when there is none.
        WriteDianpingSuggestion post = realm.where(WriteDianpingSuggestion.class).equalTo("taskId", mTaskId).findFirst();
        //读取本地数据
        if (post != null) {
            etSuggestion.setText(post.getContent());

            mTaskId = post.getTaskId();

            RealmList<GoodsRealm> goodInfo = post.getGoodsRealmList();
            // Copies the Realm rows into plain Goods objects, keeping only id, cover image and
            // title; nothing is added when the stored list is empty.
            mGoodList = new ArrayList<>();
            if (goodInfo.size()!=0){
                for (int i = 0; i < goodInfo.size(); i++) {
                    Goods good = new Goods();
                    good.setId(goodInfo.get(i).getId());
                    good.setCoverImgUrl(goodInfo.get(i).getCoverImgUrl());
                    good.setTitle(goodInfo.get(i).getTitle());
                    mGoodList.add(good);
                }
                adapter.addItems(mGoodList);
            }

        }

        // A blank Goods is appended last whether or not a draft existed; the loops that save and
        // collect goods stop short of this final item.
        adapter.addItem(new Goods());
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
     * Inflates the header without attaching it to the recycler, keeps its suggestion field, and
     * hands the header to the adapter.
     */
    private void setHeader() {
        recyclerHeaderView = LayoutInflater.from( getContext())
                .inflate(R.layout.header_write_comment_opinion, recyclerView, false);
        etSuggestion = (EditText) recyclerHeaderView.findViewById(R.id.et_suggestion);
        adapter.setHeaderView(recyclerHeaderView);
    }

    @Override
    public void onViewEvent(int actionId, Object item, int position, View view) {
        switch (actionId) {
            // Action 1045 opens GoodsSearchFragment with empty arguments, and action 1046 removes
            // the clicked item from the adapter.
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
        // The draft is saved on every event, but it is submitted only while the isVisible flag
        // inherited from LazyFragment is set.
        if (isVisible)
            postData();
    }

    @Subscribe
    public void onWriteDianpingViewEvent(WriteDianpingViewEvent e) {
        List<Goods> list = e.list;
        // Inserts the received goods at consecutive positions starting at item count minus two,
        // which keeps them ahead of the blank Goods; with a count of 3, two goods go to positions
        // 1 and 2.
        int size = adapter.getItemCount() - 2;
        for (int i = size; i < list.size() + size; i++) {
            adapter.addItem(list.get(i - size), i);
        }

    }

    //保存草稿
    private void saveLocal() {

        String suggestion = etSuggestion.getText().toString().trim();

        List<Goods> lists = adapter.getItems();


        WriteDianpingSuggestion postSuggestion = new WriteDianpingSuggestion();
        postSuggestion.setContent(suggestion);
        postSuggestion.setTaskId(mTaskId);

        RealmList<GoodsRealm> goodInfoRealmList = new RealmList<GoodsRealm>();
        // Stops one item short of the end so that the trailing blank Goods is left out.
        for (int i = 0; i < lists.size() - 1; i++) {
            GoodsRealm goodInfo = new GoodsRealm();
            goodInfo.setCoverImgUrl(lists.get(i).getCoverImgUrl());
            goodInfo.setId(lists.get(i).getId());
            goodInfo.setTitle(lists.get(i).getTitle());
            goodInfoRealmList.add(goodInfo);
        }

        postSuggestion.setGoodsRealmList(goodInfoRealmList);

        // Realm only allows writes inside a transaction; copyToRealmOrUpdate replaces a stored
        // object with the same primary key instead of adding a second one.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(postSuggestion);
        realm.commitTransaction();
    }

    private void postData() {
        String suggestion = etSuggestion.getText().toString().trim();
        // A suggestion that is empty after trimming stops the submission with a toast.
        if (TextUtils.isEmpty(suggestion)) {
            ToastUtil.show(getContext(), "您还没有填写您的意见");
        }else if(getGoodIds()!=null && (getGoodIds()==null || getGoodIds().size()>=3)){
                Logger.d("===========postData()" + suggestion);

                // bindToLifecycle ties the request to the fragment's lifecycle, and
                // SchedulerTransformer is applied after it; the reply only drives toasts.
                mDianpingTaskModel.postSuggestion( getGoodIds(), suggestion, mTaskId)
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
                                // A reply with success false shows the server's message, and a
                                // network error shows a generic failure string.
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
        List<Goods> lists = adapter.getItems();
        List<Long> goodIds = new ArrayList<>();

        // Collects the ids of every item except the trailing blank; each earlier item must have a
        // non-null id, because longValue is called on it.
        for (int i = 0; i < adapter.getItems().size() - 1; i++) {
            goodIds.add(lists.get(i).getId().longValue());
        }

        return goodIds;
    }

    public void onFailure() {
        ToastUtil.show(getContext(), mActivity.getString(R.string.common_error_failed));
    }
}
