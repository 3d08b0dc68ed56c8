/*
 * Shows one timeline post with its comment thread. onViewCreated reads the post id, builds the
 * list with a header for the post, and starts two independent requests: one fills the header
 * through onChangeShard, the other pages comments through loadData and onChangeData using the
 * cursor field. Once the post arrives, mDynamic and mThumbStatus hold the state that the share and
 * like buttons read and update, and those buttons post DynamicEvent when something changes.
 * Soft-keyboard callbacks swap the bottom function bar for a comment bar. Mentions received as
 * AddUserEvent are inserted as colored text and collected in mHashMap, which createComment
 * attaches to the new comment.
 */
package me.eldelor.app.ui.view.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.levelmoney.velodrome.Velodrome;
import com.levelmoney.velodrome.annotations.OnActivityResult;
import com.orhanobut.logger.Logger;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.ShareApi;
import me.eldelor.app.api.TimelineApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Comments;
import me.eldelor.app.api.entity.element.CreateComment;
import me.eldelor.app.api.entity.element.Dynamic;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Goods;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.DynamicDetailsQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.dynamic.model.FeedPhotoModel;
import me.eldelor.app.common.dynamic.view.HomeFeedGridView;
import me.eldelor.app.common.event.AddUserEvent;
import me.eldelor.app.common.event.DynamicEvent;
import me.eldelor.app.common.richtext.ClickableMovementMethod;
import me.eldelor.app.common.richtext.RichTextTextUtil;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.common.share.ShareDialogFragment;
import me.eldelor.app.common.share.ShareListener;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.DateFormatUtil;
import me.eldelor.app.common.tools.InputMethodUtil;
import me.eldelor.app.common.tools.PreviewBean;
import me.eldelor.app.common.tools.SoftKeyboardStateHelper;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.CommentModel;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.model.TimelineModel;
import me.eldelor.app.ui.view.profile.UserFragment;
import me.eldelor.app.ui.view.search.SearchFollowFragment;
import me.eldelor.app.widget.MyTextWatcher;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class DynamicDetailsFragment extends BaseSupportFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {


    private DynamicDetailsQuickAdapter mAdapter;
    /**
     * Position of the next comment page. Refresh sends 0, and a value of -1 taken from the server
     * marks the end, as checked in onLoadMoreRequested.
     */
    private long cursor;
    @Inject
    TimelineModel mTimelineModel;
    @Inject
    CommentModel mCommentModel;
    /**
     * Header row of the list that holds the post itself; it is inflated in addHeader, and its
     * child views are cached in the fields below.
     */
    @Nullable
    View mRecyclerHeaderView;
    /**
     * Stays null when the arguments carry no non-empty dynamic_id, and is then passed as-is to
     * both requests.
     */
    private String mDynamicId;
    private static final int REQUEST_CODE = 1234;

    @Bind(R.id.layout_dynamic)
    AutoLinearLayout layoutDynamic;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    PtrFrameLayout refreshView;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.background)
    View mBackground;
    @Bind({R.id.tv_share})
    TextView tvShare;
    @Bind({R.id.tv_comment})
    TextView tvComment;
    @Bind({R.id.tv_thumb})
    TextView tvThumb;
    @Bind({R.id.tv_send})
    TextView tvSend;
    @Bind({R.id.layout_comment})
    RelativeLayout layoutComment;
    @Bind({R.id.layout_function_select})
    AutoRelativeLayout layoutFunctionSelect;


    @Inject
    ShareModel mShareModel;

    /**
     * 分享框视图
     */
    private ShareDialogFragment mShareDialogFragment;
    private TextView tvUserName;
    private SimpleDraweeView sdvAvatar;
    private TextView tvDate;
    private TextView tvContent;
    private HomeFeedGridView gvPhoto;
    private HomeFeedGridView gvGoods;
    private View emptyView;
    /**
     * Like state that decides between the like and unlike calls in thumb; it is set from the post
     * on load and re-read after every successful like response.
     */
    private boolean mThumbStatus;
    /**
     * The loaded post; it is null until loadDynamic succeeds, which is why the share, like and
     * profile handlers check it first.
     */
    private Dynamic mDynamic;


    @Override
    protected void injectorPresenter() {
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



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both the null check and the emptiness check must pass before the id is taken, so an
        // empty string leaves mDynamicId null.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("dynamic_id"))) {
            mDynamicId = getArguments().getString("dynamic_id");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .size(AutoUtils.getPercentWidthSize(1))
                        .colorResId(R.color.line)
                        .build()

        );
        // The adapter starts with no data; comments are supplied later by onChangeData.
        mAdapter = new DynamicDetailsQuickAdapter(navigator, null);
        recyclerView.setAdapter(mAdapter);
        // The header is added before any data arrives, so the post always sits above the comments.
        addHeader();
        mAdapter.setOnLoadMoreListener(this);
        // Pull-to-refresh reloads only the comments from cursor 0; the post header is not fetched
        // again.
        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                loadData(true);
            }
        });
        // These two requests run independently, so comments can appear before the header is
        // filled, or the other way round.
        loadDynamic();
        loadData(true);
        // This must follow view binding, since it touches etContent, tvSend, mBackground and
        // layoutDynamic.
        initListener();
    }

    private void initListener() {
        etContent.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Trimmed text decides the send button color only; whether a comment is actually
                // sent is decided separately in onclick.
                if (!TextUtils.isEmpty(editable.toString().trim())) {
                    tvSend.setTextColor(getResources().getColor(R.color.roseo));

                } else {
                    tvSend.setTextColor(getResources().getColor(R.color.gray_99));

                }
            }
        });
        mBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the keyboard triggers onSoftKeyboardClosed, which collapses the comment
                // bar and hides this overlay again.
                InputMethodUtil.hideKeyboard(getContext());
            }
        });
        // The helper watches layoutDynamic to detect the keyboard opening and closing; the
        // listener is removed in onDestroyView and before finishing on back.
        mSoftKeyboardStateHelper = new SoftKeyboardStateHelper(layoutDynamic);
        mSoftKeyboardStateHelper.addSoftKeyboardStateListener(mSoftKeyboardStateListener);

    }

    private void addHeader() {

        // Inflated with the RecyclerView as parent for layout params but not attached to it,
        // because the adapter adds it as a header.
        mRecyclerHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.header_dynamic_detail, recyclerView, false);
        mAdapter.addHeaderView(mRecyclerHeaderView);
        tvUserName = (TextView) mRecyclerHeaderView.findViewById(R.id.tv_user_name);
        sdvAvatar = (SimpleDraweeView) mRecyclerHeaderView.findViewById(R.id.sdv_avatar);
        tvDate = (TextView) mRecyclerHeaderView.findViewById(R.id.tv_date);
        tvContent = (TextView) mRecyclerHeaderView.findViewById(R.id.tv_content);
        gvPhoto = (HomeFeedGridView) mRecyclerHeaderView.findViewById(R.id.gv_photo);
        gvGoods = (HomeFeedGridView) mRecyclerHeaderView.findViewById(R.id.gv_goods);
        // These header clicks go to onClick(View) on this fragment, which is separate from the
        // onclick method bound by ButterKnife.
        tvUserName.setOnClickListener(this);
        sdvAvatar.setOnClickListener(this);
        tvContent.setOnClickListener(this);

    }

    /**
     * Fetches the single post by mDynamicId. On success the header is filled. On an unsuccessful
     * response the server message is shown. On a transport error the trace is only printed and the
     * header stays empty.
     */
    private void loadDynamic() {
        ((TimelineApi) mTimelineModel.getService()).getSpecifyTimeline(mDynamicId)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<Dynamic>>())
                .subscribe(new Subscriber<JsonResponse<Dynamic>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonResponse<Dynamic> resp) {
                        if (resp.getSuccess()) {
                            onChangeShard(resp.getData());
                        } else {
                            ToastUtil.show(getContext(), resp.getMessage());
                        }
                    }
                });

    }

    /**
     * Copies the post into the header views and stores it as the state that the share and like
     * actions work on.
     */
    private void onChangeShard(final Dynamic dynamic) {
        mDynamic = dynamic;
        mThumbStatus = dynamic.getIslike();

        tvUserName.setText(dynamic.getUserName());
        tvDate.setText(DateFormatUtil.formatTime(CheckNullUtils.isEmpty(dynamic.getCreateTime())));

        if (!TextUtils.isEmpty(dynamic.getAvatar())) {
            sdvAvatar.setImageURI(Uri.parse(dynamic.getAvatar()));
        }


        // The content string is built in order: topic as #title#, then the text, then the link
        // part. For example, topic Run with text fun gives #Run#fun. The topic id travels along so
        // the rich-text builder can link the topic.
        String topicId = null;
        StringBuffer content = new StringBuffer();
        if (dynamic.getTopic() != null && !TextUtils.isEmpty(dynamic.getTopic().getTitle())) {

            content.append("#").append(dynamic.getTopic().getTitle()).append("#");
            topicId = dynamic.getTopic().getId();
        }
        if (!TextUtils.isEmpty(dynamic.getText())) {
            content.append(dynamic.getText());

        }

        // The link part, URL followed by link text, is added only when the type is LINK and both
        // link fields are non-empty.
        if (TextUtils.equals("LINK", dynamic.getContentType()) && !TextUtils.isEmpty(dynamic.getLinkText()) && !TextUtils.isEmpty(dynamic.getLinkUrl())) {
            content.append(dynamic.getLinkUrl() + dynamic.getLinkText());
            dynamic.getLinkText();

        }
        if (!TextUtils.isEmpty(content)) {

            // ClickableMovementMethod lets the spans inside the formatted text receive taps, while
            // the view itself is made non-focusable and non-clickable.
            tvContent.setMovementMethod(ClickableMovementMethod.getInstance());
            tvContent.setFocusable(false);
            tvContent.setClickable(false);
            tvContent.setLongClickable(false);
            // The post's atUidsMap is passed so that mentions in the text can be tied to user ids.
            tvContent.setText(RichTextTextUtil.getContent(navigator, false, content.toString(), topicId, getContext(), dynamic.atUidsMap));
        }


        // The grid is made visible only when the list exists, is non-empty and its first entry is
        // non-null; otherwise it keeps the visibility it already has.
        if (dynamic.getPictures() != null && !dynamic.getPictures().isEmpty() && dynamic.getPictures().get(0) != null) {
            gvPhoto.setVisibility(View.VISIBLE);
            final List<FittingPicture> pics = dynamic.getPictures();
            List<FeedPhotoModel> list = new ArrayList<FeedPhotoModel>();
            for (int i = 0; i < pics.size(); i++) {
                // Each picture contributes its small URL for the grid and its full URL for
                // viewing, so list positions match pics positions and a click position indexes
                // pics directly.
                list.add(new FeedPhotoModel(pics.get(i).getSmallImgUrl(), pics.get(i).getImgUrl()));
            }
            // The second argument is true only for BIGPIC posts.
            gvPhoto.setPhotoAdapter(list, TextUtils.equals("BIGPIC", dynamic.getContentType()));
            gvPhoto.setItemListenenr(new HomeFeedGridView.ItemListener() {

                @Override
                public void onItemSimpleClick(int position) {
                    navigator.navigateToPreview(new PreviewBean(pics, position, dynamic.getId(), dynamic.getContentType()));

                }
            });

        }

        if (dynamic.getGoodslist() != null && !dynamic.getGoodslist().isEmpty() && dynamic.getGoodslist().get(0) != null) {
            gvGoods.setVisibility(View.VISIBLE);
            List<Goods> goodsList = dynamic.getGoodslist();
            List<FeedPhotoModel> list = new ArrayList<FeedPhotoModel>();
            for (int i = 0; i < goodsList.size(); i++) {
                // Goods entries use the small image URL for both slots.
                list.add(new FeedPhotoModel(goodsList.get(i).getSmallImgUrl(), goodsList.get(i).getSmallImgUrl()));
            }
            gvGoods.setPhotoAdapter(list);
            gvGoods.setItemListenenr(new HomeFeedGridView.ItemListener() {

                @Override
                public void onItemSimpleClick(int position) {
                    // Opening goods detail needs a logged-in user, otherwise only a toast is
                    // shown; the click position indexes the post's goods list directly.
                    if (UserService.getInstance().isLogin()) {
                        navigator.navigateToGoodsDetail(dynamic.getGoodslist().get(position).getId());
                    } else {
                        ToastUtil.show(getContext(), getString(R.string.no_login_toast));
                    }

                }
            });

        }
        // The counters are drawn last, after mThumbStatus was set at the top.
        setShare(CheckNullUtils.isEmpty(dynamic.getShareQuantity()));
        setThumb(dynamic);

    }

    private void setShare(long shareQuantity) {
        // A zero count shows the plain share label instead of a number; with 5 shares the button
        // reads 5.
        if (shareQuantity == 0) {
            tvShare.setText(R.string.home_share);
        } else {
            tvShare.setText(shareQuantity + "");
        }

    }

    /**
     * Handles header clicks on the avatar and the user name. For a logged-in user with a loaded
     * post whose content type equals the literal below, it opens UserFragment for the post's uid.
     * A logged-out user gets a toast, and every other case, including tvContent, does nothing.
     */
    @Override
    public void onClick(View v) {
        FragmentArgs args = new FragmentArgs();
        switch (v.getId()) {

            case R.id.sdv_avatar:
            case R.id.tv_user_name:
                if (UserService.getInstance().isLogin()) {
                    if (mDynamic != null && TextUtils.equals("FITITNG", mDynamic.getContentType())) {
                        args.add("uid", mDynamic.getUid());
                        navigator.navigateToFragment(getContext(), UserFragment.class, args);
                    }
                } else {
                    ToastUtil.show(getContext(), getString(R.string.no_login_toast));
                }
                break;


        }
    }


    /**
     * Requests a page of comments: refresh starts at 0, load-more resumes at the saved cursor. The
     * map step stores the server's next cursor before the list reaches onChangeData, so cursor
     * moves even when the page is empty.
     */
    private void loadData(final boolean isrefresh) {
        long startCursor = isrefresh ? 0 : cursor;
        mCommentModel.loadCommentShard(mDynamicId, startCursor, null)
                .map(new Func1<CursorPage<List<Comments>>, List<Comments>>() {
                    @Override
                    public List<Comments> call(CursorPage<List<Comments>> data) {
                        cursor = data.getNextCursor();
                        return data.getData();
                    }
                })
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<List<Comments>>())
                .subscribe(new Subscriber<List<Comments>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The refresh indicator is stopped on every failure, and a failed
                        // load-more also tells the adapter, so it can leave its loading state.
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
     * On refresh, an empty page shows the empty view as a footer, created once and reused, while a
     * non-empty page removes that footer and replaces the list. On load-more, the page is appended
     * and the adapter's loading state is closed. In every case the pull-to-refresh spinner is
     * stopped.
     */
    private void onChangeData(boolean isrefresh, List<Comments> data) {
        if (isrefresh) {
            if (data.size() == 0) {
                if (emptyView == null) {
                    emptyView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_share_detail, null);
                }
                // The footer count check keeps the empty view from being added twice on repeated
                // empty refreshes.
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
     * The view binder routes these ids here through debounced listeners, and the switch picks the
     * action by id.
     */
    @OnClick({R.id.toolbar_back, R.id.tv_comment, R.id.iv_at, R.id.tv_share, R.id.tv_thumb, R.id.tv_send, R.id.iv_emotion})
    public void onclick(View v) {
        switch (v.getId()) {

            case R.id.toolbar_back:
                // The keyboard listener is removed before the activity finishes, so no callback
                // reaches views that are being torn down.
                mSoftKeyboardStateHelper.removeSoftKeyboardStateListener(mSoftKeyboardStateListener);
                getActivity().finish();
                break;

            case R.id.tv_comment:
                if (UserService.getInstance().isLogin()) {
                    switchToComment();
                } else {
                    ToastUtil.show(getContext(), getString(R.string.no_login_toast));
                }
                break;
            case R.id.iv_at:
                // Opens the follow search for a result; the return comes back through
                // onActivityResult and Velodrome to onActivityReturn.
                navigator.navigateToFragment(this, SearchFollowFragment.class, new FragmentArgs(), REQUEST_CODE);
                break;


            case R.id.tv_share:
                if (UserService.getInstance().isLogin()) {
                    if (mDynamic != null) {
                        share(mDynamic);
                    }

                } else {
                    ToastUtil.show(getContext(), getString(R.string.no_login_toast));
                }


                break;
            case R.id.tv_thumb:
                if (UserService.getInstance().isLogin()) {
                    if (mDynamic != null) {
                        thumb();

                    }
                } else {
                    ToastUtil.show(getContext(), getString(R.string.no_login_toast));

                }
                break;
            case R.id.tv_send:
                // Only a truly empty string is rejected here; text made of spaces alone is sent.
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
     * This only shows the keyboard; the comment bar then appears through onSoftKeyboardOpened.
     */
    private void switchToComment() {
        InputMethodUtil.showKeyboard(getContext());

    }

    /**
     * Builds the share target from the post id and picks a thumbnail from the first picture: the
     * huge image for BIGPIC posts, the scaled one otherwise, and null when there is no picture.
     * One dialog instance is created lazily and reused for later shares.
     */
    private void share(final Dynamic dynamic) {
        if (mShareDialogFragment == null) {
            mShareDialogFragment = new ShareDialogFragment();
        }
        String mActionUrl = "http://m.app.example/share/" + dynamic.getId();
        String thumbnailUrl = null;
        if (dynamic.getPictures() != null && !dynamic.getPictures().isEmpty() && dynamic.getPictures().get(0) != null) {

            if (TextUtils.equals("BIGPIC", dynamic.getContentType())) {
                thumbnailUrl = dynamic.getPictures().get(0).getHugeImage();
            } else {
                thumbnailUrl = dynamic.getPictures().get(0).getImageScale();

            }
        }

        mShareDialogFragment.show(getActivity().getSupportFragmentManager(), thumbnailUrl,
                mActionUrl, new ShareListener() {
                    @Override
                    public void shareSuccess(int platform) {
                        // Only a successful share is counted; failure and cancel just show a
                        // toast.
                        shareCount(dynamic, platform);

                    }

                    @Override
                    public void shareFailure(Exception e) {
                        ToastUtil.show(getContext(), "分享失败");

                    }

                    @Override
                    public void shareCancel() {
                        ToastUtil.show(getContext(), "取消分享");

                    }
                });

    }

    /**
     * Reports a completed share of the post to the server and raises its visible share count.
     */
    private void shareCount(final Dynamic dynamic, int platform) {
        // Platform codes 1 to 5 each map to a statistics name; code 3 and any unlisted code end
        // with the same name as this default.
        String name = "wechat";
        // 分享平台编号对应的统计名称
        switch (platform) {
            case 1:
                name = "qq";
                break;
            case 2:
                name = "qzone";
                break;
            case 3:
                name = "wechat";
                break;
            case 4:
                name = "wechattimeline";
                break;
            case 5:
                name = "weibo";
                break;
            default:
                break;
        }
        // The first argument fixes the kind of item being counted, and the post's link URL and id
        // identify it.
        mShareModel.shareCount("timeline", dynamic.getLinkUrl(), dynamic.getId(), name)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(JsonResponse response) {
                        // Any delivered response counts as a success here. The pre-increment
                        // writes the new value into the post before it is shown, and DynamicEvent
                        // carries the updated post to other subscribers.
                        ToastUtil.show(getContext(), "分享成功");
                        setShare(++dynamic.shareQuantity);
                        RxBus.get().post(new DynamicEvent(dynamic));
                    }
                });

    }


    /**
     * Chooses unlike when mThumbStatus is true and like otherwise, reading the flag at tap time;
     * Observable.just puts that choice inside the chain.
     */
    private void thumb() {
        Observable.just(mThumbStatus)
                .flatMap(new Func1<Boolean, Observable<JsonResponse>>() {
                    @Override
                    public Observable<JsonResponse> call(Boolean aBoolean) {
                        if (aBoolean) {
                            return ((ShareApi) mShareModel.getService()).cancelThumb(mDynamic.getId());
                        } else {
                            return ((ShareApi) mShareModel.getService()).thumb(mDynamic.getId());
                        }


                    }
                })
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(JsonResponse resp) {
                        if (resp.getSuccess()) {
                            // The branch uses mThumbStatus, which is only re-read at the end, so
                            // it still matches the request that was sent. Code 0 updates only the
                            // flag and icon, and code 1 also moves the count by one and posts
                            // DynamicEvent. Code 2 shows a failure toast and leaves the state as
                            // it was, and other codes do nothing.
                            if (mThumbStatus) {
                                switch (resp.getCode()) {

                                    case 0:
                                        ToastUtil.show(getContext(), getString(R.string.home_already_cancel_thumb));
                                        mDynamic.setIslike(false);
                                        setThumb(mDynamic);
                                        break;
                                    case 1:
                                        ToastUtil.show(getContext(), getString(R.string.home_cancel_thumb));
                                        mDynamic.setIslike(false);
                                        // The pre-decrement changes the field and passes the new
                                        // value, so 5 likes become 4.
                                        mDynamic.setLikeQuantity(--mDynamic.likeQuantity);
                                        RxBus.get().post(new DynamicEvent(mDynamic));
                                        setThumb(mDynamic);
                                        break;
                                    case 2:
                                        ToastUtil.show(getContext(), getString(R.string.home_thumb_failure));
                                        break;
                                    default:
                                        break;
                                }

                            } else {
                                switch (resp.getCode()) {
                                    case 0:
                                        ToastUtil.show(getContext(), getString(R.string.home_already_thumb));
                                        mDynamic.setIslike(true);
                                        setThumb(mDynamic);
                                        break;
                                    case 1:
                                        ToastUtil.show(getContext(), getString(R.string.home_thumb));
                                        mDynamic.setIslike(true);
                                        mDynamic.setLikeQuantity(++mDynamic.likeQuantity);
                                        RxBus.get().post(new DynamicEvent(mDynamic));
                                        setThumb(mDynamic);
                                        break;
                                    case 2:
                                        ToastUtil.show(getContext(), getString(R.string.home_thumb_failure));

                                        break;

                                    default:
                                        break;
                                }
                            }
                            // Re-read from the post after each successful response, so the next
                            // tap sends the matching call; after a code 2 it keeps its old value.
                            mThumbStatus = CheckNullUtils.isEmpty(mDynamic.getIslike());
                        }
                    }
                });


    }


    /**
     * Draws the like button: a liked post gets the selected icon and accent color, a zero count
     * shows the plain label, and 3 likes show 3.
     */
    public void setThumb(Dynamic dynamic) {
        Drawable drawable;
        if (CheckNullUtils.isEmpty(dynamic.getIslike())) {
            drawable = getResources().getDrawable(R.drawable.ic_home_thumb_selected);
            tvThumb.setTextColor(getResources().getColor(R.color.style_color));
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_home_thumb_default);
            tvThumb.setTextColor(getResources().getColor(R.color.gray_99));
        }

        if (CheckNullUtils.isEmpty(dynamic.getLikeQuantity()) == 0) {
            tvThumb.setText(R.string.home_thumbs);
        } else {
            tvThumb.setText(CheckNullUtils.isEmpty(dynamic.getLikeQuantity()) + "");
        }

        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvThumb.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Set while a comment request is in flight so repeated taps on send do not post duplicates; it
     * is reset on completion or on error.
     */
    private boolean isSuccess = false;    //防止重复点击发送评论

    private void createComment(String content) {
        if (!isSuccess) {
            isSuccess = true;
            mCommentModel.createComment(mDynamicId, content)
                    .map(new Func1<JsonResponse<CreateComment>, CreateComment>() {
                        @Override
                        public CreateComment call(JsonResponse<CreateComment> data) {
                            return data.getData();
                        }
                    })
                    .compose(bindToLifecycle())
                    .compose(new SchedulerTransformer<CreateComment>())
                    .subscribe(new Subscriber<CreateComment>() {
                        @Override
                        public void onCompleted() {
                            isSuccess = false;
                        }

                        @Override
                        public void onError(Throwable e) {
                            isSuccess = false;
                            e.printStackTrace();
                            ToastUtil.show(getContext(), getString(R.string.common_net_failure));

                        }

                        @Override
                        public void onNext(CreateComment createComment) {
                            Comments mComment = createComment.getComment();
                            // The new comment may be the first one, so the empty-thread footer is
                            // removed.
                            if (mAdapter.getFooterLayoutCount() > 0) {
                                mAdapter.removeAllFooterView();
                            }
                            // Mentions collected while typing go to the new comment only when
                            // there are any, and the field is then replaced by a fresh map rather
                            // than cleared.
                            if (mHashMap.size() > 0) {
                                mComment.setAtUidsMap(mHashMap);
                            }
                            mHashMap = new HashMap<String, String>();
                            etContent.setText("");
                            // Inserted at position 0 so the new comment appears at the top of the
                            // thread.
                            mAdapter.addData(0, mComment);
                            InputMethodUtil.hideKeyboard(getContext());
                        }
                    });


        }

    }

    /**
     * A cursor of -1 means there are no further pages. loadMoreEnd is posted to the list, so it
     * runs after the current RecyclerView pass instead of inside it.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Velodrome dispatches the result to the method annotated with the matching request code,
        // here onActivityReturn.
        Velodrome.handleResult(this, requestCode, resultCode, data);
    }


    private SoftKeyboardStateHelper mSoftKeyboardStateHelper;
    /**
     * While the keyboard is open, the overlay and comment bar show, the function bar hides and the
     * input takes focus; closing reverses this and drops focus.
     */
    private SoftKeyboardStateHelper.SoftKeyboardStateListener mSoftKeyboardStateListener = new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            mBackground.setVisibility(View.VISIBLE);
            layoutFunctionSelect.setVisibility(View.GONE);
            layoutComment.setVisibility(View.VISIBLE);
            etContent.setFocusable(true);
            etContent.setFocusableInTouchMode(true);
            etContent.requestFocus();
            Logger.d("===========SoftKeyboardOpened");
        }


        @Override
        public void onSoftKeyboardClosed() {
            mBackground.setVisibility(View.GONE);
            layoutFunctionSelect.setVisibility(View.VISIBLE);
            layoutComment.setVisibility(View.GONE);
            etContent.clearFocus();
            Logger.d("===========SoftKeyboardClosed");
        }
    };


    /**
     * Runs after returning from the follow search and reopens the keyboard after a 60 ms delay,
     * posted on a Handler for the current thread's looper.
     */
    @OnActivityResult(REQUEST_CODE)
    public void onActivityReturn() {

        Logger.d("===========回调次数");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodUtil.showKeyboard(getContext());
            }
        }, 60);

    }


    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Logger.d("===========onViewStateRestored");
    }

    @Subscribe
    public void subscribeAddUserEvent(AddUserEvent event) {
        if (event.userList != null && event.userList.get(0) != null) {
            User user = event.userList.get(0);

            if (user != null && !TextUtils.isEmpty(user.getNickName())) {
                mHashMap.put(user.getNickName(), String.valueOf(user.getUid()));
                String atContent = "@" + user.getNickName();
                richTextUtil(atContent);

            }

        }

    }


    /**
     * Maps nickname to uid for users mentioned in the comment being written; it is handed to the
     * comment when sent and then replaced.
     */
    HashMap<String, String> mHashMap = new HashMap<String, String>();

    private void richTextUtil(String atContent) {
        int index = etContent.getSelectionStart();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(etContent.getText());
        // htmlEncode escapes the nickname so characters such as < or & show as text instead of
        // markup, and the decoded Spanned has the same length as the mention.
        Spanned htmlText = Html.fromHtml(String.format("<font color='%s'>%s</font>", "#f460bc", TextUtils.htmlEncode(atContent)));
        spannableStringBuilder.insert(index, htmlText);
        spannableStringBuilder.insert(htmlText.length() + index, " ");
        etContent.setText(spannableStringBuilder);
        etContent.setSelection(htmlText.length() + index + 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the keyboard listener that initListener attached.
        mSoftKeyboardStateHelper.removeSoftKeyboardStateListener(mSoftKeyboardStateListener);
    }

}
