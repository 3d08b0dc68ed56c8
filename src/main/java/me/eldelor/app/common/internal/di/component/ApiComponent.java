/*
 * Declares the application's singleton Dagger component, built from ApiModule, with one
 * members-injection method for each class that receives dependencies from it: the App, activities,
 * fragments and a service. Dagger generates an implementation in which each inject call fills the
 * @Inject-annotated fields and methods of the instance passed in. The component declares no
 * dependencies on other components, so every injected member must resolve from ApiModule or from
 * classes with @Inject constructors. A class missing from this list gets no generated injector, so
 * giving a new screen injected fields also needs a new method here.
 */
package me.eldelor.app.common.internal.di.component;

import dagger.Component;

import javax.inject.Singleton;

import me.eldelor.app.common.App;
import me.eldelor.app.ui.view.order.OrdersFragment;
import me.eldelor.app.ui.view.me.wallet.CashiersFragment;
import me.eldelor.app.ui.view.me.collection.CollectFittingPicFragment;
import me.eldelor.app.ui.view.shop.GoodsDetailFragment;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.internal.di.module.ApiModule;
import me.eldelor.app.common.share.ShareActivity;
import me.eldelor.app.common.share.ShareDialogFragment;
import me.eldelor.app.service.NotificationService;
import me.eldelor.app.ui.activities.AlipayActivity;
import me.eldelor.app.ui.activities.AnnounceActivity;
import me.eldelor.app.ui.activities.ConversationActivity;
import me.eldelor.app.ui.activities.FittingPicPreviewActivity;
import me.eldelor.app.ui.activities.GoodDetailActivity;
import me.eldelor.app.ui.activities.GuideActivity;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.PreviewActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity;
import me.eldelor.app.ui.activities.RemindActivity;
import me.eldelor.app.ui.activities.RexxarActivity;
import me.eldelor.app.ui.activities.ScannerActivity;
import me.eldelor.app.ui.activities.SetPayPwdActivity;
import me.eldelor.app.ui.activities.SplashActivity;
import me.eldelor.app.ui.activities.UpdatePayPwdActivity;
import me.eldelor.app.ui.view.dianping.DianpingAcceptFragment;
import me.eldelor.app.ui.view.dianping.DianpingAdvisetSuccessFragment;
import me.eldelor.app.ui.view.dianping.DianpingDealFragment;
import me.eldelor.app.ui.view.dianping.DianpingInviteFragment;
import me.eldelor.app.ui.view.dianping.DianpingOnFragment;
import me.eldelor.app.ui.view.dianping.DianpingResultDetailModelFragment;
import me.eldelor.app.ui.view.dianping.DianpingSuccessFragment;
import me.eldelor.app.ui.view.dianping.DianpingSuggestionFragment;
import me.eldelor.app.ui.view.dianping.DianpingWriteOpinionFragment;
import me.eldelor.app.ui.view.dianping.PublishDetailFragment;
import me.eldelor.app.ui.view.dianping.WriteDianpingFragment;
import me.eldelor.app.ui.view.dianping.WriteDianpingModelFragment;
import me.eldelor.app.ui.view.footprint.CouponListFragment;
import me.eldelor.app.ui.view.footprint.CreateDianpingFragment;
import me.eldelor.app.ui.view.footprint.CreateShareFragment;
import me.eldelor.app.ui.view.footprint.InvitingAdviserFragment;
import me.eldelor.app.ui.view.home.DynamicDetailsFragment;
import me.eldelor.app.ui.view.home.NearShopFragment;
import me.eldelor.app.ui.view.home.RegisterUserFragment;
import me.eldelor.app.ui.view.home.SearchGoodsFragment;
import me.eldelor.app.ui.view.home.SearchShopFragment;
import me.eldelor.app.ui.view.home.SearchUserFragment;
import me.eldelor.app.ui.view.home.SpecialTopicFragment;
import me.eldelor.app.ui.view.home.TopicDetialsFragment;
import me.eldelor.app.ui.view.main.ConversationListFragment;
import me.eldelor.app.ui.view.main.FootprintsFragment;
import me.eldelor.app.ui.view.main.HomeFragments;
import me.eldelor.app.ui.view.main.MeFragment;
import me.eldelor.app.ui.view.main.PersonalFragment;
import me.eldelor.app.ui.view.me.FansFragment;
import me.eldelor.app.ui.view.me.GoodsFragment;
import me.eldelor.app.ui.view.me.attention.ShopsFragment;
import me.eldelor.app.ui.view.me.attention.SupermanFragment;
import me.eldelor.app.ui.view.me.collection.CollectPicFragment;
import me.eldelor.app.ui.view.me.setting.AccountSecurityFragment;
import me.eldelor.app.ui.view.me.setting.BindPhoneFragment;
import me.eldelor.app.ui.view.me.setting.BindWeixinFragment;
import me.eldelor.app.ui.view.me.setting.NewLoginPwdFragment;
import me.eldelor.app.ui.view.me.setting.NickNameFragment;
import me.eldelor.app.ui.view.me.setting.HelpFeedBackFragment;
import me.eldelor.app.ui.view.me.setting.PersonalProfileFragment;
import me.eldelor.app.ui.view.me.setting.SelfIntroduceFragment;
import me.eldelor.app.ui.view.me.setting.SettingFragment;
import me.eldelor.app.ui.view.me.setting.UpdatePhoneNewFragment;
import me.eldelor.app.ui.view.me.setting.UpdatePhoneOriginFragment;
import me.eldelor.app.ui.view.me.setting.VersionUpdateFragment;
import me.eldelor.app.ui.view.me.wallet.AssetsFragment;
import me.eldelor.app.ui.view.me.wallet.PaymentPasswordFindFragment;
import me.eldelor.app.ui.view.profile.AdvisorFragment;
import me.eldelor.app.ui.view.profile.UserFragment;
import me.eldelor.app.ui.view.search.GoodsSearchFragment;
import me.eldelor.app.ui.view.search.SearchFollowFragment;
import me.eldelor.app.ui.view.shop.ShopFragment;
import me.eldelor.app.ui.view.topic.MyTopicFragment;
import me.eldelor.app.ui.view.topic.SelectShareTopicFragment;
import me.eldelor.app.ui.view.topic.TopicRecommendFragment;
import me.eldelor.app.wxapi.WXEntryActivity;

