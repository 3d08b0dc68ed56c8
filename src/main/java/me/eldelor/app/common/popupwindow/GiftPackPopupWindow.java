/*
 * Shows a full-screen gift pack popup with two tappable views. Whichever is pressed is reported as
 * an int code through OnClickCallback, and the popup then closes. bindView runs after
 * super(context), so findViewById can reach the views of the layout named in onCreatePopupView.
 * Entry and exit motion are Animators built on the view from initAnimaView, and no view Animation
 * is supplied.
 */
package me.eldelor.app.common.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

import me.eldelor.app.R;

import razerdp.basepopup.BasePopupWindow;

public class GiftPackPopupWindow extends BasePopupWindow implements View.OnClickListener {

    private OnClickCallback mOnClickCallback;

    public GiftPackPopupWindow(Activity context) {
        super(context);
        setPopupWindowFullScreen(true);
        bindView();
    }

    @Override
    protected Animation initShowAnimation() {
        return null;
    }

    @Override
    public Animator initShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        // On entry the view slides up 250 px into place over 600 ms while fading from 40% to full
        // opacity in 375 ms. playTogether starts both at once, so the set lasts 600 ms.
        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(mAnimaView, "translationY", new float[]{250, 0}).setDuration(600);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mAnimaView, "alpha", new float[]{0.4f, 1}).setDuration(375);
        set.playTogether(transAnimator, alphaAnimator);
        return set;
    }

    @Override
    public Animator initExitAnimator() {
        AnimatorSet set = new AnimatorSet();
        // Exit reverses the motion, sliding 250 px down over 600 ms and fading to 0 over 800 ms.
        // The fade outlasts the slide, so the set runs for 800 ms.
        ObjectAnimator transAnimator = ObjectAnimator.ofFloat(mAnimaView, "translationY", new float[]{0, 250}).setDuration(600);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(mAnimaView, "alpha", new float[]{1, 0}).setDuration(800);
        set.playTogether(transAnimator, alphaAnimator);
        return set;
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.popup_window_gift_pack);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_anima);
    }

    private void bindView() {
        findViewById(R.id.iv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_get_gift).setOnClickListener(this);
    }

    public interface OnClickCallback {
        void onClickCallback(int type);
    }

    @Override
    public void onClick(View v) {
        // The callback gets 11 for tv_get_gift and 22 for any other bound view, which here is only
        // iv_cancel. It is called without a null check, so setOnClickCallback has to be used
        // before the user can click. The popup dismisses in both cases.
        switch (v.getId()) {
            case R.id.tv_get_gift:
                mOnClickCallback.onClickCallback(11);
                break;
            default:
                mOnClickCallback.onClickCallback(22);
        }
        dismiss();
    }

    public void setOnClickCallback(OnClickCallback onClickCallback) {
        this.mOnClickCallback = onClickCallback;
    }
}
