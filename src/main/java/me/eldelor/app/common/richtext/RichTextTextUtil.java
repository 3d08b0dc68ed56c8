/*
 * Scans the text three times, each time adding ClickableSpans to one SpannableStringBuilder: first
 * a leading topic tag, then every occurrence of each mention in the map, then each URL match. All
 * offsets come from the raw content string. That is valid because the builder holds the same
 * characters and setSpan never changes the text. The spans only take taps if the TextView they are
 * shown in has a movement method that handles them.
 */
package me.eldelor.app.common.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.eldelor.app.common.Navigator;
import me.eldelor.app.common.base.FragmentArgs;
import me.eldelor.app.common.dynamic.util.Constant;
import me.eldelor.app.ui.view.home.TopicDetialsFragment;
import me.eldelor.app.ui.view.profile.UserFragment;

/**
 * Turns the text of a post or a comment into tappable rich text:
 * <ul>
 * <li>a leading "#title#" (when the post has a topic id) opens the topic's page, unless the list
 * is that topic's page already (isTopic);</li>
 * <li>each "@nick" of the post's mention map (nick name to user id) opens that user's profile;</li>
 * <li>each http(s) address opens as a link.</li>
 * </ul>
 */
public class RichTextTextUtil {

    private static final Pattern URL = Pattern.compile("https?://[A-Za-z0-9\\-._~:/?#\\[\\]@!$&'()*+,;=%]+");

    private RichTextTextUtil() {
    }

    public static CharSequence getContent(final Navigator navigator, boolean isTopic, String content,
            final String topicId, final Context context, Map<String, String> atUidsMap) {
        // Null content yields an empty string with no spans, so callers can set the result on a
        // TextView directly.
        if (content == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(content);

        // #topic# at the start
        if (!TextUtils.isEmpty(topicId) && content.startsWith("#")) {
            // The search starts at index 1 so the opening '#' is not found again. Any hit is
            // therefore at least 1, and -1 means there is no closing '#' and no span. For "#Cats#
            // hi", end is 5 and the span covers 0 to 6, which is "#Cats#".
            int end = content.indexOf('#', 1);
            if (end > 0) {
                // On a topic's own page the tag gets the plain RichTextClickableSpan, whatever
                // that base class does, instead of the override that navigates to the topic.
                ClickableSpan span = isTopic ? new RichTextClickableSpan(context)
                        : new RichTextClickableSpan(context) {
                            @Override
                            public void onClick(View widget) {
                                FragmentArgs args = new FragmentArgs();
                                args.add("topicId", topicId);
                                navigator.navigateToFragment(context, TopicDetialsFragment.class, args);
                            }
                        };
                builder.setSpan(span, 0, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // @mentions
        if (atUidsMap != null) {
            for (Map.Entry<String, String> entry : atUidsMap.entrySet()) {
                // An empty nick is skipped. Otherwise the mention would be "@" alone and every '@'
                // in the text would become a link.
                if (TextUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                // Parsed once per entry. A non-numeric or null id gives null, so the mention is
                // still styled as clickable but a tap does nothing.
                final Long uid = parseUid(entry.getValue());
                String mention = "@" + entry.getKey();
                int from = content.indexOf(mention);
                while (from >= 0) {
                    builder.setSpan(new RichTextClickableSpan(context) {
                        @Override
                        public void onClick(View widget) {
                            if (uid == null) {
                                return;
                            }
                            FragmentArgs args = new FragmentArgs();
                            args.add("uid", uid);
                            navigator.navigateToFragment(context, UserFragment.class, args);
                        }
                    }, from, from + mention.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The next search starts after this match, so hits never overlap. In "@Ann hi
                    // @Ann" the spans cover 0 to 4 and 8 to 12.
                    from = content.indexOf(mention, from + mention.length());
                }
            }
        }

        // links
        Matcher matcher = URL.matcher(content);
        // Link spans are added after the mention spans and independently of them, with their own
        // click and drawing rules.
        while (matcher.find()) {
            final String url = matcher.group();
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    navigator.navigateToURL(context, url);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // The colour string is parsed on every draw. Color.parseColor throws
                    // IllegalArgumentException if Constant.SPAN_LINK_COLOR is not a valid colour.
                    // Underlines are turned off so links look like the other spans.
                    ds.setColor(Color.parseColor(Constant.SPAN_LINK_COLOR));
                    ds.setUnderlineText(false);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The builder is returned as a CharSequence with all spans attached and the text
        // unchanged.
        return builder;
    }

    private static Long parseUid(String value) {
        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            // Callers treat null as "no user to open", so a bad id disables the tap instead of
            // throwing while the text is being built.
            return null;
        }
    }
}
