/*
 * Lets the user publish a share built from a set of selected photos. onViewCreated reads the photo
 * set and an optional preselected topic from the fragment arguments and shows the photos in a
 * four-column grid. OnClick handles back, topic selection and publish. publish sends the photo
 * ids, the topic id, the typed text and "PUBLIC" to ShareModel, and closes the screen on a
 * successful response. A topic picked on the selection screen arrives through the RxBus handler
 * onHandlerEvent, which replaces topic and topicId.
 */
package me.eldelor.app.ui.view.share;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.orhanobut.logger.Logger;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Topic;
import me.eldelor.app.common.adapter.recycleradapter.SimpleDraweeViewQuickAdapter;
import me.eldelor.app.common.base.BaseSupportFragment;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.event.TopicEvent;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.ui.view.topic.SelectShareTopicFragment;
import me.eldelor.app.widget.GridSpacingItemDecoration;

import rx.Subscriber;

/**
 * A class for create share in fitting album.
 *
 */

public class CreateShareFragment extends BaseSupportFragment {

    @Bind(R.id.et_content)
    EditText etContent;
    @Bind(R.id.photos_recycler_view)
    RecyclerView photosRecyclerView;
    /**
     * Set by the members injector during injectorPresenter; publish relies on it being present.
     */
    @Inject
    ShareModel mShareModel;
    @Bind(R.id.toolbar_title)
    TextView      toolbarTitle;
    @Bind(R.id.iv_fitting_album_back)
    ImageView     ivFittingAlbumBack;
    @Bind(R.id.tv_topic)
    TextView      tvTopic;

    /**
     * Null until a topic comes from the arguments or from a TopicEvent; it is passed unchanged to
     * the selection screen and to createShard.
     */
    private String    topicId;
    private Topic     topic;
    private SimpleDraweeViewQuickAdapter mAdapter;
    /**
     * Backing list for the grid adapter, filled once from picList; publish reads picList, not this
     * list.
     */
    private List<FittingPicture> list = new ArrayList<>();
    HashSet<FittingPicture> picList;
    /**
     * True from the moment a publish is sent until a response or an error comes back.
     */
    private boolean isPublished;


    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_publish_share;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        photosRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        photosRecyclerView.setHasFixedSize(true);

        // AutoUtils scales the spacing of 10 to the screen width; the column count of 4 matches
        // the layout manager's.
        photosRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, AutoUtils.getPercentWidthSize(10), false));

        if (getArguments() != null) {
            if (getArguments().getSerializable("fittingphotos") != null) {
                picList = (HashSet<FittingPicture>) getArguments().getSerializable("fittingphotos");
            }
            // Copies the set into the list the adapter displays, in the set's iteration order.
            list.addAll(picList);

            if (getArguments().getSerializable("shard_topic") != null) {
                // A preselected topic fills both the label and topicId, so publishing without
                // opening the selection screen still sends it.
                topic = (Topic) getArguments().getSerializable("shard_topic");
                tvTopic.setText(topic.getTitle());
                topicId = topic.getId();
            }
        }
        // Built after the list is filled; with no arguments, the grid starts empty.
        mAdapter = new SimpleDraweeViewQuickAdapter(list);
        photosRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected String getTitle() {
        return getString(R.string.publish_share_title);
    }

    @OnClick({R.id.toolbar_back, R.id.layout_topic, R.id.layout_publish})
    public void OnClick(View v) {
        FragmentArgs args;
        switch (v.getId()) {
            case R.id.toolbar_back:
                // Finishes the whole hosting activity rather than only this fragment.
                getActivity().finish();
                break;
            case R.id.layout_topic:
                args = new FragmentArgs();
                // The chosen topic does not come back as a result; it arrives later through
                // onHandlerEvent.
                args.add("topicId", topicId);
                navigator.navigateToFragment(getContext(), SelectShareTopicFragment.class, args);
                break;
            case R.id.layout_publish:
                // The flag is set right after the request is sent, so a second tap before the
                // reply only shows the already-sent toast.
                if(!isPublished){
                    publish();
                    isPublished = true;
                }else{
                    ToastUtil.show(getContext() , getString(R.string.publish_share_already_sent));
                }
                break;
        }
    }

    private void publish() {
        // One id per selected picture, taken in the set's iteration order.
        ArrayList<String> pids = new ArrayList<>(picList
                .size());
        for (FittingPicture picture : picList) {
            pids.add(picture.getId());
        }

        String content = etContent.getText().toString();

        Logger.d("=====pids" + pids + "=====topicId" + topicId + "=====content" + content);
        // throttleFirst keeps only the first emission in each 500 ms window, and bindToLifecycle
        // drops the reply once the fragment's lifecycle has ended.
        mShareModel.createShard(pids, topicId, "PUBLIC", content, "")
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the flag lets the user tap publish again; the error is only
                        // printed, with no message shown.
                        isPublished = false;
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonResponse data) {
                        // The inputs are cleared and the screen closes only when the server
                        // reports success.
                        isPublished = false;
                        // When success is false, the text and topic stay as they are, and the
                        // flag, already cleared, allows another attempt.
                        if (data.getSuccess()) {
                            etContent.setText("");
                            tvTopic.setText("");
                            ToastUtil.show(getContext(),
                                    getString(R.string.publish_share_success));
                            getActivity().finish();
                        }
                    }
                });
    }

    /**
     * Delivery on the main thread is required because the handler writes to tvTopic.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void onHandlerEvent(TopicEvent e) {
        topic = e.topic;
        topicId = topic.getId();
        tvTopic.setText(topic.getTitle());
    }
}
