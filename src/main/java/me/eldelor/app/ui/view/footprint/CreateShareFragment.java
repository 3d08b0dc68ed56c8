/*
 * Screen for composing and publishing a share, made of a grid of chosen fitting pictures, a text
 * body, a topic and the stored location. onViewCreated reads the location, the pictures and an
 * optional topic, then sets up the grid and a soft-keyboard listener. Topic choice and @-mentions
 * happen on other fragments, and their results come back as bus events that update the topic
 * fields or insert a coloured mention at the cursor. publish sends the picture ids, topicId, text,
 * city code and coordinates through ShareModel, with a non-cancelable progress dialog showing
 * while the request runs. On success it closes the activity.
 */
package me.eldelor.app.ui.view.footprint;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.levelmoney.velodrome.Velodrome;
import com.levelmoney.velodrome.annotations.OnActivityResult;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Location;
import me.eldelor.app.api.entity.element.Topic;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.SimpleDraweeViewQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.event.AddUserEvent;
import me.eldelor.app.common.event.TopicEvent;
import me.eldelor.app.common.service.LocationService;
import me.eldelor.app.common.tools.InputMethodUtil;
import me.eldelor.app.common.tools.SoftKeyboardStateHelper;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.ui.view.search.SearchFollowFragment;
import me.eldelor.app.ui.view.topic.SelectShareTopicFragment;
import me.eldelor.app.widget.GridSpacingItemDecoration;

import rx.Subscriber;
import rx.functions.Action0;

/**
 * 创建晒搭信息
 */
public class CreateShareFragment extends BaseSupportFragment {

