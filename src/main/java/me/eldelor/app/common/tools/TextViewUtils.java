/*
 * Makes one part of a TextView's text clickable and coloured without underline, handing the click
 * to the subclass through onTextClick.
 */
package me.eldelor.app.common.tools;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

public abstract class TextViewUtils {
    /**
     * The span covers [deviation, deviation + clickText.length()), e.g. text "同意用户协议", clickText
     * "用户协议" and deviation 2 cover characters 2 to 5; clickText is used only for its length.
     */
    public void onRichTextView(String text, String clickText, TextView tvView, final int deviation, final String color) {
        //setSpan为设置点击和点击样式
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onTextClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The colour string is parsed with Color.parseColor on each redraw, e.g.
                // "#FF6600"; an unparseable string throws IllegalArgumentException.
                ds.setColor(Color.parseColor(color));
                ds.setUnderlineText(false);
            }
        }, deviation, clickText.length() + deviation, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan.
        tvView.setMovementMethod(LinkMovementMethod.getInstance());
        tvView.setText(builder);
    }

    public abstract void onTextClick();
}
