/*
 * Shows one topic: a header with cover, title, description, publish count and a subscribe toggle,
 * above a paged list of posts for that topic. onViewCreated reads the topic id from the arguments,
 * builds the adapter and header, and wires click, scroll and pull-to-refresh handlers. It then
 * calls lazyLoad, which fetches the subscribe state when the user is logged in and loads the first
 * page once. loadData pages by cursor: a refresh starts from 0, each reply stores the next cursor,
 * and load-more continues from it until the cursor is -1. Subscribe and like actions call the
 * server, then update the isSubscribe flag, the button label or the item's like count according to
 * the reply code.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.clans.fab.FloatingActionButton;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Shard;
import me.eldelor.app.api.entity.element.Topic;
import me.eldelor.app.common.adapter.recycleradapter.TopicDynamicQuickAdapter;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.PreviewBean;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.model.TopicModel;
import me.eldelor.app.ui.view.dianping.DianpingResultDetailModelFragment;
import me.eldelor.app.ui.view.homepage.UserFragment;
import me.eldelor.app.ui.view.main.FootprintsFragment;
import me.eldelor.app.ui.view.share.DynamicDetailFragment;
import me.eldelor.app.widget.swipe.LinearSpacingItemDecoration;

import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 话题详情
 */
public class TopicDetialFragment extends LazyFragment implements BaseQuickAdapter.RequestLoadMoreListener, View.OnClickListener {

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
     * Header views are looked up by hand in addHeader, because the header is inflated separately
     * and added to the adapter rather than bound from the fragment layout.
     */
    private SimpleDraweeView sdvTopicCover;
    private ImageView ivBack;
    private TextView tvSubscribe, tvLine, tvTitle, tvTopicDesc, tvPublishQty;
    private TopicDynamicQuickAdapter mAdapter;

    /**
     * Topic id from the arguments; it stays null when none is passed, and in that case the header
     * info is not requested.
     */
    private String mTopicId;
    private Topic mTopic;
    /**
     * Local copy of the server's subscribe state; subscribe() reads it to choose between the
     * subscribe and cancel requests.
     */
    private boolean isSubscribe = false;
    /**
     * Paging cursor: 0 asks for the first page, each reply replaces it with the server's next
     * cursor, and -1 stops load-more.
     */
    private long cursor = 0;

    @Inject
    TopicModel mTopicModel;
    @Inject
    ShareModel mShareModel;

    /**
     * isPrepared becomes true at the end of onViewCreated, and adapterHasCreated after the first
     * load. Together they let lazyLoad run its load only after the views exist, and only once.
     */
    private boolean isPrepared = false;
    private boolean adapterHasCreated = false;
    /**
     * Backing list handed to the adapter when it is created.
     */
    private List<Shard> list = new ArrayList<Shard>();

