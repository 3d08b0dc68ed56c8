/*
 * Offers two ways to sign in, switched with one ViewSwitcher: phone number plus SMS code, and
 * account plus password. The first SMS request is sent without an image captcha; if the server
 * answers with code 3 or 4, a captcha dialog opens and later requests carry its session id and
 * typed text. A successful login saves the login name and connects RongIM with the returned token,
 * fetching a new token once if the first is rejected. It then loads the user profile and stores it
 * in Realm as the only logged-in user. Finally it either opens the main screen or posts a login
 * event, then finishes. The back flag, read from the launching intent, picks between those two
 * endings and decides whether old account state is cleared before logging in.
 */
package me.eldelor.app.ui.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.pwittchen.prefser.library.Prefser;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhy.autolayout.AutoRelativeLayout;

import io.realm.Realm;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.api.UserApi;
import me.eldelor.app.api.entity.JsonResponse;
import me.eldelor.app.api.entity.element.LoginInfo;
import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.App;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.cookie.PersistentCookieStore;
import me.eldelor.app.common.event.AccountStateChangeEvent;
import me.eldelor.app.common.event.DestroyLoginEvent;
import me.eldelor.app.common.event.LoginStateChangeEvent;
import me.eldelor.app.common.rx.DataFunc;
import me.eldelor.app.common.rx.ErrorResponseException;
import me.eldelor.app.common.tools.CountDownTools;
import me.eldelor.app.common.tools.SPUtils;
import me.eldelor.app.common.tools.ToastUtil;
import me.eldelor.app.common.transformer.SchedulerTransformer;
import me.eldelor.app.model.LoginModel;
import me.eldelor.app.model.UserModel;
import me.eldelor.app.widget.MyTextWatcher;
import me.eldelor.app.wxapi.WXEntryActivity;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Registered with ARouter under this path so other screens can open it by route.
 */
@Route(path = "/auth/login")
public class QuickLoginActivity extends BaseActivity {
    /**
     * Countdown length handed to CountDownTools, together with a step of 1, once an SMS code is
     * sent.
     */
    private static final int IDENTIFY_CODE_TIME_LONG = 60;

