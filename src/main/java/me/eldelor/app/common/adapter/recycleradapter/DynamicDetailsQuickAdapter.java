/*
 * Binds each Comments item to a comment row showing the commenter's nickname and avatar, a date
 * and the content. The date appears only when the comment date passes the check. The content is
 * rendered as rich text, with clickable parts built through the Navigator given at construction
 * and the comment's atUidsMap.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Comments;
import me.eldelor.app.common.Navigator;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.richtext.ClickableMovementMethod;
import me.eldelor.app.common.richtext.RichTextTextUtil;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.DateFormatUtil;

public class DynamicDetailsQuickAdapter extends MyBaseQuickAdapter<Comments, BaseViewHolder> {
    private Navigator mNavigator;

    public DynamicDetailsQuickAdapter(Navigator navigator, List data) {
        super(R.layout.list_item_share_comment, data);
        this.mNavigator = navigator;
    }

    @Override
    protected void convert(BaseViewHolder helper, Comments item) {
        helper.setText(R.id.tv_name, item.getUser().getNickName())
                .setVisible(R.id.tv_date, CheckNullUtils.isEmptyWithBoolean(item.getCommentDate()))
                .setText(R.id.tv_date, DateFormatUtil.formatTime(CheckNullUtils.isEmpty(item.getCommentDate())));
        TextView textView = helper.getView(R.id.tv_content);
        // ClickableMovementMethod handles taps on spans inside the content, while the TextView
        // itself takes no focus, click or long click.
        textView.setMovementMethod(ClickableMovementMethod.getInstance());
        textView.setFocusable(false);
        textView.setClickable(false);
        textView.setLongClickable(false);
        textView.setText(RichTextTextUtil.getContent(mNavigator, false, item.getContent(), "", mContext, item.atUidsMap));
        // The avatar is set only for a non-empty URL; otherwise the view keeps its current image.
        if (!TextUtils.isEmpty(item.getUser().getAvatar())) {
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(item.getUser().getAvatar()));
        }
    }
}
