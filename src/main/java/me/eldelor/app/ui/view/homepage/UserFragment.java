/*
 * Shows one user's profile page: a header with avatar, cover, name and counts above a paged list
 * of that user's statuses, with pull-to-refresh and load-more. The user comes from the "user"
 * fragment argument, read in addHeader, and loadData relies on it for the uid. On the signed-in
 * account's own page, tapping the avatar or cover opens a gallery or camera sheet; the picked
 * image is cropped, compressed and uploaded, and a new avatar is also written into the local Realm
 * user. For other users a follow button and a chat entry appear instead. Likes, follows and paging
 * all run as Rx calls bound to the fragment lifecycle.
 */
package me.eldelor.app.ui.view.homepage;

import android.app.ProgressDialog;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hwangjr.rxbus.RxBus;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.kennyc.view.MultiStateView;
import com.orhanobut.logger.Logger;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.FriendshipApi;
import me.eldelor.app.api.ProfileApi;
import me.eldelor.app.api.ShareApi;
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.StatusEntity;
import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Shard;
import me.eldelor.app.api.entity.element.Status;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.api.itemclick.TopicListener;
import me.eldelor.app.common.adapter.recycleradapter.HomeDynamicQuickAdapter;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.TakePhotoFragment;
import me.eldelor.app.common.event.RefreshEvent;
import me.eldelor.app.common.recyclerview.OnRcvScrollListener;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.PreviewBean;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.ProfileModel;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.model.TimelineModel;
import me.eldelor.app.model.UserModel;
import me.eldelor.app.ui.view.home.TopicDetialFragment;
import me.eldelor.app.ui.view.me.FansFragment;
import me.eldelor.app.ui.view.me.attention.AttentionFragment;
import me.eldelor.app.ui.view.share.DynamicDetailFragment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

public class UserFragment extends TakePhotoFragment implements BaseQuickAdapter.RequestLoadMoreListener, OnItemClickListener, View.OnClickListener {


    public static final String TYPE_KEY = "TYPE_KEY";

    /**
     * The two values only need to differ from each other; they tag which picture the next crop and
     * upload is for.
     */
    private static final int USER_AVATAR = 0x2C;

    private static final int USER_BACKGROUND = 0x16;

    /**
     * Set by onClick just before addPic, then read by getCropOptions and showImg, so one picking
     * flow handles both kinds of picture.
     */
    private int mType = USER_BACKGROUND;

    private static final int MAX_WIDTH = 300;
    private static final int MAX_HEIGHTH = 720;
    /**
     * 200 * 1024 = 204800, the byte limit handed to the compressor in onItemClick.
     */
    private static final int PIC_SIZE = 200 * 1024;
    /**
     * Created on the first upload and reused on later ones, so at most one progress dialog exists.
     */
    private ProgressDialog pd;

    private User mUser;

    /**
     * Output file chosen in addPic and passed to the photo picker as the crop target.
     */
    private android.net.Uri imageUri;

    private View headerview;

    private AutoRelativeLayout layoutTop;

    private TextView tvAttention;

    private SimpleDraweeView sdvAvatar;
    private SimpleDraweeView sdvBackground;
    private TextView tvFansNum;
    @Bind(R.id.toolbar_back)
    ImageView toolbarBack;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    View Toolbar;
    @Bind(R.id.viewToolbar)
    View viewToolbar;
    @Bind(R.id.iv_empty)
    ImageView ivEmpty;

