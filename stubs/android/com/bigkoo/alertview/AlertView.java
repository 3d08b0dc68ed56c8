// Stand-in for com.bigkoo.alertview.AlertView (alertview): an alert or an action sheet of buttons, on Android's Dialog with views built in code.
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AlertView {

    public enum Style {
        /** A box in the middle of the screen. */
        Alert,
        /** A list of buttons at the bottom of the screen. */
        ActionSheet
    }

    public static final int CANCEL_POSITION = -1;

    private static final int COLOR_TITLE = 0xFF333333;
    private static final int COLOR_MESSAGE = 0xFF666666;
    private static final int COLOR_BUTTON = 0xFF007AFF;
    private static final int COLOR_DESTRUCTIVE = 0xFFFF3B30;
    private static final int COLOR_LINE = 0xFFDDDDDD;

    private final Context mContext;
    private final Style mStyle;
    private final OnItemClickListener mOnItemClickListener;
    private final Dialog mDialog;
    /** Views given with addExtView go here, under the title and the message. */
    private final LinearLayout mExtContainer;
    private OnDismissListener mOnDismissListener;
    /** Whether a button was tapped since show(); such a dismissal is not reported to the OnDismissListener. */
    private boolean mChosen;
    private boolean mDismissReported;

    private AlertView(Builder builder) {
        mContext = builder.mContext;
        mStyle = builder.mStyle == null ? Style.Alert : builder.mStyle;
        mOnItemClickListener = builder.mOnItemClickListener;

        // Positions: destructive buttons first, then the others; cancel is -1.
        List<String> texts = new ArrayList<>();
        List<Integer> positions = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        int position = 0;
        for (String text : nonNull(builder.mDestructive)) {
            texts.add(text);
            positions.add(position++);
            colors.add(COLOR_DESTRUCTIVE);
        }
        for (String text : nonNull(builder.mOthers)) {
            texts.add(text);
            positions.add(position++);
            colors.add(COLOR_BUTTON);
        }

        LinearLayout box = new LinearLayout(mContext);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackground(rounded(Color.WHITE));
        addText(box, builder.mTitle, 17, COLOR_TITLE, true);
        addText(box, builder.mMessage, 14, COLOR_MESSAGE, false);
        mExtContainer = new LinearLayout(mContext);
        mExtContainer.setOrientation(LinearLayout.VERTICAL);
        box.addView(mExtContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View content;
        if (mStyle == Style.ActionSheet) {
            for (int i = 0; i < texts.size(); i++) {
                addLine(box, true);
                box.addView(button(texts.get(i), colors.get(i), positions.get(i)), rowParams());
            }
            LinearLayout sheet = new LinearLayout(mContext);
            sheet.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(8);
            sheet.setPadding(pad, pad, pad, pad);
            sheet.addView(scrolling(box));
            if (!TextUtils.isEmpty(builder.mCancel)) {
                TextView cancel = button(builder.mCancel, COLOR_BUTTON, CANCEL_POSITION);
                cancel.setTypeface(Typeface.DEFAULT_BOLD);
                cancel.setBackground(rounded(Color.WHITE));
                LinearLayout.LayoutParams lp = rowParams();
                lp.topMargin = pad;
                sheet.addView(cancel, lp);
            }
            content = sheet;
        } else {
            // The cancel button comes first; two buttons share a row, more stand in a column.
            if (!TextUtils.isEmpty(builder.mCancel)) {
                texts.add(0, builder.mCancel);
                positions.add(0, CANCEL_POSITION);
                colors.add(0, COLOR_BUTTON);
            }
            boolean row = texts.size() <= 2;
            LinearLayout buttons = new LinearLayout(mContext);
            buttons.setOrientation(row ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            for (int i = 0; i < texts.size(); i++) {
                if (i > 0) {
                    addLine(buttons, !row);
                }
                LinearLayout.LayoutParams lp = row
                        ? new LinearLayout.LayoutParams(0, dp(46), 1f) : rowParams();
                buttons.addView(button(texts.get(i), colors.get(i), positions.get(i)), lp);
            }
            if (!texts.isEmpty()) {
                addLine(box, true);
                box.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            content = scrolling(box);
        }

        // This stub builds its views in code and shows them in an Android Dialog. The library's
        // AlertView instead inflates its own layouts and adds them to the activity's decor view.
        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(content);
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
            if (mStyle == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            } else {
                window.setGravity(Gravity.CENTER);
                window.setLayout(screenWidth * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mChosen && !mDismissReported && mOnDismissListener != null) {
                    mDismissReported = true;
                    mOnDismissListener.onDismiss(AlertView.this);
                }
            }
        });
        setCancelable(true);
    }

    /** Puts a view of the caller's under the title and the message. */
    public AlertView addExtView(View view) {
        mExtContainer.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /** Whether a tap outside or the back key closes it (reported to the OnDismissListener). */
    public AlertView setCancelable(boolean cancelable) {
        mDialog.setCancelable(cancelable);
        mDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public AlertView setOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    public void show() {
        if (mDialog.isShowing()) {
            return;
        }
        mChosen = false;
        mDismissReported = false;
        mDialog.show();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private void onButton(int position) {
        mChosen = true;
        dismiss();
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(this, position);
        }
    }

    private TextView button(String text, int color, final int position) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setSingleLine(true);
        button.setEllipsize(TextUtils.TruncateAt.END);
        button.setMinHeight(dp(46));
        button.setPadding(dp(8), 0, dp(8), 0);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButton(position);
            }
        });
        return button;
    }

    private void addText(LinearLayout parent, String text, int sp, int color, boolean bold) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView view = new TextView(mContext);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setGravity(Gravity.CENTER);
        if (bold) {
            view.setTypeface(Typeface.DEFAULT_BOLD);
        }
        view.setPadding(dp(16), dp(parent.getChildCount() == 0 ? 16 : 4), dp(16), dp(12));
        parent.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addLine(LinearLayout parent, boolean horizontal) {
        View line = new View(mContext);
        line.setBackgroundColor(COLOR_LINE);
        parent.addView(line, horizontal
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private View scrolling(View box) {
        ScrollView scroll = new ScrollView(mContext);
        scroll.setFillViewport(true);
        scroll.addView(box);
        return scroll;
    }

    private LinearLayout.LayoutParams rowParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private GradientDrawable rounded(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(dp(10));
        return d;
    }

    private int dp(int dp) {
        return Math.round(dp * mContext.getResources().getDisplayMetrics().density);
    }

    private static List<String> nonNull(String[] texts) {
        List<String> list = new ArrayList<>();
        if (texts != null) {
            for (String text : texts) {
                if (!TextUtils.isEmpty(text)) {
                    list.add(text);
                }
            }
        }
        return list;
    }

    public static class Builder {

        private Context mContext;
        private Style mStyle = Style.Alert;
        private String mTitle;
        private String mMessage;
        private String mCancel;
        private String[] mDestructive;
        private String[] mOthers;
        private OnItemClickListener mOnItemClickListener;

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setStyle(Style style) {
            mStyle = style;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setCancelText(String cancel) {
            mCancel = cancel;
            return this;
        }

        public Builder setDestructive(String... destructive) {
            mDestructive = destructive;
            return this;
        }

        public Builder setOthers(String... others) {
            mOthers = others;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
            return this;
        }

        public AlertView build() {
            return new AlertView(this);
        }
    }
}