    @Override
    protected void injectorPresenter() {
        super.injectorPresenter();
        // Fills the @Inject fields mTopicModel and mShareModel, which every request below goes
        // through.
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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ivEmpty.setImageResource(R.drawable.ic_empty_share_topic);
        // The id is read before addHeader runs, because addHeader requests the header info only
        // when the id is non-empty.
        if (getArguments() != null && getArguments().getSerializable("topicId") != null) {
            mTopicId = (String) getArguments().getSerializable("topicId");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(getContext(), 1));
        // The adapter must exist before addHeader, which attaches the header view to it.
        mAdapter = new TopicDynamicQuickAdapter(list, true);
        recyclerView.setAdapter(mAdapter);
        addHeader();

        mAdapter.setOnLoadMoreListener(this);

        // One args instance serves every item click, so each click adds its keys to the same
        // object.
        final FragmentArgs args = new FragmentArgs();
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Shard item = mAdapter.getItem(position);
                // The id of the clicked child view picks the action; avatar, nickname and user
                // name all open the user's page.
                switch (view.getId()) {
                    case R.id.sdv_avatar:
                    case R.id.tv_share_userNick:
                        args.add("user", item.getUser());
                        navigator.navigateToFragment(getContext(), UserFragment.class, args);
                        break;
                    case R.id.layout_dynamic:
                        // Only FITTING and DIANPING posts open a detail page, and other types do
                        // nothing. A DIANPING post passes its id as taskId with type 0.
                        if ("FITTING".equals(item.getType())) {
                            args.add("shard", item);
                            navigator.navigateToFragment(getContext(), DynamicDetailFragment.class, args);
                        } else if ("DIANPING".equals(item.getType())) {
                            args.add("taskId", item.getId());
                            args.add("type", 0);
                            navigator.navigateToFragment(getContext(), DianpingResultDetailModelFragment.class, args);
                        }
                        break;
                    case R.id.tv_user_name:
                        args.add("user", item.getUser());
                        navigator.navigateToFragment(getContext(), UserFragment.class, args);
                        break;
                    case R.id.btn_attention:
                        // The attention button only shows a toast here.
                        ToastUtil.show(getContext(), "关注");
                        break;
                    case R.id.tv_thumb:
                        // The request is chosen by CheckNullUtils.isEmpty on the item's like
                        // value: a true result sends cancelThumb, otherwise thumb.
                        if (CheckNullUtils.isEmpty(item.getIslike())) {
                            cancelThumb(item, position);
                        } else {
                            thumb(item, position);
                        }
                        break;
                }
            }
        });

        mAdapter.setFeedGridViewListener(new TopicDynamicQuickAdapter.FeedGridViewListener() {
            @Override
            public void onClickFeedGridListener(List<FittingPicture> pics, int position, Shard shard) {

                Logger.d("==========homeFragment="+pics);

                // Opens the image preview at the tapped picture, carrying the full picture list
                // and its post.
                navigator.navigateToScalePreview(new PreviewBean(pics, position, shard));
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy hides the publish button; a dy of zero or below shows it again.
                if (dy > 0) {
                    fabPublishDynamic.hide(true);
                } else {
                    fabPublishDynamic.show(true);
                }

                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        refreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh reloads from the first page; refreshComplete in the reply or
                // error handler ends the indicator.
                loadData(true);
            }
        });

        // The loading state stays until a page arrives or the request fails.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);

        // Set last, after every view and listener is ready, so lazyLoad can go ahead.
        isPrepared = true;

        lazyLoad();

    }

    @Override
    protected void lazyLoad() {
        // Returns before onViewCreated has finished and after the first load, so later calls never
        // reload the list.
        if (!isPrepared || adapterHasCreated) {
            return;
        }

        // Subscribe state is queried only for a logged-in user; otherwise the subscribe view keeps
        // its initial text.
        if (((BaseActivity) getActivity()).isLogin()) {
            loadSubscribeState();
        }
        loadData(true);
        // Set right after the request starts, not when it completes, so a failed first load is
        // retried through retry or pull-to-refresh rather than through lazyLoad.
        adapterHasCreated = true;
    }

    private void addHeader() {
        // Inflated with the recycler view as parent for its layout params but not attached, since
        // addHeaderView attaches it.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_topic_detail, recyclerView, false);
        sdvTopicCover = (SimpleDraweeView) headView.findViewById(R.id.sdv_topic_cover);
        ivBack = (ImageView) headView.findViewById(R.id.iv_back);
        tvSubscribe = (TextView) headView.findViewById(R.id.tv_subscribe);
        tvLine = (TextView) headView.findViewById(R.id.tv_line);
        tvTitle = (TextView) headView.findViewById(R.id.tv_topic_title);
        tvTopicDesc = (TextView) headView.findViewById(R.id.tv_topic_desc);
        tvPublishQty = (TextView) headView.findViewById(R.id.tv_topic_publishQty);

        // Back and subscribe clicks go to onClick, which tells them apart by view id.
        ivBack.setOnClickListener(this);
        tvSubscribe.setOnClickListener(this);

        mAdapter.addHeaderView(headView);
        if (!TextUtils.isEmpty(mTopicId)) {
            loadinitHeadData();
        }
    }

    private void loadinitHeadData() {
        // Fetches the topic, unwraps it with DataFunc and passes it to onChangeTopic; the
        // lifecycle and scheduler transformers wrap the stream.
        mTopicModel.getService().getTopicInfo(mTopicId)
                .flatMap(new DataFunc<Topic>())
                .compose(this.<Topic>bindToLifecycle())
                .compose(new SchedulerTransformer<Topic>())
                .subscribe(new Subscriber<Topic>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed header load also stops any pull indicator, and it shows the
                        // error message when there is one.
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

    private void onChangeTopic(Topic topic) {
        // Kept so the publish button can pass the topic on to the next screen.
        mTopic = topic;
        tvTopicDesc.setText(topic.getContent());
        tvTitle.setText(topic.getTitle());

        // The count line is written only when the value CheckNullUtils.isEmpty returns for the
        // quantity is above 0; otherwise it keeps its initial text.
        if (CheckNullUtils.isEmpty(topic.getPublishQuantity()) > 0) {
            tvPublishQty.setText(getString(R.string.topic_detail_publish, CheckNullUtils.isEmpty(topic.getPublishQuantity())));
        }

        if (!TextUtils.isEmpty(topic.getImgHdUrl())) {
            sdvTopicCover.setImageURI(Uri.parse(topic.getImgHdUrl()));
        }

        if (!TextUtils.isEmpty(topic.getTitle())) {
            // The line under the title is as wide as the drawn title, truncated to int, plus 80
            // design units scaled by AutoUtils. For example, a title measuring 200.7 px where 80
            // scales to 60 px gives 200 + 60 = 260 px.
            int lineWidth = (int) tvTitle.getPaint().measureText(topic.getTitle()) + AutoUtils.getPercentWidthSize(80);
            tvLine.setWidth(lineWidth);
        }

    }

    private void loadSubscribeState() {

        // Errors are only printed, which leaves isSubscribe false and the label unchanged.
        mTopicModel.getService().isSubscribe(mTopicId)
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

    private void onChangeSubscribeState(JsonResponse data) {
        // Code 0 means not subscribed and shows the subscribe label; code 1 means subscribed and
        // shows the cancel label; other codes change nothing.
        int res = data.getCode();
        if (res == 0) {
            isSubscribe = false;
            subscribeTopic();
        } else if (res == 1) {
            isSubscribe = true;
            unSubscribeTopic();
        }
    }

    private void loadData(final boolean isrefresh) {
        // A refresh always asks for cursor 0; load-more passes the cursor saved by the previous
        // reply.
        mTopicModel.pullStatus(mTopicId, isrefresh ? 0 : cursor)
                .map(new Func1<CursorPage<List<Shard>>, List<Shard>>() {
                    @Override
                    public List<Shard> call(CursorPage<List<Shard>> page) {
                        // The next cursor is saved before the list is passed on, so
                        // onLoadMoreRequested sees it by the time the page is shown.
                        cursor = page.getNextCursor();
                        return page.getData();
                    }
                })
                .compose(this.<List<Shard>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Shard>>())
                .subscribe(new Action1<List<Shard>>() {
                    @Override
                    public void call(List<Shard> shards) {
                        onChangeTopicDetail(isrefresh, shards);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the pull indicator stops, and for load-more the adapter is
                        // told the page failed so it can offer another try.
                        refreshView.refreshComplete();
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        // The error view replaces the list only when the adapter holds no data rows;
                        // otherwise the rows already shown stay and only the pull indicator stops.
                        if (mAdapter.getData().isEmpty()) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                    }
                });

    }

    private void onChangeTopicDetail(boolean isrefresh, List<Shard> shards) {
        // Any successful reply shows the content state, even an empty first page.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (isrefresh) {
            // A refresh that returns an empty page leaves the current rows in place instead of
            // clearing them.
            if (shards.size() != 0) {
                mAdapter.setNewData(shards);
            }
        } else {
            // Load-more appends the page and ends the adapter's loading footer.
            mAdapter.addData(shards);
            mAdapter.loadMoreComplete();
        }
        refreshView.refreshComplete();
    }

    @OnClick(R.id.retry)
    public void retry() {
        // Shows the loading state again and reloads from the first page.
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    @Override
    @OnClick(R.id.fab_publish_dynamic)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.fab_publish_dynamic:
                FragmentArgs args = new FragmentArgs();
                args.add("type", "shard");
                // mTopic is set only once the header request succeeds; a tap before that passes
                // null.
                args.add("shard_topic", mTopic);
                navigator.navigateToFragment(getContext(), FootprintsFragment.class, args);
                break;
            case R.id.tv_subscribe:
                // Subscribing needs a login; without one the login screen opens and no request is
                // sent.
                if (!((BaseActivity) getActivity()).isLogin()) {
                    navigator.navigateToLogin();
                    return;
                }
                subscribe();
                break;
        }
    }

    private void subscribe() {

        // A subscribed topic sends the cancel request, whose reply goes to onChangeSubscribe;
        // otherwise the subscribe request's reply goes to onChangeCancelSubscriber. Errors are
        // printed and leave the state as it was.
        if (isSubscribe) {
            mTopicModel.getService().cancleSubscribe(mTopicId)
                    .compose(this.<JsonResponse>bindToLifecycle())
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
            mTopicModel.getService().subscribe(mTopicId)
                    .compose(this.<JsonResponse>bindToLifecycle())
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
     * Codes 0 and 1 flip isSubscribe and the button label. Code 2 only shows a message, and
     * other codes do nothing.
     */
    private void onChangeSubscribe(JsonResponse data) {
        // Handles the reply to the cancel request, so codes 0 and 1 both end in the unsubscribed
        // state, each with its own message.
        int res = data.getCode();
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
     * Codes 0 and 1 flip isSubscribe and the button label. Code 2 only shows a message, and
     * other codes do nothing.
     */
    private void onChangeCancelSubscriber(JsonResponse data) {
        // Handles the reply to the subscribe request, so codes 0 and 1 both end in the subscribed
        // state, each with its own message.
        int res = data.getCode();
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
        // -1 marks the last page; the adapter then shows its end footer instead of sending a
        // request.
        if (cursor != -1) {
            loadData(false);
        } else {
            // The end call is posted to the recycler view so that it runs after the current
            // callback returns, not inside it.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreEnd();
                }
            });
        }
    }

    private void thumb(final Shard shard, final int position) {
        mShareModel.getService().thumb(shard.getId())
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
                        // Only a reply whose success flag is set is acted on, and code 1 is the
                        // only case that changes the item.
                        if (data.getSuccess()) {
                            switch (data.getCode()) {
                                case 0:
                                    ToastUtil.show(getContext(), getString(R.string.home_already_thumb));
                                    break;
                                case 1:
                                    ToastUtil.show(getContext(), getString(R.string.home_thumb));
                                    mAdapter.getItem(position).setIslike(true);
                                    // The count rises by one on the passed shard and is copied to
                                    // the item at the position, so 5 likes become 6; then the
                                    // whole list redraws.
                                    shard.likeQty += 1;
                                    mAdapter.getItem(position).setLikeQty(shard.likeQty);
                                    Logger.d("========Thumb" + shard.likeQty);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                case 2:
                                    ToastUtil.show(getContext(), getString(R.string.home_thumb_failure));
                                    break;
                            }
                        }

                    }
                });
    }

    private void cancelThumb(final Shard shard, final int position) {
        mShareModel.getService().cancelThumb(shard.getId())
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
                        // Mirrors thumb: only code 1 on a successful reply changes the item,
                        // clearing its like flag and lowering the count by one, so 6 likes become
                        // 5.
                        if (data.getSuccess()) {
                            switch (data.getCode()) {
                                case 0:
                                    ToastUtil.show(getContext(), getString(R.string.home_already_cancel_thumb));
                                    break;
                                case 1:
                                    ToastUtil.show(getContext(), getString(R.string.home_cancel_thumb));
                                    mAdapter.getItem(position).setIslike(false);
                                    shard.likeQty -= 1;
                                    mAdapter.getItem(position).setLikeQty(shard.likeQty);
                                    mAdapter.notifyDataSetChanged();
                                    break;
                                case 2:
                                    ToastUtil.show(getContext(), getString(R.string.home_thumb_failure));
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Subscribe label in colour roseo, shown while isSubscribe is false.
     */
    private void subscribeTopic() {
        tvSubscribe.setText(getString(R.string.topic_detail_subscribe));
        tvSubscribe.setTextColor(getResources().getColor(R.color.roseo));
    }

    /**
     * Cancel label in colour gray_66, shown while isSubscribe is true.
     */
    private void unSubscribeTopic() {
        tvSubscribe.setText(getString(R.string.topic_detail_unSubscribe));
        tvSubscribe.setTextColor(getResources().getColor(R.color.gray_66));
    }

}
