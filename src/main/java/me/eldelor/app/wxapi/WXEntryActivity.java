/*
 * Takes results coming back from WeChat and turns a WeChat authorization into an app login.
 * onCreate hands the launching intent to the shared SDK object, which calls onResp. Bind and
 * unbind codes are forwarded as bus events, non-auth results open the share screen, and login
 * states exchange the code through getAccessToken. The server's answer decides whether the user is
 * logged in at once or stays here to bind a phone number with an SMS code, which may be guarded by
 * a picture captcha. Login runs verifyToken, then connectRongIM (with at most one retry using a
 * fresh token), then doOnLogin, which stores the user in Realm and closes the screen. mToken and
 * mWxLoginInfo carry the exchange result from the server callbacks to the button handlers.
 */
package me.eldelor.app.wxapi;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.pwittchen.prefser.library.Prefser;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import io.realm.Realm;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.UUID;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.api.entity.element.WxLoginInfo;
import me.eldelor.app.common.App;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.event.BindWeixinEvent;
import me.eldelor.app.common.event.DestroyLoginEvent;
import me.eldelor.app.common.event.LoginStateChangeEvent;
import me.eldelor.app.common.event.UnBindWeixinEvent;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.rx.ErrorResponseException;
import me.eldelor.app.common.share.ShareActivity;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.CountDownTools;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.AccountSecurityModel;
import me.eldelor.app.model.LoginModel;
import me.eldelor.app.model.UserModel;

import rx.Subscriber;
import rx.Subscription;

