/*
 * Builds toasts from the view_loading_toast layout: init makes a new Toast and wraps it in
 * MyToast, which hides or shows the progress wheel by type; the show methods then set gravity and
 * text and display it. The returned MyToast allows later changes or cancel.
 */
package me.eldelor.app.common.tools;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pnikosis.materialishprogress.ProgressWheel;

import me.eldelor.app.R;

/**
 * @ desc：toast 统一管理类
 */

public class ToastUtil {
    /**
     * Type values passed to init; MyToast treats 0 as plain and every other value as loading.
     */
    public final static int TOAST_TYPE_NORMAL = 0;
    public final static int TOAST_TYPE_LOADING = 1;

    private ToastUtil() {
    }

    public static MyToast init(Context context) {
        return init(context, TOAST_TYPE_NORMAL);
    }

    /**
     * Every call creates a new Toast and inflates a fresh layout with no parent, starting with the
     * short duration.
     */
    public static MyToast init(Context context, int type) {
        Toast sToast = new Toast(context);
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.view_loading_toast, null);
        sToast.setView(linearLayout);
        sToast.setDuration(Toast.LENGTH_SHORT);
        return new MyToast(sToast, linearLayout, type);
    }

    public static MyToast show(Context context, CharSequence msg) {
        return show(context, msg, TOAST_TYPE_NORMAL);
    }

    public static MyToast show(Context context, CharSequence msg, int type) {
        MyToast toast = init(context, type);
        toast.show(msg);
        return toast;
    }

    /**
     * A loading toast is centred but keeps the short duration unless setDuration is called on the
     * returned object.
     */
    public static MyToast showLoading(Context context, CharSequence msg) {
        MyToast toast = init(context, TOAST_TYPE_LOADING);
        toast.showAsCenter(msg);
        return toast;
    }

    /**
     * Converts density-independent pixels to pixels using the screen density, truncating, e.g. 70
     * dp at density 2.0 gives 140 px.
     */
    private static int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }


    /**
     * Holds one Toast with its inflated view so the message and placement can be changed before or
     * after showing.
     */
    public static class MyToast {
        private final Toast sToast;
        private final TextView sMsgTv;
        private final ProgressWheel progressWheel;
        private final int type;
        private final LinearLayout linearLayout;

        public MyToast(Toast sToast, LinearLayout linearLayout, int type) {
            this.sToast = sToast;
            this.linearLayout = linearLayout;
            // Looks up the message view and progress wheel by id, so the layout must contain both.
            sMsgTv = (TextView) linearLayout.findViewById(R.id.tv_toast_msg);
            progressWheel = (ProgressWheel) linearLayout.findViewById(R.id.progressWheel);
            this.type = type;
            // Compared against 0 rather than TOAST_TYPE_LOADING, so any nonzero type shows the
            // wheel.
            if (type == 0) {
                progressWheel.setVisibility(View.GONE);
            } else {
                progressWheel.setVisibility(View.VISIBLE);
            }
        }

        public MyToast showAsTop(CharSequence msg) {
            // Placed at the top, 70 dp down.
            sToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, dp2px(sMsgTv.getContext(), 70));
            sMsgTv.setText(msg);
            sToast.show();
            return this;
        }

        public MyToast showAsBottom(CharSequence msg) {
            // Placed at the bottom, 70 dp up.
            sToast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, dp2px(sMsgTv.getContext(), 70));
            sMsgTv.setText(msg);
            sToast.show();
            return this;
        }

        public MyToast showAsCenter(CharSequence msg) {
            // Centred with no offset.
            sToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
            sMsgTv.setText(msg);
            sToast.show();
            return this;
        }


        public MyToast show(CharSequence msg) {
            // The default placement used by ToastUtil.show: at the top, 170 dp down, lower than
            // showAsTop.
            sToast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, dp2px(sMsgTv.getContext(), 170));
            sMsgTv.setText(msg);
            sToast.show();
            return this;
        }

        public MyToast setDuration(int duration) {
            sToast.setDuration(duration);
            return this;
        }

        public void cancel() {
            sToast.cancel();
        }

        public MyToast setGravity(int gravity, int xOffset, int yOffset) {
            sToast.setGravity(gravity, xOffset, yOffset);
            return this;
        }

    }
}
