/*
 * A ClickableSpan whose click does nothing and whose text is always drawn without underline, in a
 * caller-given color resource or else in R.color.roseo.
 */
package me.eldelor.app.common.richtext;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import me.eldelor.app.R;

/**
 * 无下划线、可设置颜色的 {@link ClickableSpan}
 */
public class RichTextClickableSpan extends ClickableSpan {

    private Context mContext;

    private int mColor;

    public RichTextClickableSpan(Context context) {
        mContext = context;
    }

    public RichTextClickableSpan(Context context, int color) {
        mContext = context;
        mColor = color;
    }

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // mColor goes to getColor, so it is a color resource id, not an ARGB value; it is 0 when
        // the one-argument constructor is used, and then R.color.roseo is drawn instead.
        if (mColor > 0) {
            //设置文本的颜色
            ds.setColor(mContext.getResources().getColor(mColor));
            //去除超链接的下划线
            ds.setUnderlineText(false);
        } else {
            ds.setColor(mContext.getResources().getColor(R.color.roseo));
            ds.setUnderlineText(false);
        }
    }
}
