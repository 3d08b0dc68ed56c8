/*
 * Declares the integer codes that name click actions across the app: users, topics, messages, home
 * sections, goods, photos, orders, fitting quotes, attention and preview. A single handler can
 * then branch on one int. The values run without gaps from 1000 to 1058 and each is unique, so a
 * new code needs a number outside that range to stay distinct. Several actions come in pairs with
 * consecutive codes, such as select and unselect photo (1017, 1018) and attention and cancel
 * attention (1055, 1056). As interface fields, every code is implicitly public static final, so
 * each can serve as a case label in a switch.
 */
package me.eldelor.app.common.qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the compiler discards the annotation, so reflection cannot read it at
 * runtime. The int constants are compile-time values inlined into the code that uses them, so
 * changing a number needs those callers recompiled.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ClickType {

    // 点击用户
    int CLICK_TYPE_USER_CLICKED = 1000;
    // 点击帖子
    int CLICK_TYPE_TOPIC_CLICKED = 1001;
    // 点击消息通知
    int CLICK_TYPE_MSG_NOTIC_CLICKED = 1002;
    // 点击消息话题
    int CLICK_TYPE_MSG_TOPIC_CLICKED = 1003;
    // 进入消息话题
    int CLICK_TYPE_MSG_TALK_CLICKED = 1004;
    // 删除会话
    int CLICK_TYPE_MSG_TALK_DELETE_CLICKED = 1005;
    // 点击Banner
    int CLICK_TYPE_HOME_BANNER_CLICKED = 1006;
    // 去话题
    int CLICK_TYPE_HOME_TOPIC_CLICKED = 1007;
    // 点击帖子列表
    int CLICK_TYPE_HOME_DYNAMICS_TOPIC_CLICKED = 1008;
    // 去话题更多
    int CLICK_TYPE_HOME_TOPIC_MORE_CLICKED = 1009;
    // 去浏览专场需求
    int CLICK_TYPE_HOME_SPECIAL_CLICKED = 1010;
    // 去注册
    int CLICK_TYPE_HOME_USER_REGISTER_CLICKED = 1011;
    // 点击定位城市
    int CLICK_TYPE_HOME_OPEN_CITY_CLICKED = 1012;
    // 点击我要登录
    int CLICK_TYPE_HOME_NO_LOGIN_CLICKED = 1013;
    // 点击穿搭顾问
    int CLICK_TYPE_HOME_ADVISER_CLICKED = 1014;
    // 点击商品
    int CLICK_TYPE_GOODS_CLICKED = 1015;
    // 趣逛文章
    int CLICK_TYPE_QUGUANG_ARTICLE_CLICKED = 1016;
    // 选择照片
    int CLICK_TYPE_SELECT_PHOTO_CLICKED = 1017;
    // 取消选择照片
    int CLICK_TYPE_SELECT_PHOTO_UNCLICKED = 1018;
    // 分享
    int CLICK_TYPE_SHARD_CLICKED = 1019;
    // 分享详情
    int CLICK_TYPE_SHARED_DETAIL_CLICKED = 1020;
    // 编辑邀请
    int CLICK_TYPE_INVITE_PUBLISH_CLICKED = 1021;
    // 显示过滤穿搭顾问
    int CLICK_TYPE_INVITE_FITTING_ADVISOR_CLICKED = 1022;
    // 隐藏过滤穿搭顾问
    int CLICK_TYPE_INVITE_Fitting_ADVISOR_UNCLICKED = 1023;
    // 发布详情
    int CLICK_TYPE_PUBLISH_DETAIL_CLICKED = 1024;
    // 点击点评
    int CLICK_TYPE_WAIT_DEAL_WRITE_COMMENT_CLICKED = 1025;
    // 点击发布点评
    int CLICK_TYPE_WAIT_DEAL_PUBULISH_CLICKED = 1026;
    // 点击私信
    int CLICK_TYPE_TO_MESSAGE_CLICKED = 1027;
    // 点击附近商家
    int CLICK_TYPE_NEAR_SHOP_CLICKED = 1028;
    // 点击用户主页
    int CLICK_TYPE_USER_HOMEPAGE_CLICKED = 1029;
    // 点击顾问主页
    int CLICK_TYPE_ADVISER_HOMEPAGE_CLICKED = 1030;
    // 点击试衣照片
    int CLICK_TYPE_FITTING_PHOTO_CLICKED = 1031;
    // 预览点击试衣照片
    int CLICK_TYPE_PREVIEW_FITTING_PHOTO_CLICKED = 1032;
    // 点击设为头像
    int CLICK_TYPE_FITTING_PHOTO_SET_CLICKED = 1033;
    // 预览点击设为头像
    int CLICK_TYPE_PREVIEW_FITTING_PHOTO_SET_CLICKED = 1034;
    // 删除顾问
    int CLICK_TYPE_DELETE_FITTING_ADVISOR_CLICKED = 1035;
    // 立即支付
    int CLICK_TYPE_ORDER_PAYMENT_CLICKED = 1036;
    // 取消订单
    int CLICK_TYPE_CANCLE_ORDER_CLICKED = 1037;
    // 注册
    int CLICK_TYPE_REGISTER_CLICKED = 1038;
    // 接受
    int CLICK_TYPE_ACCEPT_CLICKED = 1039;
    // 报价拒绝
    int CLICK_TYPE_FITTING_QUOTE_REFUSE_CLICKED = 1040;
    // 同意报价
    int CLICK_TYPE_FITTING_QUOTE_AGREE_CLICKED = 1041;
    // 申请售后
    int CLICK_TYPE_FIITTING_QUOTE_ENTER_APPLY_CLICKED = 1042;
    //  进入试身间2
    int CLICK_TYPE_ENTER_FIITTING_ROOM2_CLICKED = 1043;
    //  进入试身间1
    int CLICK_TYPE_ENTER_FIITTING_ROOM1_CLICKED = 1044;
    //  添加商品
    int CLICK_TYPE_ADD_GOODS_CLICKED = 1045;
    //  删除商品
    int CLICK_TYPE_DELETE_GOODS_CLICKED = 1046;
    //  搜索商品
    int CLICK_TYPE_SEARCH_GOODS_CLICKED = 1047;
    //  点击商品选择
    int CLICK_TYPE_GOODS_SELECTE_CLICKED = 1048;
    //  取消商品选择
    int CLICK_TYPE_GOODS_SELECTE_UNCLICKED = 1049;
    //  选择话题
    int CLICK_TYPE_SELECT_TOPIC_CLICKED = 1050;
    //  取消选择话题
    int CLICK_TYPE_SELECT_TOPIC_UNCLICKED = 1051;
    //  查看图片
    int CLICK_TYPE_PHOTO_PREVIEW_CLICKED = 1052;
    //  点击对话框
    int CLICK_TYPE_USER_INVITE_DIALOGE_CLICKED = 1053;
    //  查看评测结果
    int CLICK_TYPE_USER_RESULT_COMMNET_RESULT_CLICKED = 1054;
    //  点击关注
    int CLICK_TYPE_ATTENTION_CLICKED = 1055;
    //  取消关注
    int CLICK_TYPE_CANCEL_ATTENTION_CLICKED = 1056;
    //  关注商家
    int CLICK_TYPE_SHOP_ATTENTION_CLICKED = 1057;
    //  点击预览
    int CLICK_TYPE_PREVIEW_CLICKED = 1058;

}
