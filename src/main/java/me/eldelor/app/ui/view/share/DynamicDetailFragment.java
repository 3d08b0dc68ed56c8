/*
 * Shows one share with its comment thread, and lets the user post new comments from the bottom
 * input. The share arrives as a serializable "shard" argument and is drawn into a header view that
 * sits above a paged list of comments. loadData fetches one page through the comment model, saves
 * the next cursor and passes the list to onChangeData, which replaces the list on refresh or
 * appends to it on load-more. Pull-to-refresh, the adapter's load-more callback and the first view
 * setup all start a load. The cursor field ties these together: a refresh always starts at 0, and
 * a cursor of -1 stops further paging.
 */
package me.eldelor.app.ui.view.share;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.FriendshipApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Comments;
import me.eldelor.app.api.entity.element.CreateComment;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Shard;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.ShareDetailQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.dynamic.model.FeedPhotoModel;
import me.eldelor.app.common.dynamic.view.HomeFeedGridView;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.InputMethodUtil;
import me.eldelor.app.common.tools.PreviewBean;
import me.eldelor.app.common.tools.TextViewUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.tools.TransitionTime;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.CommentModel;
import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.ui.view.home.TopicDetialFragment;
import me.eldelor.app.ui.view.homepage.UserFragment;

import rx.Subscriber;
import rx.functions.Func1;

/**
 * 分享详情
 */

public class DynamicDetailFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {
    /**
     * Supplied through injectorPresenter; used here to load comment pages and to post new
     * comments.
     */
    @Inject
    CommentModel mCommentModel;
    /**
     * Its service is cast to FriendshipApi for the follow request.
     */
    @Inject
    FriendshipModel mFriendshipModel;
    @Nullable
    View mRecyclerHeaderView;

    @Bind(R.id.tv_edit)
    AutoLinearLayout tvEdit;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    PtrFrameLayout refreshView;
    @Bind(R.id.et_content)
    EditText etContent;

    /**
     * The share on screen, set only from the "shard" argument; the header, both requests and the
     * profile navigation all read it.
     */
    private Shard mShard;
    private ShareDetailQuickAdapter mAdapter;
    private List<Comments> mList = new ArrayList<>();
    /**
     * Next-page cursor saved from each loaded page; onLoadMoreRequested treats -1 as "no more
     * pages".
     */
    private long cursor;
    private String current;
    /**
     * Inflated on the first empty refresh and reused as the list footer after that.
     */
    private View emptyView;
    private int mCommentNum;
    /**
     * Guards createComment so only one post request runs at a time; it is set before subscribing
     * and cleared when the request completes or fails.
     */
    private boolean isSuccess = false;
    private TextView tvCommentNum;
    private ArrayList<String> localImages;

    @Override
    protected void injectorPresenter() {
        super.injectorPresenter();
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_dynamic_details;
    }

    @Override
    protected String getTitle() {
        return mActivity.getString(R.string.share_detail_title);
    }

