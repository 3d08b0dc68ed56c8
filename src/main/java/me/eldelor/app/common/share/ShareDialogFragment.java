/*
 * Bottom-anchored dialog offering a row of share targets. A caller invokes one of the show
 * overloads, which queues the dialog and stores title, content, image URL, bitmap, action URL and
 * listener. When the view is built, the fragment gets its ShareUtil injected through the
 * application's component, and onViewCreated fills an empty title, empty content or missing bitmap
 * from resources. A tap on a share button passes the stored fields and that button's platform code
 * to shareUtil.shareMedia, and every click then dismisses the dialog.
 */
package me.eldelor.app.common.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.MyDialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import javax.inject.Inject;

import me.eldelor.app.R;
import me.eldelor.app.common.App;

public class ShareDialogFragment extends MyDialogFragment implements View.OnClickListener {
    private static final String TAG = "ShareDialogFragment";
    /**
     * Applied in onStart as the window dimAmount, on the 0 (no dimming) to 1 (fully dark) scale,
     * so the screen behind is only lightly darkened.
     */
    private static final float DEFAULT_DIM = 0.2f; //背景灰色的透明度

    @Inject
    ShareUtil shareUtil;
    /**
     * Share data stored by show() and read by onViewCreated and onClick.
     */
    private String mTitle;
    private String mContent;
    private String mImageUrl;
    private String mActionUrl;
    private Bitmap mBitmap;
    private ShareListener mShareListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the BottomDialog style with no title; width, height, gravity and dimming are
        // applied later in onStart.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested on the window before the layout is inflated, since window features must be
        // requested before content is added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View v = inflater.inflate(R.layout.layout_bottom_share_dialog, container, false);
        bindView(v);
        // Injection is done here rather than in onCreate, so shareUtil must not be used before
        // this method returns.
        App application = (App) getActivity().getApplication();
        application.getApiComponent().inject(this);
        return v;
    }

    /**
     * 绑定点击事件
     */
    public void bindView(View v) {
        v.findViewById(R.id.share_qq).setOnClickListener(this);
        v.findViewById(R.id.share_qzone).setOnClickListener(this);
        v.findViewById(R.id.share_weibo).setOnClickListener(this);
        v.findViewById(R.id.share_wx).setOnClickListener(this);
        v.findViewById(R.id.share_wx_timeline).setOnClickListener(this);
        v.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A null or empty title or content is replaced with the generic share strings from
        // resources.
        if (TextUtils.isEmpty(mTitle))
            mTitle = getString(R.string.external_share_title);
        if (TextUtils.isEmpty(mContent))
            mContent = getString(R.string.external_share_content);

        if (mBitmap == null) {
            // mImageUrl gets no default, so with the URL-only overloads the decoded launcher image
            // is the bitmap passed to shareMedia.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_rect);
            mBitmap = bitmap;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = DEFAULT_DIM;
        // Full width with wrapped height and bottom gravity places the dialog as a sheet along the
        // bottom edge of the screen.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

    }

    /**
     * 默认分享的标题和内容
     */
    public void show(FragmentManager supportFragmentManager, String imgUrl, String actionUrl, ShareListener listener) {
        // Passes null title and content so onViewCreated substitutes the defaults; mBitmap stays
        // unset and falls back to the launcher image.
        show(supportFragmentManager, null, null, imgUrl, actionUrl, listener);
    }

    /**
     * 默认分享的标题和内容
     */
    public void show(FragmentManager supportFragmentManager, String imgUrl, Bitmap bitmap, String actionUrl, ShareListener listener) {
        show(supportFragmentManager, null, null, imgUrl, bitmap, actionUrl, listener);
    }

    /**
     * 默认分享的标题和内容
     */
    public void show(FragmentManager supportFragmentManager, Bitmap bitmap, String actionUrl, ShareListener listener) {
        // Leaves mImageUrl unset, so only the given bitmap is offered as the image.
        show(supportFragmentManager, null, null, bitmap, actionUrl, listener);
    }


    /**
     * 自定义标题、内容和图片
     */
    public void show(FragmentManager supportFragmentManager, String title, String content, String imgUrl, String actionUrl, ShareListener listener) {
        // show() commits a fragment transaction that runs later, so assigning the fields after it
        // still happens before onViewCreated reads them.
        show(supportFragmentManager, "ShareDialogFragment");
        this.mTitle = title;
        this.mContent = content;
        this.mImageUrl = imgUrl;
        this.mActionUrl = actionUrl;
        this.mShareListener = listener;
    }

    /**
     * 自定义标题、内容和图片
     */
    public void show(FragmentManager supportFragmentManager, String title, String content, Bitmap bitmap, String actionUrl, ShareListener listener) {
        // Sets the bitmap but not mImageUrl.
        show(supportFragmentManager, "ShareDialogFragment");
        this.mTitle = title;
        this.mContent = content;
        this.mBitmap = bitmap;
        this.mActionUrl = actionUrl;
        this.mShareListener = listener;
    }

    public void show(FragmentManager supportFragmentManager, String title, String content, String imgUrl,
                     Bitmap bitmap, String actionUrl, ShareListener listener) {
        // The only overload that sets both the image URL and the bitmap; the other overloads
        // delegate here or to the two before it.
        show(supportFragmentManager, "ShareDialogFragment");
        this.mTitle = title;
        this.mContent = content;
        this.mImageUrl = imgUrl;
        this.mBitmap = bitmap;
        this.mActionUrl = actionUrl;
        this.mShareListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Each share button passes its own fixed platform code to shareMedia; tv_cancel and any
        // other id reach default and only dismiss.
        switch (view.getId()) {
            //微信好友
            case R.id.share_wx:
                shareUtil.shareMedia(getActivity(), 3, mTitle, mContent, mActionUrl, mImageUrl, mBitmap, mShareListener);
                break;
            // 微信朋友圈
            case R.id.share_wx_timeline:
                shareUtil.shareMedia(getActivity(), 4, mTitle, mContent, mActionUrl, mImageUrl, mBitmap, mShareListener);
                break;
            //微博
            case R.id.share_weibo:
                shareUtil.shareMedia(getActivity(), 5, mTitle, mContent, mActionUrl, mImageUrl, mBitmap, mShareListener);
                break;
            //qq
            case R.id.share_qq:
                shareUtil.shareMedia(getActivity(), 1, mTitle, mContent, mActionUrl, mImageUrl, mBitmap, mShareListener);
                break;
            // qq空间
            case R.id.share_qzone:
                shareUtil.shareMedia(getActivity(), 2, mTitle, mContent, mActionUrl, mImageUrl, mBitmap, mShareListener);
                break;
            default:
                break;

        }
        // Runs for every click, so the dialog closes right after the share call is started.
        dismiss();
    }
}
