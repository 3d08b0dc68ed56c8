/*
 * Starts a link share and reports to one ShareListener at a time. shareMedia stores the listener
 * and platform, then sends 3 and 4 to the WeChat SDK and 1, 2 and 5 to an ACTION_SEND intent bound
 * to the platform's package. Both paths call shareRequest once the request is handed off, and any
 * failure goes through fail, which drops the listener after reporting. For WeChat the listener
 * stays until handleResult turns the SDK's answer into shareSuccess, shareCancel or shareFailure.
 * For the other apps it is dropped right after the intent starts.
 */
package me.eldelor.app.common.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import me.eldelor.app.common.App;

/**
 * Shares a link to a platform: 1 QQ, 2 QQ 空间, 3 微信好友, 4 微信朋友圈, 5 微博. WeChat goes through its SDK and
 * answers through WXEntryActivity and ShareActivity (handleResult); the others, which have no SDK here, get
 * the link through the system share sheet of their app, which reports no result.
 */
public class ShareUtil {

    /**
     * Thumbnail side in pixels: the bitmap is scaled to a 150 by 150 square whatever its aspect
     * ratio.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * State of the single pending share; a new shareMedia call overwrites both fields, so only the
     * latest share's listener is told.
     */
    private ShareListener mListener;
    private int mPlatform;

    public void shareMedia(Activity activity, int platform, String title, String content, String actionUrl,
                           String imageUrl, Bitmap bitmap, ShareListener listener) {
        // Stored before the switch so that fail and handleResult reach this share's listener.
        mListener = listener;
        mPlatform = platform;
        switch (platform) {
            case 3:
            case 4:
                // 4 posts to the timeline, 3 to a chat.
                shareToWeixin(platform == 4, title, content, actionUrl, bitmap);
                break;
            case 1:
                shareByApp(activity, "com.tencent.mobileqq", "QQ", title, content, actionUrl);
                break;
            case 2:
                shareByApp(activity, "com.qzone", "QQ空间", title, content, actionUrl);
                break;
            case 5:
                shareByApp(activity, "com.sina.weibo", "微博", title, content, actionUrl);
                break;
            default:
                fail(new Exception("不支持的分享平台"));
                break;
        }
    }

    private void shareToWeixin(boolean timeline, String title, String content, String actionUrl, Bitmap bitmap) {
        IWXAPI api = App.sApi;
        if (api == null || !api.isWXAppInstalled()) {
            fail(new Exception("您还未安装微信客户端！"));
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = actionUrl;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = content;
        if (bitmap != null) {
            message.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp suffix gives each request its own transaction id.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // shareRequest comes before sendReq, so a listener can see shareRequest and then
        // shareFailure for the same share.
        if (mListener != null) {
            mListener.shareRequest();
        }
        // A true return only means the request went to WeChat; the outcome arrives later through
        // handleResult.
        if (!api.sendReq(req)) {
            fail(new Exception("分享失败"));
        }
    }

    private void shareByApp(Activity activity, String packageName, String appName, String title, String content,
                            String actionUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // Content "A" with actionUrl "B" gives "A B"; an empty actionUrl gives just "A".
        intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(actionUrl) ? content : content + " " + actionUrl);
        // Null when the package is not installed or has no activity for a text/plain ACTION_SEND.
        ComponentName target = intent.resolveActivity(activity.getPackageManager());
        if (target == null) {
            fail(new Exception("您还未安装" + appName + "客户端！"));
            return;
        }
        activity.startActivity(intent);
        if (mListener != null) {
            mListener.shareRequest();
        }
        // These apps send nothing back, so the listener is dropped and a later handleResult does
        // nothing.
        mListener = null;
    }

    /**
     * The WeChat answer to the last share, as WXEntryActivity passes it on (its extras); it goes to that share's
     * listener once.
     */
    public void handleResult(Intent data) {
        ShareListener listener = mListener;
        Bundle extras = data == null ? null : data.getExtras();
        // A missing intent or extras returns without clearing, so the listener keeps waiting for a
        // real answer.
        if (listener == null || extras == null) {
            return;
        }
        // Cleared before the callback, so a repeated answer reaches no one.
        mListener = null;
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp(extras);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                listener.shareSuccess(mPlatform);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                listener.shareCancel();
                break;
            default:
                // An empty errStr falls back to the generic failure text.
                listener.shareFailure(new Exception(TextUtils.isEmpty(resp.errStr) ? "分享失败" : resp.errStr));
                break;
        }
    }

    /**
     * Clearing before the call means the failure is reported at most once per share.
     */
    private void fail(Exception e) {
        ShareListener listener = mListener;
        mListener = null;
        if (listener != null) {
            listener.shareFailure(e);
        }
    }
}