/**
 * Implements IWXAPIEventHandler so that the handleIntent call in onCreate can call back into onReq
 * and onResp.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Failure code read in onChangeData: on the first exchange it makes the screen show the
     * nickname and keep the returned token in mToken, which switches the buttons to the token
     * path.
     */
    private static final int USER_UNREGISTER = 1016;

    /**
     * Attempt markers for connectRongIM. Only FIRST_CONNECT may fetch a fresh IM token, so a login
     * makes at most two connect attempts.
     */
    public static final int FIRST_CONNECT = 88;
    public static final int SECOND_CONNECT = 99;

    /**
     * Codes from the SMS send call that move the flow to the picture captcha; send handles them
     * together with WEIXIN_PIC_IDENTIFY_ERROR.
     */
    private static final int WEIXIN_MORE_THREE = 3;
    private static final int IDENTIFY_CODE_TIME_LONG = 60;//验证码倒计时时间
    private static final int WEIXIN_PIC_IDENTIFY_ERROR = 4;

    /**
     * Equals the SDK's success errCode, 0, so it can serve as a case label in onResp.
     */
    private static final int WEIXIN_SUCCESS = 0;
    private Gson mGson;

    @Override
    protected CharSequence getTitleName() {
        return "绑定手机号";
    }


    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Bind(R.id.tv_name)
    TextView tvName;

    @Bind(R.id.et_phone)
    EditText etPhone;

    @Bind(R.id.et_identify_code)
    EditText etIdentifyCode;

    @Bind(R.id.tv_send_identify_code)
    TextView tvSendIdentifyCode;
    @Inject
    LoginModel loginModel;
    @Inject
    AccountSecurityModel mAccountSecurityModel;
    @Inject
    UserModel userModel;
    @Inject
    Prefser prefser;
    @Bind(R.id.btn_login)
    Button btnLogin;
    /**
     * 状态
     * web_wechat:授权登录
     * app_wechat：登录；
     * bind_wechat：绑定 ；
     * unbind_wechat：解绑
     */
    private String mState;

    /**
     * 微信登录返回的用户信息
     */
    private WxLoginInfo mWxLoginInfo;
    /**
     * 微信统一授权成功唯一标识
     */
    private String mToken;
    /**
     * Opened in onCreate and closed in onDestroy; doOnLogin writes the logged-in user through it.
     */
    Realm realm;
    private ProgressDialog mProgressDialog;
    private String mCaptcha;
    private String mMobile;
    private CountDownTools mCountDownTools;
    /**
     * Starts true, so the first send goes out without a picture captcha. send sets it to false
     * once the server answers 3 or 4, and nothing sets it back, so every later send opens the
     * captcha dialog.
     */
    private boolean NoNeedIdentifyCode = true;
    private Subscription mSubscription;

    public static final String REQUEST_SUCCESS = "rongyun_request_success";
    public static final String REQUEST_FAILURE = "rongyun_request_failure";

    /**
     * Creates the SDK handle and registers the app id with WeChat. An empty id only shows a toast;
     * the handle is still created and registered.
     */
    public static IWXAPI initWeiXin(Context context, @NonNull String weixin_app_id) {
        if (TextUtils.isEmpty(weixin_app_id)) {
            Toast.makeText(context.getApplicationContext(), "app_id 不能为空", Toast.LENGTH_SHORT).show();
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, weixin_app_id, true);
        api.registerApp(weixin_app_id);
        return api;
    }


    /**
     * Returns false without sending when WeChat is not installed, otherwise the result of sendReq.
     * The state comes back unchanged in SendAuth.Resp and selects the branch in onResp; for
     * example "bind_wechat" only posts a BindWeixinEvent.
     */
    public static boolean loginWeixin(Context context, IWXAPI api, String state) {
        boolean isae = true;
        if (!api.isWXAppInstalled()) {
            //提醒用户没有安装微信
            Toast.makeText(context.getApplicationContext(), "您还未安装微信客户端！", Toast.LENGTH_SHORT).show();
            isae = false;
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = state;//"app_wechat"移动端 或者"web_wechat"网站
            isae = api.sendReq(req);
        }
        return isae;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        realm = Realm.getDefaultInstance();
        // handleIntent reads the SDK result carried by the launching intent and passes it to onReq
        // or onResp on this object.
        App.sApi.handleIntent(getIntent(), this);//必须手动添加，否则回调不执行
        mGson = new Gson();
        // Paired with the unregister call in onDestroy.
        RxBus.get().register(this);

    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; each type only shows a toast with its number.
        switch (req.getType()) {
            default:
                ToastUtil.show(this, "微信 onReq：" + req.getType());
                break;
        }
    }


    @Override
    public void onResp(BaseResp resp) {
        Logger.d("=========" + "resp.errCode=" + resp.errCode + " resp.errStr=" + resp.transaction);
        // For every failure code the screen closes. Auth responses show a cancel toast, while
        // other responses, such as shares, open ShareActivity first.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:     //用户拒绝授权
                if (resp instanceof SendAuth.Resp) {
                    ToastUtil.show(this, "取消授权");
                } else {
                    toShare();
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:      //用户取消
                if (resp instanceof SendAuth.Resp) {
                    ToastUtil.show(this, "取消授权");
                } else {
                    toShare();
                }
                finish();
                break;
            case WEIXIN_SUCCESS:    //0 发送成功
                if (resp instanceof SendAuth.Resp) {
                    String code = ((SendAuth.Resp) resp).code;
                    //即为所传的str
                    mState = ((SendAuth.Resp) resp).state;

                    // Both login states exchange the code in the same way; they differ only later
                    // in doOnLogin, where app_wechat opens the main screen.
                    switch (mState) {
                        case "web_wechat":
                            getAccessToken(code, "", "", "");
                            break;
                        case "app_wechat":
                            getAccessToken(code, "", "", "");

                            break;
                        // Bind and unbind forward only the code to bus listeners and close this
                        // screen; no exchange happens here.
                        case "bind_wechat":
                            //绑定微信
                            RxBus.get().post(new BindWeixinEvent(code));
                            finish();
                            break;
                        case "unbind_wechat":
                            RxBus.get().post(new UnBindWeixinEvent(code));
                            finish();
                            break;
                    }

                } else {
                    // A successful non-auth response, such as a share, also goes on to
                    // ShareActivity.
                    toShare();
                    finish();
                }
                break;
            default:
                if (resp instanceof SendAuth.Resp) {
                    ToastUtil.show(this, "取消授权");
                } else {
                    toShare();
                }
                Log.i("savedInstanceState", "发送返回break" + "break" + "break");

                finish();
                break;
        }
        Logger.i("微信 onResp：" + resp.errCode);
    }

    /**
     * 跳转到分享页
     */
    private void toShare() {
        Intent intent = new Intent(this, ShareActivity.class);
        // Copies every extra of the intent that launched this screen, so ShareActivity receives
        // the same data WeChat sent back.
        intent.putExtras(getIntent());
        startActivity(intent);
    }


    /**
     * 获取openid accessToken值用于后期操作
     *
     * @param code 请求码
     */
    private void getAccessToken(String code, String token, String captcha, String mobile) {
        // The code, token and captcha appear only as "***" when present; the mobile is logged as
        // given.
        Logger.d("===============" + "code" + (TextUtils.isEmpty(code) ? "" : "***")
                + " token=" + (TextUtils.isEmpty(token) ? "" : "***")
                + " captcha=" + (TextUtils.isEmpty(captcha) ? "" : "***") + " mobile=" + mobile);
        // Runs in two modes: with an auth code and empty other fields when called from onResp, or
        // with an empty code plus mToken and an optional captcha and mobile when called from the
        // buttons. A network error dismisses the dialog and closes the screen; any server answer
        // goes to onChangeData.
        loginModel.wxLogin(code, token, captcha, mobile)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<>())
                .subscribe(new Subscriber<JsonResponse<WxLoginInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        dimissDialog();
                        finish();

                    }

                    @Override
                    public void onNext(JsonResponse<WxLoginInfo> data) {
                        onChangeData(data);

                    }
                });

    }

    /**
     * On the first exchange, with mToken empty, success goes to onRegisterSuccess. A failure with
     * 1016 shows "Hi,<nickname>" and stores the token, and any other failure leaves the screen as
     * it is. On the token path, success goes straight to verifyToken and failure closes the
     * screen. The progress dialog is dismissed first in every case.
     */
    private void onChangeData(JsonResponse<WxLoginInfo> data) {

        WxLoginInfo wxLoginInfo = data.getData();
        dimissDialog();
        if (data.getSuccess()) {
            if (!TextUtils.isEmpty(mToken)) {
                verifyToken(wxLoginInfo);
            } else {
                onRegisterSuccess(data.getData());
            }

        } else {
            if (TextUtils.isEmpty(mToken)) {
                //总接口查询返回的错误
                if (data.getCode() == USER_UNREGISTER) {
                    // From here on mToken is non-empty, so onClick and any later exchange answers
                    // take the token path.
                    tvName.setText("Hi," + wxLoginInfo.nickname);
                    mToken = wxLoginInfo.getToken();
                }
            } else {
                finish();
            }
        }
    }


    /**
     * Logs in at once when CheckNullUtils.isEmpty reports isBindMobile as empty. Otherwise it
     * shows the nickname and keeps the info, so the user can bind a phone or skip.
     */
    private void onRegisterSuccess(WxLoginInfo data) {

        //返回后台数据就是登录成功。拉取用户信息
        if (CheckNullUtils.isEmpty(data.isBindMobile)) {
            verifyToken(data);
        } else {
            //显示到绑定页面
            tvName.setText("Hi," + data.getNickName());
            // Read later by bindPhoneNum and by the skip button; until this runs, both of them do
            // nothing at the verifyToken step.
            mWxLoginInfo = data;
        }
    }


    /**
     * Loads the full user by uid and, on success, makes it the Realm user marked as logged in,
     * then posts DestroyLoginEvent and closes this screen. type only decides whether RongIM's user
     * cache is refreshed. On error, an ErrorResponseException with text shows its message, any
     * other error shows the generic network message, and the screen stays open.
     */
    private void doOnLogin(final WxLoginInfo data, final String type) {
        ((UserApi) (userModel.getService()))
                .getUserInfo(data.getUid().intValue())
                .flatMap(new DataFunc())
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<>())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (throwable instanceof ErrorResponseException) {
                            if (!TextUtils.isEmpty(throwable.getMessage())) {
                                ToastUtil.show(WXEntryActivity.this, throwable.getMessage());
                            }
                        } else {
                            ToastUtil.show(WXEntryActivity.this, getString(R.string.common_error_net_failed));
                        }

                    }

                    @Override
                    public void onNext(User user) {
                        MobclickAgent.onProfileSignIn(user.getUid() + "");
                        MiPushClient.setAlias(WXEntryActivity.this, user.getUid() + "", null);
                        // Deleting every row marked isLogin before copying leaves only this user
                        // marked, even if the previous one had another uid. copyToRealmOrUpdate
                        // then inserts or replaces this user's row by its primary key.
                        realm.beginTransaction();
                        realm.where(User.class)
                                .equalTo("isLogin", true)
                                .findAll()
                                .deleteAllFromRealm();

                        user.setIsLogin(true);
                        user.setIsUpdate(true);
                        user.setUid(user.getUid());
                        realm.copyToRealmOrUpdate(user);
                        realm.commitTransaction();
                        //只有请求成功才刷新
                        if (REQUEST_SUCCESS.equals(type)) {
                            // Runs only after a successful IM connect; the avatar string is parsed
                            // into the Uri that RongIM expects.
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(
                                    String.valueOf(user.getUid()), user.getNickName(), Uri.parse(user.getAvatar())));
                        }
                        ToastUtil.show(WXEntryActivity.this, "登陆成功");
                        // app_wechat, the in-app login, opens the main screen. web_wechat instead
                        // posts LoginStateChangeEvent and asks the user to refresh.
                        if ("app_wechat".equals(mState)) {
                            navigator.navigateToMain("me");
                        } else {
                            RxBus.get().post(new LoginStateChangeEvent(666));
                            ToastUtil.show(WXEntryActivity.this, "登陆成功,请刷新");
                        }

                        RxBus.get().post(new DestroyLoginEvent(2));
                        finish();
                    }
                });
    }


    /**
     * mToken picks the flow. When it is empty mWxLoginInfo is set once the user has come through
     * onRegisterSuccess. When it is set, the server returned USER_UNREGISTER and every action
     * re-calls the exchange with that token.
     */
    @OnClick({R.id.toolbar_back, R.id.tv_send_identify_code, R.id.btn_login, R.id.toolbar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                finish();
                break;
            case R.id.tv_send_identify_code:
                // isLogin is true only while mToken is empty; loginModel decides what the flag
                // changes in the request.
                if (TextUtils.isEmpty(mToken)) {
                    sendIdentifyCode(true);
                } else {
                    sendIdentifyCode(false);
                }
                break;

            case R.id.btn_login:
                if (TextUtils.isEmpty(mToken)) {
                    Logger.d("======绑定手机号=");
                    bindPhoneNum();
                } else {
                    Logger.d("======mtoken, mobile,identifycode回调=");
                    // Unlike bindPhoneNum, empty fields are not checked here; a failed answer on
                    // this path closes the screen in onChangeData.
                    String identifyCode = etIdentifyCode.getText().toString().trim();
                    String phoneNum = etPhone.getText().toString().trim();
                    getAccessToken("", mToken, identifyCode, phoneNum);
                }
                break;
            case R.id.toolbar_right:
                // Skip. Without a token, verifyToken does nothing unless onRegisterSuccess has set
                // mWxLoginInfo. With a token, the exchange is repeated with the token alone.
                if (TextUtils.isEmpty(mToken)) {
                    Logger.d("======跳过=");
                    verifyToken(mWxLoginInfo);
                } else {
                    Logger.d("======入参带mToken=");
                    getAccessToken("", mToken, "", "");
                }
                break;
            default:
                break;
        }
    }


    private void sendIdentifyCode(final boolean isLogin) {
        // An empty phone stops here with a toast. Otherwise the flag chosen by earlier send
        // answers decides between a direct send and the picture captcha dialog.
        final String phoneNum = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show(this, getString(R.string.register_phone_num_empty_toast));
        } else {
            if (NoNeedIdentifyCode) {
                send(isLogin, "", "", phoneNum);
            } else {
                //弹出图片验证码框
                sendPicIdentityCode(isLogin, phoneNum);
            }
        }
    }

    /**
     * Shared by setVerifyCode and the dialog's confirm button. Each image refresh replaces it, so
     * the id sent is the one for the image requested last.
     */
    String sessionId;

    /**
     * 图片验证码弹框
     *
     * @param isLogin
     * @param phoneNum
     */
    private void sendPicIdentityCode(final boolean isLogin, final String phoneNum) {
        // The dialog can't be cancelled with back or an outside touch. Only Cancel, which sends
        // nothing, or Confirm closes it. Tapping the image loads a new one under a new session id.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_verifycode, null);

        final SimpleDraweeView sdvAvater = (SimpleDraweeView) contentView.findViewById(R.id.sdv_avatar);

        final EditText etImgVerifyCode = (EditText) contentView.findViewById(R.id.et_img_verify_code);
        sdvAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setVerifyCode(sdvAvater);
            }
        });
        setVerifyCode(sdvAvater);
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.register_dialog_confirm_verify_code))
                .setCancelable(false)
                .setView(contentView)
                .setPositiveButton(getString(R.string.register_dialog_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String verifyCode = etImgVerifyCode.getText().toString().trim();
                        Logger.d("============verifyCode" + verifyCode);
                        // The session id and the typed text go out with the phone number; a wrong
                        // text comes back as code 4 in send.
                        send(isLogin, sessionId, verifyCode, phoneNum);
                    }
                })
                .setNegativeButton(getString(R.string.register_dialog_cancel), null)
                .show();
    }

    private void setVerifyCode(SimpleDraweeView sdvAvater) {
         // A random UUID without its dashes gives a 32-character hex id; for example
         // "123e4567-e89b-…" becomes "123e4567e89b…". The captcha image URL is keyed by it.
         sessionId = UUID.randomUUID().toString().replace("-", "");
        String uri = "http://api.vendor.example/api/v1/captcha/get_captchaimg"
                + "?sessionid=" + sessionId + "&identity=wxbind.mobile";
        sdvAvater.setImageURI(Uri.parse(uri));
    }

    /**
     * Only onNext reacts; a network error is just printed, so no countdown starts and the user can
     * tap send again.
     */
    private void send(final boolean isLogin, String sessionId, String verifyCode, final String phoneNum) {
        loginModel.wxSendIdentifyCode(isLogin, sessionId, verifyCode, phoneNum)
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<>())
                .subscribe(new Subscriber<JsonResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                    }

                    @Override
                    public void onNext(JsonResponse resp) {
                        if (resp.getSuccess()) {
                            // Code 0 starts the 60-second countdown on the send button and enables
                            // login. The countdown object is created once and restarted on later
                            // sends.
                            if (resp.getCode() == 0) {

                                if (mCountDownTools == null) {
                                    mCountDownTools = new CountDownTools(
                                            tvSendIdentifyCode, getString(R.string.register_get_confirm_code), IDENTIFY_CODE_TIME_LONG, 1);
                                }
                                mCountDownTools.start();
                                ToastUtil.show(WXEntryActivity.this, "发送成功");
                                btnLogin.setEnabled(true);
                            } else if (resp.getCode() == WEIXIN_MORE_THREE || resp.getCode() == WEIXIN_PIC_IDENTIFY_ERROR) {
                                if (NoNeedIdentifyCode) {
                                    sendPicIdentityCode(isLogin, phoneNum);
                                } else {
                                    ToastUtil.show(WXEntryActivity.this, resp.getMessage());
                                }
                                NoNeedIdentifyCode = false;

                            } else {
                                ToastUtil.show(WXEntryActivity.this, resp.getMessage());
                            }
                        } else {
                            ToastUtil.show(WXEntryActivity.this, resp.getMessage());
                        }
                    }
                });
    }


    /**
     * Needs both fields. After the server accepts the binding, the user is logged in with the info
     * kept by onRegisterSuccess; if none was kept, verifyToken returns without doing anything.
     */
    private void bindPhoneNum() {
        final String phoneNum = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.show(this, getString(R.string.register_phone_num_empty_toast));
        } else {
            final String identifyCode = etIdentifyCode.getText().toString().trim();
            if (TextUtils.isEmpty(identifyCode)) {
                ToastUtil.show(this, "验证码不能为空");
            } else {
                loginModel.wxBindPhone(identifyCode, phoneNum)
                        .compose(bindToLifecycle())
                        .compose(new SchedulerTransformer<>())
                        .subscribe(new Subscriber<JsonResponse>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(JsonResponse response) {
                                if (response.getSuccess()) {
                                    verifyToken(mWxLoginInfo);
                                } else {
                                    ToastUtil.show(WXEntryActivity.this, response.getMessage());
                                }
                            }
                        });
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The progress dialog is dismissed whenever the screen stops, so it does not stay showing
        // while the screen is not visible.
        dimissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases this screen's Realm instance, stops bus delivery and stops the send-code
        // countdown.
        if (realm != null) {
            realm.close();
        }
        RxBus.get().unregister(this);
        if (mCountDownTools != null) {
            mCountDownTools.stop();
        }
    }

    private void showDialog() {
        if (mProgressDialog != null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setMessage("跳转中...");
        mProgressDialog.show();
    }

    public void dimissDialog() {
        // Checks both null and isShowing, so it can run from onStop or any callback even when no
        // dialog was ever created.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /**
     * A non-empty IM token starts the first connect attempt. Without one, login proceeds with
     * REQUEST_FAILURE, which skips the IM cache refresh. Without login info (the exchange has not
     * answered, or failed) nothing happens.
     */
    private void verifyToken(WxLoginInfo data) {
        if (data == null) {
            return;
        }
        String rongtoken = data.getRongtoken();
        if (!TextUtils.isEmpty(rongtoken)) {
            connectRongIM(rongtoken, data, FIRST_CONNECT);
        } else {
            doOnLogin(data, REQUEST_FAILURE);
        }
    }

    /**
     * Asks the server for a new IM token using the user's avatar, nickname and uid. Success makes
     * the second and last connect attempt. A failed answer shows its message, and a network error
     * is only printed, which ends the login attempt.
     */
    private void reRequestToken(final WxLoginInfo data) {
        loginModel.getToken(data.getAvatar(), data.getNickName(), String.valueOf(data.getUid()))
                .compose(bindToLifecycle())
                .compose(new SchedulerTransformer<>())
                .subscribe(new Subscriber<JsonResponse<String>>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonResponse<String> resp) {
                        Logger.d("========resp=" + resp);
                        if (resp.getSuccess()) {
                            //第二次请求
                            connectRongIM(resp.getData(), data, SECOND_CONNECT);
                        } else {
                            ToastUtil.show(WXEntryActivity.this, resp.getMessage());
                        }
                    }
                });
    }


    /**
     * Worst case, for example a stale token: FIRST_CONNECT gets onTokenIncorrect, reRequestToken
     * fetches a new token, and SECOND_CONNECT is tried. If that token is refused too, doOnLogin
     * runs with REQUEST_FAILURE. The failure branches post to the UI thread before calling
     * doOnLogin.
     */
    private void connectRongIM(final String rongtoken, final WxLoginInfo wxLoginInfo, final int times) {
        RongIM.connect(rongtoken, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                if (times == FIRST_CONNECT) {
                    reRequestToken(wxLoginInfo);
                } else {
                    WXEntryActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            doOnLogin(wxLoginInfo, REQUEST_FAILURE);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(String userId) {
                // Only a token the IM server accepted is stored under "TOKEN" in preferences;
                // doOnLogin then refreshes the IM user cache.
                prefser.put("TOKEN", rongtoken);
                doOnLogin(wxLoginInfo, REQUEST_SUCCESS);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                WXEntryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        doOnLogin(wxLoginInfo, REQUEST_FAILURE);
                    }
                });
            }
        });

    }

}