    @Bind(R.id.photos_recycler_view)
    RecyclerView photosRecyclerView;
    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.tv_topic)
    TextView tvTopic;
    @Bind(R.id.toolbar_save)
    TextView toolbarSave;
    @Bind(R.id.layout_at_emotion)
    AutoRelativeLayout layoutAtEmotion;
    @Bind(R.id.layout_create_share)
    AutoLinearLayout layoutCreateShare;
    /**
     * Backing list for the grid adapter, filled once from picList in onViewCreated.
     */
    private List<FittingPicture> list = new ArrayList<>();
    /**
     * Source of the ids sent by publish; because it is a HashSet, the ids are sent in set
     * iteration order, not in the order the pictures were picked.
     */
    HashSet<FittingPicture> picList;

    private SimpleDraweeViewQuickAdapter mAdapter;
    @Inject
    ShareModel mShareModel;

    /**
     * These three stay null when no stored location exists and are passed to createShare
     * unchanged.
     */
    private String mCityCode;
    private Double mLatitude;
    private Double mLongitude;

    /**
     * Null until a topic arrives through the arguments or a TopicEvent, and sent to the server as
     * it stands.
     */
    private String topicId;
    private Topic topic;
    /**
     * Ties the navigation to SearchFollowFragment to the onActivityReturn handler below.
     */
    private static final int REQUEST_CODE = 888;
    private SoftKeyboardStateHelper mSoftKeyboardStateHelper;
    /**
     * Created on first use in showDialog and reused for later publishes.
     */
    private ProgressDialog mProgressDialog;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_publish_share;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.publish_share_title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbarSave.setText("发布");

        // getLocationInfo is called twice, once as a null check and once to read the values.
        if (LocationService.getInstance().getLocationInfo(realm) != null) {
            Location location = LocationService.getInstance().getLocationInfo(realm);
            mCityCode = location.getCityCode();
            mLatitude = location.getLatitude();
            mLongitude = location.getLongitude();
        }
        // The grid has 4 columns, with gutters of AutoUtils.getPercentWidthSize(10) and no spacing
        // on the outer edges.
        photosRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        photosRecyclerView.setHasFixedSize(true);
        photosRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, AutoUtils.getPercentWidthSize(10), false));
        // When arguments exist, list.addAll reads picList even if the "fittingphotos" key was
        // absent, so callers are expected to supply it.
        if (getArguments() != null) {
            if (getArguments().getSerializable("fittingphotos") != null) {
                picList = (HashSet<FittingPicture>) getArguments().getSerializable("fittingphotos");
            }
            list.addAll(picList);
            // The key is spelled "shard_topic"; a preset topic fills both the label and topicId.
            if (getArguments().getSerializable("shard_topic") != null) {
                topic = (Topic) getArguments().getSerializable("shard_topic");
                tvTopic.setText(topic.getTitle());
                topicId = topic.getId();
            }
        }
        mAdapter = new SimpleDraweeViewQuickAdapter(list);
        photosRecyclerView.setAdapter(mAdapter);
        // The helper watches the root layout for the soft keyboard opening and closing.
        mSoftKeyboardStateHelper = new SoftKeyboardStateHelper(layoutCreateShare);
        mSoftKeyboardStateHelper.addSoftKeyboardStateListener(mSoftKeyboardStateListener);
    }

    /**
     * The @/emotion bar shows only while the keyboard is open; INVISIBLE keeps its space in the
     * layout, so the content does not jump.
     */
    private SoftKeyboardStateHelper.SoftKeyboardStateListener mSoftKeyboardStateListener = new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
        @Override
        public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            layoutAtEmotion.setVisibility(View.VISIBLE);
            // Focus is requested again so typed text goes to etContent after the keyboard opens.
            etContent.setFocusable(true);
            etContent.setFocusableInTouchMode(true);
            etContent.requestFocus();
            Logger.d("===========SoftKeyboardOpened");
        }

        @Override
        public void onSoftKeyboardClosed() {
            layoutAtEmotion.setVisibility(View.INVISIBLE);
            etContent.clearFocus();
            Logger.d("===========SoftKeyboardClosed");
        }
    };

    /**
     * Single dispatcher for the toolbar and input-bar controls, chosen by view id.
     */
    @OnClick({R.id.toolbar_back, R.id.toolbar_save, R.id.layout_topic, R.id.iv_at, R.id.iv_emotion})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                getActivity().finish();
                break;
            case R.id.toolbar_save:
                publish();
                break;
            case R.id.layout_topic:
                //晒搭话题分类
                FragmentArgs args1 = new FragmentArgs();
                // Hands the current topicId, null if none, to the topic picker.
                args1.add("topicId", topicId);
                // No request code is used here, so the topic on this screen changes only through
                // onHandlerEvent.
                navigator.navigateToFragment(getContext(), SelectShareTopicFragment.class, args1);
                break;
            case R.id.iv_at:
                FragmentArgs args = new FragmentArgs();
                // Started from this fragment with REQUEST_CODE so the return reaches
                // onActivityReturn; the chosen user arrives separately as an AddUserEvent.
                navigator.navigateToFragment(this, SearchFollowFragment.class, args, REQUEST_CODE);
                break;
        }
    }

    /**
     * 发布晒搭信息
     */
    private void publish() {
        //获取晒搭图片集合
        ArrayList<String> pids = new ArrayList<>(picList.size());
        // Only picture ids are sent, one per entry in picList.
        for (FittingPicture pic : picList) {
            pids.add(pic.getId());
        }
        String content = etContent.getText().toString();
        // bindToLifecycle ties the subscription to this fragment's lifecycle, and doOnSubscribe
        // shows the dialog at the moment the request is subscribed.
        mShareModel.createShare(pids, topicId, content, mCityCode, mLongitude, mLatitude)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showDialog();
                    }
                })
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed on failure as well as on a response, so it never
                        // stays up after the request ends.
                        dimissDialog();
                        ToastUtil.show(getContext(), getString(R.string.common_error_failed));

                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        dimissDialog();
                        // The text and topic label are cleared and the screen closes only when
                        // the server reports success; otherwise the server message is shown and
                        // the screen stays as it was.
                        if (data.getSuccess()) {
                            etContent.setText("");
                            tvTopic.setText("");
                            ToastUtil.show(getContext(), getString(R.string.publish_share_success));
                            getActivity().finish();
                        } else {
                            ToastUtil.show(getContext(), data.getMessage());
                        }
                    }
                });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加上这句，否则 @OnActivityResult 无效
        Velodrome.handleResult(this, requestCode, resultCode, data);
    }


    /**
     * Runs when a result with REQUEST_CODE is routed here through Velodrome.handleResult.
     */
    @OnActivityResult(REQUEST_CODE)
    public void onActivityReturn() {
        Logger.d("===========回调次数");
        // The Handler binds to the calling thread's looper, and the keyboard is reopened 60 ms
        // after returning from the user search.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodUtil.showKeyboard(getContext());
            }
        }, 60);
    }

    /**
     * Runs on the main thread because it writes to tvTopic.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHandlerEvent(TopicEvent e) {
        // e.topic must be non-null; topic, topicId and the label are replaced together so publish
        // sends the shown topic.
        topic = e.topic;
        topicId = topic.getId();
        tvTopic.setText(topic.getTitle());
    }

    @Subscribe
    public void subscribeAddUserEvent(AddUserEvent event) {
        // Only the first user in the event is used; a null or empty list, a null first entry or an
        // empty nickname adds nothing.
        if (event.userList != null && !event.userList.isEmpty() && event.userList.get(0) != null) {

            User user = event.userList.get(0);
            if (user != null && !TextUtils.isEmpty(user.getNickName())) {
                String atContent = "@" + user.getNickName();
                richTextUtil(atContent);
            }
        }


    }

    private void richTextUtil(String atContent) {
        //光标位置
        int index = etContent.getSelectionStart();

        // 新建一个可以添加属性的文本对象
        SpannableStringBuilder builder = new SpannableStringBuilder(etContent.getText());
        // 新建一个属性对象,设置文字的颜色
        Spanned span = Html.fromHtml(String.format("<font color='%s'>%s</font>", "#f460bc", TextUtils.htmlEncode(atContent)));
        // 附加属性到文本
        builder.insert(index, span);
        //设置偏移量，文字输入不再连续输出同一段落
        builder.insert(index + span.length(), " ");
        // The builder was made from the current text, so earlier mentions keep their colour spans
        // when the whole text is replaced.
        etContent.setText(builder);

        // Places the cursor after the added space, so further typing does not take on the
        // mention's colour.
        etContent.setSelection(index + span.length() + 1);
    }
    private void showDialog() {

        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }

        // Non-cancelable, so the user cannot dismiss it while the request is still running.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("发布中...");
        mProgressDialog.show();
    }


    private void dimissDialog() {
        // Does nothing if the dialog was never created or is already hidden, so both result
        // callbacks can call it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
