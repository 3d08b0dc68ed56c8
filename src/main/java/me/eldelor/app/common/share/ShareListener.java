/*
 * Share result callback: subclasses must handle success with a platform id, failure and cancel;
 * shareRequest may be overridden.
 */
package me.eldelor.app.common.share;

public abstract class ShareListener {
    public void shareRequest() {}

    /**
     * 分享成功回调
     */
    public abstract void shareSuccess(int platformId);

    /**
     * 分享失败回调
     */
    public abstract void shareFailure(Exception e);

    /**
     * 分享取消回调
     */
    public abstract void shareCancel();
}
