/*
 * Shows a two-column grid where the user writes a suggestion and picks goods for a dianping task,
 * keeping a draft in Realm keyed by task id. The view setup puts a header holding the text box on
 * the adapter, and lazyLoad fills the grid once, from a saved draft if one exists, ending the data
 * with a placeholder add cell. onStop and the WriteDianpingEvent handler both write the draft
 * back, and that handler also posts it through DianpingTaskModel when the fragment is visible.
 * WriteDianpingViewEvent inserts chosen goods ahead of the placeholder.
 */
package me.eldelor.app.ui.view.dianping;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.utils.AutoUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.api.entity.element.GoodsRealm;
import me.eldelor.app.api.entity.element.WriteDianpingSuggestion;
import me.eldelor.app.common.adapter.recycleradapter.DianpingWriteOpinionAdapter;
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

public class DianpingWriteOpinionFragment extends LazyFragment {
	@Bind(R.id.photos_recycler_view)
	RecyclerView mRecyclerView;

	/**
	 * Goods copied out of the saved draft; rebuilt on each restore before being handed to the
	 * adapter.
	 */
	private List<Goods> mGoodList;
	private DianpingWriteOpinionAdapter mAdapter;
	private EditText etSuggestion;
	private String mTaskId;
	private boolean isPrepared;
	/**
	 * Set once lazyLoad has filled the adapter, so a later call does not append a second
	 * placeholder or repeat the restored goods.
	 */
	private boolean adapterHasCreated = false;
	@Inject
	DianpingTaskModel mDianpingTaskModel;

	@Override protected void injectorPresenter() {
		super.injectorPresenter();
		getApiComponent().inject(this);
	}