@Singleton
@Component(modules = {ApiModule.class})
public interface ApiComponent {
    // Members-injection methods take an exact type: Dagger fills the members declared in the
    // parameter's class and its superclasses, but not those of a subclass passed in, so each
    // concrete class with its own @Inject fields needs its own overload.
    void inject(App application);

    void inject(MainActivity mainActivity);

    void inject(AdvisorFragment advisorFragment);

    void inject(AlipayActivity alipayActivity);

    void inject(AssetsFragment assetsFragment);

    // Overload resolution uses the static type at the call site, so a call made through a
    // BaseActivity reference picks this method and fills only BaseActivity's members even when the
    // object is a MainActivity; a call with a MainActivity reference picks the overload above.
    void inject(BaseActivity baseActivity);

    void inject(SplashActivity splashActivity);

    void inject(ConversationActivity conversationActivity);

    void inject(ShopFragment shopFragment);

    void inject(ConversationListFragment conversationListFragment);

    void inject(CreateDianpingFragment createDianpingFragment);

    void inject(CreateShareFragment createShareFragment);

    void inject(DianpingAcceptFragment dianpingAcceptFragment);

    void inject(DianpingAdvisetSuccessFragment dianpingAdvisetSuccessFragment);

    void inject(DianpingInviteFragment dianpingInviteFragment);

    void inject(DianpingOnFragment dianpingOnFragment);

    void inject(WriteDianpingFragment writeDianpingFragment);

    void inject(WriteDianpingModelFragment writeDianpingModelFragment);

    void inject(AnnounceActivity announceActivity);

    void inject(DianpingResultDetailModelFragment dianpingResultDetailModelFragment);

    void inject(DianpingWriteOpinionFragment dianpingWriteOpinionFragment);

    void inject(DianpingDealFragment dianpingDealFragment);

    void inject(DianpingSuggestionFragment dianpingSuggestionFragment);

    void inject(DianpingSuccessFragment dianpingSuccessFragment);