    /**
     * Reads the share, sets up the list and its header, then starts the first load.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().getSerializable("shard") != null) {
                mShard = (Shard) getArguments().getSerializable("shard");
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .size(AutoUtils.getPercentWidthSize(1)).colorResId(R.color.line).build());
        mAdapter = new ShareDetailQuickAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        // The header is filled from mShard, so it must be added after the argument has been read
        // above.
        addHeader();
        mAdapter.setOnLoadMoreListener(this);
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }
        });
        // The first load uses refresh mode, so an empty first page shows the empty footer instead
        // of appending nothing.
        loadData(true);
    }

    /**
     * Builds the list header from mShard: name, relative date, avatar, text and a photo grid. If
     * mShard is null, the views stay unfilled and only the click listeners are attached.
     */
    private void addHeader() {
        mRecyclerHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.dynamic_detail_item_header, recyclerView, false);
        mAdapter.addHeaderView(mRecyclerHeaderView);
        TextView tvUserName = (TextView) mRecyclerHeaderView.findViewById(R.id.tv_user_name);
        SimpleDraweeView sdvAvatar = (SimpleDraweeView) mRecyclerHeaderView.findViewById(R.id.sdv_avatar);
        TextView tvDate = (TextView) mRecyclerHeaderView.findViewById(R.id.tv_date);
        Button btnAttention = (Button) mRecyclerHeaderView.findViewById(R.id.btn_attention);
        // The follow button starts invisible, but its click listener is still attached at the end
        // of this method.
        btnAttention.setVisibility(View.INVISIBLE);
        TextView tvComment = (TextView) mRecyclerHeaderView.findViewById(R.id.tv_comment);
        HomeFeedGridView gvPhoto = (HomeFeedGridView) mRecyclerHeaderView.findViewById(R.id.gv_photo);
        TextView view = (TextView) mRecyclerHeaderView.findViewById(R.id.tv_count);
        if (mShard != null) {
            final User user = mShard.getUser();
            tvUserName.setText(user.getNickName());
            tvDate.setText(new TransitionTime().twoDateDistance(mShard.getShardDate()));
            sdvAvatar.setImageURI(Uri.parse(user.getAvatar()));
            // For "FITTING" shares with a topic, the text is "#title#" followed by the content,
            // and tapping the topic part opens its detail page. A "FITTING" share without a topic
            // shows only the content.
            if ("FITTING".equals(mShard.getType())) {
                if (mShard.getTopic() != null) {
                    final String topic = "#" + mShard.getTopic().getTitle() + "#";
                    String str = topic + mShard.getContent();
                    new TextViewUtils() {
                        @Override
                        public void onTextClick() {
                            FragmentArgs args = new FragmentArgs();
                            args.add("topicId", mShard.getTopic().getId());
                            navigator.navigateToFragment(getContext(), TopicDetialFragment.class, args);
                        }
                    }.onRichTextView(str, topic, tvComment, 0, "#576b95");
                } else {
                    tvComment.setText(mShard.getContent());
                }
            } else {
                tvComment.setText(mShard.getContent());
            }

            final List<FittingPicture> pics = mShard.getPictures();
            List<FeedPhotoModel> list = new ArrayList<>();
            // Each picture supplies its small image URL as both values of its photo model, so
            // three pictures give three grid cells.
            for (int i = 0; i < pics.size(); i++) {
                FittingPicture obj = pics.get(i);
                list.add(new FeedPhotoModel(obj.getSmallImgUrl(), obj.getSmallImgUrl()));
            }
            gvPhoto.setPhotoAdapter((ArrayList<FeedPhotoModel>) list);
            gvPhoto.setItemListenenr(new HomeFeedGridView.ItemListener() {
                @Override
                public void onItemSimpleClick(int position) {
                    // The preview receives the original picture list and the tapped grid position,
                    // not the grid's photo models.
                    navigator.navigateToScalePreview(new PreviewBean(pics, position, mShard));
                }
            });

        }
        tvUserName.setOnClickListener(this);
        sdvAvatar.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        btnAttention.setOnClickListener(this);
    }

    /**
     * Handles header taps. The name and the avatar open the poster's profile, and the follow
     * button sends a follow request. Any other id, including the comment text view, matches no
     * case and does nothing.
     */
    @Override
    public void onClick(View v) {
        FragmentArgs args = new FragmentArgs();
        switch (v.getId()) {
            case R.id.tv_user_name:
            case R.id.sdv_avatar:
                args.add("user", mShard.getUser());
                navigator.navigateToFragment(getContext(), UserFragment.class, args);
                break;
            case R.id.btn_attention:
                onAttention(mShard.getUser().getUid(), (Button) v);
                break;
        }
    }

    /**
     * 关注用户
     */
    private void onAttention(long uid, final Button view) {
        ((FriendshipApi) mFriendshipModel.getService()).create(uid)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only shows a toast; the button is left unchanged.
                        ToastUtil.show(getContext(), getString(R.string.common_error_net_failed));
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        // On success the button's text and color change in place; an unsuccessful
                        // response shows the server's message instead.
                        if (data.getSuccess()) {
                            view.setText("已关注");
                            view.setTextColor(getResources().getColor(R.color.gray_66));
                        } else {
                            ToastUtil.show(getContext(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * 加载数据
     *
     * @param isrefresh
     */
    private void loadData(final boolean isrefresh) {
        // A refresh always asks from cursor 0, while load-more continues from the cursor saved by
        // the previous page.
        long l = isrefresh ? 0 : cursor;
        mCommentModel.loadCommentShard(mShard.getId(), l, current)
                .map(new Func1<CursorPage<List<Comments>>, List<Comments>>() {
                    @Override
                    public List<Comments> call(CursorPage<List<Comments>> data) {
                        // The cursor is saved inside map, as soon as the page arrives and before
                        // onChangeData sees the list.
                        cursor = data.getNextCursor();
                        return data.getData();
                    }
                }).compose(this.<List<Comments>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Comments>>())
                .subscribe(new Subscriber<List<Comments>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both modes stop the pull indicator, but only load-more also reports a
                        // failed load to the adapter.
                        refreshView.refreshComplete();
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                    }

                    @Override
                    public void onNext(List<Comments> data) {

                        onChangeData(isrefresh, data);
                    }
                });
    }

    /**
     * Applies one page to the list. On refresh, an empty page adds the empty footer, and the
     * footer-count check keeps it from being added twice; a non-empty page removes any footer and
     * replaces the list. On load-more, the page is appended and the adapter is told the load
     * finished. The refresh indicator is stopped in every case.
     */
    private void onChangeData(boolean isrefresh, List<Comments> data) {
        if (isrefresh) {
            if (data.size() == 0) {
                if (emptyView == null) {
                    emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_share_detail, null);
                }
                if (mAdapter.getFooterLayoutCount() <= 0) {
                    mAdapter.addFooterView(emptyView);
                }
            } else {
                if (mAdapter.getFooterLayoutCount() > 0) {
                    mAdapter.removeAllFooterView();
                }
                mAdapter.setNewData(data);
            }
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
        refreshView.refreshComplete();
    }

    /**
     * Bound to the back and send buttons by the view binder. Send posts the text only when it is
     * not empty; text made only of spaces is not empty to TextUtils.isEmpty, so it is still sent.
     */
    @OnClick({R.id.toolbar_back, R.id.btn_send})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                getActivity().finish();
                break;
            case R.id.btn_send:
                String content = etContent.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    createComment(content);
                } else {
                    ToastUtil.show(getContext(), mActivity.getString(R.string.share_detail_no_comment));
                }
                break;
        }
    }

    /**
     * 发送评价
     *
     * @param content
     */
    private void createComment(String content) {
        // While a post is in flight, further calls do nothing, so tapping send twice quickly posts
        // one comment.
        if (!isSuccess) {
            isSuccess = true;
            mCommentModel.createComment(mShard.getId(), content)
                    .map(new Func1<JsonResponse<CreateComment>, CreateComment>() {
                        @Override
                        public CreateComment call(JsonResponse<CreateComment> data) {
                            return data.getData();
                        }
                    }).compose(this.<CreateComment>bindToLifecycle())
                    .compose(new SchedulerTransformer<CreateComment>())
                    .subscribe(new Subscriber<CreateComment>() {
                        @Override
                        public void onCompleted() {
                            isSuccess = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            isSuccess = false;
                            ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                        }

                        @Override
                        public void onNext(CreateComment createComment) {
                            // The empty-state footer is removed before the new comment is inserted
                            // at position 0, so the footer never sits under a list that now has
                            // content.
                            Comments mComment = createComment.getComment();
                            if (mAdapter.getFooterLayoutCount() > 0) {
                                mAdapter.removeAllFooterView();
                            }
                            mAdapter.addData(0, mComment);
                            // Clearing the input and hiding the keyboard happen only after the
                            // server returns the created comment, so a failed post keeps the typed
                            // text.
                            etContent.setText("");
                            mCommentNum = CheckNullUtils.isEmpty(createComment.getCommentQty());
                            InputMethodUtil.hideKeyboard(getContext());
                        }
                    });
        }
    }

    /**
     * The adapter calls this when the list nears its end. When the cursor is -1, no request is
     * made, and loadMoreEnd is posted to the RecyclerView so it runs after the current callback
     * returns instead of inside it.
     */
    @Override
    public void onLoadMoreRequested() {
        if (cursor != -1) {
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
