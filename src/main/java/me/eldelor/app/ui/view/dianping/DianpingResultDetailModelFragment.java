/*
 * Shows the result of one review task as a tabbed pager, and handles the share, rate, collect and
 * spread actions below it. onViewCreated reads a task id and a mode from the arguments and chooses
 * which bottom bar to show. It then injects the models and calls loadData, which fetches the
 * result and passes it to DealData to build up to three outfit tabs plus a suggestion tab. Clicks
 * reach onClick, which routes them by view id to helpers. Each helper calls a service through a
 * lifecycle-bound Rx chain and, on a successful reply, updates views and flags such as
 * isCollection and isSpread. Injection must happen before loadData, and the views are unbound in
 * onDestroyView.
 */
package me.eldelor.app.ui.view.dianping;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.ColllectionApi;
import me.eldelor.app.api.CommentApi;
import me.eldelor.app.api.ShareApi;
import me.eldelor.app.api.entity.DingpingResultDetailEntity;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.CollectionModel;
import me.eldelor.app.model.CommentModel;
import me.eldelor.app.model.ShareModel;

import rx.Subscriber;

/**
 * 点评结果详情
 */
public class DianpingResultDetailModelFragment extends BaseSupportFragment implements View.OnClickListener {

    @Bind(R.id.viewpagertab)
    SmartTabLayout viewpagerTab;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.btn_share_send)
    Button btnShareSend;
    @Bind(R.id.tv_already_share)
    TextView tvAlreadyShare;
    @Bind(R.id.layout_comment_share)
    AutoRelativeLayout layoutCommentShare;
    @Bind(R.id.btn_give_comment)
    Button btnGiveComment;
    @Bind(R.id.tv_already_comment)
    TextView tvAlreadyComment;
    @Bind(R.id.layout_already_comment_share)
    AutoRelativeLayout layoutAlreadyCommentShare;
    @Bind(R.id.layout_comment)
    AutoRelativeLayout layoutComment;
    @Bind(R.id.iv_collection)
    ImageView ivCollection;
    @Bind(R.id.iv_cancle_collection)
    ImageView ivCancleCollection;
    @Bind(R.id.tv_collection)
    TextView tvCollection;
    @Bind(R.id.iv_thumb_up_default)
    ImageView ivThumbUpDefault;
    @Bind(R.id.iv_thumb_up_selected)
    ImageView ivThumbUpSelected;
    @Bind(R.id.iv_thumb_down_default)
    ImageView ivThumbDownDefault;
    @Bind(R.id.iv_thumb_down_selected)
    ImageView ivThumbDownSelected;
    @Bind(R.id.layout_shard)
    AutoLinearLayout layoutShard;


    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;

    @Bind(R.id.tv_spread)
    TextView tvSpread;

    /**
     * Built in DealData once the result arrives; it stays null until then.
     */
    private FragmentPagerItemAdapter mAdapter;

    /**
     * Task id read from the arguments; every request for the result, rating and sharing is keyed
     * by it.
     */
    private long mTaskId;

    /**
     * Display mode from the arguments, matched against the three constants below to decide which
     * bottom bar is visible.
     */
    private int mType;

    @Inject
    CommentModel mCommentModel;

    @Inject
    CollectionModel mCollectionModel;

    @Inject
    ShareModel mShareModel;

    private static final int NO_BOTTOM_TAB = 0;

    private static final int SPREAD_COLLECTION_COMMMENT = 2;

    private static final int DIANPING_SHARE = 1;

    /**
     * Passed unchanged into createCommentShard when a share is sent.
     */
    private String content;
    private String topicId;
    private String location;

    /**
     * Id sent with the collect, uncollect and spread requests.
     */
    private String mShardId;
    /**
     * True after a collect reply with code 1, false after an uncollect reply with code 1; it
     * decides which of the two requests the collection icon sends.
     */
    private boolean isCollection;
    /**
     * Set once a spread reply returns code 3 or 0. After that, further taps only show a toast.
     */
    private boolean isSpread;

    private boolean isFirst;

    private String str;
    /**
     * Rating dialog created by giveComment; review dismisses it, so giveComment must have run
     * first.
     */
    private AlertDialog mDialog;
    /**
     * Visibility scope for sharing. It starts as public and is overwritten by the action-sheet
     * choice just before share runs.
     */
    private String scope = "PUBLIC";

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_comment_details;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both arguments must be present and boxed as Long and Integer. Casting a missing or
        // differently typed value to a primitive fails here.
        mTaskId = ((long) getArguments().getSerializable("taskId"));
        mType = ((int) getArguments().getSerializable("type"));

        // For example, mType 1 shows the comment bar and hides the share bar. A value outside 0 to
        // 2 leaves both bars as the layout inflated them.
        switch (mType) {
            case NO_BOTTOM_TAB:
                layoutComment.setVisibility(View.GONE);
                layoutShard.setVisibility(View.GONE);
                break;

            case DIANPING_SHARE:
                layoutComment.setVisibility(View.VISIBLE);
                layoutShard.setVisibility(View.GONE);
                break;

            case SPREAD_COLLECTION_COMMMENT:
                layoutComment.setVisibility(View.GONE);
                layoutShard.setVisibility(View.VISIBLE);
                break;

        }

        // Injection has to come before loadData, because loadData reads mCommentModel.
        getApiComponent().inject(this);

        loadData();


        toolbarView.setNavigationIcon(R.mipmap.ic_back);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Fetches the review result for mTaskId. The subscription is tied to the fragment's lifecycle
     * and passed through SchedulerTransformer before subscribing.
     */
    private void loadData() {
        ((CommentApi) mCommentModel.getService()).commentResult(mTaskId)
                .compose(this.<JsonResponse<DingpingResultDetailEntity>>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<DingpingResultDetailEntity>>())
                .subscribe(new Subscriber<JsonResponse<DingpingResultDetailEntity>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a request error only the stack trace is printed, so the pager stays
                        // empty.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonResponse<DingpingResultDetailEntity> data) {
                        // A reply marked unsuccessful shows the server's message instead of
                        // building tabs.
                        if (data.getSuccess()) {
                            DealData(data.getData());
                        } else {
                            ToastUtil.show(getContext(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * Groups pictures by cloth and builds one tab for each of the first three cloths, plus a final
     * suggestion tab. The review list must hold an entry for each cloth index that gets a tab.
     */
    private void DealData(DingpingResultDetailEntity data) {
        Map<String, List<FittingPicture>> picMap = new HashMap<>();
        List<FittingPicture> picList;
        int size = data.cloths.size();
        // Example: cloths [A, B] and pictures with goodsIds [B, A, B] give pictures0 = [the A
        // picture] and pictures1 = [both B pictures]. A cloth with no match still gets an empty
        // list.
        for (int j = 0; j < data.getCloths().size(); j++) {
            picList = new ArrayList<>();
            for (FittingPicture fittingPicture : data.getPictures()) {
                if (data.getCloths().get(j).getId().equals(fittingPicture.getGoodsId())) {
                    picList.add(fittingPicture);
                }
            }
            picMap.put("pictures" + j, picList);
        }
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        // Only indices 0, 1 and 2 become tabs; any further cloths are grouped above but not shown.
        if(size>0) {
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("pictures", (Serializable) picMap.get("pictures0"));
            bundle1.putSerializable("clothreview", (Serializable) data.getClothReviews().get(0));
            bundle1.putSerializable("title",data.getCloths().get(0).getTitle());
            creator.add(R.string.dinaping_result_detail_fitting1, DianpingResultDetailFragment.class, bundle1);
        }
        if(size>1) {
            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("pictures", (Serializable) picMap.get("pictures1"));
            bundle2.putSerializable("clothreview", (Serializable) data.getClothReviews().get(1));
            bundle2.putSerializable("title",data.getCloths().get(1).getTitle());
            creator.add(R.string.dinaping_result_detail_fitting2, DianpingResultDetailFragment.class, bundle2);
        }
        if(size>2) {
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable("pictures", (Serializable) picMap.get("pictures2"));
            bundle3.putSerializable("clothreview", (Serializable) data.getClothReviews().get(2));
            bundle3.putSerializable("title",data.getCloths().get(2).getTitle());
            creator.add(R.string.dinaping_result_detail_fitting3, DianpingResultDetailFragment.class, bundle3);
        }
        // The suggestion tab is always added last, even when there are no cloths, so the pager has
        // at least one page.
        Bundle bundle4 = new Bundle();
        bundle4.putSerializable("suggestion", data.getSuggestion());
        bundle4.putSerializable("taskId",mTaskId);
        creator.add(R.string.dinaping_result_detail_suggestion, DianpingSuggestionFragment.class, bundle4);
        mAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator.create());
        // Keeps every page alive; with three cloths the limit is 4, so switching tabs never
        // recreates a page.
        viewPager.setOffscreenPageLimit(mAdapter.getCount());
        viewPager.setAdapter(mAdapter);
        // The tab strip is attached after the adapter, so it reads the final page titles.
        viewpagerTab.setViewPager(viewPager);
    }

    @Override
    protected String getTitle() {
        return mActivity.getString(R.string.dinaping_result_detail_title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the lifecycle binding on each request is what stops callbacks
        // from touching them later.
        ButterKnife.unbind(this);
    }


    /**
     * Receives taps from the views bound at creation, and also from the three rating images in the
     * dialog, which giveComment registers directly. The two thumb ids listed in the annotation
     * have no case below, so their taps do nothing here.
     */
    @OnClick({R.id.btn_share_send, R.id.btn_give_comment, R.id.iv_collection,
            R.id.iv_thumb_up_selected, R.id.iv_thumb_down_selected, R.id.iv_spread})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_share_send:
                // Opens an action sheet whose two items choose the share scope before sharing.
                new AlertView.Builder().setContext(getContext())
                        .setCancelText(getString(R.string.dinaping_result_detail_cancle))
                        .setStyle(AlertView.Style.ActionSheet)
                        .setDestructive(getString(R.string.dinaping_result_detail_spread_friends),
                                getString(R.string.dinaping_result_detail_spread_fittiing_tab))
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(AlertView alertView, int position) {
                                // Position 0 shares to friends and position 1 shares publicly. Any
                                // other position, such as cancel, does nothing.
                                if (position == 0) {
                                    scope = "FRIENDS";
                                } else if (position == 1) {
                                    scope = "PUBLIC";
                                } else {
                                    return;
                                }
                                // false makes share show the server's message on success.
                                share(false);
                            }
                        })
                        .build()
                        .show();
                break;
            case R.id.btn_give_comment:
                giveComment();
                break;
            case R.id.iv_spread:
                // The isSpread flag stops a second spread request once the server has accepted
                // one.
                if (!isSpread) {
                    spread();
                } else {
                    ToastUtil.show(getContext(), mActivity.getString(R.string.dinaping_result_detail_already_spread));
                }
                break;
            case R.id.iv_collection:
                // The same icon toggles between collecting and uncollecting, depending on the
                // current flag.
                if (!isCollection) {
                    collection();
                } else {
                    cancelCollection();
                }
                break;
            // Rating images in the comment dialog, mapped in order to BAD, MIDDLE and GOOD.
            case R.id.imageview1:
                review("BAD",false);
                break;
            case R.id.imageview2:
                review("MIDDLE",false);
                break;
            case R.id.imageview3:
                review("GOOD",false);
                break;
        }
    }

    /**
     * Sends the rating for mTaskId. The parameters shadow the fields of the same names. On success
     * the comment button is swapped for the already-commented label; with isFirst false the
     * message is also shown and the dialog dismissed.
     */
    private void review(String str, boolean isFirst) {
        mCommentModel.review(mTaskId, str, "cheng")
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error closes the dialog. A reply marked unsuccessful leaves it open
                        // so another rating can be picked.
                        mDialog.dismiss();
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        if (data.getSuccess()) {
                            if (!isFirst) {
                                ToastUtil.show(getContext(), data.getMessage());
                                mDialog.dismiss();
                            }
                            btnGiveComment.setVisibility(View.GONE);
                            tvAlreadyComment.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    /**
     * Posts the share using the current scope and text fields. On success the share button is
     * replaced by the already-shared label. A failure or error leaves the button visible, so the
     * user can try again.
     */
    private void share(boolean isFirst) {
        mShareModel.createCommentShard(mTaskId, topicId, scope, content, location)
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
                            if (!isFirst) {
                                ToastUtil.show(getContext(), data.getMessage());
                            }
                            btnShareSend.setVisibility(View.GONE);
                            tvAlreadyShare.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }


    /**
     * Inflates a new rating dialog each time and stores it in mDialog. Its three images use this
     * fragment as their listener, so their taps arrive in onClick's rating cases.
     */
    private void giveComment() {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_comment, null);

        view.findViewById(R.id.imageview1).setOnClickListener(this);
        view.findViewById(R.id.imageview2).setOnClickListener(this);
        view.findViewById(R.id.imageview3).setOnClickListener(this);
        mDialog = new AlertDialog.Builder(getContext())
                .setView(view).create();
        mDialog.show();
    }

    /**
     * Asks the server to collect mShardId. Code 1 switches the icon to the selected state and sets
     * isCollection; any other code only shows a failure toast. Errors are ignored, leaving icon
     * and flag unchanged.
     */
    private void collection() {
        ((ColllectionApi) mCollectionModel.getService()).create(mShardId)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        if (1 == data.getCode()) {
                            ivCollection.setImageResource(R.mipmap.ic_share_detail_collection_slected);
                            ToastUtil.show(getContext(), mActivity.getString(R.string.dinaping_result_detail_collection_success));
                            isCollection = true;
                        } else {
                            ToastUtil.show(getContext(), mActivity.getString(R.string.dinaping_result_detail_collection_failed));
                        }
                    }
                });
    }

    /**
     * The reverse of collection: code 1 restores the default icon and clears isCollection; any
     * other code shows a failure toast.
     */
    private void cancelCollection() {
        ((ColllectionApi) mCollectionModel.getService()).delete(mShardId)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        if (1 == data.getCode()) {
                            ivCollection.setImageResource(R.mipmap.ic_share_detail_collection_default);
                            ToastUtil.show(getContext(), mActivity.getString(R.string.dinaping_result_detail_cancle_collection));
                            isCollection = false;
                        } else {
                            ToastUtil.show(getContext(), mActivity.getString(R.string.dinaping_result_detail_cancle_collection_failed));
                        }
                    }
                });
    }

    /**
     * Spreads mShardId with an empty second argument. Code 2 shows the not-spread-own-share toast.
     * Codes 3 and 0 mark the share as spread and change the label. Any other code, and any error,
     * changes nothing, so the next tap sends the request again.
     */
    private void spread() {
        ((ShareApi) mShareModel.getService()).spread(mShardId, "")
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        int status = data.getCode();
                        if (status == 2) {
                            ToastUtil.show(getContext(), mActivity.getString(R.string.dinaping_result_detail_not_spread_self));
                        } else if (status == 3 || status == 0) {
                            isSpread = true;
                            tvSpread.setText(mActivity.getString(R.string.dinaping_result_detail_already_spread));
                        }
                    }
                });
    }
}
