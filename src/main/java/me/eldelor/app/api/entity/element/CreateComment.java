/*
 * Carries the reply to creating a comment: the created Comments object and the total comment
 * count, bound by Gson, with plain accessors.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Desc 创建评论结果
 */
public class CreateComment implements Serializable {

    /**
     * 服饰评论总数
     */
    @SerializedName("comment_qty")
    public Integer commentQty;

    /**
     * 创建的评论
     */
    public Comments comment;

    public void setComment(Comments comment) {
        this.comment = comment;
    }

    public void setCommentQty(Integer commentQty) {
        this.commentQty = commentQty;
    }

    /**
     * commentQty is boxed and null when the reply omits it.
     */
    public Integer getCommentQty() {
        return commentQty;
    }

    public Comments getComment() {
        return comment;
    }
}
