/*
 * Shows a paged list of Special items with pull-to-refresh and load-more, while a MultiStateView
 * switches between loading, content, empty and error. onViewCreated builds the list and the
 * handlers, then lazyLoad starts the first fetch once. Later fetches come from pull-to-refresh,
 * the retry button or the adapter's load-more callback, and each of them goes through loadData.
 * loadData and onLoadMoreRequested share mCursor, the page last requested, and mNextCursor, taken
 * from the latest response, which ends paging when it is -1.
 */
package me.eldelor.app.ui.view.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.Special;
import me.eldelor.app.common.adapter.recycleradapter.SpecialQuickAdapter;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.SpecialModel;
import me.eldelor.app.widget.swipe.LinearSpacingItemDecoration;

import rx.functions.Action1;
import rx.functions.Func1;

public class SpecialTopicFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener {

	@Inject
	SpecialModel mSpecialModel;
	@Bind(R.id.recycler_view)
	RecyclerView recyclerView;
	@Bind(R.id.multistateview)
	MultiStateView multiStateView;
	@Bind(R.id.iv_empty)
	ImageView ivEmpty;
	@Bind(R.id.toolbar_back)
	ImageView toolbarBack;
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	@Bind(R.id.refresh)
	PtrClassicFrameLayout refreshView;
	/**
	 * isPrepared keeps lazyLoad from running before the views exist, and adapterHasCreated stops
	 * it from fetching the first page a second time.
	 */
	private boolean isPrepared = false;
	private boolean adapterHasCreated = false;
	/**
	 * Page index: a refresh resets it to 0 and each load-more adds 1.
	 */
	private long mCursor = 0;
	/**
	 * Starts at 0 rather than -1, so load-more is allowed before any response has arrived.
	 */
	private long mNextCursor;
	private List<Special> list = new ArrayList<>();
	private SpecialQuickAdapter mAdapter;

	@Override
	protected void injectorPresenter() {
		super.injectorPresenter();
		getApiComponent().inject(this);
	}

	@Override
	protected int inflateContentView() {
		return R.layout.fragment_common_toolbar_refresh_multistateview_no_margin;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ivEmpty.setImageResource(R.drawable.ic_empty_serach_shop);
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The 30 is scaled by AutoUtils to the screen height before it becomes the gap between
		// rows.
		recyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), AutoUtils.getPercentHeightSize(30), 1));
		mAdapter = new SpecialQuickAdapter(list);
		mAdapter.setOnLoadMoreListener(this);
		recyclerView.setAdapter(mAdapter);
		recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
			@Override
			public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				switch (view.getId()) {
					case R.id.sdv_avatar:
						MobclickAgent.onEvent(getContext(),"SpecialTopic");
						// Navigation happens only when the tapped item carries a non-empty H5 URL;
						// otherwise the tap is only counted as an event.
						if (!TextUtils.isEmpty(mAdapter.getItem(position).getH5Url())) {
							navigator.navigateToURL(getContext(), mAdapter.getItem(position).getH5Url());
						}
						break;
				}
			}
		});
		refreshView.setPtrHandler(new PtrDefaultHandler(){
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadData(true);
			}
		});
		multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
		isPrepared = true;
		// Called directly after isPrepared is set, because any earlier call to lazyLoad returned
		// without loading.
		lazyLoad();
	}

	@Override
	protected String getTitle() {
		return getString(R.string.specialtopic_title);
	}

	@Override
	protected void lazyLoad() {
		// Returns when the views are not ready or the first load has already started, so repeated
		// calls do nothing.
		if (!isPrepared || adapterHasCreated) {
			return;
		} else {
			loadData(true);
			adapterHasCreated = true;
		}
	}

	private void loadData(final boolean isRefresh) {
		// Example: after pages 0 and 1 have loaded, mCursor is 1, so load-more asks for 2; a
		// refresh asks for 0 again.
		mCursor = isRefresh ? 0 : mCursor + 1;
		mSpecialModel.getSpecial(mCursor)
				.map(new Func1<CursorPage<List<Special>>, List<Special>>() {
					@Override
					public List<Special> call(CursorPage<List<Special>> listCursorPage) {
						// Stored inside map, before the subscriber runs, so onLoadMoreRequested
						// sees the cursor of the newest page.
						mNextCursor = listCursorPage.nextCursor;
						return listCursorPage.getData();
					}
				})
				.compose(this.<List<Special>>bindToLifecycle())
				.compose(new SchedulerTransformer<List<Special>>())
				.subscribe(new Action1<List<Special>>() {
					@Override
					public void call(List<Special> data) {
						Logger.d("=======data="+data);
						// Content is shown first, then swapped for the empty state when a refresh
						// returns nothing; the old adapter items stay but are hidden.
						multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
						if (isRefresh) {
							if (data.size() == 0) {
								multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
							}else{
								mAdapter.setNewData(data);
							}
						} else {
							// Appends the page and marks the load finished, so the adapter can ask
							// for the next page.
							mAdapter.addData(data);
							mAdapter.loadMoreComplete();
						}
						// Ends the pull-to-refresh header on every success, whichever branch ran.
						refreshView.refreshComplete();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						// The error state appears only when nothing is listed; with items on
						// screen they stay, and only the toast reports the failure.
						if (mAdapter.getItemCount() == 0) {
							multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
						}
						if (!isRefresh) {
							// Rolls the cursor back so the next load-more retries the same page;
							// for example, a failed request for 2 leaves mCursor at 1, and the
							// next call asks for 2 again.
							mCursor--;
							mAdapter.loadMoreFail();
						}
						refreshView.refreshComplete();
						ToastUtil.show(getContext(),getString(R.string.common_net_failure));
					}
				});
	}

	/**
	 * Returns to the loading state and fetches page 0, as a refresh does.
	 */
	@OnClick(R.id.retry)
	public void retry() {
		multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
		loadData(true);
	}

	@OnClick(R.id.toolbar_back)
	public void onClick() {
		getActivity().finish();
	}

	@Override
	public void onLoadMoreRequested() {
		// -1 means no further pages. loadMoreEnd is posted to run on a later pass of the main
		// loop, outside this adapter callback.
		if (mNextCursor != -1) {
			loadData(false);
		} else {
			recyclerView.post(new Runnable() {
				@Override
				public void run() {
					mAdapter.loadMoreEnd();
				}
			});
		}
	}
}
