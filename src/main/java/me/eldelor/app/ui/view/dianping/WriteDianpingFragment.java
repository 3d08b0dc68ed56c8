/*
 * Edits the review of one garment inside the try-on review pager: title, pictures, a star rating
 * with a random remark, a comment box and two tag groups for fit and style. The parent pager's
 * arguments pick the garment. A draft keyed by task id plus goods id is read from Realm when the
 * view is created, and written back by saveLocal on every onStop and every WriteDianpingEvent.
 * Tags are edited in TagGroupActivity and come back through onActivityResult. When the event
 * reaches the visible page and all fields are filled, postData uploads the review through
 * DianpingTaskModel and shows a toast.
 */
package me.eldelor.app.ui.view.dianping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.zhy.autolayout.utils.AutoUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.inject.Inject;

import me.gujun.android.taggroup.TagGroup;
import me.eldelor.app.R;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.RealmString;
import me.eldelor.app.api.entity.element.WriteDianping;
import me.eldelor.app.common.adapter.recycleradapter.WriteDianpingDraweeQuickAdapter;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.event.WriteDianpingEvent;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.DianpingTaskModel;
import me.eldelor.app.ui.activities.TagGroupActivity;
import me.eldelor.app.widget.GridSpacingItemDecoration;

import rx.Subscriber;

/**
 * 撰写点评
 */
