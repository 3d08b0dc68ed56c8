/*
 * Holds the decoded result of one dianping task: task metadata, the overall suggestion, lists of
 * pictures, garments and per-garment reviews, and suggested goods ids. Fields with @SerializedName
 * bind to snake_case JSON keys. Unannotated fields such as state, price, suggestion, pictures and
 * cloths bind under Gson's naming policy, which by default is the field name itself. Every field
 * is public, and the setters and getters only assign and return, with no checks or copies. The
 * nested ClothReviews type carries one garment's rating and tag lists, and both types are
 * Serializable.
 */
package me.eldelor.app.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import me.eldelor.app.api.entity.element.FittingPicture;
import me.eldelor.app.api.entity.element.Goods;

/**
 * 点评结果数据
 */
public class DingpingResultDetailEntity implements Serializable {
    /**
     * 创建任务的用户id
     */
    @SerializedName("publisher_id")
    public Integer publisherId;

    /**
     * 如果是专属点评——专属人id
     */
    @SerializedName("adviser_id")
    public Integer adviserId;

    /**
     * 点评ID
     */
    @SerializedName("dianping_id")
    public String dianpingId;

    /**
     * 点评状态
     */
    public String state;

    /**
     * 图片个数
     */
    @SerializedName("picture_size")
    public Integer pictureSize;

    /**
     * 服饰个数
     */
    @SerializedName("cloth_size")
    public Integer clothSize;

    /**
     * 任务ID
     */
    @SerializedName("task_id")
    public Integer taskId;

    /**
     * 点评花费的美币
     */
    public Double price;

    /**
     * 点评的任务类型
     */
    @SerializedName("task_type")
    public String taskType;

    /**
     * 是否是VIP点评
     */
    @SerializedName("vip_task")
    public Boolean vipTask;

    /**
     * 任务创建时间
     */
    @SerializedName("task_create_time")
    public Long taskCreateTime;

    /**
     * 任务结果id
     */
    @SerializedName("task_result_id")
    public String taskResultId;

    /**
     * 穿搭综述
     */
    public String suggestion;

    /**
     * 更多着装建议
     */
    @SerializedName("suggest_goods_ids")
    public List<Long> suggestGoodsIds;

    /**
     * 所有的试服图片
     */
    public List<FittingPicture> pictures;

    /**
     * 所有的服饰信息
     */
    public List<Goods> cloths;

    /**
     * 所有的服饰评论信息
     */
    @SerializedName("cloth_reviews")
    public List<ClothReviews> clothReviews;

    /**
     * Numeric and boolean fields are boxed, so a key missing from the JSON leaves null rather than
     * 0 or false. Callers that unbox publisherId, adviserId, taskId, pictureSize or clothSize must
     * check for null first.
     */
    public void setPublisherId(Integer publisherId) {
        this.publisherId = publisherId;
    }

    public void setAdviserId(Integer adviserId) {
        this.adviserId = adviserId;
    }

    public void setDianpingId(String dianpingId) {
        this.dianpingId = dianpingId;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * pictureSize and clothSize are stored as received, and nothing here ties them to
     * pictures.size() or cloths.size(). A count of 3 can sit beside a list of 2 if the payload
     * says so.
     */
    public void setPictureSize(Integer pictureSize) {
        this.pictureSize = pictureSize;
    }

    public void setClothSize(Integer clothSize) {
        this.clothSize = clothSize;
    }

    public void setTaskId(Integer taskId) {
        this.taskId = taskId;
    }

    /**
     * price keeps the JSON number as a Double with no rounding, so amounts must be formatted
     * before display.
     */
    public void setPrice(Double price) {
        this.price = price;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setVipTask(Boolean vipTask) {
        this.vipTask = vipTask;
    }

    /**
     * taskCreateTime is stored as a raw Long, and no time-unit conversion happens here.
     */
    public void setTaskCreateTime(Long taskCreateTime) {
        this.taskCreateTime = taskCreateTime;
    }

    public void setTaskResultId(String taskResultId) {
        this.taskResultId = taskResultId;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    /**
     * suggestGoodsIds holds Long values while ClothReviews.goodsId is an int.
     * suggestGoodsIds.contains(review.getGoodsId()) boxes to Integer and never matches a Long
     * element, so cast to long first.
     */
    public void setSuggestGoodsIds(List<Long> suggestGoodsIds) {
        this.suggestGoodsIds = suggestGoodsIds;
    }

    /**
     * The list setters keep the caller's list reference itself, so later changes to that list show
     * through the matching getter.
     */
    public void setPictures(List<FittingPicture> pictures) {
        this.pictures = pictures;
    }

    public void setCloths(List<Goods> cloths) {
        this.cloths = cloths;
    }

    public void setClothReviews(List<ClothReviews> clothReviews) {
        this.clothReviews = clothReviews;
    }

    public Integer getPublisherId() {
        return publisherId;
    }

    public Integer getAdviserId() {
        return adviserId;
    }

    public String getDianpingId() {
        return dianpingId;
    }

    public Integer getPictureSize() {
        return pictureSize;
    }

    public Integer getClothSize() {
        return clothSize;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public Double getPrice() {
        return price;
    }

    public String getTaskType() {
        return taskType;
    }

    public Boolean getVipTask() {
        return vipTask;
    }

    public String getState() {
        return state;
    }

    public Long getTaskCreateTime() {
        return taskCreateTime;
    }

    public String getTaskResultId() {
        return taskResultId;
    }

    public String getSuggestion() {
        return suggestion;
    }

    /**
     * The list getters return the stored list, or null when the key was absent, so iterating code
     * needs a null check.
     */
    public List<FittingPicture> getPictures() {
        return pictures;
    }

    public List<Goods> getCloths() {
        return cloths;
    }

    public List<ClothReviews> getClothReviews() {
        return clothReviews;
    }

    public List<Long> getSuggestGoodsIds() {
        return suggestGoodsIds;
    }

    /**
     * 服饰评分信息
     */
    public static class ClothReviews implements Serializable {
        /**
         * 服饰分数
         */
        public int rating;
        /**
         * 服饰点评信息
         */
        public String content;
        /**
         * 服饰id
         */
        @SerializedName("id")
        public int goodsId;

        /**
         * 搭配
         */
        public List<String> match;

        /**
         * 流行元素
         */
        public List<String> fashion;

        /**
         * In ClothReviews, rating and goodsId are primitives, so a review without those keys reads
         * as 0 rather than null. goodsId is bound to the JSON key id.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public void setFashion(List<String> fashion) {
            this.fashion = fashion;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setMatch(List<String> match) {
            this.match = match;
        }

        public void setRating(int rating) {
            this.rating = rating;
        }

        public String getContent() {
            return content;
        }

        public int getRating() {
            return rating;
        }

        public int getGoodsId() {
            return goodsId;
        }

        /**
         * match and fashion are returned as stored. An absent key leaves them null, while an empty
         * JSON array gives an empty list.
         */
        public List<String> getMatch() {
            return match;
        }

        public List<String> getFashion() {
            return fashion;
        }
    }
}
