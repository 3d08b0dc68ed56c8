package me.eldelor.app.common.share.instance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import me.eldelor.app.common.share.ShareImageObject;
import me.eldelor.app.common.share.ShareListener;

/**
 * desc:统一的分享接口
 */
public interface ShareInstance {

    /**
     * Hands a result Intent to this share implementation. What is read from it, and whether
     * anything reaches a ShareListener, is up to each implementation.
     */
    void handleResult(Intent data);

    /**
     * 检测是否安装对应的应用
     * @return false：未安装 true:已安装
     */
    boolean isInstall(Context context);

    /**
     * 分享文本
     * @param flag false:分享到好友 true:分享到朋友圈
     * @param content 分享文本内容
     * @param activity Activity
     * @param listener 分享接口
     */
    void shareText(int flag, String content, Activity activity, ShareListener listener);

    /**
     * 分享图片
     * @param flag false:分享到好友 true:分享到朋友圈
     * @param image 图片
     * @param activity Activity
     * @param listener 分享接口
     */
    void shareImage(int flag, ShareImageObject image, Activity activity, ShareListener listener);

    /**
     * 分享多媒体文件
     * @param flag false:分享到好友 true:分享到朋友圈
     * @param title 标题
     * @param url url
     * @param description 描述
     * @param thumb 缩略图
     * @param activity Activity
     * @param listener listener
     */
    void shareMedia(int flag, String title, String url, String description, ShareImageObject thumb, Activity activity, ShareListener listener);

    //回收资源
    void recycle();

}
