/*
 * Binds Comments to rows that show the commenter's nickname, the comment text, a relative date
 * and, when one is present, an avatar.
 */
package me.eldelor.app.common.adapter.recycleradapter;

import android.net.Uri;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import me.eldelor.app.R;
import me.eldelor.app.api.entity.element.Comments;
import me.eldelor.app.common.adapter.base.MyBaseQuickAdapter;
import me.eldelor.app.common.tools.CheckNullUtils;
import me.eldelor.app.common.tools.TransitionTime;

public class ShareDetailQuickAdapter extends MyBaseQuickAdapter<Comments, BaseViewHolder> {

    public ShareDetailQuickAdapter(List data) {
        super(R.layout.list_item_share_comment, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Comments comments) {
        // Date visibility comes from isEmptyWithBoolean, and the date text comes from
        // twoDateDistance applied to isEmpty's result for the comment date. The home feed adapter
        // handles its date the same way.
        helper.setText(R.id.tv_name, comments.getUser().getNickName())
                .setText(R.id.tv_content, comments.getContent())
                .setVisible(R.id.tv_date, CheckNullUtils.isEmptyWithBoolean(comments.getCommentDate()))
                .setText(R.id.tv_date, new TransitionTime().twoDateDistance(CheckNullUtils.isEmpty(comments.getCommentDate())));

        // Skipping an empty avatar URL leaves the recycled row's previous image showing.
        if (!TextUtils.isEmpty(comments.getUser().getAvatar())) {
            SimpleDraweeView sdvAvatar = helper.getView(R.id.sdv_avatar);
            sdvAvatar.setImageURI(Uri.parse(comments.getUser().getAvatar()));
        }
    }

}
