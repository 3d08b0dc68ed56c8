package me.eldelor.app.ui.view.main;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.orhanobut.logger.Logger;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.autolayout.utils.AutoUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.MessageApi;
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.MessageUnread;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.ConversationQuickAdapter;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.base.LazyFragment;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.MessageModel;
import me.eldelor.app.model.UserModel;
import me.eldelor.app.widget.badge.BGABadgeLinearLayout;

import rx.Subscriber;

public class ConversationListFragment extends LazyFragment implements View.OnClickListener {


    @Inject
    UserModel mUserModel;
    @Inject
    MessageModel mMessageModel;

    @Bind(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private ConversationQuickAdapter mAdapter;

    private List<Conversation> mData = new ArrayList<>();

    private BGABadgeLinearLayout bgaAnnounce;
    private View ivAnnounceBack;
    private BGABadgeLinearLayout bgaNotice;
    private View ivNoticeBack;

    private boolean adapterHasCreated = false;
    private boolean isPrepared;

    public static ConversationListFragment newInstance() {
        ConversationListFragment fragment = new ConversationListFragment();
        return fragment;
    }


    @Override
    protected int inflateContentView() {
        return R.layout.fragment_message_conversation_list;
    }

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible || adapterHasCreated) {
            return;
        }

        getConversations();
        loadNoticeUnread();
        adapterHasCreated = true;
    }

    public void refresh() {
        if (adapterHasCreated) {
            getConversations();
        }
    }

    public void refreshUnread(){
        if (adapterHasCreated){
            loadNoticeUnread();
        }
    }

    public void getConversations() {
        initRecyclerView();
        loadData();
    }

    private void initRecyclerView() {
        if (mAdapter == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                    .size(AutoUtils.getPercentWidthSize(1))
                    .colorResId(R.color.line).build());

            mAdapter = new ConversationQuickAdapter(mData);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    Conversation item = (Conversation) mAdapter.getItem(position);

                    RongIM.getInstance().startPrivateChat(getContext(), item.getTargetId(), item.getSenderUserName());

                }
            });

            addHeader();

        }

    }


    private void addHeader() {

        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_message, mRecyclerView, false);

        bgaAnnounce = (BGABadgeLinearLayout) headerView.findViewById(R.id.layout_announce);
        ivAnnounceBack = headerView.findViewById(R.id.iv_announce_back);
        bgaAnnounce.setOnClickListener(this);


        bgaNotice = (BGABadgeLinearLayout) headerView.findViewById(R.id.layout_notice);
        ivNoticeBack = headerView.findViewById(R.id.iv_notice_back);
        bgaNotice.setOnClickListener(this);

        mAdapter.addHeaderView(headerView);

    }

    private void loadNoticeUnread() {

        MessageApi messageApi = (MessageApi) mMessageModel.getService();
        messageApi.getUnread()
                .compose(this.<JsonResponse<MessageUnread>>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<MessageUnread>>())
                .subscribe(new Subscriber<JsonResponse<MessageUnread>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(JsonResponse<MessageUnread> data) {
                        if (data.getSuccess()) {
                            MessageUnread unread = data.getData();

                            showBadgeView(CheckNullUtils.isEmpty(unread.getAnounce()), ivAnnounceBack, bgaAnnounce);
                            showBadgeView(CheckNullUtils.isEmpty(unread.getRemind()), ivNoticeBack, bgaNotice);

                        }

                    }
                });
    }

    private void loadData() {

        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations == null || conversations.size() <= 0) {
                    return;
                }

                mData.clear();
                mData.addAll(conversations);

                request(conversations);

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });

    }

    private void request(List<Conversation> conversations) {

        // comma-separated target ids of all conversations
        StringBuilder uids = new StringBuilder();

        boolean flag = false;

        for (Conversation conversation : conversations) {
            Logger.d("=============conversations" +conversation.getTargetId());
            if (flag) {
                uids.append(",");
            } else {
                flag = true;
            }
            uids.append(conversation.getTargetId());

        }

        UserApi userApi = (UserApi) mUserModel.getService();
        userApi.getPortraitAndName(uids).flatMap(new DataFunc<List<User>>())
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<List<User>>())
                .subscribe(new Subscriber<List<User>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(List<User> users) {

                        for (int i = 0; i < users.size(); i++) {
                            Logger.d("=========users" +users);
                            User user = users.get(i);

                            mData.get(i).setPortraitUrl(user.getAvatar());
                            mData.get(i).setSenderUserName(user.getNickName());

                            RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.
                                    valueOf(user.getUid()), user.getNickName(), Uri.parse(user.getAvatar())));


                        }

                        RongIM.getInstance().setMessageAttachedUserInfo(true);

                        filterData(mData);

                    }
                });


    }

    private void filterData(List<Conversation> list) {
        if (mAdapter != null) {
            mAdapter.setNewData(mData);
        }
    }


    @Override
    public void onClick(View v) {
        if (!((BaseActivity) getActivity()).isLogin()) {
            navigator.navigateToLogin();
            return;
        }

        switch (v.getId()) {
            case R.id.btn_login:
                navigator.navigateToLogin();
                break;
            case R.id.layout_announce:
                navigator.navigateToAnnounce();
                showBadgeView(0, ivAnnounceBack, bgaAnnounce);
                break;

            case R.id.layout_notice:
                navigator.navigateToNotice();
                showBadgeView(0, ivNoticeBack, bgaNotice);

                break;


            default:

                break;
        }
    }


    private void showBadgeView(int count, View ivBack, BGABadgeLinearLayout badgeview) {

        if (count > 0) {
            ivBack.setVisibility(View.GONE);
            badgeview.showTextBadge(count+"");
        } else {
            ivBack.setVisibility(View.VISIBLE);
            badgeview.hiddenBadge();
        }
    }


}