public class WriteDianpingFragment extends LazyFragment implements
        RatingBar.OnRatingBarChangeListener {

    /**
     * Flags passed to edit(); CODE_FITMATCH is also used as the request code for both tag editors.
     */
    private static final int CODE_FITMATCH = 1; // 合身版型
    private static final int CODE_FASHION = 2; // 时尚搭配

    @Bind(R.id.et_comment)
    EditText etComment;
    @Bind(R.id.ratingBar)
    RatingBar ratingBar;
    @Bind(R.id.tv_comment)
    TextView tvComment;
    @Bind(R.id.tag_group_match)
    TagGroup tagGroupMatch;
    @Bind(R.id.tag_group_fashion)
    TagGroup tagGroupFashion;
    @Bind(R.id.recycler_view_write)
    RecyclerView recyclerView;
    @Bind(R.id.tv_fitting_tag)
    TextView tvFittingTag;
    @Bind(R.id.tv_fashion_tag)
    TextView tvFashionTag;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_fitting_desc)
    TextView tvFittingDesc;

    @Inject
    DianpingTaskModel mDianpingTaskModel;
    /**
     * This garment's pictures from the "picture" argument; stays null when the arguments are
     * incomplete.
     */
    private List<FittingPicture> mPicList;
    /**
     * Garment data from the "goods" argument, with keys "title", "goodId" and "taskId"; restore,
     * save and upload all read it.
     */
    private Map<String, String> goods;
    /**
     * Empty backing list given to the adapter at construction; setNewData in onViewCreated
     * replaces it with mPicList.
     */
    private List<FittingPicture> mList = new ArrayList<>();
    private WriteDianpingDraweeQuickAdapter mAdapter;

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void injectorPresenter() {
        super.injectorPresenter();
        // Fills mDianpingTaskModel, which postData needs.
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_write_comments_fittting1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both arguments are read only when both are present; a bundle with "picture" but no
        // "goods" leaves both fields null.
        if (getArguments() != null && getArguments().getSerializable("picture") != null && getArguments().getSerializable("goods") != null) {
            mPicList = (List<FittingPicture>) getArguments().getSerializable("picture");
            goods = (Map<String, String>) getArguments().getSerializable("goods");
        }
        recyclerView.setHasFixedSize(true);
        // Three-column picture grid; the spacing decoration uses the same column count, a gap from
        // AutoUtils.getPercentWidthSize(5), and false as its last flag.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, AutoUtils.getPercentWidthSize(5), false));
        mAdapter = new WriteDianpingDraweeQuickAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mPicList);

        tvTitle.setText(goods.get("title"));
        // The listener is set before the draft is restored, so restoring a saved rating also fills
        // tvComment with a remark for that rating.
        ratingBar.setOnRatingBarChangeListener(this);
        // Draft key is the task id string followed by the goods id string, e.g. "12" and "34" give
        // "1234". This is the same id that saveLocal writes.
        WriteDianping parameter = realm.where(WriteDianping.class).equalTo("id", goods.get("taskId") + goods.get("goodId")).findFirst();
        if (parameter != null) {
            etComment.setText(parameter.getContent());
            ratingBar.setRating(parameter.getRating());
            // RealmString wrappers are unwrapped into plain strings because setTags takes strings;
            // an empty list shows no tags.
            RealmList<RealmString> match = parameter.getMatchTypeRealmList();
            List<String> list = new ArrayList<>();
            for (int i = 0; i < match.size(); i++) {
                list.add(match.get(i).getStr());
            }
            tagGroupMatch.setTags(list);
            RealmList<RealmString> fashion = parameter.getFashionTypeRealmList();
            List<String> fashionList = new ArrayList<>();
            for (int i = 0; i < fashion.size(); i++) {
                fashionList.add(fashion.get(i).getStr());
            }
            tagGroupFashion.setTags(fashionList);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saving on stop keeps the typed review when the user leaves the screen; realm is still
        // open at this point because onDestroyView runs after onStop.
        saveLocal();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the realm instance used by the draft restore and by saveLocal, after the last
        // onStop save.
        if (realm != null)
            realm.close();
    }

    @OnClick({R.id.tv_fitting_tag, R.id.tv_fashion_tag})
    public void OnClick(View v) {
        // Dispatches by view id; both ids are the labels wired in the view binder.
        switch (v.getId()) {
            case R.id.tv_fitting_tag: // 评价合身版型
                edit(CODE_FITMATCH);
                break;
            case R.id.tv_fashion_tag: // 评价时尚搭配
                edit(CODE_FASHION);
                break;
            default:
                break;
        }

    }

    /**
     * 启动标签修改界面
     */
    private void edit(int flag) {
        // Only the chosen group's tags go into the extras, under "fitmatch" or "fashion"; an
        // unknown flag starts the editor with no tags.
        Intent intent = new Intent(mActivity, TagGroupActivity.class);
        switch (flag) {
            case CODE_FITMATCH: // 合身版型
                String[] tagsFit = tagGroupMatch.getTags();
                intent.putExtra("fitmatch", tagsFit);
                break;
            case CODE_FASHION: // 时尚搭配
                String[] tagsFashion = tagGroupFashion.getTags();
                intent.putExtra("fashion", tagsFashion);
                break;
        }
        // Both editors use request code CODE_FITMATCH, so onActivityResult tells the two apart by
        // resultCode instead.
        startActivityForResult(intent, CODE_FITMATCH);
    }

    /**
     * Called when an activity you launched exits, giving you the requestCode
     * you started it with, the resultCode it returned, and any additional data
     * from it.  The <var>resultCode</var> will be
     * {@link Activity#RESULT_CANCELED} if the activity explicitly returned that,
     * didn't return any result, or crashed during its operation.
     * <p/>
     * <p>You will receive this call immediately before onResume() when your
     * activity is re-starting.
     * <p/>
     * <p>This method is never invoked if your activity sets
     * {@code android:launchMode} to <var>"singleInstance"</var> in the manifest,
     * or if you invoke the activity with the {@code FLAG_ACTIVITY_FORWARD_RESULT} flag.
     *
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode  The integer result code returned by the child activity
     *                    through its setResult().
     * @param data        An Intent, which can return result data to the caller
     *                    (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent leaves both tag groups unchanged.
        if (data != null) {
            // resultCode 1 carries "editMatch" for the fit group and 2 carries "editFashion" for
            // the style group; any other code is ignored.
            switch (resultCode) {
                case 1: // 合身版型
                    String[] fitTags = (String[]) data.getExtras().get("editMatch");
                    tagGroupMatch.setTags(fitTags);
                    break;
                case 2: // 时尚搭配
                    String[] fashionTags = (String[]) data.getExtras().get("editFashion");
                    tagGroupFashion.setTags(fashionTags);
                    break;
            }
        }
    }

    /**
     * Notification that the rating has changed. Clients can use the
     * fromUser parameter to distinguish user-initiated changes from those
     * that occurred programmatically. This will not be called continuously
     * while the user is dragging, only when the user finalizes a rating by
     * lifting the touch.
     *
     * @param ratingBar The RatingBar whose rating has changed.
     * @param rating    The current rating. This will be in the range
     *                  0..numStars.
     * @param fromUser  True if the rating change was initiated by a user's
     *                  touch gesture or arrow key/horizontal trackbell movement.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // A new Random is made on each call, and the remark is picked from the band the rating
        // falls in.
        Random random = new Random();
        // Three bands: 5 or more picks one of six remarks, 3 up to below 5 one of four, and below
        // 3, including 0, one of three. For example, 4.5 falls in the middle band and nextInt(4)
        // gives index 0 to 3.
        if (rating >= 5) {
            String[] comment3 = {
                    mActivity.getString(R.string.comment_result_rating3_1),
                    mActivity.getString(R.string.comment_result_rating3_2),
                    mActivity.getString(R.string.comment_result_rating3_3),
                    mActivity.getString(R.string.comment_result_rating3_4),
                    mActivity.getString(R.string.comment_result_rating3_5),
                    mActivity.getString(R.string.comment_result_rating3_6),
            };
            tvComment.setText(comment3[random.nextInt(comment3.length)]);
        } else if (rating >= 3) {
            String[] comment2 = {
                    mActivity.getString(R.string.comment_result_rating2_1),
                    mActivity.getString(R.string.comment_result_rating2_2),
                    mActivity.getString(R.string.comment_result_rating2_3),
                    mActivity.getString(R.string.comment_result_rating2_4),
            };
            tvComment.setText(comment2[random.nextInt(comment2.length)]);
        } else {
            String[] comment1 = {
                    mActivity.getString(R.string.comment_result_rating1_1),
                    mActivity.getString(R.string.comment_result_rating1_2),
                    mActivity.getString(R.string.comment_result_rating1_3),
            };
            tvComment.setText(comment1[random.nextInt(comment1.length)]);
        }
    }

    /**
     * Copies the page into a fresh WriteDianping with the same id that onViewCreated queries,
     * wrapping each tag in a RealmString. It stores the draft with copyToRealmOrUpdate, so an
     * earlier draft with the same primary key is updated instead of added. The rating is kept as a
     * full float here.
     */
    private void saveLocal() {
        String content = etComment.getText().toString().trim();
        float stars = ratingBar.getRating();
        String[] matchTag = tagGroupMatch.getTags();
        String[] fashionTags = tagGroupFashion.getTags();
        WriteDianping parameter = new WriteDianping();
        parameter.setGoodsId(goods.get("goodId"));
        parameter.setId(goods.get("taskId") + goods.get("goodId"));
        parameter.setContent(content);
        parameter.setRating(stars);
        RealmList<RealmString> matchRealmList = new RealmList<>();
        for (int i = 0; i < matchTag.length; i++) {
            matchRealmList.add(new RealmString(matchTag[i]));
        }
        parameter.setMatchTypeRealmList(matchRealmList);
        RealmList<RealmString> fashionRealmList = new RealmList<>();
        for (int i = 0; i < fashionTags.length; i++) {
            fashionRealmList.add(new RealmString(fashionTags[i]));
        }
        parameter.setFashionTypeRealmList(fashionRealmList);
        // The write is wrapped in begin and commit because Realm rejects writes made outside a
        // transaction.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(parameter);
        realm.commitTransaction();
    }

    /**
     * Uploads this garment's review. The rating is truncated toward zero, so 3.5 stars are sent as
     * "3", and the tags go as lists backed by the TagGroup arrays.
     */
    private void postData() {
        String content = etComment.getText().toString().trim();
        String stars = String.valueOf((int) ratingBar.getRating());
        List<String> matchTag = Arrays.asList(tagGroupMatch.getTags());
        List<String> fashionTags = Arrays.asList(tagGroupFashion.getTags());
        String taskId = goods.get("taskId");
        String goodId = goods.get("goodId");
        // The lifecycle binding is composed before SchedulerTransformer; success and failure only
        // show a toast.
        mDianpingTaskModel.saveComment(taskId, content, matchTag, fashionTags, stars, goodId)
                .compose((this.<JsonResponse>bindToLifecycle()))
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every error shows the same generic network-failure message.
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        // A response whose success flag is false shows the server's own message.
                        if (data.getSuccess()) {
                            ToastUtil.show(getContext(), mActivity.getString(R.string.write_dianping_save_success));
                        } else {
                            ToastUtil.show(getContext(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * Saves first, whether or not the page is visible, so every review tab that receives the event
     * keeps its draft.
     */
    @Subscribe
    public void onWriteDianpingEvent(WriteDianpingEvent e) {
        saveLocal();
        // Only the page on screen uploads. It needs at least one fit tag, one style tag, a rating
        // above zero and non-blank comment text; otherwise it shows a prompt toast.
        if (isVisible) {
            if (tagGroupMatch.getTags().length > 0 &&
                    tagGroupFashion.getTags().length > 0 &&
                    ratingBar.getRating() > 0 &&
                    !TextUtils.isEmpty(etComment.getText().toString().trim())) {
                postData();
            } else
                ToastUtil.show(getContext(), "请您完善你的评价");
        }
    }

}
