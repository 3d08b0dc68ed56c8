package me.eldelor.app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.orhanobut.logger.Logger;

import io.realm.Realm;
import io.rong.imkit.RongIM;

import javax.inject.Inject;
import javax.inject.Singleton;

import me.eldelor.app.api.entity.element.User;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.internal.di.qualifier.ForApplication;
import me.eldelor.app.common.tools.PreviewBean;
import me.eldelor.app.ui.activities.FragmentContainerActivity;
import me.eldelor.app.ui.activities.H5ActivityActivity;
import me.eldelor.app.ui.activities.RexxarActivity;
import me.eldelor.app.ui.view.home.DynamicDetailsFragment;
import me.eldelor.app.ui.view.home.NearShopFragment;
import me.eldelor.app.ui.view.home.TopicDetialsFragment;
import me.eldelor.app.ui.view.me.FansFragment;
import me.eldelor.app.ui.view.me.attention.AttentionFragment;
import me.eldelor.app.ui.view.profile.UserFragment;
import me.eldelor.app.ui.view.shop.ShopFragment;

/**
 * Class used to navigate through the application.
 */

@Singleton
public class Navigator {


    @Inject
    public Navigator() {
    }

    /**
     * Filled by member injection after construction (see Navigator_Factory); the methods shown
     * take their own Context parameter, which shadows this field inside them.
     */
    @Inject
    @ForApplication
    Context context;

    /**
     * 扫一扫界面
     */
    public void navigateToScanner() {
        // A null activity makes the overload take its first branch, so the scanner opens as a
        // plain navigation with no request code or callback.
        navigateToScanner(null, 0, null);
    }

    /**
     * 扫一扫界面
     */
    public void navigateToScanner(Activity activity, int requestCode, String callback) {
        // A result can only come back to an activity, and the callback is only sent when it is
        // non-empty. Example: (activity, 7, "") takes this branch and the request code 7 is
        // dropped.
        if (null == activity || TextUtils.isEmpty(callback)) {
            ARouter.getInstance().build("/activities/scanner").navigation();
        } else {
            // navigation(activity, requestCode) starts the scanner for result, so its reply
            // reaches that activity's onActivityResult with the same request code.
            ARouter.getInstance().build("/activities/scanner")
                    .withString("callback", callback)
                    .navigation(activity, requestCode);
        }
    }


    /**
     * 登录注册界面
     */
    public void navigateToLogin() {
        ARouter.getInstance().build("/auth/login").navigation();
    }



    /**
     * 跳转到 聊天界面
     *
     * @param user
     */
    public void navigateToChat(User user) {

        ARouter.getInstance().build("/activities/chat")
                .withSerializable("otherUser", user)
                .navigation();

    }

    /**
     * 跳转到 聊天会话 界面
     *
     * @param user
     */
    public void navigateToConversation(Context context, User user) {
        // The numeric uid becomes the string target id that RongIM takes, with the nickname as the
        // conversation title; a null user throws here.
        RongIM.getInstance().startPrivateChat(context, String.valueOf(user.getUid()), user.getNickName());
    }

    /**
     * 重要通知界面
     */
    public void navigateToAnnounce() {
        ARouter.getInstance().build("/message/announce").navigation();
    }

    public void navigateToNotice(){
        ARouter.getInstance().build("/message/remind").navigation();
    }

    /**
     * 主页面
     */
    public void navigateToMain() {
        // "home" is the default page passed as the page extra.
        navigateToMain("home");
    }

    /**
     * 主页面
     *
     * @param page
     */
    public void navigateToMain(String page) {
        ARouter.getInstance()
                .build("/app/main")
                .withString("page", page)
                .navigation();
    }

    public void navigateToGuide() {
        ARouter.getInstance()
                .build("/activities/guide")
                .navigation();
    }

    /**
     * 打开路由，相当于动态的跳转
     *
     * @param context
     * @param url
     */
    public void navigateToURL(final Context context, final String url) {

        Uri uri = Uri.parse(url);
        boolean isValidUrl = false;
        if (!isValidUrl) {
            String host = uri.getHost();
            // The suffix includes the leading dot, so only the exact host or a subdomain of it
            // matches; a host such as notwardrobe.example does not.
            isValidUrl = host != null && (host.equals("wardrobe.example") || host.endsWith(".wardrobe.example"));
        }
        if (isValidUrl || url.startsWith("eldelor://")) {

            // The eldelor scheme goes to a native route. In-site http(s) links open in Rexxar.
            if (url.startsWith("eldelor")) {

                this.navigateToRoute(context, url);
            } else if (url.startsWith("http") || url.startsWith("https")) {

                this.navigateToRexxar(context, url);

            }
        } else {

            // 非本站链接用H5页面打开
            this.navigateToH5Activtity(context, url);

        }

    }

