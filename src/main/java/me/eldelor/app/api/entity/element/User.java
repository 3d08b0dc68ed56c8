/*
 * Realm-persisted user profile that Gson also fills from JSON: identity, nickname, avatars,
 * location, adviser and member data, many counters, follow relations and local flags. Realm stores
 * every field except the four marked @Ignore, and uses uid as the primary key. Java serialization
 * carries the object as well, under a fixed serialVersionUID. The no-arg constructor seeds the
 * login, update, attention and invite flags, and Gson or the setters then overwrite whatever the
 * payload or caller supplies.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class User extends RealmObject implements Serializable {

    /**
     * Named values for authType. Nothing in this class compares authType against them, so the
     * field may hold any string the server sends.
     */
    public static final String AUTH_TYPE_MEMBER = "MEMBER";
    public static final String AUTH_TYPE_SHOPUSER = "SHOPUSER";

    /**
     * Fixed so that serialized User streams stay readable after the class gains or loses fields.
     * Changing it makes old streams fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 5526514482404853100L;

    /**
     * Realm primary key: at most one stored User exists per uid. A copy-or-update into Realm
     * replaces the existing row that has the same uid.
     */
    @PrimaryKey
    private Long uid;
    @SerializedName("nick_name")
    private String nickName;
    private String gender;
    /**
     * 是否是顾问
     */
    private Boolean isadviser;
    private Boolean verified;
    private String province;
    private String city;
    private String location;
    /**
     * 用户封面
     */
    @SerializedName("cover_image_phone")
    private String cover;
    private String description;
    /**
     * 小头像
     */
    private String avatar;
    /**
     * 大头像
     */
    @SerializedName("avatar_large")
    private String avatarLarge;
    /**
     * 高清头像
     */
    @SerializedName("avatar_hd")
    private String avatarHd;

    @SerializedName("favorite_qty")
    private Integer favoriteQty;
    @SerializedName("favorite_shard_qty")
    private Integer favoriteShardQty;
    @SerializedName("favorite_goods_qty")
    private Integer favoriteGoodsQty;
    @SerializedName("favorite_shop_qty")
    private Integer favoriteShopQty;
    @SerializedName("shard_qty")
    private Integer shardQty;
    @SerializedName("fitting_qty")
    private Integer fittingQty;
    @SerializedName("followers_qty")
    private Integer followersQty;
    @SerializedName("bi_followers_qty")
    private Integer biFollowersQty;
    @SerializedName("friends_qty")
    private Integer friendsQty;
    @SerializedName("reg_time")
    private Long regTime;

    /**
     * 专家等级
     */
    @SerializedName("adviser_level")
    private String adviserLevel;
    @SerializedName("adviser_score")
    private Integer adviserScore;
    @SerializedName("auth_type")
    private String authType;
    /**
     * Typed String, although every other quantity field is Integer, so callers must parse it
     * before doing arithmetic.
     */
    @SerializedName("dianping_qty")
    private String dianpingQty;
    /**
     * 会员等级
     */
    @SerializedName("member_level")
    private String memberLevel;

    /**
     * These three relation flags are read from is_two_follow, is_follow and is_friend. Unlike
     * isBilateralFollow and isAttention below, they are persisted by Realm.
     */
    @SerializedName("is_two_follow")
    private Boolean isTwoFollow;
    @SerializedName("is_follow")
    private Boolean isFollow;
    @SerializedName("is_friend")
    private Boolean isFriend;

    /**
     * 是否是服装管家
     */
    private Boolean iskeeper;
    private Integer score;
    private String level;

    /**
     * 定位城市代号
     */
    public String cityCode;
    /**
     * 定位城市名称
     */
    public String cityName;
    /**
     * 定位地理坐标
     */
    public Location coordinate;

    @Expose
    private Boolean isLogin;

    /**
     * Primitive, so it defaults to false and can never be null, unlike the Boolean flags. It is
     * persisted by Realm and read through isSelect rather than a get-prefixed getter.
     */
    public boolean isSelect;

    @Expose
    private Boolean isUpdate;

    @Ignore
    private Boolean isBilateralFollow;

    @Ignore
    private Boolean isAttention;

    @Ignore
    private Boolean isInvite;

    @Ignore
    private String goodId;


    public void setAdviserLevel(String adviserLevel) {
        this.adviserLevel = adviserLevel;
    }

    public void setAdviserScore(Integer adviserScore) {
        this.adviserScore = adviserScore;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatarHd(String avatarHd) {
        this.avatarHd = avatarHd;
    }

    public void setAvatarLarge(String avatarLarge) {
        this.avatarLarge = avatarLarge;
    }

    public void setBiFollowersQty(Integer biFollowersQty) {
        this.biFollowersQty = biFollowersQty;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCoordinate(Location coordinate) {
        this.coordinate = coordinate;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDianpingQty(String dianpingQty) {
        this.dianpingQty = dianpingQty;
    }

    public void setFavoriteGoodsQty(Integer favoriteGoodsQty) {
        this.favoriteGoodsQty = favoriteGoodsQty;
    }

    public void setFavoriteQty(Integer favoriteQty) {
        this.favoriteQty = favoriteQty;
    }

    public void setFavoriteShardQty(Integer favoriteShardQty) {
        this.favoriteShardQty = favoriteShardQty;
    }

    public void setFavoriteShopQty(Integer favoriteShopQty) {
        this.favoriteShopQty = favoriteShopQty;
    }

    public void setFittingQty(Integer fittingQty) {
        this.fittingQty = fittingQty;
    }

    public void setFollowersQty(Integer followersQty) {
        this.followersQty = followersQty;
    }

    public void setFriendsQty(Integer friendsQty) {
        this.friendsQty = friendsQty;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public void setIsAttention(Boolean isAttention) {
        this.isAttention = isAttention;
    }

    public void setIsBilateralFollow(Boolean isBilateralFollow) {
        this.isBilateralFollow = isBilateralFollow;
    }

    public void setIsFollow(Boolean isFollow) {
        this.isFollow = isFollow;
    }

    public void setIsFriend(Boolean isFriend) {
        this.isFriend = isFriend;
    }

    public void setIsInvite(Boolean isInvite) {
        this.isInvite = isInvite;
    }

    public void setIsLogin(Boolean isLogin) {
        this.isLogin = isLogin;
    }

    public void setIsTwoFollow(Boolean isTwoFollow) {
        this.isTwoFollow = isTwoFollow;
    }

    public void setIsUpdate(Boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setIsadviser(Boolean isadviser) {
        this.isadviser = isadviser;
    }

    public void setIskeeper(Boolean iskeeper) {
        this.iskeeper = iskeeper;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRegTime(Long regTime) {
        this.regTime = regTime;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setShardQty(Integer shardQty) {
        this.shardQty = shardQty;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }

    public void setVerified(Boolean verified) {
        this.verified = verified;
    }

    /**
     * Realm needs this public no-arg constructor, and Gson uses it too. The defaults are therefore
     * in place before any JSON keys or stored values take precedence for the persisted fields.
     */
    public User() {
        isLogin = false;
        isUpdate = false;
        // The two @Ignore flags get their value only here. Every newly built User, including one
        // read back from Realm, reports true for both until a setter changes them.
        this.isAttention = true;
        this.isInvite = true;
    }

    public Long getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public String getGender() {
        return gender;
    }

    public Boolean getIsadviser() {
        return isadviser;
    }

    public Boolean getVerified() {
        return verified;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getLocation() {
        return location;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatarLarge() {
        return avatarLarge;
    }

    public String getAvatarHd() {
        return avatarHd;
    }

    public Integer getFavoriteQty() {
        return favoriteQty;
    }

    public Integer getFavoriteShardQty() {
        return favoriteShardQty;
    }

    public Integer getFavoriteGoodsQty() {
        return favoriteGoodsQty;
    }

    public Integer getFavoriteShopQty() {
        return favoriteShopQty;
    }

    public Integer getShardQty() {
        return shardQty;
    }

    public Integer getFittingQty() {
        return fittingQty;
    }

    public Integer getFollowersQty() {
        return followersQty;
    }

    public Integer getBiFollowersQty() {
        return biFollowersQty;
    }

    public Integer getFriendsQty() {
        return friendsQty;
    }

    public Long getRegTime() {
        return regTime;
    }

    public String getAdviserLevel() {
        return adviserLevel;
    }

    public Integer getAdviserScore() {
        return adviserScore;
    }

    public String getAuthType() {
        return authType;
    }

    public String getDianpingQty() {
        return dianpingQty;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public Boolean getIsTwoFollow() {
        return isTwoFollow;
    }

    public Boolean getIsFollow() {
        return isFollow;
    }

    public Boolean getIsFriend() {
        return isFriend;
    }

    public Boolean getIskeeper() {
        return iskeeper;
    }

    public Integer getScore() {
        return score;
    }

    public String getLevel() {
        return level;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public Location getCoordinate() {
        return coordinate;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public Boolean getIsLogin() {
        return isLogin;
    }

    public Boolean getIsUpdate() {
        return isUpdate;
    }

    public Boolean getIsBilateralFollow() {
        return isBilateralFollow;
    }

    public Boolean getIsAttention() {
        return isAttention;
    }

    public Boolean getIsInvite() {
        return isInvite;
    }

    public String getGoodId() {
        return goodId;
    }

    /**
     * Prints only uid, nickName, description, avatar, authType and the login and update flags. The
     * remaining fields never appear.
     */
    @Override
    public String toString() {
        return "User{" +
                "uid=" + uid +
                ", nickName='" + nickName + '\'' +
                ", description='" + description + '\'' +
                ", avatar='" + avatar + '\'' +
                ", authType='" + authType + '\'' +
                ", isLogin=" + isLogin +
                ", isUpdate=" + isUpdate +
                '}';
    }
}
