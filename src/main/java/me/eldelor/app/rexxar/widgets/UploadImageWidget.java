/*
 * Routes a /widget/upload_image request from the web view to the subclass's uploadImage, passing
 * the imgUrl and callback query values.
 */
package me.eldelor.app.rexxar.widgets;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.douban.rexxar.view.RexxarWidget;

/**
 * 上传图片
 */
public abstract class UploadImageWidget implements RexxarWidget {

    public static final String KEY_URI = "imgUrl";//上传图片的url
    private static final String CALLBACK = "callback";//消息回调

    @Override
    public String getPath() {
        return "/widget/upload_image";
    }

    @Override
    public boolean handle(WebView view, String url) {
        boolean handled = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            // Only the path is compared, so the scheme and host of the URL do not affect the
            // match.
            if (TextUtils.equals(path, getPath())) {

                String uploadurl = uri.getQueryParameter(KEY_URI);
                String callback = uri.getQueryParameter(CALLBACK);
                // Called without checking either value, so uploadImage must accept null for a
                // missing imgUrl or callback.
                uploadImage(uploadurl, callback);
                handled = true;
            }
        }
        return handled;
    }

    /**
     * 上传图片
     * @param uploadUrl　图片链接
     * @param callback　回调
     */
    protected abstract void uploadImage(String uploadUrl, String callback);
}
