/*
 * Shows one topic: a header with cover, title, description, post count and a subscribe toggle,
 * above a paged list of the topic's dynamics with pull-to-refresh, load-more and a
 * loading/error/content state view. onViewCreated reads the topic id from the arguments, builds
 * the adapter and header, then calls lazyLoad. On its first prepared call, lazyLoad fetches the
 * subscribe state for a logged-in user and the first page. Paging state lives in cursor, shared by
 * loadData and onLoadMoreRequested, and isSubscribe decides whether a tap on the header button
 * subscribes or cancels. Row actions (profile, detail, share, like) come from the adapter's
 * child-click listener and refresh one row at its data position plus the header count.
 */
package me.eldelor.app.ui.view.home;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.clans.fab.FloatingActionButton;
import com.kennyc.view.MultiStateView;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.ShareApi;
import me.eldelor.app.api.TopicApi;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Dynamic;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Shard;
import me.eldelor.app.api.entity.element.Topic;
import me.eldelor.app.common.adapter.recycleradapter.DynamicQuickAdapter;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.common.share.ShareDialogFragment;
import me.eldelor.app.common.share.ShareListener;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.model.TopicModel;
import me.eldelor.app.ui.view.main.FootprintsFragment;
import me.eldelor.app.ui.view.profile.UserFragment;
import me.eldelor.app.widget.swipe.LinearSpacingItemDecoration;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

