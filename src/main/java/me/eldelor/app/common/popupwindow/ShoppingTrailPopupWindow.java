/*
 * Shows a full-screen card for one ShoppingTrail record: avatar, background image, name, three
 * counters and a date. The constructor binds the views and sizes a status bar spacer from the
 * system's status bar dimension. setData then fills the views. Taps on the share icon or the close
 * text are reported through OnClickCallback, but only the close path dismisses the popup. Fade
 * Animators run on the view from initAnimaView.
 */
package me.eldelor.app.common.popupwindow;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.ShoppingTrail;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.DateUtil;

import razerdp.basepopup.BasePopupWindow;

public class ShoppingTrailPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private OnClickCallback mOnClickCallback;

    SimpleDraweeView sdvBackground;
    SimpleDraweeView sdvAvatar;
    TextView tvName;
    TextView tvShopNum;
    TextView tvPicNum;
    TextView tvShareNum;
    TextView tvDate;

    public ShoppingTrailPopupWindow(Activity context) {
        super(context);
        bindView(context);
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public Animator initShowAnimator() {
        // Fades in from 40% to full opacity over 375 ms, with no movement.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mAnimaView, "alpha", new float[]{0.4f, 1}).setDuration(375);
        return alphaAnimator;
    }

    @Override
    public Animator initExitAnimator() {
        // Fades out completely over 800 ms.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mAnimaView, "alpha", new float[]{1, 0}).setDuration(800);
        return alphaAnimator;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_window_shopping_trail);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    private void bindView(Activity context) {
        sdvBackground = (SimpleDraweeView) findViewById(R.id.sdv_background);
        sdvAvatar = (SimpleDraweeView) findViewById(R.id.sdv_avatar);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvShopNum = (TextView) findViewById(R.id.tv_shop_num);
        tvPicNum = (TextView) findViewById(R.id.tv_pic_num);
        tvShareNum = (TextView) findViewById(R.id.tv_share_num);
        tvDate = (TextView) findViewById(R.id.tv_date);
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        // The height from getStatusBarHeight, either the platform dimen or 25 dp, is written into
        // the status_bar view's existing LayoutParams.
        View statusBar = findViewById(R.id.status_bar);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = getStatusBarHeight(context);
        setPopupWindowFullScreen(true);
    }

    public void setData(ShoppingTrail data) {
        // A null record leaves every view unchanged. The avatar, background and name are written
        // only when non-empty, so an empty value keeps whatever the view showed before. The three
        // counters and the date are rewritten on every non-null call.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getAvatar())) {
                sdvAvatar.setImageURI(Uri.parse(data.getAvatar()));
            }
            if (!TextUtils.isEmpty(data.getImg())) {
                sdvBackground.setImageURI(Uri.parse(data.getImg()));
            }
            if (!TextUtils.isEmpty(data.getNickName())) {
                tvName.setText(data.getNickName());
            }
            // Concatenating with an empty string turns the value from CheckNullUtils.isEmpty into
            // text for setText.
            tvShopNum.setText(CheckNullUtils.isEmpty(data.getShopQty()) + "");
            tvPicNum.setText(CheckNullUtils.isEmpty(data.getImgQty()) + "");
            tvShareNum.setText(CheckNullUtils.isEmpty(data.getShareQty()) + "");
            // DateUtil formats the image date with the pattern yyyy-MM-dd.
            tvDate.setText(DateUtil.formatDateTime(data.getImgDate(), "yyyy-MM-dd"));

        }
    }

    public interface OnClickCallback {

        void onClickCallback(int type);
    }

    @Override
    public void onClick(View v) {
        // Share reports 123 and leaves the popup open. Any other bound view, which here is only
        // tv_close, reports 234 and then dismisses. The callback is called without a null check,
        // so it must be set before a click.
        switch (v.getId()) {
            case R.id.iv_share:
                mOnClickCallback.onClickCallback(123);
                break;
            default:
                mOnClickCallback.onClickCallback(234);
                dismiss();
                break;
        }
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.mOnClickCallback = onClickCallback;
    }

    private int getStatusBarHeight(Context context) {
        // Starts from a 25 dp default for the case where the platform dimen is missing.
        // getIdentifier returns 0 when no resource matches, so only a positive id replaces the
        // default.
        int statusBarHeight1 = dp2px(context, 25);
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight1 = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight1;
    }

    private int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel. At density 1.5, 25 dp gives 25 × 1.5 + 0.5 = 38.0, which
        // casts to 38. At density 2.0, 50.5 truncates to 50.
        return (int) (dpValue * scale + 0.5f);
    }
}