    /**
     * These view fields are package-private so the generated ViewBinder in the same package can
     * assign and clear them.
     */
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_account)
    EditText etAccount;
    @Bind(R.id.tv_send_identify_code)
    TextView tvSendIdentifyCode;
    @Bind(R.id.et_pwd)
    EditText etPwd;
    @Bind(R.id.et_identify_code)
    EditText etIdentifyCode;
    @Bind(R.id.tv_register_agreement)
    TextView tvRegisterAgreement;
    @Bind(R.id.cb_pwd_style)
    CheckBox cbPwdStyle;
    @Bind(R.id.viewSwitcher)
    ViewSwitcher viewSwitcher;
    @Bind(R.id.tv_quick_login)
    TextView tvQuickLogin;
    @Bind(R.id.layout_quick_login)
    AutoRelativeLayout layoutQuickLogin;
    @Bind(R.id.btn_phone_quick_login)
    Button btnPhoneQuickLogin;
    @Bind(R.id.btn_account_pwd_login)
    Button btnAccountPwdLogin;

    /**
     * Filled in by injectorPresenter through the API component.
     */
    @Inject
    LoginModel loginModel;
    @Inject
    UserModel userModel;
    @Inject
    Prefser prefser;

    @Inject
    PersistentCookieStore cookieStore;

    /**
     * Captured by sendMessage and reused by strikeMessage, including when the captcha dialog's
     * confirm button calls it later.
     */
    private String mPhoneNum;
    private CountDownTools mCountDownTools;
    /**
     * True only when the launch intent's extra ends with "back=true". It selects the WeChat login
     * type, skips clearing old state in onLogin, and changes what requestUser does after success.
     */
    boolean back;
    //图形验证码
    private String mSessionId;
    private SimpleDraweeView sdvAvater;
    private EditText etImgVerifyCode;

    private String imgVerifyCode;
    AlertDialog alertDialog;
    /**
     * Stays true until the server first asks for a captcha; after that every send tap goes through
     * the captcha dialog.
     */
    private boolean NoNeedIdentifyCode = true;

    /**
     * Server codes compared against resp.getCode() in strikeMessage.
     */
    private static final int LOGIN_SUCCESS = 0;
    private static final int LOGIN_MORE_THREE = 3;
    private static final int LOGIN_PIC_IDENTIFY_ERROR = 4;

    /**
     * mProgressDialog covers the WeChat hand-off and mLoginDialog covers login; onKeyDown cancels
     * whichever is showing.
     */
    private ProgressDialog mProgressDialog;
    private ProgressDialog mLoginDialog;

    @Override
    protected void injectorPresenter() {
        getApiComponent().inject(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views are used right below, so the layout has to be set first.
        setContentView(R.layout.activity_quicklogin);
        // Prefills both inputs with the name saved after the last successful login. The password
        // button is enabled because the account field now has text.
        String loginname = (String) SPUtils.get(this, "loginname", "");
        if(!TextUtils.isEmpty(loginname)){
            etPhone.setText(loginname);
            etAccount.setText(loginname);
            btnAccountPwdLogin.setEnabled(true);
        }

        // One Realm instance serves both the forced-logout cleanup below and the user save in
        // requestUser.
        realm = Realm.getDefaultInstance();

        if (getIntent() != null) {
            // A missing or empty extra leaves back false; the extra's value is only tested for the
            // "back=true" ending.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("NTeRQWvye18AkPd6G")) && getIntent().getStringExtra
                    ("NTeRQWvye18AkPd6G").endsWith("back=true")) {
                back = true;
            }

            // Forced logout: removes the logged-in User rows and clears the saved token. It then
            // logs out of RongIM and the analytics profile, drops cookies, tells the user the
            // account signed in on another device, and posts an account state event.
            if (getIntent().getBooleanExtra("rongyun_logout", false)) {
                realm.beginTransaction();
                realm.where(User.class).equalTo("isLogin", true).findAll().deleteAllFromRealm();
                realm.commitTransaction();
                prefser.put("TOKEN", "");
                RongIM.getInstance().logout();
                MobclickAgent.onProfileSignOff();
                cookieStore.removeAll(this);
                ToastUtil.show(this, "你的账号已在其他设备上登录");
                RxBus.get().post(new AccountStateChangeEvent(2));
            }
        }
        initRegister();
        initListenerr();
        // Registration is what lets onDestroyLoginEvent receive events; onDestroy undoes it.
        RxBus.get().register(this);
    }

    private void initRegister() {
        String fullName = "注册表明同意趣美试装用户协议";
        String clickPart = "趣美试装用户协议";
        // The span runs from fullName.length() - clickPart.length() to the end. Here that is 14 -
        // 8 = 6 to 14, so only the trailing agreement name is tappable, which relies on clickPart
        // being the exact suffix of fullName.
        SpannableStringBuilder builder = new SpannableStringBuilder(fullName);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                navigator.navigateToURL(QuickLoginActivity.this, "http://h5.quickfit.example/issue/service/provision.html");
            }

            // Replaces the default link look with the style colour and no underline.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.style_color));
                ds.setUnderlineText(false);
            }

        }, fullName.length() - clickPart.length(), fullName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach its onClick.
        tvRegisterAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvRegisterAgreement.setText(builder);
    }

    private void initListenerr() {
        // This only tracks whether the account field is non-empty; onLogin still checks the
        // password.
        etAccount.addTextChangedListener(new MyTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    btnAccountPwdLogin.setEnabled(true);
                }else{
                    btnAccountPwdLogin.setEnabled(false);
                }
            }
        });

        cbPwdStyle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                if (isChecked) {
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    /**
     * One handler serves every clickable id; the ViewBinder routes the same ids here.
     */
    @OnClick({R.id.toolbar_back, R.id.tv_wxlogin, R.id.tv_send_identify_code,
            R.id.btn_account_pwd_login, R.id.tv_quick_login, R.id.btn_phone_quick_login, R.id.tv_account_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                // The toolbar arrow behaves like the hardware back key: it returns to the other
                // page or closes the screen.
                switchLogin();
                break;
            case R.id.tv_wxlogin:
                // The dialog is created once and reused. It is not cancelable, so only onKeyDown,
                // onStop or the result below closes it.
                if(mProgressDialog==null){
                    mProgressDialog = new ProgressDialog(this);

                }
                mProgressDialog.setCancelable(false);
                mProgressDialog.setMessage("跳转中...");
                mProgressDialog.show();
                // loginWeixin's result is emitted once. If it is true, the value is held 15
                // seconds before reaching onNext; if false, it passes through at once. The chain
                // is bound to STOP, so if the activity stops during the wait the value is dropped
                // and onStop closes the dialog instead.
                Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(Subscriber<? super Boolean> subscriber) {
                        // back selects the "web_wechat" or "app_wechat" login type.
                        Boolean weixinTo = WXEntryActivity.loginWeixin(QuickLoginActivity.this, App.sApi, back ? "web_wechat" : "app_wechat");
                        subscriber.onNext(weixinTo);
                        subscriber.onCompleted();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.computation()).flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(final Boolean weixinTo) {
                        System.out.println("weixinTo "+weixinTo);
                        return weixinTo?Observable.timer(15, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<Boolean>>() {
                            @Override
                            public Observable<Boolean> call(Long aLong) {
                                return Observable.just(weixinTo);
                            }
                        }):Observable.just(weixinTo);
                    }
                }).compose(new SchedulerTransformer<Boolean>())
                        .compose(this.<Boolean>bindUntilEvent(ActivityEvent.STOP)).subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean weixinTo) {
                        // The dialog closes when loginWeixin returned false, or when
                        // activityLifecycle is 3 or 4 as the value arrives. The start-failure
                        // toast appears only in the second case, after the 15-second wait was not
                        // cut off at STOP.
                        if(activityLifecycle==4||activityLifecycle==3||!weixinTo) {
                            if(mProgressDialog!=null&&mProgressDialog.isShowing())
                            mProgressDialog.dismiss();
                            if(weixinTo){
                                ToastUtil.show(QuickLoginActivity.this, "启动微信登录失败");
                            }
                        }
                    }
                });
                break;
            case R.id.tv_send_identify_code:
                sendMessage();
                break;
            case R.id.btn_account_pwd_login:
                onLogin(false);
                break;
            case R.id.tv_quick_login:
                // The typed text carries over between pages: the account text moves to the phone
                // field before showing child 0.
                String name = etAccount.getText().toString().trim();
                etPhone.setText(name);
                viewSwitcher.setDisplayedChild(0);
                break;
            case R.id.btn_phone_quick_login:
                onLogin(true);
                break;
            case R.id.tv_account_login:
                // The reverse direction: the phone text moves to the account field, then showNext
                // moves to the other page.
                String account = etPhone.getText().toString().trim();
                etAccount.setText(account);
                viewSwitcher.showNext();
                break;
        }
    }

    private void switchLogin() {
        // With two children the next view is the hidden one. When that is layoutQuickLogin, the
        // text is copied back and the switcher steps back; otherwise the screen closes.
        if (viewSwitcher.getNextView() == layoutQuickLogin) {
            String phone = etAccount.getText().toString().trim();
            etPhone.setText(phone);
            viewSwitcher.showPrevious();
        } else {
            finish();
        }
    }

    private void sendMessage() {
        mPhoneNum = etPhone.getText().toString().trim();
        // An empty number stops here before any request or dialog.
        if (TextUtils.isEmpty(mPhoneNum)) {
            ToastUtil.show(this, getString(R.string.register_phone_num_empty_toast));
            return;
        }
        //第一次 不需要图形验证码
        if (NoNeedIdentifyCode) {
            // On this first path mSessionId and imgVerifyCode are still null, so the request goes
            // out without captcha data.
            strikeMessage();
            return;
        }
        sendIdentifyCode();
    }

    private void sendIdentifyCode() {
        // Each dialog gets a new view, and the two fields are reassigned so setVerifyCode and the
        // confirm button act on this dialog's widgets.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_verifycode, null);
        sdvAvater = (SimpleDraweeView) contentView.findViewById(R.id.sdv_avatar);
        etImgVerifyCode = (EditText) contentView.findViewById(R.id.et_img_verify_code);
        // Tapping the image loads a new captcha under a new session id.
        sdvAvater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVerifyCode();
            }
        });
        setVerifyCode();
        alertDialog = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.register_dialog_confirm_verify_code))
                .setCancelable(false)
                .setView(contentView)
                .setPositiveButton(getString(R.string.register_dialog_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The typed text is read only on confirm. Cancel sends nothing and leaves
                        // the previous values in place.
                        imgVerifyCode = etImgVerifyCode.getText().toString().trim();
                        strikeMessage();
                    }
                }).setNegativeButton(getString(R.string.register_dialog_cancel), null).create();
        alertDialog.show();
    }

    private void setVerifyCode() {
        // A new UUID per image; the same id later goes to strikeMessage, so the code typed must
        // match the latest image.
        mSessionId = UUID.randomUUID().toString();
        String uri = "http://pubapi.quickfit.example/api/v1/captcha/get_captchaimg?sessionid=" + mSessionId +
                "&identity=login.mobile.code ";
        sdvAvater.setImageURI(Uri.parse(uri));
    }

    /**
     * 请求短信验证码
     */
    private void strikeMessage() {
        // bindToLifecycle drops the result if the activity goes away; any stream error shows the
        // generic network failure toast.
        loginModel.quickLogin(mSessionId, imgVerifyCode, mPhoneNum).compose(this.<JsonResponse>bindToLifecycle())
                .compose(new SchedulerTransformer<JsonResponse>()).subscribe(new Subscriber<JsonResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.show(QuickLoginActivity.this, getString(R.string.common_error_net_failed));
            }

            @Override
            public void onNext(JsonResponse resp) {
                // Both the success flag and the code are checked. Success with code 0 starts the
                // countdown on the send button, creating the countdown once and reusing it, and
                // enables the phone login button.
                if (resp.getSuccess()) {
                    //发送成功
                    if (resp.getCode() == LOGIN_SUCCESS) {
                        if (mCountDownTools == null) {
                            mCountDownTools = new CountDownTools(tvSendIdentifyCode, getString(R.string
                                    .register_get_confirm_code), IDENTIFY_CODE_TIME_LONG, 1);
                        }
                        mCountDownTools.start();
                        ToastUtil.show(QuickLoginActivity.this, "发送成功");
                        btnPhoneQuickLogin.setEnabled(true);
                        //否则弹提示窗口
                    } else if (resp.getCode() == LOGIN_MORE_THREE || resp.getCode() == LOGIN_PIC_IDENTIFY_ERROR) {
                        if (NoNeedIdentifyCode) {
                            sendIdentifyCode();
                        } else {
                            ToastUtil.show(QuickLoginActivity.this, resp.getMessage());
                        }
                        NoNeedIdentifyCode = false;
                    } else {
                        ToastUtil.show(QuickLoginActivity.this, resp.getMessage());
                    }
                    //发送失败
                } else {
                    ToastUtil.show(QuickLoginActivity.this, resp.getMessage());
                }
            }
        });
    }

    private void onLogin(Boolean isQuickLogin) {
        // This runs before input validation, so the event and cookie clearing happen even when a
        // field is empty and the method returns early.
        if (!back) {
            RxBus.get().post(new AccountStateChangeEvent(2));
            cookieStore.removeAll(this);
        }

        if (mLoginDialog == null) {
            mLoginDialog = new ProgressDialog(this);
        }
        // The dialog is only configured here; doOnSubscribe shows it when the request starts, so
        // early returns never show it.
        mLoginDialog.setMessage("登陆中");
        mLoginDialog.setCancelable(true);
        String phoneNum = null;
        String identifyCode = null;
        String account = null;
        String password = null;

        // Phone mode needs a number and an SMS code; account mode needs an account and a password.
        // Each missing value toasts and returns.
        if (isQuickLogin) {
            phoneNum = etPhone.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNum)) {
                ToastUtil.show(this, getString(R.string.register_phone_num_empty_toast));
                return;
            }
            identifyCode = etIdentifyCode.getText().toString().trim();
            if (TextUtils.isEmpty(identifyCode)) {
                ToastUtil.show(this, "验证码不能为空");
                return;
            }
        } else {
            account = etAccount.getText().toString().trim();
            password = etPwd.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                ToastUtil.show(this, getString(R.string.register_phone_num_empty_toast));
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtil.show(this, "密码不能为空");
                return;
            }
        }
        final String finalPhoneNum = phoneNum;
        final String finalIdentifyCode = identifyCode;
        final String finalAccount = account;
        final String finalPassword = password;

        // The flag picks the endpoint inside flatMap, and DataFunc turns the
        // JsonResponse<LoginInfo> stream into LoginInfo items.
        Observable.just(isQuickLogin).flatMap(new Func1<Boolean, Observable<JsonResponse<LoginInfo>>>() {
            @Override
            public Observable<JsonResponse<LoginInfo>> call(Boolean aBoolean) {
                return aBoolean ? loginModel.mobileLogin(finalPhoneNum, finalIdentifyCode) : loginModel.userLogin("",
                        "", finalAccount, finalPassword);
            }
        }).flatMap(new DataFunc<LoginInfo>()).compose(new SchedulerTransformer<LoginInfo>()).doOnSubscribe(new
                Action0() {
            @Override
            public void call() {
                mLoginDialog.show();
            }
        }).compose(this.<LoginInfo>bindToLifecycle()).subscribe(new Subscriber<LoginInfo>() {


            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                mLoginDialog.dismiss();
                // A server error shows its own message if it has one; any other failure shows the
                // generic network message.
                if (throwable instanceof ErrorResponseException) {
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        ToastUtil.show(QuickLoginActivity.this, throwable.getMessage());
                    }
                } else {
                    ToastUtil.show(QuickLoginActivity.this, getString(R.string.common_error_net_failed));
                }
            }

            @Override
            public void onNext(final LoginInfo loginInfo) {
                Logger.d("========loginInfo=" + loginInfo);
                // Saved so onCreate can prefill both inputs next time.
                SPUtils.put(QuickLoginActivity.this, "loginname", loginInfo.getLoginname());
                final String rongtoken = loginInfo.getRongtoken();
                // With a chat token, the first connect attempt (88, RONGIM_FIRST_CONNECT) starts
                // and the dialog stays up until requestUser ends. Without one, the dialog closes
                // and the profile loads with the failure tag.
                if (!TextUtils.isEmpty(rongtoken)) {
                    connectRongIM(rongtoken, loginInfo, 88);
                } else {
                    dismissDialog();
                    requestUser(loginInfo.getUid(), RONGIM_REQUEST_FAILURE);
                }
            }
        });

    }

    /**
     * times separates the first attempt (88) from the retry (99). Example: token T1 is rejected at
     * 88, reRequestToken gets T2 and connects with 99, and a second rejection goes straight to
     * requestUser with the failure tag, so a new token is fetched at most once per login.
     */
    private void connectRongIM(final String rongtoken, final LoginInfo loginInfo, final int times) {
        RongIM.connect(rongtoken, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                if (times == 88) {
                    reRequestToken(loginInfo);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            requestUser(loginInfo.getUid(), RONGIM_REQUEST_FAILURE);
                        }
                    });
                }
            }

            @Override
            public void onSuccess(String s) {
                // The token is stored only after a successful connect; the forced-logout path in
                // onCreate clears it.
                prefser.put("TOKEN", rongtoken);
                requestUser(loginInfo.getUid(), RONGIM_REQUEST_SUCCESS);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        requestUser(loginInfo.getUid(), RONGIM_REQUEST_FAILURE);
                    }
                });

            }
        });
    }

    private void reRequestToken(final LoginInfo loginInfo) {
        // A new token is requested with the user's profile url, nickname and uid; a successful
        // reply reconnects as the second attempt.
        loginModel.getToken(loginInfo.getProfileUrl(), loginInfo.getNickName(), String.valueOf(loginInfo.getUid()))
                .compose(this.<JsonResponse<String>>bindToLifecycle()).
                compose(new SchedulerTransformer<JsonResponse<String>>()).subscribe(new Subscriber<JsonResponse<String>>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtil.show(QuickLoginActivity.this, e.getMessage());
                }
            }

            @Override
            public void onNext(JsonResponse<String> resp) {
                Logger.d("========resp=" + resp);
                if (resp.getSuccess()) {
                    connectRongIM(resp.getData(), loginInfo, 99);
                } else {
                    dismissDialog();
                    ToastUtil.show(QuickLoginActivity.this, resp.getMessage());
                }
            }
        });
    }

    /**
     * Tags telling requestUser whether the chat connection succeeded; only the success tag
     * refreshes RongIM's user cache.
     */
    public static final String RONGIM_REQUEST_SUCCESS = "rongyun_request_success";
    public static final String RONGIM_REQUEST_FAILURE = "rongyun_request_failure";

    private void requestUser(int uid, final String type) {
        ((UserApi) userModel.getService()).getUserInfo(uid).flatMap(new DataFunc<User>()).compose(new
                SchedulerTransformer<User>()).compose(this.<User>bindToLifecycle()).subscribe(new Subscriber<User>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtil.show(QuickLoginActivity.this, e.getMessage());
                }
            }

            @Override
            public void onNext(User user) {
                Logger.d("========user");
                dismissDialog();
                // Analytics sign-in and the push alias both use the uid as a string.
                MobclickAgent.onProfileSignIn("" + user.getUid());
                MiPushClient.setAlias(QuickLoginActivity.this, "" + user.getUid(), null);
                // Realm does not allow beginTransaction while a transaction is open, so any
                // leftover one is cancelled first.
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                realm.beginTransaction();
                // Earlier logged-in rows are deleted so this user is the only one with isLogin
                // true after the commit.
                realm.where(User.class).equalTo("isLogin", true).findAll().deleteAllFromRealm();
                user.setIsLogin(true);
                user.setIsUpdate(true);
                user.setUid(user.getUid());
                realm.copyToRealmOrUpdate(user);
                realm.commitTransaction();
                if (RONGIM_REQUEST_SUCCESS.equals(type)) {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(user.getUid()), user.getNickName(), Uri.parse(user
                            .getAvatar())));
                }
                // Without back, the main screen opens. With back, a LoginStateChangeEvent is
                // posted and the toast asks the user to refresh. The activity finishes either way.
                if (!back) {
                    navigator.navigateToMain();
                    ToastUtil.show(QuickLoginActivity.this, "登陆成功");
                } else {
                    RxBus.get().post(new LoginStateChangeEvent(666));
                    ToastUtil.show(QuickLoginActivity.this, "登陆成功,请刷新");
                }
                finish();
            }
        });
    }

    /**
     * Named values matching the 88 and 99 literals passed to connectRongIM.
     */
    public static final int RONGIM_FIRST_CONNECT = 88;
    public static final int RONGIM_SECOND_CONNECT = 99;


    @Subscribe
    public void onDestroyLoginEvent(DestroyLoginEvent event) {
        // Only state 2 closes the screen; events arrive only between the register in onCreate and
        // the unregister in onDestroy.
        if (event.state == 2) {
            finish();
        }
    }


    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean handled;
        // While a progress dialog is showing, any key cancels it and reports the key as unhandled.
        // Otherwise back switches page or closes, and other keys go to the parent.
        if (mProgressDialog!=null&&mProgressDialog.isShowing()) {
            mProgressDialog.cancel();
            handled = false;
        } else if (mLoginDialog != null && mLoginDialog.isShowing()) {
            mLoginDialog.cancel();
            handled = false;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            switchLogin();
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    private void dismissDialog() {
        // The guard lets the several success and error paths call this without checking the dialog
        // themselves.
        if (mLoginDialog != null && mLoginDialog.isShowing()) {
            mLoginDialog.dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // bindUntilEvent(STOP) drops any pending WeChat result, so the dialog is closed here or it
        // would stay up.
        if(mProgressDialog!=null&&mProgressDialog.isShowing())
        mProgressDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
        if (mCountDownTools != null) {
            // Stopping the countdown keeps it from updating the send button after the activity is
            // gone.
            mCountDownTools.stop();
        }
    }
}
