/*
 * Holds one adviser's profile, pricing, remaining quotas and follow counts as decoded by Gson,
 * plus a local selected flag. Identity rests on uid alone, because equals and hashCode read
 * nothing else. Two instances can therefore find each other in lists and sets even when their
 * other fields differ. selected is toggled through setSelected and isSelected and takes no part in
 * equality. The remaining accessors only store and return fields.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @Desc 专家信息
 */
public class Adviser implements Serializable {

    /**
     * 用户 UID
     */
    @SerializedName("uid")
    private Long uid;
    /**
     * 昵称
     */
    @SerializedName("nick_name")
    private String nickName;
    /**
     * 头像地址
     */
    @SerializedName("avatar")
    private String avatar;
    /**
     * 等级
     */
    @SerializedName("level")
    private String level;
    /**
     * 专家等级
     */
    @SerializedName("adviser_level")
    private String adviserLevel;
    /**
     * 积分
     */
    @SerializedName("score")
    private Integer score;

    /**
     * These follower-count getters return the boxed value, or null when the JSON lacked the key.
     */
    public Integer getFollowersQty() {
        return followersQty;
    }

    public Integer getBiFollowersQty() {
        return biFollowersQty;
    }

    public Integer getFriendsQty() {
        return friendsQty;
    }

    /**
     * 点评数量
     */
    @SerializedName("dianping_qty")
    private Integer dianpingQty;

    /**
     * 单次点评的价格
     */
    @SerializedName("single_task_amount")
    private Double singleTaskAmount;

    /**
     * 是否接单中
     */
    @SerializedName("is_working")
    public Boolean isWorking;

    /**
     * 本月剩余配额
     */
    @SerializedName("monthly_surplus")
    public Double monthlySurplus;

    /**
     * 当日剩余配额
     */
    @SerializedName("now_daily_surplus")
    public Double nowDailySurplus;

    /**
     * 提示信息
     */
    public String tips;

    /**
     * 用户粉丝数量
     */
    @SerializedName("followers_qty")
    public Integer followersQty;

    /**
     * 以用户为中心的关注数量
     */
    @SerializedName("bi_followers_qty")
    public Integer biFollowersQty;

    /**
     * 好友数量（相互关注）
     */
    @SerializedName("friends_qty")
    public Integer friendsQty;

    /**
     * 是否选中
     */
    private boolean selected = false;

    public void setAdviserLevel(String adviserLevel) {
        this.adviserLevel = adviserLevel;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBiFollowersQty(Integer biFollowersQty) {
        this.biFollowersQty = biFollowersQty;
    }

    public void setDianpingQty(Integer dianpingQty) {
        this.dianpingQty = dianpingQty;
    }

    public void setFollowersQty(Integer followersQty) {
        this.followersQty = followersQty;
    }

    public void setFriendsQty(Integer friendsQty) {
        this.friendsQty = friendsQty;
    }

    public void setIsWorking(Boolean isWorking) {
        this.isWorking = isWorking;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    /**
     * monthlySurplus and nowDailySurplus are Doubles kept as received. Nothing here lowers them
     * when a task is taken or checks them against isWorking.
     */
    public void setMonthlySurplus(Double monthlySurplus) {
        this.monthlySurplus = monthlySurplus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNowDailySurplus(Double nowDailySurplus) {
        this.nowDailySurplus = nowDailySurplus;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSingleTaskAmount(Double singleTaskAmount) {
        this.singleTaskAmount = singleTaskAmount;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public Long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getLevel() {
        return level;
    }

    public String getAdviserLevel() {
        return adviserLevel;
    }

    public Integer getScore() {
        return score;
    }

    public Integer getDianpingQty() {
        return dianpingQty;
    }

    public Double getSingleTaskAmount() {
        return singleTaskAmount;
    }

    public Boolean getIsWorking() {
        return isWorking;
    }

    public Double getMonthlySurplus() {
        return monthlySurplus;
    }

    public Double getNowDailySurplus() {
        return nowDailySurplus;
    }

    public String getTips() {
        return tips;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof already yields false for null, and a subclass instance of Adviser also passes
        // this test.
        if (obj == null || !(obj instanceof Adviser)) {
            return false;
        }

        Adviser adviser = (Adviser) obj;
        // Calls equals on the argument's uid, so that uid must be non-null. Two advisers with uid
        // 42 are equal whatever their nick names, prices or selection state.
        return adviser.uid.equals(uid);
    }

    @Override
    public int hashCode() {
        // A null uid hashes to 0, and equal uids give equal hashes, so HashSet and HashMap lookups
        // agree with equals.
        return uid == null ? 0 : uid.hashCode();
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public String toString() {
        // Prints every field except followersQty, biFollowersQty and friendsQty, and it does
        // include the local selected flag.
        return "Adviser{" +
                "uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", avatar='" + avatar + '\'' +
                ", level='" + level + '\'' +
                ", adviserLevel='" + adviserLevel + '\'' +
                ", score=" + score +
                ", dianpingQty=" + dianpingQty +
                ", singleTaskAmount=" + singleTaskAmount +
                ", isWorking=" + isWorking +
                ", monthlySurplus=" + monthlySurplus +
                ", nowDailySurplus=" + nowDailySurplus +
                ", tips='" + tips + '\'' +
                ", selected=" + selected +
                '}';
    }
}