	@Override protected int inflateContentView() {
		return R.layout.fragment_dianping_suggestion;
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// taskId arrives as a Serializable and is cast to String; without it mTaskId keeps its
		// earlier value.
		if(getArguments() != null && getArguments().getSerializable("taskId") != null) {
			mTaskId = (String) getArguments().getSerializable("taskId");
		}
		mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
		mRecyclerView.addItemDecoration(
			new GridItemDecorationWithHeader(2, AutoUtils.getPercentWidthSize(10), true));
		// Starts with no data; items are added only by lazyLoad and the view event handler.
		mAdapter = new DianpingWriteOpinionAdapter(null);
		mRecyclerView.setAdapter(mAdapter);
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int
				position) {
				if(view.getId() == R.id.layout_add) {
					navigator.navigateToFragment(getContext(), GoodsSearchFragment.class,
						new FragmentArgs());
				} else if(view.getId() ==  R.id.iv_delete) {
					mAdapter.remove(position);
					mAdapter.notifyDataSetChanged();
				}
			}
		});
		// The header must exist before lazyLoad runs, since a restored draft writes its text into
		// etSuggestion.
		setHeader();
		// Reset so that a recreated view is filled again, then try loading straight away in case
		// the fragment is already visible.
		adapterHasCreated = false;
		isPrepared = true;
		lazyLoad();
	}

	@Override protected void lazyLoad() {
		// Loads only when the view is ready and visible, and only once per created view.
		if(!isPrepared || !isVisible || adapterHasCreated) {
			return;
		}
		WriteDianpingSuggestion post = realm.where(WriteDianpingSuggestion.class).equalTo("taskId",
			mTaskId).findFirst();
		if(post != null) {
			etSuggestion.setText(post.getContent());
			mTaskId = post.getTaskId();
			RealmList<GoodsRealm> goodInfo = post.getGoodsRealmList();
			// Each GoodsRealm is copied into a plain Goods carrying only its id, cover image URL
			// and title.
			mGoodList = new ArrayList<>();
			if(goodInfo.size() != 0) {
				for(int i = 0; i < goodInfo.size(); i++) {
					Goods good = new Goods();
					good.setId(goodInfo.get(i).getId());
					good.setCoverImgUrl(goodInfo.get(i).getCoverImgUrl());
					good.setTitle(goodInfo.get(i).getTitle());
					mGoodList.add(good);
				}
				mAdapter.addData(mGoodList);
			}
		}
		// trailing placeholder item for the "add" cell
		mAdapter.addData(new Goods(-1L));
		adapterHasCreated = true;
	}

	@Override public void onStop() {
		super.onStop();
		// Writes the current text and goods as a draft every time the fragment stops.
		saveLocal();
	}

	private void setHeader() {
		View recyclerHeaderView =
			LayoutInflater.from(getContext()).inflate(R.layout.header_write_comment_opinion,
				mRecyclerView, false);
		etSuggestion = (EditText) recyclerHeaderView.findViewById(R.id.et_suggestion);
		mAdapter.setHeaderView(recyclerHeaderView);
	}

	@Subscribe
	public void onWriteDianpingEvent(WriteDianpingEvent e) {
		Logger.d("===========WriteDianpingEvent");
		// The draft is saved first, so it is kept even when validation later rejects the post.
		saveLocal();
		if(isVisible) {
			postData();
		}
	}

	@Subscribe public void onWriteDianpingViewEvent(WriteDianpingViewEvent e) {
		List<Goods> list = e.list;
		// The adapter count includes the header and the trailing placeholder, so subtracting two
		// gives the number of real goods. For example, a header, 3 goods and the placeholder count
		// 5, so new goods go in at data indexes 3, 4 and onward, and the placeholder stays last.
		int size = mAdapter.getItemCount() - 2;
		for(int i = size; i < list.size() + size; i++) {
			mAdapter.addData(i, list.get(i - size));
		}
	}

	private void saveLocal() {
		String suggestion = etSuggestion.getText().toString().trim();
		List<Goods> lists = mAdapter.getData();
		WriteDianpingSuggestion postSuggestion = new WriteDianpingSuggestion();
		postSuggestion.setContent(suggestion);
		postSuggestion.setTaskId(mTaskId);
		RealmList<GoodsRealm> goodInfoRealmList = new RealmList<GoodsRealm>();
		// Stops one short of the end to skip the placeholder cell; with an empty list the bound is
		// -1 and nothing is copied.
		for(int i = 0; i < lists.size() - 1; i++) {
			GoodsRealm goodInfo = new GoodsRealm();
			goodInfo.setCoverImgUrl(lists.get(i).getCoverImgUrl());
			goodInfo.setId(lists.get(i).getId());
			goodInfo.setTitle(lists.get(i).getTitle());
			goodInfoRealmList.add(goodInfo);
		}
		postSuggestion.setGoodsRealmList(goodInfoRealmList);
		// copyToRealmOrUpdate inserts the draft or updates the stored object with the same primary
		// key, all inside one transaction.
		realm.beginTransaction();
		realm.copyToRealmOrUpdate(postSuggestion);
		realm.commitTransaction();
	}

	private void postData() {
		String suggestion = etSuggestion.getText().toString().trim();
		// Empty text is checked first, then fewer than three goods; the request is sent only when
		// both checks pass.
		if(TextUtils.isEmpty(suggestion)) {
			ToastUtil.show(getContext(), "您还没有填写您的意见");
		} else if(getGoodIds() == null || (getGoodIds() != null && getGoodIds().size() < 3)) {
			ToastUtil.show(getContext(), "你的搭配推荐不足三件");
		} else {
			Logger.d("===========postData()" + suggestion);
			mDianpingTaskModel.postSuggestion(getGoodIds(), suggestion, mTaskId)
				.compose(this.<JsonResponse>bindToLifecycle())
				.compose(new SchedulerTransformer<JsonResponse>())
				.subscribe(new Subscriber<JsonResponse>() {
					@Override public void onCompleted() {

					}

					@Override public void onError(Throwable e) {
						e.printStackTrace();
						ToastUtil.show(getContext(), getString(R.string.common_net_failure));
					}

					// The reply's success flag chooses between the saved toast and the server's
					// own message; network errors show a generic failure toast instead.
					@Override public void onNext(JsonResponse data) {
						if(data.getSuccess()) {
							ToastUtil.show(getContext(),
								mActivity.getString(R.string.write_dianping_save_success));
						} else {
							ToastUtil.show(getContext(), data.getMessage());
						}
					}
				});
		}
	}

	private List<Long> getGoodIds() {
		List<Goods> lists = mAdapter.getData();
		List<Long> goodIds = new ArrayList<>();
		// Uses the same minus-two count as the view event handler, leaving out the header and the
		// placeholder and giving one id per real good in adapter order.
		for(int i = 0; i < mAdapter.getItemCount() - 2; i++) {
			goodIds.add(lists.get(i).getId().longValue());
		}
		return goodIds;
	}

	public void onFailure() {
		ToastUtil.show(getContext(), mActivity.getString(R.string.common_error_failed));
	}
}