    void inject(PublishDetailFragment publishDetailFragment);

    void inject(FansFragment fansFragment);

    void inject(FittingPicPreviewActivity fittingPicPreviewActivity);

    void inject(FootprintsFragment footprintsFragment);

    void inject(GoodDetailActivity goodDetailActivity);

    // The parameter is the GoodsFragment imported from the me package; passing the shop fragment
    // resolves to the separate overload below.
    void inject(GoodsFragment goodFragment);

    void inject(GuideActivity guideActivity);

    void inject(HomeFragments homeFragment);

    // Written fully qualified because the simple name GoodsFragment is already imported for the me
    // package class, and only one class per simple name can be imported.
    void inject(me.eldelor.app.ui.view.shop.GoodsFragment goodsListFragment);

    void inject(MeFragment meFragment);

    void inject(NearShopFragment nearshopFragment);

    // The service draws on the same bindings as the screens; it shares their singleton-scoped
    // instances only when injected from the same component object.
    void inject(NotificationService notificationService);

    void inject(PersonalFragment personalfragment);

    void inject(PreviewActivity previewActivity);

    void inject(QuickLoginActivity quickLoginActivity);

    void inject(RegisterUserFragment registerUserFragment);

    void inject(ShareActivity shareActivity);

    void inject(ShareDialogFragment shareDialogFragment);

    void inject(ShopsFragment shopsFragment);

    void inject(SupermanFragment supermanFragment);

    void inject(UserFragment userFragment);

    void inject(UpdatePayPwdActivity updatePayPwdActivity);

    void inject(PaymentPasswordFindFragment paymentPasswordFindFragment);

    void inject(DynamicDetailsFragment dynamicDetailsFragment);

    void inject(CollectPicFragment collectPicFragment);

    void inject(SetPayPwdActivity setPayPwdActivity);

    void inject(SearchGoodsFragment searchGoodsFragment);

    void inject(GoodsSearchFragment goodsSearchFragment);

    void inject(SearchShopFragment searchShopFragment);

    void inject(SearchUserFragment searchUserFragment);

    void inject(SpecialTopicFragment specialTopicFragment);

    void inject(SearchFollowFragment searchFollowFragment);

    void inject(AccountSecurityFragment accountSecurityFragment);

    void inject(BindPhoneFragment bindPhoneFragment);

    void inject(BindWeixinFragment bindWeixinFragment);

    void inject(NewLoginPwdFragment newLoginPwdFragment);

    void inject(NickNameFragment nickNameFragment);

    // Parameter names play no part in Dagger's generated code; only the parameter type selects
    // what is injected.
    void inject(HelpFeedBackFragment opinoinFeedbackFragment);

    void inject(PersonalProfileFragment personalProfileFragment);

    void inject(SelfIntroduceFragment selfIntroduceFragment);

    void inject(SettingFragment settingFragment);

    void inject(UpdatePhoneNewFragment updatePhoneNewFragment);

    void inject(UpdatePhoneOriginFragment updatePhoneOriginFragment);

    void inject(VersionUpdateFragment versionUpdateFragment);

    void inject(TopicDetialsFragment topicDetialsFragment);

    void inject(MyTopicFragment mytopicfragment);

    void inject(TopicRecommendFragment topicRecommendFragment);

    void inject(CouponListFragment couponListFragment);

    void inject(InvitingAdviserFragment invitingAdviserFragment);

    void inject(RexxarActivity rexxarActivity);

    // Dagger does not inject objects the Android framework creates, so this activity, like each
    // class listed here, must call its inject method itself before any injected field is read.
    void inject(WXEntryActivity wxEntryActivity);

    void inject(ScannerActivity scannerActivity);

    void inject(RemindActivity remindActivity);

    void inject(SelectShareTopicFragment selectShareTopicFragment);

    void inject(OrdersFragment ordersFragment);

    void inject(CashiersFragment cashiersFragment);

    void inject(CollectFittingPicFragment collectFittingPicFragment);

    // Each method listed makes Dagger resolve every @Inject member of that class at compile time,
    // so a missing binding fails the build rather than surfacing at run time.
    void inject(GoodsDetailFragment goodsDetailFragment);
}
