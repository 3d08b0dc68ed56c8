/*
 * Shows a Rexxar hybrid web page and lets its JavaScript drive native features: the navigation bar
 * and menus, dialogs, sharing, scanning, location, loading indicators and image upload. onCreate
 * reads the URL, registers every widget and container API on the RexxarWebView, sets the default
 * bar behaviour and then loads the URL. Native results go back to the page by calling a named
 * JavaScript callback with a short JSON string, mostly {"code":0,...} for success and {"code":1}
 * otherwise. Some requests are answered later, so their callback is kept in a field in the
 * meantime (titleMenuCallback, mCallback, gpsListener). An image upload runs from the action sheet
 * to TakePhoto's pick, crop and compress steps, then an OkHttp multipart POST, and finally
 * callPage on the UI thread.
 */
package me.eldelor.app.ui.activities;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.douban.rexxar.view.RexxarWebChromeClient;
import com.douban.rexxar.view.RexxarWebView;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.orhanobut.logger.Logger;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.zhy.autolayout.utils.AutoUtils;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.Location;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.share.ShareDialogFragment;
import me.eldelor.app.common.share.ShareListener;
import me.eldelor.app.common.tools.Clipboard;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.model.LoginModel;
import me.eldelor.app.rexxar.MyRexxarWebViewClient;
import me.eldelor.app.rexxar.api.GetAuthTokenAPI;
import me.eldelor.app.rexxar.api.LocationAPI;
import me.eldelor.app.rexxar.api.LogAPI;
import me.eldelor.app.rexxar.ui.MenuPopupWindow;
import me.eldelor.app.rexxar.ui.NavgationView;
import me.eldelor.app.rexxar.widgets.ActionSheetWidget;
import me.eldelor.app.rexxar.widgets.AlertDialogWidget;
import me.eldelor.app.rexxar.widgets.DeviceWidget;
import me.eldelor.app.rexxar.widgets.GpsListener;
import me.eldelor.app.rexxar.widgets.GpsWidget;
import me.eldelor.app.rexxar.widgets.IRexxarActivity;
import me.eldelor.app.rexxar.widgets.LoadingWidget;
import me.eldelor.app.rexxar.widgets.NavLeftData.NavLeftData;
import me.eldelor.app.rexxar.widgets.NavTitleWidget;
import me.eldelor.app.rexxar.widgets.OpenMapWidget;
import me.eldelor.app.rexxar.widgets.PullToRefreshWidget;
import me.eldelor.app.rexxar.widgets.QrcodeWidget;
import me.eldelor.app.rexxar.widgets.ShareWidget;
import me.eldelor.app.rexxar.widgets.ToastWidget;
import me.eldelor.app.rexxar.widgets.UploadImageWidget;
import me.eldelor.app.rexxar.widgets.WebviewWidget;
import me.eldelor.app.rexxar.widgets.menu.MenuData;
import me.eldelor.app.rexxar.widgets.menu.MenuItem;
import me.eldelor.app.rexxar.widgets.menu.MenuWidget;
import me.eldelor.app.ui.view.home.DynamicDetailsFragment;
import me.eldelor.app.ui.view.home.NearShopFragment;
import me.eldelor.app.ui.view.home.TopicDetialsFragment;
import me.eldelor.app.ui.view.me.FansFragment;
import me.eldelor.app.ui.view.me.attention.AttentionFragment;
import me.eldelor.app.ui.view.profile.UserFragment;
import me.eldelor.app.ui.view.shop.ShopFragment;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * rexxar 展示界面.
 */
