/*
 * Shows a paged list of users from the friendship model for the signed-in user and lets one be
 * picked; a nickname search can replace the list. onViewCreated reads the stored user's uid, sets
 * up the list and its listeners, then calls loadData(true). Load-more requests call
 * loadData(false) until the cursor is -1. Releasing enter in etSearch runs postData, whose
 * successful results replace the adapter data and pin the cursor at -1. Picking a user posts an
 * AddUserEvent with mUserList, sets RESULT_OK and finishes; cancel and back also set RESULT_OK.
 */
package me.eldelor.app.ui.view.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.SearchFollowQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.event.AddUserEvent;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.common.tools.InputMethodUtil;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.UserModel;
import me.eldelor.app.widget.swipe.LinearSpacingItemDecoration;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class SearchFollowFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @Inject
    UserModel mUserModel;
    @Inject
    FriendshipModel mFriendshipModel;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @Bind(R.id.multistateview)
    MultiStateView mMultistateview;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;


    private SearchFollowQuickAdapter mAdapter;
    /**
     * Uid of the locally stored user, left at 0 when none is stored; it is the owner id sent with
     * every list request.
     */
    private long mUserUid;
    /**
     * Users currently picked; it is emptied before each new pick, so it holds exactly one user
     * right after a pick.
     */
    private List<User> mUserList = new ArrayList<>();
    /**
     * Trimmed text from etSearch at the moment enter is released.
     */
    private String mNickName;
    /**
     * Next-page cursor for the default list, where -1 means last page. A successful nickname
     * search sets it to -1 so load-more stops.
     */
    private long cursor;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_search_follow;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // realm comes from the base fragment; if no user is stored, mUserUid stays 0.
        User user = UserService.getInstance().getUserInfo(realm);
        if (user != null) {
            mUserUid = user.getUid();
        }

        ivEmpty.setImageResource(R.drawable.ic_empty_search_user);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), LinearLayoutManager.VERTICAL));
        // Created with no data; the first page arrives through setNewData.
        mAdapter = new SearchFollowQuickAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row's User flips its select flag, and the row's iv_select image is
                // changed directly rather than through a rebind.
                User searchReslut = mAdapter.getItem(position);
                ImageView ivSelected = (ImageView) view.findViewById(R.id.iv_select);
                searchReslut.setSelect(!searchReslut.isSelect());
                if (searchReslut.isSelect()) {
                    ivSelected.setImageResource(R.mipmap.ic_rose_button_select);
                    // clear resets the select flag on earlier picks before emptying the list, so
                    // only the new pick stays marked when the adapter redraws.
                    clear();
                    mUserList.add(searchReslut);
                    mAdapter.notifyDataSetChanged();
                    // The event is posted and RESULT_OK is set before finish, so the caller learns
                    // of the pick even though this screen closes at once.
                    RxBus.get().post(new AddUserEvent(mUserList));
                    callback();
                    getActivity().finish();
                } else {
                    ivSelected.setImageResource(R.mipmap.ic_rose_button_default);
                    mUserList.remove(searchReslut);
                    RxBus.get().post(new AddUserEvent(mUserList));
                }
            }
        });
        // Registers this fragment for load-more on mRecyclerView, so reaching the end of the list
        // calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);

        // Loading stays visible until the first response or error sets another state.
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release of ENTER triggers a search, so one press searches once
                // rather than on both down and up. Returning false lets the EditText still handle
                // the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    InputMethodUtil.hideKeyboard(getContext());
                    mNickName = etSearch.getText().toString().trim();
                    postData();
                }
                return false;
            }
        });


        loadData(true);
    }

    private void clear() {
        for (User user : mUserList) {
            user.setSelect(false);
        }
        mUserList.clear();
    }

    private void loadData(final boolean isFirst) {
        // This local cursor shadows the field: it is 0 for the first page and otherwise the saved
        // next cursor.
        long cursor = isFirst ? 0 : this.cursor;
        mFriendshipModel.loadSupermanList(mUserUid, cursor)
                .map(new Func1<CursorPage<List<User>>, List<User>>() {
                    @Override
                    public List<User> call(CursorPage<List<User>> page) {
                        // The next cursor is saved as each page passes through map, before
                        // onChangeData runs.
                        SearchFollowFragment.this.cursor = page.getNextCursor();
                        return page.getData();
                    }
                })
                .compose(this.<List<User>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<User>>())
                .subscribe(new Action1<List<User>>() {
                    @Override
                    public void call(List<User> cursorPage) {
                        onChangeData(isFirst, cursorPage);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The error view appears only when nothing is listed yet; a failed later
                        // page marks the load-more footer as failed so it can be retried.
                        if (mAdapter.getData().size() == 0) {
                            mMultistateview.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        if (!isFirst) {
                            mAdapter.loadMoreFail();
                        }
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        // Every load failure is also broadcast as an AccountStateChangeEvent
                        // carrying the value 1 and the throwable.
                        RxBus.get().post(new AccountStateChangeEvent(1, throwable));
                    }
                });

    }

    private void onChangeData(boolean isFirst, List<User> cursorPage) {
        // Content is set first; an empty first page then switches to the empty view, and a
        // non-empty page is shown.
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isFirst) {
            if (cursorPage.size() == 0) {
                mMultistateview.setViewState(MultiStateView.VIEW_STATE_EMPTY);
            } else {
                mAdapter.setNewData(cursorPage);
            }
        } else {
            mAdapter.addData(cursorPage);
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Searches by mNickName through the UserApi service of mUserModel. Network errors show a
     * toast, and a response with success false shows its message instead of changing the list.
     */
    private void postData() {
        ((UserApi) mUserModel.getService()).searchFollow(mNickName)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<List<User>>>())
                .subscribe(new Subscriber<JsonResponse<List<User>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                    }

                    @Override
                    public void onNext(JsonResponse<List<User>> response) {
                        if (response.getSuccess()) {
                            // Search results replace the list wholesale. this.cursor is set to
                            // -1, so a later load-more request does not page the default list.
                            SearchFollowFragment.this.cursor = -1;
                            onChangeData(response.getData());
                        } else {
                            ToastUtil.show(getContext(), response.getMessage());
                        }
                    }
                });
    }

    /**
     * Replaces the adapter data with the search results without changing the MultiStateView state,
     * so an empty result shows an empty list rather than the empty view.
     */
    private void onChangeData(List<User> data) {
        mAdapter.setNewData(data);
    }


    @OnClick(R.id.tv_cancel)
    public void onClick() {
        // RESULT_OK is set on cancel too, so the caller gets OK whether or not a user was picked.
        callback();
        getActivity().finish();
    }

    @Override
    public boolean onBackClick() {
        // The result is set before the base back handling, which decides whether back is consumed.
        callback();
        return super.onBackClick();
    }

    @OnClick({R.id.retry})
    public void retry() {
        // Shows loading again and restarts from the first page.
        mMultistateview.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    private void callback() {
        // No data Intent is attached; the picked users reach other code only through the
        // AddUserEvent on RxBus.
        getActivity().setResult(Activity.RESULT_OK);
    }


    @Override
    public void onLoadMoreRequested() {
        // a next cursor of -1 marks the last page
        if (cursor != -1) {
            loadData(false);
        } else {
            // Posted to the RecyclerView to defer it past the current callback; after a successful
            // nickname search the cursor is -1, so paging ends here.
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }
}
