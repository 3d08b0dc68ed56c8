// Stand-in for razerdp.basepopup.BasePopupWindow (BasePopup): a popup whose subclass supplies the view and its show/exit animations, over Android's PopupWindow.
package razerdp.basepopup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {

    protected final Activity mContext;
    /** The view of onCreatePopupView, the popup's content. */
    protected final View mPopupView;
    /** The view of initAnimaView, the one the animations move. */
    protected View mAnimaView;
    private final PopupWindow mPopupWindow;
    private final Animation mShowAnimation;
    private final Animator mShowAnimator;
    private final Animator mExitAnimator;
    private int mOffsetX;
    private int mOffsetY;
    private boolean mExiting;

    public BasePopupWindow(Activity context) {
        this(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Makes the view, the animated view and the animations of the subclass before it returns. */
    public BasePopupWindow(Activity context, int width, int height) {
        mContext = context;
        mPopupView = onCreatePopupView();
        mAnimaView = initAnimaView();
        mPopupWindow = new PopupWindow(mPopupView, width, height);
        // A background lets the back key and outside taps close it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        mShowAnimation = initShowAnimation();
        mShowAnimator = initShowAnimator();
        mExitAnimator = initExitAnimator();
        if (mExitAnimator != null) {
            mExitAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (mExiting) {
                        mExiting = false;
                        mPopupWindow.dismiss();
                    }
                }
            });
        }
    }

    /** The popup's content, usually createPopupById(layout). */
    public abstract View onCreatePopupView();

    /** The view inside the content that the animations move. */
    public abstract View initAnimaView();

    /** A tap on this view (may be null) closes the popup. */
    public abstract View getClickToDismissView();

    /** A view animation played on show, or null. */
    protected abstract Animation initShowAnimation();

    /** An animator played on show, or null. */
    protected Animator initShowAnimator() {
        return null;
    }

    /** An animator played before the popup closes, or null. */
    protected Animator initExitAnimator() {
        return null;
    }

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, null);
    }

    public View getPopupWindowView() {
        return mPopupView;
    }

    public View findViewById(int id) {
        return mPopupView == null ? null : mPopupView.findViewById(id);
    }

    /** Lets the popup cover the whole screen, status bar included. */
    public void setPopupWindowFullScreen(boolean fullScreen) {
        mPopupWindow.setClippingEnabled(!fullScreen);
    }

    public void setOffsetX(int offsetX) {
        mOffsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        mOffsetY = offsetY;
    }

    /** Shows it in the middle of the activity's window, moved by the offsets. */
    public void showPopupWindow() {
        if (isShowing()) {
            return;
        }
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, mOffsetX, mOffsetY);
        startShowAnimation();
    }

    /** Shows it with its top left corner at the anchor's top left corner, moved by the offsets. */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            return;
        }
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        mPopupWindow.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP,
                location[0] + mOffsetX, location[1] + mOffsetY);
        startShowAnimation();
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /** Plays the exit animator, if any, then closes. */
    public void dismiss() {
        if (!isShowing() || mExiting) {
            return;
        }
        if (mShowAnimator != null && mShowAnimator.isRunning()) {
            mShowAnimator.end();
        }
        if (mExitAnimator != null) {
            mExiting = true;
            mExitAnimator.start();
        } else {
            mPopupWindow.dismiss();
        }
    }

    private void startShowAnimation() {
        mExiting = false;
        if (mAnimaView != null && mShowAnimation != null) {
            mAnimaView.startAnimation(mShowAnimation);
        }
        if (mShowAnimator != null) {
            mShowAnimator.start();
        }
    }
}
