/*
 * Shows one user's profile: a header with avatar, cover, name and follower counts above a
 * cursor-paged list of that user's posts, with pull-to-refresh and load-more. The header user
 * comes from the arguments or a network fetch. If it matches the logged-in account in Realm, the
 * avatar and cover become tappable for crop-and-upload; otherwise a follow/chat bar shows. Taps on
 * posts and the header call the injected models, and each reply patches an adapter item or header
 * text in place. mEndTime carries the paging cursor, and mType carries the image target from tap
 * to upload.
 */
package me.eldelor.app.ui.view.profile;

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
import me.eldelor.app.api.entity.CursorPage;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Dynamic;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.adapter.recycleradapter.DynamicQuickAdapter;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.base.TakePhotoFragment;
import me.eldelor.app.common.event.RefreshEvent;
import me.eldelor.app.common.recyclerview.OnRcvScrollListener;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.service.UserService;
import me.eldelor.app.common.share.ShareDialogFragment;
import me.eldelor.app.common.share.ShareListener;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.ProfileModel;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.model.TimelineModel;
import me.eldelor.app.model.UserModel;
import me.eldelor.app.ui.view.home.DynamicDetailsFragment;
import me.eldelor.app.ui.view.me.FansFragment;
import me.eldelor.app.ui.view.me.attention.AttentionFragment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Func1;

/**
 * One instance is the adapter's load-more listener, the image-source sheet's item listener and the
 * click listener for both bound and header views, so onClick and onItemClick switch on their
 * source.
 */
public class UserFragment extends TakePhotoFragment   implements BaseQuickAdapter.RequestLoadMoreListener, OnItemClickListener, View.OnClickListener {

	public static final String TYPE_KEY = "TYPE_KEY";
	@Inject
	ProfileModel profileModel;
	@Inject
	UserModel mUserModel;
	@Inject
	ShareModel mShareModel;
	@Inject
	FriendshipModel mFriendshipModel;
	@Inject
	TimelineModel timelineModel;

	@Bind(R.id.viewToolbar)
	View viewToolbar;
	@Bind(R.id.toolbar)
	View Toolbar;
	@Bind(R.id.recycler_view)
	RecyclerView recyclerView;
	@Bind(R.id.multistateview)
	MultiStateView multiStateView;
	@Bind(R.id.refresh)
	PtrFrameLayout mRefreshView;
	@Bind(R.id.toolbar_title)
	TextView toolbarTitle;
	@Bind(R.id.toolbar_back)
	ImageView toolbarBack;
	@Bind(R.id.iv_empty)
	ImageView ivEmpty;

	private DynamicQuickAdapter mAdapter;
	private View headerview;
	private AutoRelativeLayout layoutTop;
	private TextView tvAttention;
	private SimpleDraweeView sdvAvatar;
	private AutoRelativeLayout layoutAttentionChat;
	private SimpleDraweeView sdvBackground;
	private TextView tvName;
	private TextView tvDesp;
	private TextView tvFansNum;
	private TextView tvAttentionNum;
	private File bgFile;
	private File avatarFile;
	private User mUser;
	/**
	 * Uid of the profile being shown, taken from the "user" or "uid" argument; it stays 0 if
	 * neither is present.
	 */
	private long mUserUid;
	/**
	 * Paging cursor: loadData stores the page's nextCursor here, and onLoadMoreRequested treats -1
	 * as no further page.
	 */
	private long mEndTime;
	private final long mStartTime = 0;
	/**
	 * Logged-in account read from Realm in addHeader; onChangeHeaderData compares its uid with the
	 * shown user to decide own-profile behaviour.
	 */
	private User mAccountUser;
	/**
	 * Created on the first share and reused for later ones.
	 */
	private ShareDialogFragment mShareDialogFragment;

	/*===========================修改用户背景和头像============================*/
	private Uri imageUri;
	private static final int MAX_WIDTH = 300;