    @Bind(R.id.multistateview)
    MultiStateView multiStateView;
    /**
     * Backing list given to the adapter in initView; the adapter then owns the displayed data.
     */
    private List<Status> mList = new ArrayList<>();
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.refresh)
    PtrFrameLayout mRefreshView;

    private HomeDynamicQuickAdapter mAdapter;

    @Inject
    TimelineModel timelineModel;
    private File avatarFile;
    private File bgFile;
    /**
     * Paging state from the last response: the next cursor from the server and the id of the last
     * status received. A value of -1 makes onLoadMoreRequested stop paging.
     */
    private Long cursor;
    private String current;
    /**
     * True once the viewed user is known to be followed; onClick uses it to choose between
     * following and unfollowing.
     */
    private boolean IsAttent = false;


    @Override
    protected int inflateContentView() {
        return R.layout.fragment_user;
    }

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Inject
    UserModel mUserModel;
    @Inject
    ProfileModel profileModel;
    @Inject
    FriendshipModel mFriendshipModel;
    @Inject
    ShareModel mShareModel;

    /**
     * The order matters: initView reads the arguments into mUser through addHeader, and loadData
     * needs mUser's uid, so loading starts last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivEmpty.setImageResource(R.drawable.ic_empty_share_dynamic);
        initView();
        initRecyclerViewListener();
        multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
        loadData(true);
    }

    private void initView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .size(AutoUtils.getPercentWidthSize(1))
                .colorResId(R.color.line)
                .build());
        mAdapter = new HomeDynamicQuickAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        addHeader();
    }

    /**
     * Builds the profile header from the "user" argument and compares its uid with the account's
     * uid. On your own page the avatar and cover filter are made editable. On another user's page
     * the follow and chat row is shown, and the follow state is fetched.
     */
    private void addHeader() {
        User accountUser = UserService.getInstance().getUserInfo();
        headerview = LayoutInflater.from(getContext()).inflate(R.layout.header_personal_homepage, recyclerView, false);
        mAdapter.addHeaderView(headerview);
        layoutTop = (AutoRelativeLayout) headerview.findViewById(R.id.layout_top);
        tvAttention = (TextView) headerview.findViewById(R.id.tv_attention);
        sdvAvatar = (SimpleDraweeView) headerview.findViewById(R.id.sdv_avatar);
        AutoRelativeLayout layoutAttentionChat = (AutoRelativeLayout) headerview.findViewById(R.id.layout_attention_chat);
        sdvBackground = (SimpleDraweeView) headerview.findViewById(R.id.sdv_background);

        TextView tvName = (TextView) headerview.findViewById(R.id.tv_name);
        TextView tvDesp = (TextView) headerview.findViewById(R.id.tv_desp);
        tvFansNum = (TextView) headerview.findViewById(R.id.tv_fans_num);
        TextView tvAttentionNum = (TextView) headerview.findViewById(R.id.tv_attention_num);
        headerview.findViewById(R.id.layout_fans).setOnClickListener(this);
        headerview.findViewById(R.id.layout_attention).setOnClickListener(this);
        headerview.findViewById(R.id.tv_chat).setOnClickListener(this);
        View imagefilter = headerview.findViewById(R.id.imagefilter);
        tvAttention.setOnClickListener(this);
        // The follow button starts in the unfollowed style, which is the same stroke color that
        // setCancelAttention restores.
        GradientDrawable tvAttentionBackground = (GradientDrawable) tvAttention.getBackground();
        tvAttentionBackground.setStroke(AutoUtils.getPercentWidthSize(2), getResources().getColor(R.color.roseo));

        if (getArguments().getSerializable("user") != null){
            mUser = (User) getArguments().getSerializable("user");
            if (mUser != null){
                if (accountUser.getUid().equals(mUser.getUid())){
                    sdvAvatar.setOnClickListener(this);
                    imagefilter.setOnClickListener(this);
                }else{
                    layoutAttentionChat.setVisibility(View.VISIBLE);
                    requestAttentList();
                }
                if (!TextUtils.isEmpty(mUser.getAvatarLarge()))
                    sdvAvatar.setImageURI(Uri.parse(mUser.getAvatarLarge()));

                if (!TextUtils.isEmpty(mUser.getCover()))
                    sdvBackground.setImageURI(Uri.parse(mUser.getCover()));

                tvName.setText(mUser.getNickName() + "");
                tvDesp.setText(mUser.getDescription());
                // Counts go through CheckNullUtils before display, and onChangeUser later parses
                // this text back as a number.
                tvFansNum.setText(CheckNullUtils.isEmpty(mUser.getFollowersQty()) + "");
                tvAttentionNum.setText(CheckNullUtils.isEmpty(mUser.getFriendsQty()) + "");
            }
        }
    }


    /**
     * Fetches the uids the account follows. If the viewed user's uid is among them, it marks them
     * followed and restyles the button. Errors are ignored and leave the button unchanged.
     */
    private void requestAttentList() {
        ((UserApi) mUserModel.getService()).getAttentionList()
                .compose(this.<JsonResponse<List<Long>>>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse<List<Long>>>())
                .flatMap(new DataFunc<List<Long>>())
                .subscribe(new Subscriber<List<Long>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(List<Long> longs) {
                        for (Long uid : longs) {
                            if (uid == CheckNullUtils.isEmpty(mUser.getUid())) {
                               IsAttent=true;
                                setAttention();
                            }
                        }
                    }
                });
    }

    /**
     * Wires paging, pull-to-refresh, item clicks, topic and image taps, and scroll effects onto
     * the list.
     */
    private void initRecyclerViewListener() {

        mAdapter.setOnLoadMoreListener(this);
        mRefreshView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }
        });

        // A single args object is shared by all item clicks; each click overwrites its "shard"
        // entry before navigating.
        final FragmentArgs args = new FragmentArgs();
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Shard item=mAdapter.getItem(position).getContent();
                switch (view.getId()){
                    case R.id.layout_dynamic:
                        args.add("shard", item);
                        navigator.navigateToFragment(getContext(), DynamicDetailFragment.class, args);
                        break;
                    case R.id.tv_thumb:
                        // The branch depends on CheckNullUtils.isEmpty(item.getIslike()): true
                        // sends the unlike request, and false sends the like request.
                        if(CheckNullUtils.isEmpty(item.getIslike())){
                            cancelThumb(item, position);
                        }else {
                            thumb(item, position);
                        }
                        break;
                }
            }
        });

        mAdapter.setTopicListener(new TopicListener() {
            @Override
            public void onClickTopic(String id) {
                FragmentArgs args = new FragmentArgs();
                args.add("topicId", id);
                navigator.navigateToFragment(getContext(), TopicDetialFragment.class, args);
            }
        });

        mAdapter.setFeedGridViewListener(new HomeDynamicQuickAdapter.FeedGridViewListener() {
            @Override
            public void onClickFeedGridListener(List<FittingPicture> pics,int position ,Shard shard) {
                navigator.navigateToScalePreview(new PreviewBean(pics,position,shard));
            }
        });

        recyclerView.addOnScrollListener(new OnRcvScrollListener(){

            @Override
            public void onScrollStateChanged(int newState) {
                super.onScrollStateChanged(newState);
                // Fresco image loading is paused while the list moves and resumed once it is idle,
                // so decoding does not compete with scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (Fresco.getImagePipeline().isPaused()) {
                        Fresco.getImagePipeline().resume();
                    }
                } else {
                    if (!Fresco.getImagePipeline().isPaused()) {
                        Fresco.getImagePipeline().pause();
                    }
                }
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {
                // headerTop is how far the header's top part extends below the toolbar. The
                // toolbar's alpha is distanceY / headerTop: for example, with headerTop 400 and
                // distanceY 200 it is 0.5. Up to headerTop the title stays blank with the
                // transparent back icon; past it, the normal back icon and the user's nickname
                // appear.
                int headerTop = layoutTop.getHeight() - viewToolbar.getHeight();
                viewToolbar.setAlpha(Math.abs(distanceY * 1.0f / headerTop));
                if (distanceY <= headerTop) {
                    toolbarTitle.setText("");
                    toolbarBack.setImageResource(R.mipmap.ic_trans_back);
                } else {
                    toolbarBack.setImageResource(R.mipmap.ic_back);
                    if (mUser != null){
                        toolbarTitle.setText(mUser.getNickName());
                    }
                }
            }
        });
    }

    /**
     * Requests one page of statuses. A refresh starts from cursor 0 with no last id. Load-more
     * sends the stored cursor and the id of the last status received so far. The map step updates
     * cursor and current before the UI sees the data, so the next load-more continues from this
     * page.
     */
    private void loadData(final boolean isrefresh) {
        long _cursor;
        String s;
        if (isrefresh) {
            _cursor = 0;
        } else {
            _cursor = cursor;
        }
        s = isrefresh ? null : current;
        timelineModel.pullStatus(mUser.getUid(), _cursor, s)
                .map(new Func1<StatusEntity.StatusPage, List<Status>>() {
                    @Override
                    public List<Status> call(StatusEntity.StatusPage page) {
                        Status last = null;
                        // For example, a page of 20 items stores its nextCursor and sets current
                        // to the id of item 20. An empty or null page clears current and is passed
                        // on as an empty list.
                        cursor = page.nextCursor;
                        if (page.data == null || page.data.size() == 0) {
                            current = null;
                        } else {
                            int len = page.data.size();
                            if (len > 0) {
                                last = page.data.get(len - 1);
                            }
                            current = last != null ? last.getId() : null;
                        }
                        return page.data == null ? new ArrayList<Status>() : page.getData();
                    }
                }).compose(this.<List<Status>>bindToLifecycle())
                .compose(new SchedulerTransformer<List<Status>>())
                .subscribe(new Subscriber<List<Status>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the refresh spinner stops, and a load-more is marked failed
                        // so it can be retried. The error state replaces the list only when
                        // nothing is shown yet.
                        mRefreshView.refreshComplete();
                        if (!isrefresh) {
                            mAdapter.loadMoreFail();
                        }
                        if (mAdapter.getData().size() == 0) {
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_ERROR);
                        }
                        ToastUtil.show(getContext(), getString(R.string.common_net_failure));
                    }

                    @Override
                    public void onNext(List<Status> data) {
                        onChangeData(isrefresh, data);
                    }
                });
    }

    /**
     * A refresh replaces the list only when it returned items, so an empty refresh keeps what was
     * shown. Load-more appends and ends the adapter's loading footer. The pull-to-refresh spinner
     * is closed in every case.
     */
    private void onChangeData(boolean isrefresh, List<Status> data) {
        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        Logger.d("===========data="+data);
        if (isrefresh){
            if (data.size() != 0)
                mAdapter.setNewData(data);
        }else{
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
        }
        mRefreshView.refreshComplete();
    }

    /**
     * One handler for the bound toolbar and retry views and for the header views registered in
     * addHeader; each is told apart by its view id.
     */
    @Override
    @OnClick({R.id.toolbar_back, R.id.retry})
    public void onClick(View view) {
        FragmentArgs args = new FragmentArgs();
        switch (view.getId()) {
            case R.id.toolbar_back:
                mActivity.finish();
                break;
            case R.id.tv_attention:
                if (IsAttent) {
                    cancelAttention(mUser.getUid());
                } else
                    userAttent(mUser.getUid());
                break;
            case R.id.tv_chat:
                // The user is marked with auth type "MEMBER" before being handed to the
                // conversation screen.
                mUser.setAuthType("MEMBER");
                navigator.navigateToConversation(getContext(), mUser);
                break;
            case R.id.sdv_avatar:
                // mType must be set before addPic, because the crop shape and the upload target
                // are read from it later.
                mType = USER_AVATAR;
                addPic();
                break;
            case R.id.imagefilter:
                mType = USER_BACKGROUND;
                addPic();
                break;
            case R.id.layout_fans:
                navigator.navigateToFragment(getContext(), FansFragment.class, args.add("user", mUser));
                break;
            case R.id.layout_attention:
                navigator.navigateToFragment(getContext(), AttentionFragment.class, args.add("attention", mUser));
                break;
            case R.id.retry:
                loadData(true);
                break;
        }

    }

    /**
     * Picks a fresh temp file, named by the current time in milliseconds under "temp" on external
     * storage, creates its folder if needed, and keeps its Uri for the picker. It then shows an
     * action sheet whose item clicks come back to onItemClick.
     */
    private void addPic() {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists())file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        new AlertView.Builder().setContext(getContext())
                .setStyle(AlertView.Style.ActionSheet)
                .setCancelText(getString(R.string.alertview_cancle))
                .setDestructive(getString(R.string.alertview_gallery), getString(R.string.alertview_takephoto))
                .setOnItemClickListener(this)
                .build()
                .show();
    }

    /**
     * Turns on compression (at most 204800 bytes and 720 pixels) before picking. Position 0 is the
     * gallery entry and 1 the camera, matching the order they are passed to setDestructive; other
     * positions do nothing.
     */
    @Override
    public void onItemClick(AlertView alertView, int position) {
        CompressConfig config = new CompressConfig.Builder().setMaxSize(PIC_SIZE).setMaxPixel(MAX_HEIGHTH).create();
        getTakePhoto().onEnableCompress(config, true);
        if (position == 0) {
            getTakePhoto().onPickFromGalleryWithCrop(imageUri, getCropOptions(mType));
        } else if (position == 1) {
            getTakePhoto().onPickFromCaptureWithCrop(imageUri, getCropOptions(mType));
        }
    }

    /**
     * An avatar gets a 160:160 (square) crop and a background a 720:300 crop. Both sides go
     * through the same height scaling, so the ratio stays close to these values.
     */
    private CropOptions getCropOptions(int type) {
        CropOptions.Builder builder = new CropOptions.Builder();
        if (type == USER_AVATAR) {
            builder.setAspectX(AutoUtils.getPercentHeightSize(160)).setAspectY(AutoUtils.getPercentHeightSize(160))
                    .setWithOwnCrop(false);
        } else if (type == USER_BACKGROUND) {
            builder.setAspectX(AutoUtils.getPercentHeightSize(720)).setAspectY(AutoUtils.getPercentHeightSize(300))
                    .setWithOwnCrop(false);
        }
        return builder.create();
    }

    // 获取Copy好的图片
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        showImg(result.getImages());
    }

    /**
     * Uses the compressed path of the first returned image. It first deletes the previous file of
     * the same kind, so only the latest avatar and background files stay on disk.
     */
    private void showImg(ArrayList<TImage> images) {
        if (mType == USER_AVATAR) {
            if (avatarFile != null && avatarFile.exists()) {
                avatarFile.delete();
            }
            avatarFile = new File(images.get(0).getCompressPath());
            onChangeAvatar();
        } else if (mType == USER_BACKGROUND) {
            if (bgFile != null && bgFile.exists()) {
                bgFile.delete();
            }
            bgFile = new File(images.get(0).getCompressPath());
            onChangeBackground();
        }

    }

    // 上传头像
    private void onChangeAvatar() {

        // Sends the file as a multipart part named "file" with type image/jpg.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), avatarFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", avatarFile.getName(), requestFile);

        ((ProfileApi)profileModel.getService())
                .setUserAvatar(body)
                .compose(new SchedulerTransformer<JsonResponse<Map<String, String>>>())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // The dialog is shown on subscribe, and completion or an error dismisses
                        // it.
                        if (pd == null) {
                            pd = ProgressDialog.show(getContext(), null, "正在上传图片，请稍候...");
                        } else {
                            pd.show();
                        }
                    }
                })
                .compose(this.<JsonResponse<Map<String, String>>>bindToLifecycle())
                .subscribe(new Subscriber<JsonResponse<Map<String, String>>>() {
                    @Override
                    public void onCompleted() {
                        pd.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.show(getContext(), "图片上传失败");
                        pd.dismiss();
                    }

                    @Override
                    public void onNext(JsonResponse<Map<String, String>> map) {
                        // When the server reports failure, its message is shown and nothing local
                        // changes.
                        if (!map.getSuccess()) {
                            ToastUtil.show(getContext(), map.getMessage());
                            return;
                        }
                        ToastUtil.show(getContext(), "图片上传成功");
                        // The avatar only changes locally when the response carries an "avatar"
                        // value. updateUserInfo then stores the returned URLs and reloads the
                        // list.
                        RxBus.get().post(new RefreshEvent(999));
                        if (!TextUtils.isEmpty(map.data.get("avatar"))){
                            sdvAvatar.setImageURI(Uri.fromFile(avatarFile));
                        }
                        updateUserInfo(map.data);
                    }
                });
    }

    /**
     * Looks up the logged-in user in Realm by its isLogin flag and writes, inside one transaction,
     * only the avatar sizes the server returned non-empty. It then closes that Realm and reloads
     * the first page of statuses.
     */
    private void updateUserInfo(Map<String, String> avatarData){
        Realm realm=Realm.getDefaultInstance();
        User user = realm.where(User.class)
                .equalTo("isLogin", true)
                .findFirst();
        realm.beginTransaction();
        if (avatarData!=null){
            String avatar = avatarData.get("avatar");
            String avatar_large = avatarData.get("avatar_large");
            String avatar_hd = avatarData.get("avatar_hd");
            if (!TextUtils.isEmpty(avatar))user.setAvatar(avatar);
            if (!TextUtils.isEmpty(avatar_large))user.setAvatarLarge(avatar_large);
            if (!TextUtils.isEmpty(avatar_hd))user.setAvatarHd(avatar_hd);
        }
        realm.commitTransaction();
        realm.close();
        loadData(true);
    }


    // 上传背景图
    private void onChangeBackground() {
        // Same multipart upload as the avatar, but success only updates the cover image on screen;
        // nothing is stored in Realm.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), bgFile);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", bgFile.getName(), requestFile);

        ((ProfileApi)profileModel.getService())
                .setUserBackground(body).compose(new SchedulerTransformer<JsonResponse<String>>())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (pd == null) {
                            pd = ProgressDialog.show(getContext(), null, "正在上传图片，请稍候...");
                        } else {
                            pd.show();
                        }
                    }
                })
                .compose(this.<JsonResponse<String>>bindToLifecycle())
                .subscribe(new Subscriber<JsonResponse<String>>() {
                    @Override
                    public void onCompleted() {
                        pd.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.show(getContext(), "图片上传失败");
                        pd.dismiss();
                    }

                    @Override
                    public void onNext(JsonResponse<String> data) {
                        if(data.getSuccess()){
                            ToastUtil.show(getContext(), "图片上传成功");
                            sdvBackground.setImageURI(Uri.fromFile(bgFile));
                        }else {
                            ToastUtil.show(getContext(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * Deletes any compressed avatar or background file still kept from an upload.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (avatarFile != null && avatarFile.exists()) {
            avatarFile.delete();
        }
        if (bgFile != null && bgFile.exists()) {
            bgFile.delete();
        }
    }






    /**
     * 添加关注
     *
     * @param uid
     */
    private void userAttent(long uid) {
        ((FriendshipApi)mFriendshipModel.getService()).create(uid)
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
                        Logger.d("==========data="+data);
                        onChangeUser(data);
                    }
                });
    }

    /**
     * Interprets the follow response codes. Code 0 only sets the flag and shows the
     * already-followed message. Codes 1 and 2 also restyle the button and add one to the displayed
     * fan count, for example "12" becomes "13". Other codes change nothing.
     */
    private void onChangeUser(JsonResponse data) {
        switch (data.getCode()) {
            case 0:
                ToastUtil.show(getContext(), mActivity.getString(R.string.search_already_attent));
                IsAttent = true;
                break;
            case 1:
                ToastUtil.show(getContext(), mActivity.getString(R.string.search_attent_success));
                IsAttent = true;
                setAttention();
                tvFansNum.setText((Long.valueOf(tvFansNum.getText().toString().trim()) + 1)+"");
                break;
            case 2:
                ToastUtil.show(getContext(), mActivity.getString(R.string.search_attent_success));
                IsAttent = true;
                setAttention();
                tvFansNum.setText((Long.valueOf(tvFansNum.getText().toString().trim()) + 1)+"");
                break;
        }
    }
    /**
     * 取消关注
     *
     * @param uid
     */
    private void cancelAttention(long uid) {
        ((FriendshipApi)mFriendshipModel.getService()).destroy(uid)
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
                        onChangeCancelUser(data);
                    }
                });
    }




    /**
     * Handles the unfollow response. Unlike following, it first checks success and otherwise shows
     * the server message. Codes 1 and 2 restyle the button and subtract one from the fan count,
     * for example "13" becomes "12"; code 0 only clears the flag.
     */
    private void onChangeCancelUser(JsonResponse data){
        if(data.getSuccess()){
            switch (data.getCode()) {
                case 0:
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_already_cancel_attent));
                    IsAttent = false;
                    break;
                case 1:
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_cancel_attent));
                    IsAttent = false;
                    setCancelAttention();
                    tvFansNum.setText((Long.valueOf(tvFansNum.getText().toString().trim())-1)+"");
                    break;
                case 2:
                    ToastUtil.show(getContext(), mActivity.getString(R.string.search_cancel_attent));
                    IsAttent = false;
                    setCancelAttention();
                    tvFansNum.setText((Long.valueOf(tvFansNum.getText().toString().trim())-1)+"");
                    break;
            }
        }else {
            ToastUtil.show(getContext(),data.getMessage());
        }

    }

    /**
     * Switches the follow button to the followed look: gray text and a gray stroke of the same
     * width as the initial one.
     */
    private void setAttention() {
        tvAttention.setText("已关注");
        tvAttention.setTextColor(getResources().getColor(R.color.gray_66));
        GradientDrawable tvAttentionBackground = (GradientDrawable) tvAttention.getBackground();
        tvAttentionBackground.setStroke(AutoUtils.getPercentWidthSize(2), getResources().getColor(R.color.gray_66));
    }

    /**
     * Restores the unfollowed look that addHeader starts with.
     */
    private void setCancelAttention() {
        tvAttention.setText("关注");
        tvAttention.setTextColor(getResources().getColor(R.color.roseo));
        GradientDrawable tvAttentionBackground = (GradientDrawable) tvAttention.getBackground();
        tvAttentionBackground.setStroke(AutoUtils.getPercentWidthSize(2), getResources().getColor(R.color.roseo));
    }




    /**
     * Sends a like for the status at this list position. On code 1 it marks the adapter item liked
     * and raises its like count by one, for example 5 becomes 6, then redraws the list. Codes 0
     * and 2 only show a message. A response without success is ignored.
     */
    private void thumb(final Shard shard, final int position) {

        ((ShareApi)mShareModel.getService())
                .thumb(shard.getId())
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
                                    ToastUtil.show(getContext(), getString(R.string.home_already_thumb));
                                    break;
                                case 1:
                                    ToastUtil.show(getContext(), getString(R.string.home_thumb));
                                    mAdapter.getItem(position).getContent().setIslike(true);
                                    // shard is the same content object taken from this adapter
                                    // item at click time, so the count is bumped once and written
                                    // back to the item.
                                    mAdapter.getItem(position).getContent().setLikeQty(shard.likeQty = shard.likeQty + 1);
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

    /**
     * Mirror of thumb: on code 1 it clears the like flag and lowers the count by one, for example
     * 6 becomes 5.
     */
    private void cancelThumb(final Shard shard, final int position) {

        ((ShareApi)mShareModel.getService())
                .cancelThumb(shard.getId())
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
                                    ToastUtil.show(getContext(), getString(R.string.home_already_cancel_thumb));
                                    break;
                                case 1:
                                    ToastUtil.show(getContext(), getString(R.string.home_cancel_thumb));
                                    mAdapter.getItem(position).getContent().setIslike(false);
                                    mAdapter.getItem(position).getContent().setLikeQty(shard.likeQty = shard.likeQty - 1);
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
     * Called by the adapter when the list nears its end. A cursor of -1 means the server has no
     * further pages, so the footer is switched to its end state on the next pass of the view's
     * message queue instead of requesting again.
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
