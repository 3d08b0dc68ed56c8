/*
 * Lets the user search goods by a title typed into the toolbar, show the results in a two-column
 * paged grid, tick items, and hand the ticked items to RxBus subscribers. A search click captures
 * the title and calls loadData(true), which requests from cursor 0. The adapter's load-more
 * callback calls loadData(false) from the saved cursor until the server reports -1. Each response
 * updates mCursor inside map before onChangeGoodsData replaces or appends adapter data and
 * switches the MultiStateView. selectList and count hold the current selection, and the complete
 * button posts selectList and finishes the activity.
 */
package me.eldelor.app.ui.view.search;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hwangjr.rxbus.RxBus;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.common.adapter.recycleradapter.AddGoodsQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.event.WriteDianpingViewEvent;
import me.eldelor.app.common.tools.InputMethodUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.GoodsModel;
import me.eldelor.app.widget.GridSpacingItemDecoration;

import rx.Subscriber;
import rx.functions.Func1;

public class GoodsSearchFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener {


    @Inject
    GoodsModel mGoodsModel;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.tv_selected)
    TextView tvSelected;
    @Bind(R.id.btn_complete)
    Button btnComplete;
    @Bind(R.id.toolbar_title)
    EditText toolbarTitle;
    @Bind(R.id.multistateview)
    MultiStateView mMultistateview;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_empty)
    TextView tvEmpty;
    /**
     * Trimmed search text captured on the last search click; load-more and retry reuse it, so
     * later pages match the same query.
     */
    private String mTitle;
    /**
     * Next-page cursor from the last response; -1 means there is no further page, which
     * onLoadMoreRequested checks.
     */
    private long mCursor;

    /**
     * Goods chosen through the checkboxes; kept in step with count, which drives the tvSelected
     * label.
     */
    private List<Goods> selectList = new ArrayList<>();
    private int count;
    /**
     * Initial list handed to the adapter; afterwards the grid's items are read through mAdapter.
     */
    private List<Goods> list = new ArrayList<>();
    private AddGoodsQuickAdapter mAdapter;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_goods_search;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvEmpty.setText(R.string.write_dianping_search_empty);
        ivEmpty.setImageResource(R.mipmap.ic_goods);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setHasFixedSize(true);
        // Spacing of 10 in the layout's percentage width units, converted by AutoUtils for the
        // screen; the span count 2 must match the GridLayoutManager above.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, AutoUtils.getPercentWidthSize(10), false));
        mAdapter = new AddGoodsQuickAdapter(list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this);
        // Child clicks arrive with the adapter position; the view id chooses between toggling
        // selection (the checkbox) and opening the goods detail (the card).
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods item = mAdapter.getItem(position);
                if (view.getId() == R.id.cb_photo) {
                    CheckBox checkBox = (CheckBox) view;
                    // Each branch moves count and selectList together and refreshes the label; for
                    // example, with count 2, adding an item makes the label read 已选择(3).
                    if (checkBox.isChecked()) {
                        count--;
                        selectList.remove(item);
                        tvSelected.setText("已选择(" + count + ")");
                    } else {
                        count++;
                        selectList.add(item);
                        tvSelected.setText("已选择(" + count + ")");
                    }
                } else if (view.getId() == R.id.layout_goods) {
                    navigator.navigateToGoodsDetail(mAdapter.getItem(position).getId());
                }
            }
        });
    }


    @OnClick({R.id.toolbar_back, R.id.btn_complete, R.id.toolbar_delete, R.id.toolbar_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                getActivity().finish();
                break;
            case R.id.btn_complete:
                // The event is posted before finish, so subscribers receive the selection while
                // this screen is still alive.
                RxBus.get().post(new WriteDianpingViewEvent(selectList));
                getActivity().finish();
                break;
            case R.id.toolbar_delete:
                // Only the text field is cleared; the grid keeps the last search's results until
                // the next search.
                toolbarTitle.setText("");
                break;
            case R.id.toolbar_search:
                // The query is captured here, so paging after further typing still requests the
                // old title.
                mTitle = toolbarTitle.getText().toString().trim();
                loadData(true);
                break;

        }
    }

    private void loadData(final boolean isClickSearch) {
        // A new search starts at cursor 0; load-more continues from the cursor saved with the
        // previous page.
        long mFromCursor = isClickSearch ? 0 : mCursor;

        mGoodsModel.goodsSearch(mTitle, mFromCursor).map(new Func1<CursorPage<List<Goods>>, List<Goods>>() {
            @Override
            public List<Goods> call(CursorPage<List<Goods>> listCursorPage) {
                // The cursor is stored in map, before the data is delivered, so it advances even
                // when the page is empty.
                mCursor = listCursorPage.getNextCursor();
                return listCursorPage.getData();
            }
        }).compose(new SchedulerTransformer<List<Goods>>()).compose(this.<List<Goods>>bindToLifecycle()).subscribe(new Subscriber<List<Goods>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The error view replaces the grid only when nothing is shown yet; results already
                // on screen stay visible.
                if (mAdapter.getData().size() == 0) {
                    mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                }
                // A failed page load is reported to the adapter, so its footer leaves the loading
                // state and offers a retry.
                if (!isClickSearch) {
                    mAdapter.loadMoreFail();
                }
            }

            @Override
            public void onNext(List<Goods> goodsList) {
                Logger.d("===========data" + goodsList);
                onChangeGoodsData(isClickSearch, goodsList);
            }
        });


    }

    private void onChangeGoodsData(boolean isClickSearch, List<Goods> goodsList) {
        // Content is set first; an empty first page then overrides it, and a non-empty one leaves
        // it in place.
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isClickSearch) {
            if (goodsList.size() == 0) {
                mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mAdapter.setNewData(goodsList);
            }
        } else {
            // Later pages are appended, and loadMoreComplete lets the adapter request the next
            // one.
            mAdapter.addData(goodsList);
            mAdapter.loadMoreComplete();
        }
        // Hides the soft keyboard after every successful result, whether it is a first page or a
        // later one.
        InputMethodUtil.hideKeyboard(getContext());
    }

    @OnClick({R.id.retry})
    public void retry() {
        // Repeats the first-page request with the last captured mTitle.
        loadData(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // a next cursor of -1 marks the last page
        if (mCursor != -1) {
            loadData(false);
        } else {
            // loadMoreEnd is posted to the RecyclerView instead of being called directly, which
            // defers it past the current callback. Passing false asks the adapter to show its
            // end-of-list footer rather than hide it.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd(false);
                }
            });
        }
    }
}