	private static final int MAX_HEIGHTH = 720;
	/**
	 * Compression cap in bytes for picked images: 409600 = 400 × 1024, so 400 KB.
	 */
	private static final int PIC_SIZE = 409600;
	/**
	 * USER_BACKGROUND and USER_AVATAR only tag which image mType refers to; their values are
	 * compared and never used as numbers.
	 */
	private static final int USER_BACKGROUND = 22;
	private static final int USER_AVATAR = 44;
	private int mType = USER_BACKGROUND;

	@Override
	protected int inflateContentView() {
		return R.layout.fragment_user;
	}

	@Override
	protected void injectorPresenter() {
		getApiComponent().inject(this);
	}

	/**
	 * initView must run before initRecyclerViewListener because the listeners are attached to
	 * mAdapter, which initView creates.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		initView();
		initRecyclerViewListener();
		multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
		loadData(true);
	}

	private void initView() {
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		recyclerView.setHasFixedSize(true);
		recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
				.size(AutoUtils.getPercentWidthSize(1))
				.colorResId(R.color.line)
				.build());
		// The adapter starts with no data; the first successful loadData fills it through
		// setNewData.
		mAdapter = new DynamicQuickAdapter(null, navigator);
		recyclerView.setAdapter(mAdapter);
		// add header
		addHeader();
	}

	private void addHeader() {
		// Read before the arguments are handled below, because onChangeHeaderData uses it to tell
		// the own profile from someone else's.
		mAccountUser = UserService.getInstance().getUserInfo(realm);

		// Inflated against recyclerView with attachToRoot false, so the header gets RecyclerView
		// layout params but is attached only through addHeaderView.
		headerview = LayoutInflater.from(getContext()).inflate(R.layout.header_personal_homepage, recyclerView, false);
		mAdapter.addHeaderView(headerview);
		layoutTop = (AutoRelativeLayout) headerview.findViewById(R.id.layout_top);
		tvAttention = (TextView) headerview.findViewById(R.id.tv_attention);
		sdvAvatar = (SimpleDraweeView) headerview.findViewById(R.id.sdv_avatar);
		layoutAttentionChat = (AutoRelativeLayout) headerview.findViewById(R.id.layout_attention_chat);
		sdvBackground = (SimpleDraweeView) headerview.findViewById(R.id.sdv_background);
		tvName = (TextView) headerview.findViewById(R.id.tv_name);
		tvDesp = (TextView) headerview.findViewById(R.id.tv_desp);
		tvFansNum = (TextView) headerview.findViewById(R.id.tv_fans_num);
		tvAttentionNum = (TextView) headerview.findViewById(R.id.tv_attention_num);
		headerview.findViewById(R.id.layout_fans).setOnClickListener(this);
		headerview.findViewById(R.id.layout_attention).setOnClickListener(this);
		headerview.findViewById(R.id.tv_chat).setOnClickListener(this);
		tvAttention.setOnClickListener(this);
		GradientDrawable tvAttentionBackground = (GradientDrawable) tvAttention.getBackground();
		// Initial not-followed look, with the same stroke width and colour that setCancelAttention
		// restores.
		tvAttentionBackground.setStroke(AutoUtils.getPercentWidthSize(2), getResources().getColor(R.color.roseo));

		// A full "user" argument fills the header at once with no request. A bare "uid" argument
		// needs loadUserData to fetch it. With neither, the header stays blank.
		if (getArguments() != null) {
			if (getArguments().getSerializable("user") != null) {
				User user = (User) getArguments().getSerializable("user");
				if (user != null) {
					mUserUid = CheckNullUtils.isEmpty(user.getUid());
					onChangeHeaderData(user);
				}
			}
			else if (getArguments().getSerializable("uid") != null) {
				mUserUid = (Long) getArguments().getSerializable("uid");
				loadUserData(mUserUid);
			}
		}
	}

	/**
	 * Fetches the user and fills the header on success; errors are dropped, so the header stays
	 * unfilled.
	 */
	private void loadUserData(long uid) {
		mUserModel.getUserInfo(uid)
				.compose(this.<User>bindToLifecycle())
				.compose(new SchedulerTransformer<User>())
				.subscribe(new Subscriber<User>() {
					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable throwable) {

					}

					@Override
					public void onNext(User user) {
						onChangeHeaderData(user);
					}
				});
	}

	/**
	 * Own profile: avatar and cover taps go to onClick for replacement. Any other profile: the
	 * follow/chat bar is shown and the follow list is fetched to set the button state.
	 */
	private void onChangeHeaderData(User user) {
		mUser = user;
		if (mAccountUser != null && mAccountUser.getUid().equals(mUser.getUid())) {
			sdvAvatar.setOnClickListener(this);
			sdvBackground.setOnClickListener(this);
		} else {
			layoutAttentionChat.setVisibility(View.VISIBLE);
			requestAttentList();
		}

		// Images are set only when a URL is present, so empty values leave the layout's
		// placeholders.
		if (!TextUtils.isEmpty(mUser.getAvatarLarge())) {
			sdvAvatar.setImageURI(Uri.parse(mUser.getAvatarLarge()));
		}
		if (!TextUtils.isEmpty(mUser.getCover())) {
			sdvBackground.setImageURI(Uri.parse(mUser.getCover()));
		}
		// Concatenating with "" writes the text "null" when the nickname is null, instead of
		// throwing.
		tvName.setText("" + mUser.getNickName());
		tvDesp.setText(mUser.getDescription());
		tvFansNum.setText("" + CheckNullUtils.isEmpty(mUser.getFollowersQty()));
		tvAttentionNum.setText("" + CheckNullUtils.isEmpty(mUser.getFriendsQty()));
	}

	/*===============请求用户关注列表在做判断============*/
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
						// Each id the logged-in user follows is compared with the shown uid; a
						// match marks the profile as followed and switches the button to its
						// followed style.
						for (Long uid : longs) {
							if (uid == CheckNullUtils.isEmpty(mUserUid)) {
								IsAttent = true;
								setAttention();
							}
						}
					}
				});
	}

	/*============== attention ===============*/
	private boolean IsAttent = false;

	private void initRecyclerViewListener() {
		mAdapter.setOnLoadMoreListener(this);
		// checkContentCanBePulledDown tests recyclerView itself, so pull-to-refresh starts only
		// when the list is scrolled to its top.
		mRefreshView.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadData(true);
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
			}
		});

		// A single args object is created here and reused across clicks, with the "dynamic_id"
		// value added again on each detail tap.
		final FragmentArgs args = new FragmentArgs();
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// The position given is the item's index in the adapter data, which is why later
				// updates add getHeaderLayoutCount before notifying.
				final Dynamic dynamic = (Dynamic) mAdapter.getItem(position);
				switch (view.getId()) {
					/*===================跳转到详情页=============================*/
					case R.id.layout_dynamic:
					case R.id.tv_comment:
						args.add("dynamic_id", dynamic.getId());
						navigator.navigateToFragment(getContext(), DynamicDetailsFragment.class, args);
						break;
					/*===================分享=============================*/
					case R.id.tv_share:
						if (UserService.getInstance().isLogin()) {
							share(position, dynamic);
						} else {
							ToastUtil.show(getContext(), getString(R.string.no_login_toast));
						}
						break;
					/*===================赞=============================*/
					case R.id.tv_thumb:
						if (UserService.getInstance().isLogin()) {
							// Whatever CheckNullUtils.isEmpty returns for the item's islike value
							// picks the action: a true result removes the like, and a false one
							// adds it.
							if (CheckNullUtils.isEmpty(dynamic.getIslike())) {
								cancelThumb(dynamic, position);
							} else {
								thumb(dynamic, position);
							}
						} else {
							ToastUtil.show(getContext(), getString(R.string.no_login_toast));
						}
						break;
					case R.id.layout_undisplay:
						navigator.navigateToRexxar(getContext(), "http://m.wardrobe.example");
						break;
				}
			}
		});

		recyclerView.addOnScrollListener(new OnRcvScrollListener() {
			@Override
			public void onScrollStateChanged(int newState) {
				super.onScrollStateChanged(newState);
				// Fresco's image pipeline is paused while the list moves and resumed once it
				// settles, so image loads wait until scrolling stops.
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
				// headerTop is how far the header can scroll before the toolbar reaches the
				// header's bottom edge. For example, with a 400 px header and a 100 px toolbar,
				// headerTop is 300 and a distanceY of 150 sets the toolbar alpha to 0.5.
				int headerTop = layoutTop.getHeight() - viewToolbar.getHeight();
				viewToolbar.setAlpha(Math.abs(distanceY * 1.0f / headerTop));
				// Up to headerTop the toolbar shows no title and the transparent back icon. Past
				// it, the regular back icon appears, and the nickname shows once mUser is loaded.
				if (distanceY <= headerTop) {
					toolbarTitle.setText("");
					toolbarBack.setImageResource(R.mipmap.ic_trans_back);
				} else {
					toolbarBack.setImageResource(R.mipmap.ic_back);
					if (mUser != null) {
						toolbarTitle.setText(mUser.getNickName());
					}
				}
			}
		});
	}

	/*================分享===============*/
	private void share(final int position, final Dynamic dynamic) {
		if (mShareDialogFragment == null) {
			mShareDialogFragment = new ShareDialogFragment();
		}

		String mActionUrl = "http://m.wardrobe.example/share/" + dynamic.getId();
		String thumbnailUrl = null;
		// BIGPIC items share their huge image and others their scaled image. When pictures is
		// null or empty, the share goes out without a thumbnail.
		if (dynamic.getPictures() != null && !dynamic.getPictures().isEmpty() && dynamic.getPictures().get(0) != null) {
			if (TextUtils.equals("BIGPIC", dynamic.getContentType())) {
				thumbnailUrl = dynamic.getPictures().get(0).getHugeImage();
			} else {
				thumbnailUrl = dynamic.getPictures().get(0).getImageScale();
			}
		}

		mShareDialogFragment.show(
				getActivity().getSupportFragmentManager(), thumbnailUrl, mActionUrl, new ShareListener() {
					@Override
					public void shareSuccess(int platform) {
						// The share is counted only after the dialog reports success; failure and
						// cancel only show a toast.
						shareCount(position, dynamic, platform);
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

	/*=================分享统计===================*/
	private void shareCount(final int position, final Dynamic dynamic, int platform) {
		// Maps the dialog's platform code to the name sent to the server. For example, 4 gives
		// "wechattimeline", and any code outside 1–5 keeps the default "wechat".
		String name = "wechat";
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
						ToastUtil.show(getContext(), "分享成功");
						// Bumps the local share count first and then redraws the row. With one
						// header, item position 0 is adapter row 1.
						mAdapter.getItem(position).setShareQuantity(++dynamic.shareQuantity);
						mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
					}
				});
	}

	/*===============拉动刷新加载网络数据===================*/
	private void loadData(final boolean isrefresh) {
		// A refresh restarts from cursor 0, and load-more continues from the cursor the previous
		// page stored.
		long cursor = isrefresh ? 0 : mEndTime;
		timelineModel.getUserTimeline(mUserUid, mStartTime, cursor)
				.map(new Func1<CursorPage<List<Dynamic>>, List<Dynamic>>() {
					@Override
					public List<Dynamic> call(CursorPage<List<Dynamic>> page) {
						// The next page's cursor is saved in the map step, before the list reaches
						// onNext, so it is in place by the time the adapter can ask for more.
						mEndTime = page.nextCursor;
						return page.getData();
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
						/*=================加载错误=============*/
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
					public void onNext(List<Dynamic> dynamics) {
						onChangeData(isrefresh, dynamics);
					}
				});
	}

	/*=================改变界面===================*/
	private void onChangeData(boolean isrefresh, List<Dynamic> data) {
		multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
		Logger.d("===========data=" + data);
		if (isrefresh) {
			// An empty first page shows the empty-profile footer. The footer count check stops
			// repeated refreshes from stacking copies.
			if (data.size() == 0) {
				View emptyView = LayoutInflater.from(getContext())
						.inflate(R.layout.common_empty_user_profile, null);
				if (mAdapter.getFooterLayoutCount() <= 0) {
					mAdapter.addFooterView(emptyView);
				}
			} else {
				// A non-empty refresh removes any empty footer left by an earlier empty result
				// before swapping in the new data.
				if (mAdapter.getFooterLayoutCount() > 0) {
					mAdapter.removeAllFooterView();
				}
				mAdapter.setNewData(data);
			}
		} else {
			// Appended pages never touch the footer; loadMoreComplete re-arms the adapter for the
			// next load-more request.
			mAdapter.addData(data);
			mAdapter.loadMoreComplete();
		}
		mRefreshView.refreshComplete();
	}

	@Override
	@OnClick({R.id.toolbar_back, R.id.retry})
	public void onClick(View v) {
		FragmentArgs args = new FragmentArgs();
		// ButterKnife routes toolbar_back and retry here, and addHeader and onChangeHeaderData
		// route the header views. sdv_background and sdv_avatar are listened to only on the user's
		// own profile.
		switch (v.getId()) {
			case R.id.toolbar_back:
				mActivity.finish();
				break;
			/*===============修改背景===============*/
			case R.id.sdv_background:
				if (UserService.getInstance().isLogin()) {
					// mType is set before addPic because the crop options, showImg and the upload
					// that follows all branch on it.
					mType = USER_BACKGROUND;
					addPic();
				} else {
					ToastUtil.show(getContext(), getString(R.string.no_login_toast));
				}
				break;
			/*===============修改头像===============*/
			case R.id.sdv_avatar:
				if (UserService.getInstance().isLogin()) {
					mType = USER_AVATAR;
					addPic();
				} else {
					ToastUtil.show(getContext(), getString(R.string.no_login_toast));
				}
				break;
			/*================粉丝列表==================*/
			case R.id.layout_fans:
				if (UserService.getInstance().isLogin()) {
					navigator.navigateToFragment(getContext(), FansFragment.class, args.add("userId", CheckNullUtils.isEmpty(mUserUid)));
				} else {
					ToastUtil.show(getContext(), getString(R.string.no_login_toast));
				}
				break;
			/*================关注列表==================*/
			case R.id.layout_attention:
				if (UserService.getInstance().isLogin()) {
					// Uses mUser's uid, so this works only after the header has been filled from
					// the arguments or from loadUserData.
					navigator.navigateToFragment(getContext(), AttentionFragment.class, args.add("uid", mUser.getUid()));
				} else {
					ToastUtil.show(getContext(), getString(R.string.no_login_toast));
				}
				break;
			/*==================加关注============================*/
			case R.id.tv_attention:
				if (UserService.getInstance().isLogin()) {
					if (!UserService.getInstance().isLogin()) {
						navigator.navigateToLogin();
						return;
					}
					// IsAttent comes from requestAttentList or from an earlier follow or unfollow
					// reply, and it decides which request this tap sends.
					if (IsAttent) {
						cancelAttention(mUserUid);
					} else {
						userAttent(mUserUid);
					}
				} else {
					ToastUtil.show(getContext(), getString(R.string.no_login_toast));
				}
				break;
			/*================进入聊天===================*/
			case R.id.tv_chat:
				if (UserService.getInstance().isLogin()) {
					if (!UserService.getInstance().isLogin()) {
						navigator.navigateToLogin();
						return;
					}
					// The auth type is written on the shown user object before it is handed to the
					// conversation screen.
					mUser.setAuthType("MEMBER");
					navigator.navigateToConversation(getContext(), mUser);
				} else {
					ToastUtil.show(getContext(), getString(R.string.no_login_toast));
				}
				break;
			case R.id.retry:
				loadData(true);
				break;
		}
	}

	/*================设置头像和背景==================*/
	private void addPic() {
		// The timestamp name gives each pick its own file; mkdirs creates the temp folder the
		// first time. imageUri is the output target for the pick or capture.
		File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
		if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
		imageUri = Uri.fromFile(file);

		new AlertView.Builder()
				.setContext(getContext())
				.setStyle(AlertView.Style.ActionSheet)
				.setCancelText(getString(R.string.alertview_cancle))
				.setDestructive(getString(R.string.alertview_gallery), getString(R.string.alertview_takephoto))
				.setOnItemClickListener(this)
				.build()
				.show();
	}

	@Override
	public void onItemClick(AlertView alertView, int position) {
		// Results are compressed to at most 400 KB and 720 px before takeSuccess receives them.
		CompressConfig config = new CompressConfig.Builder()
				.setMaxSize(PIC_SIZE)
				.setMaxPixel(MAX_HEIGHTH)
				.create();
		getTakePhoto().onEnableCompress(config, true);

		// Sheet position 0 is the gallery and 1 is the camera; any other position starts nothing.
		if (position == 0) {
			getTakePhoto().onPickFromGalleryWithCrop(imageUri, getCropOptions(mType));
		} else if (position == 1) {
			getTakePhoto().onPickFromCaptureWithCrop(imageUri, getCropOptions(mType));
		}
	}

	private CropOptions getCropOptions(int type) {
		CropOptions.Builder builder = new CropOptions.Builder();
		if (type == USER_AVATAR) {
			// Both sides are scaled by the same AutoUtils factor, so the avatar crop stays about
			// square and the cover crop about 720:300, or 12:5.
			builder.setAspectX(AutoUtils.getPercentHeightSize(160)).setAspectY(AutoUtils.getPercentHeightSize(160)).setWithOwnCrop(false);
		} else if (type == USER_BACKGROUND) {
			builder.setAspectX(AutoUtils.getPercentHeightSize(720)).setAspectY(AutoUtils.getPercentHeightSize(300)).setWithOwnCrop(false);
		}
		return builder.create();
	}

	@Override
	public void takeSuccess(TResult result) {
		super.takeSuccess(result);
		showImg(result.getImages());
	}

	/**
	 * Only the first returned image is used. The previous compressed file for the same target is
	 * deleted before its field is replaced.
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

	private ProgressDialog pd;

	private void onChangeAvatar() {
		// 创建 RequestBody，用于封装构建RequestBody
		RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), avatarFile);
		// MultipartBody.Part 和后端约定好Key，这里的partName是用file
		MultipartBody.Part body = MultipartBody.Part.createFormData("file", avatarFile.getName(), requestFile);

		((ProfileApi) profileModel.getService()).setUserAvatar(body)
				.compose(new SchedulerTransformer<JsonResponse<Map<String, String>>>())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						// One ProgressDialog is created on the first upload and shown again for
						// later ones; the avatar and cover uploads share it.
						if (pd == null) {
							pd = ProgressDialog.show(getContext(), null, "正在上传图片，请稍候...");
						} else {
							pd.show();
						}
					}
				})
				.compose(bindToLifecycle())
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
						ToastUtil.show(getContext(), "图片上传成功");
						// RefreshEvent(999) is posted on RxBus so other subscribers can refresh
						// after the avatar change.
						RxBus.get().post(new RefreshEvent(999));
						// The local file is shown only when the server returns an "avatar" URL.
						// Realm is updated either way through updateUserInfo.
						if (!TextUtils.isEmpty(map.data.get("avatar"))) {
							sdvAvatar.setImageURI(Uri.fromFile(avatarFile));
						}
						updateUserInfo(map.data);
					}
				});
	}

	/**
	 * Opens its own Realm instance and closes it after committing. Only non-empty avatar URLs
	 * overwrite the stored logged-in user, and the timeline then reloads from cursor 0.
	 */
	private void updateUserInfo(Map<String, String> avatarData) {
		Realm realm = Realm.getDefaultInstance();
		User user = realm.where(User.class).equalTo("isLogin", true).findFirst();
		realm.beginTransaction();
		if (avatarData != null) {
			String avatar = avatarData.get("avatar");
			String avatar_large = avatarData.get("avatar_large");
			String avatar_hd = avatarData.get("avatar_hd");
			if (!TextUtils.isEmpty(avatar)) {
				user.setAvatar(avatar);
			}
			if (!TextUtils.isEmpty(avatar_large)) {
				user.setAvatarLarge(avatar_large);
			}
			if (!TextUtils.isEmpty(avatar_hd)) {
				user.setAvatarHd(avatar_hd);
			}
		}
		realm.commitTransaction();
		realm.close();
		loadData(true);
	}

	private void onChangeBackground() {
		// Same multipart shape as the avatar upload, but with the cover file.
		RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), bgFile);
		MultipartBody.Part body = MultipartBody.Part.createFormData("file", bgFile.getName(), requestFile);

		((ProfileApi) profileModel.getService()).setUserBackground(body)
				.compose(new SchedulerTransformer<JsonResponse<String>>())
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
				.compose(bindToLifecycle())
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
						// A reply with success false shows the server's message and leaves the
						// displayed cover as it was.
						if (data.getSuccess()) {
							ToastUtil.show(getContext(), "图片上传成功");
							sdvBackground.setImageURI(Uri.fromFile(bgFile));
						} else {
							ToastUtil.show(getContext(), data.getMessage());
						}
					}
				});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The compressed avatar and cover files exist only to upload, so they are removed when the
		// view goes away.
		if (avatarFile != null && avatarFile.exists()) {
			avatarFile.delete();
		}
		if (bgFile != null && bgFile.exists()) {
			bgFile.delete();
		}
	}

	/*====================关注操作====================*/
	private void userAttent(long uid) {
		((FriendshipApi) mFriendshipModel.getService()).create(uid)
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
						Logger.d("==========data=" + data);
						onChangeUser(data);
					}
				});
	}

	/**
	 * Code 0 (already followed) only sets the flag. Codes 1 and 2 also restyle the button and add
	 * one to the displayed fan count; other codes change nothing.
	 */
	private void onChangeUser(JsonResponse data) {

		switch (data.getCode()) {
			// 已关注
			case 0:
				ToastUtil.show(getContext(), mActivity.getString(R.string.search_already_attent));
				IsAttent = true;
				break;
			case 1:
				ToastUtil.show(getContext(), mActivity.getString(R.string.search_attent_success));
				IsAttent = true;
				setAttention();
				// The new count is parsed back from the header text that onChangeHeaderData wrote,
				// so "12" becomes "13".
				tvFansNum.setText("" + (Long.valueOf(tvFansNum.getText().toString().trim()) + 1));
				break;
			case 2:
				ToastUtil.show(getContext(), mActivity.getString(R.string.search_attent_success));
				IsAttent = true;
				setAttention();
				tvFansNum.setText("" + (Long.valueOf(tvFansNum.getText().toString().trim()) + 1));
				break;
		}
	}

	private void cancelAttention(long uid) {
		((FriendshipApi) mFriendshipModel.getService()).destroy(uid)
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

	private void onChangeCancelUser(JsonResponse data) {
		// A reply with success false shows the server's message instead of changing any state.
		if (data.getSuccess()) {
			switch (data.getCode()) {
				// 已取消关注
				case 0:
					ToastUtil.show(getContext(), mActivity.getString(R.string.search_already_cancel_attent));
					IsAttent = false;
					break;
				case 1:
					ToastUtil.show(getContext(), mActivity.getString(R.string.search_cancel_attent));
					IsAttent = false;
					setCancelAttention();
					// Mirrors the follow case: the displayed count drops by one, so "13" becomes
					// "12".
					tvFansNum.setText("" + (Long.valueOf(tvFansNum.getText().toString().trim()) - 1));
					break;
				case 2:
					ToastUtil.show(getContext(), mActivity.getString(R.string.search_cancel_attent));
					IsAttent = false;
					setCancelAttention();
					tvFansNum.setText("" + (Long.valueOf(tvFansNum.getText().toString().trim()) - 1));
					break;
			}
		} else {
			ToastUtil.show(getContext(), data.getMessage());
		}
	}

	/**
	 * The followed look: "已关注" in gray_66 with a matching stroke. setCancelAttention restores the
	 * rose style.
	 */
	private void setAttention() {
		tvAttention.setText("已关注");
		tvAttention.setTextColor(getResources().getColor(R.color.gray_66));
		GradientDrawable tvAttentionBackground = (GradientDrawable) tvAttention.getBackground();
		tvAttentionBackground.setStroke(AutoUtils.getPercentWidthSize(2), getResources().getColor(R.color.gray_66));
	}

	private void setCancelAttention() {
		tvAttention.setText("关注");
		tvAttention.setTextColor(getResources().getColor(R.color.roseo));
		GradientDrawable tvAttentionBackground = (GradientDrawable) tvAttention.getBackground();
		tvAttentionBackground.setStroke(AutoUtils.getPercentWidthSize(2), getResources().getColor(R.color.roseo));
	}

	/*================thumb================*/
	private void thumb(final Dynamic dynamic, final int position) {
		((ShareApi) mShareModel.getService()).thumb(dynamic.getId())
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
						// Only code 1 changes the item; 0 and 2 only show a toast. Replies with
						// success false are ignored.
						if (data.getSuccess()) {
							switch (data.getCode()){
								case 0:
									// 已点赞
									ToastUtil.show(getContext(), getString(R.string.home_already_thumb));
									break;
								case 1:
									// 点赞成功
									ToastUtil.show(getContext(), getString(R.string.home_thumb));

									mAdapter.getItem(position).setIslike(true);
									// The like count is raised on the captured Dynamic and written
									// to the adapter item. The row is then redrawn at its position
									// plus the header count.
									mAdapter.getItem(position).setLikeQuantity(++dynamic.likeQuantity);
									mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
									break;
								case 2:
									// 点赞失败
									ToastUtil.show(getContext(), getString(R.string.home_thumb_failure));
									break;
							}
						}
					}
				});
	}

	/*================取消thumb================*/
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
						// Mirrors thumb: code 1 clears islike, lowers the like count and redraws
						// the row at the header-offset position.
						if (data.getSuccess()) {
							switch (data.getCode()){
								case 0:
									// 已取消点赞
									ToastUtil.show(getContext(), getString(R.string.home_already_cancel_thumb));
									break;
								case 1:
									// 取消点赞成功
									ToastUtil.show(getContext(), getString(R.string.home_cancel_thumb));
									mAdapter.getItem(position).setIslike(false);
									mAdapter.getItem(position).setLikeQuantity(--dynamic.likeQuantity);
									mAdapter.notifyItemChanged(position + mAdapter.getHeaderLayoutCount());
									break;
								case 2:
									// 取消点赞失败
									ToastUtil.show(getContext(), getString(R.string.home_thumb_failure));
									break;
							}
						}
					}
				});
	}

	@Override
	public void onLoadMoreRequested() {
		// -1 is the cursor value that means no next page. In that case loadMoreEnd is posted to
		// recyclerView so it runs after the adapter's current callback instead of inside it.
		if (mEndTime != -1) {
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