    public void navigateToH5Activtity(Context context, String url) {
        Intent intentToLaunch = H5ActivityActivity.getCallingIntent(context, url);
        context.startActivity(intentToLaunch);
    }

    public void navigateToRoute(final Context context, final String url) {

        // Default callback for dynamic links: nothing extra happens when a route is found.
        navigateToRoute(context, url, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
            }

            @Override
            public void onLost(Postcard postcard) {
                super.onLost(postcard);
                //跳到远端页面打开
                navigateToRexxar(context, url);
            }
        });

    }

    public void navigateToRoute(final Context context, final String url, NavCallback navCallback) {

        // Special routes take priority and never call navCallback; only a false result reaches
        // ARouter, which then reports through navCallback.
        boolean res = navigateToSpecialRoute(context, url);
        if (!res) {
            ARouter.getInstance().build(Uri.parse(url)).navigation(context, navCallback);
        }
    }

    /**
     * Checks the url against a fixed list of prefixes and, for the first that matches, reads query
     * parameters into FragmentArgs and starts the screen; returns true only once a prefix matched
     * and its branch finished.
     */
    public boolean navigateToSpecialRoute(final Context context, final String url) {

        boolean res = false;
        try {
            Logger.d("=========url" + url);
            Uri uri = Uri.parse(url);
            if (url.startsWith("eldelor://wardrobe.example/shop/index")) {

                FragmentArgs fragmentArgs = new FragmentArgs();
                // A missing or non-numeric id makes Long.valueOf throw; the catch below leaves res
                // false, so the URL goes on to ARouter.
                fragmentArgs.add("id", Long.valueOf(uri.getQueryParameter("id")));
                navigateToFragment(context, ShopFragment.class, fragmentArgs);
                res = true;
            } else if (url.startsWith("eldelor://wardrobe.example/profile/user")) {

                FragmentArgs fragmentArgs = new FragmentArgs();
                fragmentArgs.add("uid", Long.valueOf(uri.getQueryParameter("uid")));

                navigateToFragment(context, UserFragment.class, fragmentArgs);
                res = true;

            } else if (url.startsWith("eldelor://wardrobe.example/profile/me")) {

                // The default Realm instance is reference-counted and must be closed; the finally
                // block closes it even when navigation throws.
                Realm realm = Realm.getDefaultInstance();
                try {
                    User user = realm.where(User.class).equalTo("isLogin", true).findFirst();
                    if (null != user) {
                        FragmentArgs fragmentArgs = new FragmentArgs();
                        // The uid is read while the Realm is still open, since a managed User
                        // cannot be read after close.
                        fragmentArgs.add("uid", user.getUid());
                        navigateToFragment(context, UserFragment.class, fragmentArgs);
                    }
                } finally {
                    realm.close();
                }
                // Set even when no user is logged in, so the link then opens nothing and is not
                // handed to ARouter.
                res = true;

            } else if (url.startsWith("eldelor://wardrobe.example/nearby/shop")) {

                navigateToFragment(context, NearShopFragment.class, new FragmentArgs());
                res = true;
            } else if (url.startsWith("eldelor://wardrobe.example/topic/detail")) {

                FragmentArgs fragmentArgs = new FragmentArgs();
                // Unlike the shop and user routes, the id is kept as a String and not parsed, so a
                // missing id is passed as null instead of throwing.
                fragmentArgs.add("topicId", uri.getQueryParameter("id"));
                navigateToFragment(context, TopicDetialsFragment.class, fragmentArgs);
                res = true;
            } else if (url.startsWith("eldelor://wardrobe.example/shard/detail")) {
                FragmentArgs fragmentArgs = new FragmentArgs();
                fragmentArgs.add("dynamic_id", uri.getQueryParameter("id"));
                navigateToFragment(context, DynamicDetailsFragment.class, fragmentArgs);
                res = true;
            } else if (url.startsWith("eldelor://wardrobe.example/private/chat")) {

                String uid = uri.getQueryParameter("uid");
                String title = uri.getQueryParameter("title");
                // Both values go to RongIM as raw strings, null when absent from the query.
                RongIM.getInstance().startPrivateChat(context, uid, title);

                res = true;
            } else if (url.startsWith("eldelor://wardrobe.example/friendship/follower")) {

                FragmentArgs fragmentArgs = new FragmentArgs();
                // This route stores the uid under the key userId, while the other profile routes
                // use uid.
                fragmentArgs.add("userId", Long.valueOf(uri.getQueryParameter("uid")));

                navigateToFragment(context, FansFragment.class, fragmentArgs);
                res = true;

            } else if (url.startsWith("eldelor://wardrobe.example/user/care")) {

                FragmentArgs fragmentArgs = new FragmentArgs();
                fragmentArgs.add("uid", Long.valueOf(uri.getQueryParameter("uid")));
                // The tab is passed as a String and is null when the query lacks it.
                fragmentArgs.add("tab", uri.getQueryParameter("tab"));

                navigateToFragment(context, AttentionFragment.class, fragmentArgs);
                res = true;

            }
        } catch (Exception e){
            // Every branch throws only before it sets res, so a failed branch returns false and
            // the caller falls back to ARouter.
            e.printStackTrace();
        }

        return res;
    }

    public void navigateToRexxar(final Context context, final String url) {

        Logger.d("navigateToRexxar：" + url);
        Intent intentToLaunch = RexxarActivity.getCallingIntent(context, url);
        context.startActivity(intentToLaunch);
    }

    public void navigateToFragment(@NonNull Context context, Class<? extends Fragment> fragmentClass, FragmentArgs params) {

        // FragmentContainerActivity hosts fragmentClass and receives params through its calling
        // intent.
        Intent intentToLaunch = FragmentContainerActivity.getCallingIntent(context, fragmentClass, params);
        context.startActivity(intentToLaunch);

    }

    public void navigateToFragment(@NonNull Fragment fragment, Class<? extends Fragment> fragmentClass, FragmentArgs params, int requestCode) {

        // The launch goes through the given fragment, so the result comes back to it under
        // requestCode.
        FragmentContainerActivity.launchForResult(fragment, fragmentClass, params, requestCode);
    }

    /**
     * 跳转到试穿大图预览界面
     * @param preview
     */
    public void navigateToFittingPicPreview(PreviewBean preview){
        ARouter.getInstance().build("/activities/fittingpicpreview")
                .withSerializable("preview",preview)
                .navigation();

    }

    /**
     * 跳转到大图预览界面
     * @param preview
     */
    public void navigateToPreview(PreviewBean preview){
        ARouter.getInstance().build("/activities/preview")
                .withSerializable("preview",preview)
                .navigation();
    }

    /**
     * 搜索界面
     */
    public void navigateToSearch() {
        ARouter.getInstance().build("/activities/search")
                .navigation();
    }

    /**
     * 设置支付密码
     */
    public void navigateToSetPayPwd() {
        ARouter.getInstance().build("/paypassword/set").navigation();
    }

    /**
     * 修改支付密码
     */
    public void navigateToUpdatePayPwd() {
        ARouter.getInstance().build("/paypassword/update").navigation();
    }

    /**
     * 商品详情
     * @param id
     */
    public void navigateToGoodsDetail(long id) {
        // The numeric id is sent as a string, for example 42 becomes "42", and shopEnter is false.
        navigateToGoodsDetail(String.valueOf(id), false);
    }
    /**
     * 商品详情
     * @param id
     */
    public void navigateToGoodsDetail(String id, boolean shopEnter) {
        ARouter.getInstance().build("/goods/detail")
                .withString("goodsId", id)
                .withBoolean("shopEnter",shopEnter)
                .navigation();
    }
    /**
     * 模仿web收银台
     * @param context
     * @param orderSn
     */
    public void navigateToChshier(final Context context, final String orderSn) {
        this.navigateToURL(context, "http://pay.wardrobe.example/counter?orderNo=" + orderSn);
    }
    /**
     * 拨打电话
     * @param context
     * @param uri
     */
    public void navigateToPhone(Context context,String uri){
        // ACTION_VIEW lets the URI's scheme choose the handling app; startActivity throws
        // ActivityNotFoundException when none can handle it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        context.startActivity(intent);
    }

    /**
     * 调到系统发送短信界面
     */
    public void navigateToSystemSms(Context context,String uri){
        // ACTION_SENDTO needs a URI naming the recipient; the scheme picks the messaging app.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
        context.startActivity(intent);
    }

    /**
     * 跳转到绑定支付宝界面
     */
    public void navigateToAlipay(){
        ARouter.getInstance().build("/secret/alipay-bind").navigation();
    }
}