public class RexxarActivity extends BaseActivity implements IRexxarActivity, TakePhoto.TakeResultListener,
        InvokeListener {

    /**
     * Passed to the compression config as its pixel limit in getCompressConfig.
     */
    private static final int MAX_WIDTH = 300;// 最大宽度

    /**
     * 400 << 10 equals 400 × 1024 = 409600, which is the size limit given to the compression
     * config.
     */
    private static final int PIC_SIZE = 400 << 10;// 最大值

    //扫码返回码
    public static final int SCANNER_REQUESTCODE = 88;

    //支付宝 返回码
    public static final int ALIPAY_REQUESTCODE = 888;

    public static final String TAG = RexxarActivity.class.getSimpleName();

    /**
     * rexxar
     */
    @Bind(R.id.rexxarWebView)
    RexxarWebView mRexxarWebView;

    /**
     * 导航栏
     */
    @Bind(R.id.hybrid_navgation)
    NavgationView mNavgationView;

    /**
     * 加载
     */
    @Bind(R.id.loading_progress)
    ProgressWheel mLoadingProgress;

    /**
     * A thin page-load bar. The chrome client in onCreate shows it and updates it while progress
     * is below 100, and hides it at 100.
     */
    @Bind(R.id.progress_line)
    ProgressBar mProgressLine;

    /**
     * 加载文本
     */
    @Bind(R.id.loading_text)
    TextView mLoadingTextView;

    /**
     * alert dialog 弹窗
     */
    private AlertDialogWidget mAlertDialogWidget;

    /***
     *  actionSheet 弹窗
     */
    private ActionSheetWidget mActionSheetWidget;

    /**
     * 标题导航栏回调 callback
     */
    private String titleMenuCallback;

    /**
     * Set once in onCreate from getUrl and never changed after that. The share and copy_link menu
     * actions use this opening address, not the page currently shown.
     */
    String url;

    /**
     * Filled by injectorPresenter. It parses the upload server's reply in uploadImage.
     */
    @Inject
    Gson mGson;

    /**
     * Built on first use by getTakePhoto. Every photo call goes through this proxy so that
     * permission checks run first.
     */
    private TakePhoto mTakePhoto;

    /**
     * Kept by invoke only while a permission request is pending (WAIT). onRequestPermissionsResult
     * hands it back to PermissionManager, which resumes the stored call.
     */
    private InvokeParam invokeParam;

    /**
     * 裁剪工具
     */
    private CropOptions mCropOptions;

    /**
     * 压缩工具
     */
    private CompressConfig mConfig;

    /**
     * 缓存图片的文件
     */
    File mFile;

    /**
     * Filled by injectorPresenter and used only for the image upload request.
     */
    @Inject
    OkHttpClient mOkhttpClient;

    /**
     * The path is appended to the upload host. Each upload request from the page overwrites it
     * before the picker opens.
     */
    private String mUploadurl = "/api/v1/upload/img";

    /**
     * Callback name of the most recent upload request. callPage reads it when the server replies,
     * so only the latest request's callback is kept.
     */
    private String mCallback;

    @Inject
    LoginModel mLoginModel;


    //=======================定位========================================
    GpsListener gpsListener = null;

    /**
     * Null until initLocation builds it. stopLocationClient destroys it and sets it back to null,
     * so the next GPS request builds a fresh client.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationListener mLocationListener = null;
    public AMapLocationClientOption mLocationOption = null;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // TakePhoto receives the saved bundle before anything else. This pairs with
        // onSaveInstanceState, which passes the same bundle to TakePhoto.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        this.getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, so page inputs stay visible.
        // STATE_HIDDEN keeps the keyboard closed when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_rexxar);
        // Paired with the unregister in onDestroy.
        RxBus.get().register(this);
        // A placeholder title until the page sets its own; onTitleChanged copies titles into the
        // navigation bar.
        setTitle("加载中...");
        url = getUrl();
        // With no URL the screen closes at once. The early return skips all widget wiring, so
        // mAlertDialogWidget and mActionSheetWidget stay null.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        mRexxarWebView.setWebViewClient(new MyRexxarWebViewClient(mRexxarWebView.getRexxarWebViewCore(), navigator));
        mRexxarWebView.setWebChromeClient(new RexxarWebChromeClient(mRexxarWebView.getRexxarWebViewCore()) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mProgressLine != null) {
                    // 100 means loading has finished, so the bar is hidden. Any other value, for
                    // example 40, makes the bar visible again if it was gone and sets it to 40.
                    if (newProgress == 100) {
                        mProgressLine.setVisibility(View.GONE);
                    } else {
                        if (mProgressLine.getVisibility() == View.GONE) {
                            mProgressLine.setVisibility(View.VISIBLE);
                        }
                        mProgressLine.setProgress(newProgress);
                    }
                }
                // Called after the bar update so that Rexxar's own progress handling still runs.
                super.onProgressChanged(view, newProgress);
            }
        });

        // 标题导航栏
        mRexxarWebView.addRexxarWidget(new NavTitleWidget() {
            // The bar slides out or in over 100 ms. Its visibility changes only in the end
            // callback, so a hidden bar becomes GONE once the slide has finished.
            @Override
            public void showNavTitle(boolean show) {
                // 隐藏导航栏
                if (!show) {
                    YoYo.with(Techniques.SlideOutUp).duration(100).onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            mNavgationView.setVisibility(View.GONE);
                        }
                    }).playOn(mNavgationView);
                } else {
                    YoYo.with(Techniques.SlideInDown).duration(100).onEnd(new YoYo.AnimatorCallback() {
                        @Override
                        public void call(Animator animator) {
                            mNavgationView.setVisibility(View.VISIBLE);
                        }
                    }).playOn(mNavgationView);
                }
            }

            @Override
            public void setTitle(String title, String subTitle) {
                // Shows the title and subtitle sent by the page directly, without the 15-character
                // cut that onTitleChanged applies.
                mNavgationView.setTitle(title, subTitle);
            }

            @Override
            protected void setListener(String callback) {
                // Stored for onTitleMenuClick. Until the page sets a callback, taps on the
                // right-side buttons report nothing.
                titleMenuCallback = callback;
            }

            @Override
            protected void addMenus(List<MenuItem> menuItems) {
                // Only the first two items become right-side buttons and any further items are
                // ignored. A null or empty list adds nothing.
                if (menuItems != null) {
                    if (menuItems.size() > 0) {
                        final MenuItem menuItem = menuItems.get(0);
                        // Each button reports its own item through onTitleMenuClick when tapped.
                        mNavgationView.appendNavgation(NavgationView.Direct.RIGHT, menuItem.title, menuItem.icon, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onTitleMenuClick(menuItem);
                            }
                        });
                    }
                    if (menuItems.size() > 1) {
                        final MenuItem menuItem = menuItems.get(1);
                        mNavgationView.appendNavgation(NavgationView.Direct.RIGHT, menuItem.title, menuItem.icon, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onTitleMenuClick(menuItem);
                            }
                        });
                    }
                }
            }

            @Override
            protected void clearMenus() {
                // Removes the right-side buttons that addMenus created.
                mNavgationView.cleanNavgation(NavgationView.Direct.RIGHT);
            }

            @Override
            protected void configLeft(final NavLeftData navLeftData) {
                // A null flag leaves that control as it is. true shows it and false hides it with
                // GONE.
                if (navLeftData.getBackShow() != null) {
                    mNavgationView.showBack(navLeftData.getBackShow() ? View.VISIBLE : View.GONE);
                }
                if (navLeftData.getCloseShow() != null) {
                    mNavgationView.showClose(navLeftData.getCloseShow() ? View.VISIBLE : View.GONE);
                }
                // When the page supplies a back callback, the bar's back button calls it with
                // {"name":"back"} instead of running onBackClick.
                if (!TextUtils.isEmpty(navLeftData.getBackCallback())) {
                    mNavgationView.setBackClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("name", "back");
                                mRexxarWebView.callFunction(navLeftData.getBackCallback(), jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // Works the same way for the close button, sending {"name":"close"}.
                if (!TextUtils.isEmpty(navLeftData.getCloseCallback())) {
                    mNavgationView.setCloseClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("name", "close");
                                mRexxarWebView.callFunction(navLeftData.getCloseCallback(), jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });

        // 二维码扫描
        mRexxarWebView.addRexxarWidget(new QrcodeWidget() {
            @Override
            protected void navigatorToScanner(String callback) {
                // The scanner is started for result with the page's callback passed along.
                // onActivityResult reads that callback back from the result intent under
                // SCANNER_REQUESTCODE.
                navigator.navigateToScanner(RexxarActivity.this, SCANNER_REQUESTCODE, callback);
            }
        });

        // alert dialog
        mRexxarWebView.addRexxarWidget(mAlertDialogWidget = new AlertDialogWidget());

        // actionsheet
        mRexxarWebView.addRexxarWidget(mActionSheetWidget = new ActionSheetWidget());

        // toast
        mRexxarWebView.addRexxarWidget(new ToastWidget());

        // device
        mRexxarWebView.addRexxarWidget(new DeviceWidget());

        // 地图
        mRexxarWebView.addRexxarWidget(new OpenMapWidget());

        // 下拉刷新
        mRexxarWebView.addRexxarWidget(new PullToRefreshWidget());

        // 分享
        mRexxarWebView.addRexxarWidget(new ShareWidget() {
            @Override
            protected void share(String title, String content, String imgUrl, String targetUrl, final String callback) {
                new ShareDialogFragment().show(getSupportFragmentManager(), title, content, imgUrl, targetUrl, new ShareListener() {
                    @Override
                    public void shareSuccess(int platform) {
                        // Codes 1, 2, 4 and 5 each pick their own channel name. Code 3 and any
                        // unknown code keep the initial default.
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
                        }
                        // The toast shows the raw platform number next to the success text.
                        ToastUtil.show(RexxarActivity.this, "分享成功" + platform);
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The page receives code 0 and the channel name, for example
                            // {"code":0,"channel":"weibo"} for platform 5.
                            jsonObject.put("code", 0);
                            jsonObject.put("channel", name);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRexxarWebView.callFunction(callback, "{\"code\":1}");
                        }
                        mRexxarWebView.callFunction(callback, jsonObject.toString());

                    }

                    @Override
                    public void shareFailure(Exception e) {
                        ToastUtil.show(RexxarActivity.this, "分享失败");
                        // Failure and cancel both send {"code":1}, so the page cannot tell them
                        // apart.
                        mRexxarWebView.callFunction(callback, "{\"code\":1}");
                    }

                    @Override
                    public void shareCancel() {
                        ToastUtil.show(RexxarActivity.this, "取消分享");
                        mRexxarWebView.callFunction(callback, "{\"code\":1}");
                    }
                });
            }
        });

        // 菜单
        mRexxarWebView.addRexxarWidget(new MenuWidget() {
            @Override
            public void setMenuItems(MenuData menuData) {
                // The page's menu commands are handled by the activity's setMenuItems.
                RexxarActivity.this.setMenuItems(menuData);
            }
        });


        // 跳转
        mRexxarWebView.addRexxarWidget(new WebviewWidget() {
            @Override
            public void doAction(String action, final String url, int mode) {
                // Action strings other than open, close, back and reload are ignored.
                switch (action) {
                    case "open":
                        Logger.d("======url" + url);
                        // Links in the app's own scheme are first compared with a fixed list of
                        // prefixes. A match opens a native screen and the break below leaves the
                        // action switch, so mode is not used. Unmatched links in the app's scheme
                        // go on to the mode handling.
                        if (url.startsWith("eldelor")) { // 系统内部处理函数
                            boolean handler = false;
                            Uri uri = Uri.parse(url);
                            // These are prefix matches, so query parameters follow the path. For
                            // example, a shop link ending in ?id=12 passes the Long 12 under "id".
                            if (url.startsWith("eldelor://eldelor.me/shop/index")) { // 门店
                                FragmentArgs args = new FragmentArgs();
                                args.add("id", Long.valueOf(uri.getQueryParameter("id")));
                                navigator.navigateToFragment(RexxarActivity.this, ShopFragment.class, args);
                                handler = true;
                            } else if (url.startsWith("eldelor://eldelor.me/profile/user")) { // 个人信息
                                FragmentArgs args = new FragmentArgs();
                                args.add("uid", Long.valueOf(uri.getQueryParameter("uid")));
                                navigator.navigateToFragment(RexxarActivity.this, UserFragment.class, args);
                                handler = true;
                            } else if (url.startsWith("eldelor://eldelor.me/profile/me")) { // 个人信息
                                // Opens the profile of the user stored with isLogin true. If no
                                // such user exists, nothing opens, but the link still counts as
                                // handled, so no fallback loads.
                                User user = realm.where(User.class).equalTo("isLogin", Boolean.TRUE).findFirst();
                                if (user != null) {
                                    FragmentArgs args = new FragmentArgs();
                                    args.add("uid", user.getUid());
                                    navigator.navigateToFragment(RexxarActivity.this, UserFragment.class, args);
                                }
                                handler = true;
                            } else if (url.startsWith("eldelor://eldelor.me/nearby/shop")) { // 附近门店
                                navigator.navigateToFragment(RexxarActivity.this, NearShopFragment.class, new FragmentArgs());
                                handler = true;
                            } else if (url.startsWith("eldelor://eldelor.me/topic/detail")) { // 话题详情
                                FragmentArgs args = new FragmentArgs();
                                // The topic and post screens receive the id as a String, unlike
                                // the shop and user screens, which parse it to a Long.
                                args.add("topicId", uri.getQueryParameter("id"));
                                navigator.navigateToFragment(RexxarActivity.this, TopicDetialsFragment.class, args);
                                handler = true;
                            } else if (url.startsWith("eldelor://eldelor.me/shard/detail")) { // 晒搭详情
                                FragmentArgs args = new FragmentArgs();
                                args.add("dynamic_id", uri.getQueryParameter("id"));
                                navigator.navigateToFragment(RexxarActivity.this, DynamicDetailsFragment.class, args);
                                handler = true;
                            } else if (url.startsWith("eldelor://eldelor.me/private/chat")) { // 聊天
                                // Both parameters are passed to RongIM's private chat exactly as
                                // read from the query.
                                String uid = uri.getQueryParameter("uid");
                                String title = uri.getQueryParameter("title");
                                RongIM.getInstance().startPrivateChat(RexxarActivity.this, uid, title);
                                handler = true;
                            } else if (url.startsWith("eldelor://eldelor.me/friendship/follower")) { // 粉丝列表
                                FragmentArgs args = new FragmentArgs();
                                // The follower list takes the id under "userId", while the care
                                // list below uses "uid" plus a "tab" string.
                                args.add("userId", Long.valueOf(uri.getQueryParameter("uid")));
                                navigator.navigateToFragment(RexxarActivity.this, FansFragment.class, args);
                                handler = true;
                            } else if (url.startsWith("eldelor://eldelor.me/user/care")) { // 关注与被关注列表
                                FragmentArgs args = new FragmentArgs();
                                args.add("uid", Long.valueOf(uri.getQueryParameter("uid")));
                                args.add("tab", uri.getQueryParameter("tab"));
                                navigator.navigateToFragment(RexxarActivity.this, AttentionFragment.class, args);
                                handler = true;
                            }
                            if (handler) { // 处理成功
                                break;
                            }
                        }
                        // Mode 0 works on this page and mode 1 opens a new one. Any other mode
                        // does nothing.
                        switch (mode) { // (0:当前页面 1:新页面)
                            case 0: {
                                if (url.startsWith("eldelor")) {
                                    // Tries a native route first. If no route matches, onLost
                                    // loads the link in this WebView through Rexxar's loadUri.
                                    navigator.navigateToRoute(RexxarActivity.this, url, new NavCallback() {
                                        @Override
                                        public void onArrival(Postcard postcard) {
                                        }

                                        @Override
                                        public void onLost(Postcard postcard) {
                                            super.onLost(postcard);
                                            mRexxarWebView.loadUri(url);
                                        }
                                    });
                                } else if (url.startsWith("http") || url.startsWith("https")) {
                                    // Web links load in place, and links in any other scheme are
                                    // ignored. Testing for "http" already covers "https".
                                    mRexxarWebView.loadUrl(url);
                                }
                                break;
                            }
                            case 1: {
                                if (url.startsWith("eldelor")) {
                                    // In a new page, links in the app's scheme are routed and web
                                    // links open in another Rexxar screen.
                                    navigator.navigateToRoute(RexxarActivity.this, url);
                                } else if (url.startsWith("http") || url.startsWith("https")) {
                                    navigator.navigateToRexxar(RexxarActivity.this, url);
                                }
                            }

                        }
                        break;
                    // close ends this screen without the checks that onBackClick makes.
                    case "close": {
                        finish();
                        break;
                    }
                    case "back": {
                        // Follows the same steps as the bar's back button.
                        onBackClick();
                        break;
                    }
                    case "reload":
                        mRexxarWebView.reload();
                        break;
                }

            }
        });

        // 加载
        mRexxarWebView.addRexxarWidget(new LoadingWidget() {
            @Override
            public void showLoading(String message) {
                // The wheel is shown for any message. The text view is shown and updated only for
                // a non-empty message.
                if (mLoadingProgress != null && mLoadingTextView != null) {
                    mLoadingProgress.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(message)) {
                        mLoadingTextView.setVisibility(View.VISIBLE);
                        mLoadingTextView.setText(message);
                    }

                }
            }

            @Override
            public void hideLoading() {
                // Hides both views together, whatever showLoading showed.
                if (mLoadingProgress != null && mLoadingTextView != null) {
                    mLoadingProgress.setVisibility(View.GONE);
                    mLoadingTextView.setVisibility(View.GONE);
                }
            }
        });

        // 定位
        mRexxarWebView.addRexxarWidget(new GpsWidget() {
            @Override
            public void setGpsListener(GpsListener listener) {
                // A null listener is ignored. A non-null one replaces the previous listener, the
                // location client is built if needed, and one fix is requested.
                if (listener != null) {
                    gpsListener = listener;
                    if (mLocationClient == null) {
                        Logger.d("============初始化定位");
                        initLocation();
                    }
                    // The client uses once-location, so each setGpsListener call produces a single
                    // fix and then stops.
                    mLocationClient.startLocation();
                }
            }

            @Override
            protected void clearGpsListener() {
                // This destroys the client as well, so the next request runs initLocation again.
                gpsListener = null;
                stopLocationClient();
            }
        });

        // 上传照片
        mRexxarWebView.addRexxarWidget(new UploadImageWidget() {
            @Override
            protected void uploadImage(String uploadurl, String callback) {
                // Both values are kept until the user picks a photo and the upload finishes.
                // Another request before then overwrites them.
                mUploadurl = uploadurl;
                mCallback = callback;
                // Shows a sheet with the gallery and camera choices; mOnItemClickListener maps
                // position 0 to the gallery and 1 to the camera.
                new AlertView.Builder().setContext(RexxarActivity.this)
                        .setStyle(AlertView.Style.ActionSheet)
                        .setCancelText(getString(R.string.alertview_cancle))
                        .setDestructive(getString(R.string.alertview_gallery), getString(R.string.alertview_takephoto))
                        .setOnItemClickListener(mOnItemClickListener)
                        .build()
                        .show();
            }
        });

        // These container APIs are registered on the WebView with the widgets above.
        mRexxarWebView.addContainerApi(new LocationAPI());

        mRexxarWebView.addContainerApi(new LogAPI());
        mRexxarWebView.addContainerApi(new GetAuthTokenAPI());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mRexxarWebView.getWebView();
            // Remote WebView debugging is enabled only when the app is built as debuggable
            // (FLAG_DEBUGGABLE).
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        //设置缩放 点击缩放窗口
        mRexxarWebView.getWebView().getSettings().setSupportZoom(false);
        // Together with the line above, this turns off zooming and the built-in zoom controls.
        mRexxarWebView.getWebView().getSettings().setBuiltInZoomControls(false);

        // Default bar behaviour: back runs onBackClick and close finishes the screen. Page widgets
        // can change this later.
        mNavgationView.showBack(View.VISIBLE);
        mNavgationView.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick();
            }
        });
        mNavgationView.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // 菜单项选项
        List<MenuItem> menuItems = new ArrayList<>();
        // Each item has a name, a label, an icon and an action. The listener below switches on the
        // action.
        menuItems.add(new MenuItem("home", "首页", R.drawable.ic_menu_home, "home"));
        menuItems.add(new MenuItem("message", "消息", R.drawable.ic_menu_message, "message"));
        menuItems.add(new MenuItem("refresh", "刷新", R.drawable.ic_menu_refresh, "refresh"));
        menuItems.add(new MenuItem("share", "分享", R.drawable.ic_menu_share, "share"));
        // This listener stays in place until the page sends a setListener menu command, which
        // replaces it.
        mNavgationView.showMenu(true)
                .setMenus(menuItems)
                .setMenuItemClickListener(new MenuPopupWindow.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(int position, MenuItem item) {
                        if (!TextUtils.isEmpty(item.action)) {
                            switch (item.action) {
                                case "home":
                                    navigator.navigateToMain("home");
                                    break;
                                case "message":
                                    navigator.navigateToMain("message");
                                    break;
                                case "refresh":
                                    mRexxarWebView.reload();
                                    break;
                                case "share":
                                    // Shares the activity title and the opening url, not the
                                    // address of the page currently shown.
                                    new ShareDialogFragment().show(getSupportFragmentManager(), getTitleName().toString(), null, null, null, url, new ShareListener() {
                                        @Override
                                        public void shareSuccess(int platform) {
                                            ToastUtil.show(RexxarActivity.this, "分享成功");
                                        }

                                        @Override
                                        public void shareFailure(Exception e) {
                                            ToastUtil.show(RexxarActivity.this, "分享失败");
                                        }

                                        @Override
                                        public void shareCancel() {
                                            ToastUtil.show(RexxarActivity.this, "取消分享");
                                        }
                                    });
                                    break;

                            }
                        }
                    }
                });

        Logger.d("=======url" + url);
        // Links in the app's scheme load through Rexxar's loadUri with the close button hidden.
        // Other links load as plain URLs with close shown.
        if (url.startsWith("eldelor")) {
            mNavgationView.showClose(View.GONE);
            mRexxarWebView.loadUri(url);
        } else {
            mNavgationView.showClose(View.VISIBLE);
            mRexxarWebView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        clearGpsListener();
        if (mRexxarWebView != null) {
            mRexxarWebView.destroy();
        }
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected CharSequence getTitleName() {
        // Returns the activity title, which the share menu item uses as its title text.
        return getTitle();
    }

    @Override
    public void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Titles longer than 15 characters are cut and followed by "...". A 20-character title
        // shows its first 15 characters, 18 characters in all. An empty title leaves the bar
        // unchanged.
        if (!TextUtils.isEmpty(title) && mNavgationView != null) {
            mNavgationView.setTitle(title.length() > 15 ? title.subSequence(0, 15).toString() + "..." : title.toString());
        }
    }

    @Override
    public RexxarWebView getRexxarWebView() {
        // Gives the widgets access to this screen's RexxarWebView through the IRexxarActivity
        // interface.
        return mRexxarWebView;
    }


    /**
     * menu 的 item的点击事件
     *
     * @param menuItem 点击的
     */
    private void onTitleMenuClick(MenuItem menuItem) {
        // Sends {"name":"<item name>"} to the page's callback, built with String.format. Without a
        // registered callback the tap does nothing.
        if (!TextUtils.isEmpty(titleMenuCallback)) {
            mRexxarWebView.callFunction(titleMenuCallback, String.format("{\"name\":\"%s\"}", menuItem.name));
        }
    }


    public void setMenuItems(MenuData menuData) {
        // Each action string maps to one navigation-bar call. An unknown action changes nothing
        // but still reaches invalidateOptionsMenu.
        switch (menuData.getAction()) {
            case "show":
                mNavgationView.showMenu(true);
                break;
            case "hide":
                mNavgationView.hideMenu();
                break;
            case "setListener":
                setListener(menuData);
                break;
            case "clearMenus":
                mNavgationView.clearMenus();
                break;
            case "addMenus":
                mNavgationView.addMenus(menuData.getItems());
                break;
            case "delMenus":
                mNavgationView.delMenus(menuData.getItems());
                break;
        }
        // Runs after every action so that the options menu is rebuilt.
        invalidateOptionsMenu();
    }

    /**
     * 设置 菜单监听事件
     *
     * @param menuData 菜单数据
     */
    private void setListener(final MenuData menuData) {
        // Replaces the menu listener set in onCreate. It handles home, message, refresh and
        // copy_link natively but has no share branch. Any item with a name is also reported to the
        // page.
        mNavgationView.setMenuItemClickListener(new MenuPopupWindow.OnMenuItemClickListener() {
            @Override
            public void onItemClick(int position, MenuItem item) {
                if (!TextUtils.isEmpty(item.action)) {
                    switch (item.action) {
                        case "home":
                            navigator.navigateToMain("home");
                            break;
                        case "message":
                            navigator.navigateToMain("message");
                            break;
                        case "refresh":
                            mRexxarWebView.reload();
                            break;
                        case "copy_link":
                            // Copies the opening url, not the address of the page currently shown.
                            Clipboard.copy(url, RexxarActivity.this);
                            break;
                    }
                    if (!TextUtils.isEmpty(item.name)) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("name", item.name);
                            // The page receives {"name":"<item name>"} through the callback from
                            // the setListener command.
                            mRexxarWebView.callFunction(menuData.getCallback(), jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    // =======================================定位==========================================
    private void initLocation() {
        // Builds the client, the listener and the options but does not start locating;
        // setGpsListener starts it.
        mLocationClient = new AMapLocationClient(this);
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Error code 0 means a valid fix. The listener gets the city code, latitude,
                    // longitude, error code and city.
                    if (amapLocation.getErrorCode() == 0) {
                        Logger.d("============data=" + amapLocation.getCityCode());
                        if (gpsListener != null) {
                            gpsListener.onSuccess(new Location(
                                    amapLocation.getCityCode(),
                                    amapLocation.getLatitude(),
                                    amapLocation.getLongitude(),
                                    amapLocation.getErrorCode(),
                                    amapLocation.getCity()
                            ));
                        }
                        // The client is stopped after the first good fix, but it is kept for
                        // reuse.
                        if (mLocationClient != null && mLocationClient.isStarted()) {
                            mLocationClient.stopLocation();
                        }
                    } else {
                        // On an error the message is logged and shown to the user. The listener
                        // gets a Location with empty city fields, zero coordinates and code 999.
                        Logger.t("AmapError").e("location Error, ErrCode:"
                                + amapLocation.getErrorCode() + ", errInfo:"
                                + amapLocation.getErrorInfo());
                        ToastUtil.show(RexxarActivity.this, amapLocation.getErrorInfo());
                        if (gpsListener != null) {
                            gpsListener.onFail(new Location(
                                    "",
                                    0,
                                    0,
                                    999,
                                    ""));
                        }
                    }
                } else {
                    // A null location is reported the same way, with code 999.
                    if (gpsListener != null) {
                        gpsListener.onFail(new Location("", 0, 0, 999, ""));
                    }
                }
            }
        };
        mLocationClient.setLocationListener(mLocationListener);

        mLocationOption = new AMapLocationClientOption();
        // Battery-saving mode, once-location and a rejection of mock locations. setNeedAddress
        // fills in the city name that the success branch reports.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setNeedAddress(true);
        mLocationOption.setOnceLocation(true);
        mLocationOption.setWifiActiveScan(true);
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(3000);
        mLocationClient.setLocationOption(mLocationOption);
        Logger.d("============定位开始");
    }

    /**
     * 清除定位监听器
     */
    public void clearGpsListener() {
        // Also called from onDestroy and from onBackClick before the screen is left.
        gpsListener = null;
        stopLocationClient();
    }

    private void stopLocationClient() {
        // Stopped, destroyed and set to null, so a later GPS request builds a new client through
        // initLocation.
        if (mLocationClient != null) {
            if (mLocationClient.isStarted()) {
                mLocationClient.stopLocation();
            }
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        // The option object is kept and not reset here.
        mLocationListener = null;
    }


    /**
     * 对退退出点击
     *
     * @return 是否拦截
     */
    @Override
    public boolean onBackClick() {
        // Checks in order: the widget alert dialog, then the action sheet, then the WebView
        // history, and only then the base back handling. The return value tells whether the press
        // was consumed.
        boolean handled = false;
        if (mAlertDialogWidget.mAlertView != null && mAlertDialogWidget.mAlertView.isShowing()) {
            mAlertDialogWidget.mAlertView.dismiss();
            handled = true;
        } else if (mActionSheetWidget.mAlertView != null && mActionSheetWidget.mAlertView.isShowing()) {
            mActionSheetWidget.mAlertView.dismiss();
            handled = true;
        } else {
            // Before moving back in history or leaving, any loading wheel is stopped and its text
            // hidden, and pull-to-refresh is cleared.
            if (mLoadingProgress != null && mLoadingProgress.isSpinning()) {
                mLoadingProgress.stopSpinning();
                if (mLoadingTextView != null) {
                    mLoadingTextView.setVisibility(View.GONE);
                }
            }
            mRexxarWebView.setRefreshing(false);
            if (mRexxarWebView.getWebView().canGoBack()) {
                mRexxarWebView.getWebView().goBack();
                handled = true;
            } else {
                // Location is stopped before the base class handles the press, in case the screen
                // is left.
                clearGpsListener();
                handled = super.onBackClick();
            }
        }
        return handled;
    }

    protected String getUrl() {
        // The intent's data URI is used first. Only without one is the "url" extra read, which
        // getCallingIntent sets.
        Uri uri = getIntent().getData();
        String url;
        if (uri == null) {
            url = getIntent().getStringExtra("url");
        } else {
            url = uri.toString();
        }
        return url;
    }

    /**
     * The created intent opens this screen. getUrl reads the "url" extra when the intent has no
     * data URI.
     */
    public static Intent getCallingIntent(Context context, String url) {
        Intent intent = new Intent(context, RexxarActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the result first, so its own pick and capture requests are finished
        // before the switch below.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A result without a "callback" extra reaches the page not at all. A scanned url is
            // sent as {"code":"0","data":url}, with the code as a string. An empty url sends
            // {"code":1}.
            case SCANNER_REQUESTCODE: {
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("callback"))) {
                    String callback = data.getStringExtra("callback");
                    Logger.d("========" + data.getStringExtra("callback") + "  " + data.getStringExtra("url"));
                    if (!TextUtils.isEmpty(data.getStringExtra("url"))) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("code", "0");
                            jsonObject.put("data", data.getStringExtra("url"));
                            mRexxarWebView.callFunction(callback, jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mRexxarWebView.callFunction(callback, "{\"code\":1}");
                        }
                    } else {
                        mRexxarWebView.callFunction(callback, "{\"code\":1}");
                    }
                }
                break;
            }
            // For request code 888, RESULT_OK sends code 0 and any other result code sends code 1,
            // provided a callback came back.
            case ALIPAY_REQUESTCODE: {
                if (data != null && !TextUtils.isEmpty(data.getStringExtra("callback"))) {
                    String callback = data.getStringExtra("callback");
                    if (resultCode == Activity.RESULT_OK) {
                        mRexxarWebView.callFunction(callback, "{\"code\":0}");
                    } else {
                        mRexxarWebView.callFunction(callback, "{\"code\":1}");
                    }
                }
            }
        }
    }

    /**
     * TakePhotoImpl is wrapped by TakePhotoInvocationHandler, with this activity as its
     * InvokeListener. Annotated calls therefore pass through invoke() for a permission check
     * first.
     */
    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return mTakePhoto;
    }

    /**
     * 获取压缩配置信息
     */
    private CompressConfig getCompressConfig() {
        // Built once and reused, with PIC_SIZE as the size limit and MAX_WIDTH as the pixel limit.
        if (mConfig == null) {
            mConfig = new CompressConfig.Builder().setMaxSize(PIC_SIZE).setMaxPixel(MAX_WIDTH).create();
        }
        return mConfig;
    }

    /**
     * 返回 缓存的位置
     */
    private Uri storePath() {
        // Each call makes a new file in the root of external storage, named by the current time in
        // milliseconds, and remembers it in mFile for delFile.
        mFile = new File(Environment.getExternalStorageDirectory(), File.separator + System.currentTimeMillis() + ".jpg");
        if (!mFile.getParentFile().exists()) {
            mFile.getParentFile().mkdirs();
        }
        return Uri.fromFile(mFile);
    }

    /**
     * 删除图片
     */
    private void delFile() {
        // Removes the file from the last storePath call, if it exists, and forgets it. It runs on
        // success, failure and cancel.
        if (mFile != null && mFile.exists()) {
            mFile.delete();
        }
        mFile = null;
    }

    /**
     * 获取 裁剪配置信息
     */
    private CropOptions getCropOptions() {
        if (mCropOptions == null) {
            // X and Y get the same value, so the crop is square.
            mCropOptions = new CropOptions.Builder().setAspectX(AutoUtils.getPercentHeightSize(160)).setAspectY(AutoUtils.getPercentHeightSize(160)).setWithOwnCrop(false).create();
        }
        return mCropOptions;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto keep its pending state so that onCreate can restore it.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission result becomes a permission type. The call stored earlier in invokeParam
        // is then resumed or dropped.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Only a WAIT result stores the call for onRequestPermissionsResult; the type is returned
        // either way.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 获取 加载成功获取的 图片资源
     */
    @Override
    public void takeSuccess(TResult result) {
        // The temporary crop file is removed. Only the first image's compressed path is uploaded.
        delFile();
        String path = result.getImages().get(0).getCompressPath();
        uploadImage(path);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        delFile();
    }

    @Override
    public void takeCancel() {
        delFile();
    }


    /**
     * 上传图片
     */
    private void uploadImage(final String path) {
        // An empty path sends no request, and the page is not called back.
        if (!TextUtils.isEmpty(path)) {
            final File imageFile = new File(path);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // The image goes in the multipart form field "img", with the file's own name.
            builder.addFormDataPart("img", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));// 添加图片或其他字段
            String url = "http://api.service.example" + mUploadurl;
            final Request request = new Request.Builder().url(url).post(builder.build()).build();
            // enqueue runs the request in the background, and its callbacks do not run on the main
            // thread. That is why results go through callPage.
            mOkhttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The compressed file is deleted whether the upload fails or succeeds.
                    imageFile.delete();
                    callPage("{\"code\":1}");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    imageFile.delete();
                    if (response.isSuccessful()) {
                        // For a successful reply, data is cast to a String and sent as
                        // {"code":0,"name":"<data>"}. Any other reply sends {"code":1}.
                        JsonResponse resp = mGson.fromJson(response.body().string(), JsonResponse.class);
                        if (resp.getSuccess()) {
                            String data = (String) resp.getData();
                            callPage(String.format("{\"code\":0,\"name\":\"%s\"}", data));
                        } else {
                            callPage("{\"code\":1}");
                        }
                    } else {
                        callPage("{\"code\":1}");
                    }
                }
            });
        }
    }

    /**
     * Hands the upload's result to the page on the main thread, where the WebView must be called,
     * unless the screen has been closed meanwhile.
     */
    private void callPage(final String json) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRexxarWebView != null) {
                    mRexxarWebView.callFunction(mCallback, json);
                }
            }
        });
    }

    /**
     * Compression is enabled on each choice. Position 0 picks from the gallery and 1 takes a
     * photo, both with a crop into a new storePath file. Other positions start nothing.
     */
    OnItemClickListener mOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(AlertView alertView, int position) {
            getTakePhoto().onEnableCompress(getCompressConfig(), true);
            if (position == 0) {
                getTakePhoto().onPickFromGalleryWithCrop(storePath(), getCropOptions());
            } else if (position == 1) {
                getTakePhoto().onPickFromCaptureWithCrop(storePath(), getCropOptions());
            }
        }
    };
}