public class TopicDetialsFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

    /**
     * Injected in injectorPresenter through getApiComponent; used for share counting, likes and
     * unlikes.
     */
    @Inject
    ShareModel mShareModel;
    /**
     * Injected alongside mShareModel; supplies topic info, the subscribe calls and the pages of
     * dynamics.
     */
    @Inject
    TopicModel mTopicModel;

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    PtrFrameLayout refreshView;
    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    @Bind(R.id.fab_publish_dynamic)
    FloatingActionButton fabPublishDynamic;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Created in onViewCreated over list; addHeader relies on it already existing.
     */
    private DynamicQuickAdapter mAdapter;

    /**
     * Header views are found in addHeader from the inflated header layout rather than by binding,
     * because the header lives inside the adapter.
     */
    private ImageView ivBack;
    private SimpleDraweeView sdvTopicCover;
    private TextView tvSubscribe, tvTopicDesc, tvTitle, tvPublishQty, tvLine;
    /**
     * Read from the "topicId" argument; stays null when that argument is absent, and then no
     * header info is requested.
     */
    private String mTopicId;
    /**
     * Filled by onChangeTopic; null until the header info arrives, and passed as-is to the publish
     * screen.
     */
    private Topic mTopic;
    /**
     * Created on the first share and reused for later ones.
     */
    private ShareDialogFragment mShareDialogFragment;
    /**
     * Holds the subscribe state last reported by the server; subscribe() picks the cancel or the
     * subscribe request from it.
     */
    private boolean isSubscribe = false;

    /**
     * Paging cursor: loadData sends 0 on refresh and this value otherwise, and the map step
     * replaces it with the page's next cursor; -1 tells onLoadMoreRequested there are no more
     * pages.
     */
    private long cursor = 0;

    private boolean isPrepared = false;//标志位，标志已经初始化完成
    /**
     * Set once lazyLoad has started the first load, so later lazyLoad calls do nothing.
     */
    private boolean adapterHasCreated = false;

    @Override
    protected void injectorPresenter() {
        super.injectorPresenter();
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_topic_detail;
    }

    @Override
    protected String getTitle() {
        return "";
    }

    /**
     * Backing list handed to the adapter at construction.
     */
    private List<Shard> list = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivEmpty.setImageResource(R.drawable.ic_empty_share_topic);

        // Read before addHeader, which requests header info only when the id is non-empty.
        if (getArguments() != null && getArguments().getSerializable("topicId") != null) {
            mTopicId = (String) getArguments().getSerializable("topicId");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 1));
        mAdapter = new DynamicQuickAdapter(list, true, navigator);
        recyclerView.setAdapter(mAdapter);

        // Must come after the adapter is created, since the header is added to it.
        addHeader();

        mAdapter.setOnLoadMoreListener(this);

        // One args object is shared by every child click for the life of this listener.
        final FragmentArgs args = new FragmentArgs();
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position is the data index the adapter reports for the clicked row; it is used
                // again below to update the same row.
                final Dynamic dynamic = (Dynamic) mAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.sdv_avatar:
                    case R.id.tv_user_name:
                        if (UserService.getInstance().isLogin()) {
                            // Only dynamics whose content type is "FITITNG" open the author's
                            // profile; for other types a logged-in tap does nothing.
                            if (TextUtils.equals("FITITNG", dynamic.getContentType())) {
                                args.add("uid", CheckNullUtils.isEmpty(dynamic.getUid()));
                                navigator.navigateToFragment(getContext(), UserFragment.class, args);
                            }
                        } else {
                            ToastUtil.show(getContext(), getString(R.string.no_login_toast));
                        }
                        break;
                    case R.id.tv_comment:
                    case R.id.layout_dynamic:
                        args.add("dynamic_id", dynamic.getId());
                        navigator.navigateToFragment(getContext(), DynamicDetailsFragment.class, args);
                        break;
                    case R.id.layout_undisplay:
                        // Opens a fixed shop address through navigateToRexxar, whatever the
                        // clicked dynamic.
                        navigator.navigateToRexxar(getContext(), "http://m.shop.example");
                        break;
                    case R.id.tv_share:
                        if (UserService.getInstance().isLogin()) {
                            share(position, dynamic);
                        } else {
                            ToastUtil.show(getContext(), getString(R.string.no_login_toast));
                        }


                        break;
                    case R.id.tv_thumb:
                        if (UserService.getInstance().isLogin()) {
                            // The request is chosen by CheckNullUtils.isEmpty applied to the like
                            // flag: when it returns true the like is cancelled, otherwise a like
                            // is sent.
                            if (CheckNullUtils.isEmpty(dynamic.getIslike())) {
                                cancelThumb(dynamic, position);
                            } else {
                                thumb(dynamic, position);
                            }
                        } else {
                            ToastUtil.show(getContext(), getString(R.string.no_login_toast));
                        }

                        break;
                    default:
                        break;
                }
            }
        });


        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling toward later rows (dy > 0) hides the publish button; any other
                // movement, including a dy of 0, shows it.
                if (dy > 0) {
                    fabPublishDynamic.hide(true);
                } else {
                    fabPublishDynamic.show(true);
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });

        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh always reloads from the first page.
                loadData(true);
            }
        });

        // The loading state stays until the first page arrives or fails.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        // Set before lazyLoad so that its guard lets this first call through.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        // Runs at most once, and only after the view is ready.
        if (!isPrepared || adapterHasCreated) {
            return;
        }
        // The subscribe state is fetched only for a logged-in user; otherwise the button keeps the
        // text from its layout.
        if (((BaseActivity) getActivity()).isLogin()) {
            loadSubscribeState();
        }

        loadData(true);
        // Set right after the request starts, not on success, so a failed first load is retried
        // only through pull-to-refresh or the retry button.
        adapterHasCreated = true;
    }

    private void addHeader() {
        // Inflated against the list for its layout params but not attached; the adapter attaches
        // it as a header.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_topic_detail, recyclerView, false);
        sdvTopicCover = (SimpleDraweeView) headView.findViewById(R.id.sdv_topic_cover);
        ivBack = (ImageView) headView.findViewById(R.id.iv_back);
        tvSubscribe = (TextView) headView.findViewById(R.id.tv_subscribe);
        tvLine = (TextView) headView.findViewById(R.id.tv_line);
        tvTitle = (TextView) headView.findViewById(R.id.tv_topic_title);
        tvTopicDesc = (TextView) headView.findViewById(R.id.tv_topic_desc);
        tvPublishQty = (TextView) headView.findViewById(R.id.tv_topic_publishQty);

        // Back and subscribe taps go to onClick, which switches on the view id.
        ivBack.setOnClickListener(this);
        tvSubscribe.setOnClickListener(this);
        mAdapter.addHeaderView(headView);

        if (!TextUtils.isEmpty(mTopicId)) {
            loadinitHeadData();
        }
    }

    /**
     * Fetches the topic for the header. An error ends any running refresh and shows its message
     * when it has one.
     */
    private void loadinitHeadData() {
        ((TopicApi) mTopicModel.getService()).getTopicInfo(mTopicId)
                .flatMap(new DataFunc<Topic>())
                .compose(this.<Topic>bindToLifecycle())
                .compose(new SchedulerTransformer<Topic>())
                .subscribe(new Subscriber<Topic>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshView.refreshComplete();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.show(getContext(), e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(Topic topic) {
                        onChangeTopic(topic);
                    }
                });
    }

    /**
     * Copies the topic into the header. The post count text is set only when
     * CheckNullUtils.isEmpty yields a value above 0, and the cover loads only when a URL is
     * present.
     */
    private void onChangeTopic(Topic topic) {
        mTopic = topic;
        tvTopicDesc.setText(topic.getContent());
        tvTitle.setText(topic.getTitle());
        if (CheckNullUtils.isEmpty(topic.getPublishQuantity()) > 0) {
            tvPublishQty.setText(getString(R.string.topic_detail_publish, CheckNullUtils.isEmpty(topic.getPublishQuantity())));
        }

        if (!TextUtils.isEmpty(topic.getImgHdUrl()))
            sdvTopicCover.setImageURI(Uri.parse(topic.getImgHdUrl()));

        if (!TextUtils.isEmpty(topic.getTitle())) {
            // The underline is sized to the title: the measured title width plus AutoUtils'
            // width-scaled value for 80. For example, a title measuring 300 px with a scaled value
            // of 80 gives 380 px.
            int witdth = (int) tvTitle.getPaint().measureText(topic.getTitle()) + AutoUtils.getPercentWidthSize(80);
            tvLine.setWidth(witdth);
        }
    }

    /**
     * Asks whether the user follows this topic; errors are only printed.
     */
    private void loadSubscribeState() {
        ((TopicApi) mTopicModel.getService()).isSubscribe(mTopicId)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Action1<JsonResponse>() {
                    @Override
                    public void call(JsonResponse data) {
                        onChangeSubscribeState(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Code 0 shows the subscribe label and code 1 the unsubscribe label; any other code leaves
     * both the flag and the label unchanged.
     */
    private void onChangeSubscribeState(JsonResponse data) {
        final int res = data.getCode();
        if (res == 0) {
            //未关注
            isSubscribe = false;
            subscribeTopic();
        } else if (res == 1) {
            //已关注
            isSubscribe = true;
            unSubscribeTopic();
        }
    }


    /**
     * Loads one page of dynamics. When isrefresh is true it starts from cursor 0 and replaces the
     * rows; otherwise it continues from cursor and appends.
     */
    private void loadData(final boolean isrefresh) {
        final long pageCursor = isrefresh ? 0 : cursor;
        mTopicModel
                .topicList(mTopicId, pageCursor)
                .map(new Func1<CursorPage<List<Dynamic>>, List<Dynamic>>() {
                    @Override
                    public List<Dynamic> call(CursorPage<List<Dynamic>> listCursorPage) {
                        // Updated in the map step before onNext sees the page, so the next
                        // onLoadMoreRequested uses the new cursor.
                        cursor = listCursorPage.getNextCursor();
                        return listCursorPage.getData();
                    }
                })
                .compose(this.<List<Dynamic>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Dynamic>>())
                .subscribe(new Subscriber<List<Dynamic>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        refreshView.refreshComplete();
                        // Only a load-more request marks the adapter's load-more as failed; a
                        // refresh has no load-more footer to reset.
                        if (!isrefresh)
                            mAdapter.loadMoreFail();
                        // The error view is only shown while the list holds no dynamics, so a
                        // failed page keeps what is already on screen.
                        if (mAdapter.getData().isEmpty())
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                    }

                    @Override
                    public void onNext(List<Dynamic> dynamics) {
                        onChangeTopicDetail(isrefresh, dynamics);
                    }
                });
    }

    /**
     * Switches to the content view and merges the page into the adapter.
     */
    private void onChangeTopicDetail(boolean isrefresh, List<Dynamic> dynamics) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isrefresh) {
            // An empty first page adds the empty-topic footer, guarded by the footer count so
            // repeated empty refreshes do not add it twice.
            if (dynamics.size() == 0) {//没有footmarks时
                View footView = LayoutInflater.from(getContext()).inflate(R.layout.common_empty_topic_detail, null);
                if (mAdapter.getFooterLayoutCount() <= 0)
                    mAdapter.addFooterView(footView);
            } else {
                // A non-empty refresh removes that footer and replaces every row with the new
                // page.
                if (mAdapter.getFooterLayoutCount() > 0)
                    mAdapter.removeAllFooterView();
                mAdapter.setNewData(dynamics);
            }
        } else {
            // Load-more appends the page and then ends the adapter's loading state.
            mAdapter.addData(dynamics);
            mAdapter.loadMoreComplete();
        }
        // Reached on every path through this method, so the pull indicator always closes.
        refreshView.refreshComplete();
    }

    /**
     * Bound to the error view's retry button; it shows loading again and reloads the first page.
     */
    @OnClick(R.id.retry)
    public void retry() {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @OnClick(R.id.fab_publish_dynamic)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.fab_publish_dynamic:
                if (UserService.getInstance().isLogin()) {
                    FragmentArgs args = new FragmentArgs();
                    args.add("type", "shard");
                    // mTopic is still null here if the header info has not loaded yet.
                    args.add("shard_topic", mTopic);
                    navigator.navigateToFragment(getContext(), FootprintsFragment.class, args);
                } else {
                    ToastUtil.show(getContext(), getString(R.string.no_login_toast));
                }

                break;
            case R.id.tv_subscribe:
                if (UserService.getInstance().isLogin()) {
                    subscribe();
                } else {
                    ToastUtil.show(getContext(), getString(R.string.no_login_toast));
                }

                break;
            default:
                break;
        }

    }

    /**
     * Sends the request opposite to isSubscribe: cancel when subscribed, subscribe otherwise. The
     * flag and the label change only in the response handlers, not here.
     */
    private void subscribe() {
        if (isSubscribe) {
            ((TopicApi) mTopicModel.getService()).cancleSubscribe(mTopicId)
                    .compose(TopicDetialsFragment.this.<JsonResponse>bindToLifecycle())
                    .compose(new SchedulerTransformer<JsonResponse>())
                    .subscribe(new Action1<JsonResponse>() {
                        @Override
                        public void call(JsonResponse data) {
                            onChangeSubscribe(data);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        } else {
            ((TopicApi) mTopicModel.getService()).subscribe(mTopicId)
                    .compose(TopicDetialsFragment.this.<JsonResponse>bindToLifecycle())
                    .compose(new SchedulerTransformer<JsonResponse>())
                    .subscribe(new Action1<JsonResponse>() {
                        @Override
                        public void call(JsonResponse data) {
                            onChangeCancelSubscriber(data);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    /**
     * Handles the cancel response. Codes 0 and 1 both leave the topic unsubscribed, each with its
     * own toast; code 2 reports a missing topic and keeps the state.
     */
    private void onChangeSubscribe(JsonResponse data) {
        final int res = data.getCode();
        if (res == 0) {
            ToastUtil.show(getContext(), getString(R.string.topic_detail_already_unSubscribe));
            isSubscribe = false;
            subscribeTopic();
        } else if (res == 1) {
            ToastUtil.show(getContext(), getString(R.string.topic_detail_unSubscribe_success));
            isSubscribe = false;
            subscribeTopic();
        } else if (res == 2) {
            ToastUtil.show(getContext(), getString(R.string.topic_detail_no_exist_topic));
        }
    }

    /**
     * Handles the subscribe response. Codes 0 and 1 both leave the topic subscribed; code 2
     * reports a missing topic and keeps the state.
     */
    private void onChangeCancelSubscriber(JsonResponse data) {
        final int res = data.getCode();
        if (res == 0) {
            ToastUtil.show(getContext(), getString(R.string.topic_detail_already_Subscribe));
            isSubscribe = true;
            unSubscribeTopic();
        } else if (res == 1) {
            ToastUtil.show(getContext(), getString(R.string.topic_detail_subscribe_success));
            isSubscribe = true;
            unSubscribeTopic();
        } else if (res == 2) {
            ToastUtil.show(getContext(), getString(R.string.topic_detail_no_exist_topic));
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // A cursor of -1 ends paging; any other value, including 0 before the first page lands,
        // requests another page.
        if (cursor != -1L) {
            loadData(false);
        } else {
            // loadMoreEnd is posted so it runs after the adapter's load-more callback returns
            // rather than inside it.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }

    /**
     * Opens the share dialog for one dynamic; on success it records the share through shareCount.
     */
    private void share(final int position, final Dynamic dynamic) {
        if (mShareDialogFragment == null)
            mShareDialogFragment = new ShareDialogFragment();

        String mActionUrl = "http://m.shop.example/share/" + dynamic.getId();
        String thumbnailUrl = null;
        // The thumbnail comes from the first picture: BIGPIC dynamics use its huge image and
        // others its scaled image. With no usable first picture it stays null.
        if (dynamic.getPictures() != null && !dynamic.getPictures().isEmpty() && dynamic.getPictures().get(0) != null) {
            if (TextUtils.equals("BIGPIC", dynamic.getContentType())) {
                thumbnailUrl = ((FittingPicture) dynamic.getPictures().get(0)).getHugeImage();
            } else {
                thumbnailUrl = ((FittingPicture) dynamic.getPictures().get(0)).getImageScale();
            }
        }
        mShareDialogFragment.show(getActivity().getSupportFragmentManager(), thumbnailUrl, mActionUrl, new ShareListener() {
            @Override
            public void shareSuccess(int plateform) {
                shareCount(position, dynamic, plateform);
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
     * Maps the platform number to the name sent to the share counter. For example, 4 becomes
     * wechattimeline, while 3 and any unmatched number keep wechat.
     */
    private void shareCount(final int posistion, final Dynamic dynamic, int plateform) {
        String name = "wechat";
        switch (plateform) {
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
        }

        // The share is recorded under the "timeline" type with the dynamic's link and id.
        mShareModel.shareCount("timeline", dynamic.getLinkUrl(), dynamic.getId(), name)
                .compose(this.<JsonResponse>bindToLifecycle())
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
                        // shareQuantity on the captured dynamic is incremented and the result is
                        // written to the item at the same position, e.g. 7 becomes 8.
                        ToastUtil.show(getContext(), "分享成功");
                        ((Dynamic) mAdapter.getItem(posistion)).setShareQuantity(dynamic.shareQuantity += 1);
                        // Adapter rows include the headers, so the row is the data position plus
                        // the header count; position 2 with one header refreshes row 3.
                        mAdapter.notifyItemChanged(posistion + mAdapter.getHeaderLayoutCount());
                    }
                });
    }

    /**
     * Likes a dynamic. Responses count only when getSuccess is true. Then code 1 marks the item
     * liked and raises its like count by one (5 becomes 6), while codes 0 and 2 only show a toast.
     */
    private void thumb(final Dynamic dynamic, final int position) {
        ((ShareApi) mShareModel.getService())
                .thumb(dynamic.getId())
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        if (data.getSuccess()) {
                            switch (data.getCode()) {
                                case 0:
                                    //已点赞过
                                    ToastUtil.show(getContext(), getString(R.string.home_already_thumb));
                                    break;
                                case 1:
                                    //点赞成功
                                    ToastUtil.show(getContext(), getString(R.string.home_thumb));
                                    ((Dynamic) mAdapter.getItem(position)).setIslike(true);
                                    ((Dynamic) mAdapter.getItem(position)).setLikeQuantity(dynamic.likeQuantity += 1);
                                    // Uses the same header offset as shareCount.
                                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                                    break;
                                case 2:
                                    //点赞失败
                                    ToastUtil.show(getContext(), getString(R.string.home_thumb_failure));
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Reverses a like. On a successful code 1 it clears the like flag and lowers the count by one
     * (6 becomes 5); codes 0 and 2 only show a toast.
     */
    private void cancelThumb(final Dynamic dynamic, final int position) {
        ((ShareApi) mShareModel.getService()).cancelThumb(dynamic.getId())
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        if (data.getSuccess()) {
                            switch (data.getCode()) {
                                case 0:
                                    //已取消点赞
                                    ToastUtil.show(getContext(), getString(R.string.home_already_cancel_thumb));
                                    break;
                                case 1:
                                    //取消点赞成功
                                    ToastUtil.show(getContext(), getString(R.string.home_cancel_thumb));
                                    ((Dynamic) mAdapter.getItem(position)).setIslike(false);
                                    ((Dynamic) mAdapter.getItem(position)).setLikeQuantity(dynamic.likeQuantity -= 1);
                                    mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
                                    break;
                                case 2:
                                    //取消点赞失败
                                    ToastUtil.show(getContext(), getString(R.string.home_thumb_failure));
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Shows the subscribe label in the rose colour; used whenever the topic is not subscribed.
     */
    private void subscribeTopic() {
        tvSubscribe.setText(getString(R.string.topic_detail_subscribe));
        tvSubscribe.setTextColor(getResources().getColor(R.color.roseo));

    }

    /**
     * Shows the unsubscribe label in gray; used whenever the topic is subscribed.
     */
    private void unSubscribeTopic() {
        tvSubscribe.setText(getString(R.string.topic_detail_unSubscribe));
        tvSubscribe.setTextColor(getResources().getColor(R.color.gray_66));
    }
}
