/*
 * Builds one object graph for the ApiComponent interface and uses it to fill the injected members
 * of the app's activities, fragments, service and application object. A Builder collects an
 * AppModule, which is required, and an ApiModule, which gets a default if not set. The private
 * constructor then wires every provider and every per-class members injector exactly once. Shared
 * infrastructure forms a chain: application Context, then persistent cookie store, then cookie
 * jar, then OkHttpClient, alongside Gson feeding a GsonConverterFactory. Every ApiModule model
 * provider except ShareUtil's is built from that same Context, client and converter factory. Every
 * provider is wrapped in DoubleCheck, so within one component each type is created on first
 * request and then reused by every injector that names it.
 */
package me.eldelor.app.common.internal.di.component;

import android.content.Context;

import com.github.pwittchen.prefser.library.Prefser;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.eldelor.app.common.App;
import me.eldelor.app.ui.view.order.OrdersFragment;
import me.eldelor.app.ui.view.order.OrdersFragment_MembersInjector;
import me.eldelor.app.ui.view.me.wallet.CashiersFragment;
import me.eldelor.app.ui.view.me.wallet.CashiersFragment_MembersInjector;
import me.eldelor.app.ui.view.me.collection.CollectFittingPicFragment;
import me.eldelor.app.ui.view.me.collection.CollectFittingPicFragment_MembersInjector;
import me.eldelor.app.ui.view.shop.GoodsDetailFragment;
import me.eldelor.app.ui.view.shop.GoodsDetailFragment_MembersInjector;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideMyOrderModelFactory;
import me.eldelor.app.model.OrderModel;
import me.eldelor.app.common.App_MembersInjector;
import me.eldelor.app.common.base.BaseActivity;
import me.eldelor.app.common.cookie.MyCookieJar;
import me.eldelor.app.common.cookie.PersistentCookieStore;
import me.eldelor.app.common.internal.di.module.ApiModule;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideAccountSecurityModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideActivityModuleFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideAdviserModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideCollectionModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideCommentModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideDianpingTaskModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideFootprintModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideFriendshipModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideGiftPackModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideGoodsModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideLoginModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideMessageModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideNearShopModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideOpenCityModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideProfileModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideQrcodeModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideRegisterModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideSettingModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideShareModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideShareUtilFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideShopModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideSpecialModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideTimelineModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideTopicModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideUpdateModelFactory;
import me.eldelor.app.common.internal.di.module.ApiModule_ProvideUserModelFactory;
import me.eldelor.app.common.internal.di.module.AppModule;
import me.eldelor.app.common.internal.di.module.AppModule_ProvideAppContextFactory;
import me.eldelor.app.common.internal.di.module.AppModule_ProvideCookieJarFactory;
import me.eldelor.app.common.internal.di.module.AppModule_ProvideGsonConverterFactoryFactory;
import me.eldelor.app.common.internal.di.module.AppModule_ProvideGsonFactory;
import me.eldelor.app.common.internal.di.module.AppModule_ProvideOkHttpClientFactory;
import me.eldelor.app.common.internal.di.module.AppModule_ProvidePersistentCookieStoreFactory;
import me.eldelor.app.common.internal.di.module.AppModule_ProvidePrefserFactory;
import me.eldelor.app.common.share.ShareActivity;
import me.eldelor.app.common.share.ShareActivity_MembersInjector;
import me.eldelor.app.common.share.ShareDialogFragment;
import me.eldelor.app.common.share.ShareDialogFragment_MembersInjector;
import me.eldelor.app.common.share.ShareUtil;
import me.eldelor.app.model.AccountSecurityModel;
import me.eldelor.app.model.AdModel;
import me.eldelor.app.model.AdviserModel;
import me.eldelor.app.model.CaptchaModel;
import me.eldelor.app.model.CollectionModel;
import me.eldelor.app.model.CommentModel;
import me.eldelor.app.model.DianpingTaskModel;
import me.eldelor.app.model.FootprintModel;
import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.GiftPackModel;
import me.eldelor.app.model.GoodsModel;
import me.eldelor.app.model.LoginModel;
import me.eldelor.app.model.MessageModel;
import me.eldelor.app.model.NearShopModel;
import me.eldelor.app.model.OpenCityModel;
import me.eldelor.app.model.ProfileModel;
import me.eldelor.app.model.QrcodeModel;
import me.eldelor.app.model.SettingModel;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.model.ShopModel;
import me.eldelor.app.model.SpecialModel;
import me.eldelor.app.model.TimelineModel;
import me.eldelor.app.model.TopicModel;
import me.eldelor.app.model.UpdateModel;
import me.eldelor.app.model.UserModel;
import me.eldelor.app.service.NotificationService;
import me.eldelor.app.ui.activities.AlipayActivity;
import me.eldelor.app.ui.activities.AlipayActivity_MembersInjector;
import me.eldelor.app.ui.activities.AnnounceActivity;
import me.eldelor.app.ui.activities.AnnounceActivity_MembersInjector;
import me.eldelor.app.ui.activities.ConversationActivity;
import me.eldelor.app.ui.activities.ConversationActivity_MembersInjector;
import me.eldelor.app.ui.activities.FittingPicPreviewActivity;
import me.eldelor.app.ui.activities.FittingPicPreviewActivity_MembersInjector;
import me.eldelor.app.ui.activities.GoodDetailActivity;
import me.eldelor.app.ui.activities.GoodDetailActivity_MembersInjector;
import me.eldelor.app.ui.activities.GuideActivity;
import me.eldelor.app.ui.activities.GuideActivity_MembersInjector;
import me.eldelor.app.ui.activities.MainActivity;
import me.eldelor.app.ui.activities.MainActivity_MembersInjector;
import me.eldelor.app.ui.activities.PreviewActivity;
import me.eldelor.app.ui.activities.PreviewActivity_MembersInjector;
import me.eldelor.app.ui.activities.QuickLoginActivity;
import me.eldelor.app.ui.activities.QuickLoginActivity_MembersInjector;
import me.eldelor.app.ui.activities.RemindActivity;
import me.eldelor.app.ui.activities.RemindActivity_MembersInjector;
import me.eldelor.app.ui.activities.RexxarActivity;
import me.eldelor.app.ui.activities.RexxarActivity_MembersInjector;
import me.eldelor.app.ui.activities.ScannerActivity;
import me.eldelor.app.ui.activities.ScannerActivity_MembersInjector;
import me.eldelor.app.ui.activities.SetPayPwdActivity;
import me.eldelor.app.ui.activities.SetPayPwdActivity_MembersInjector;
import me.eldelor.app.ui.activities.SplashActivity;
import me.eldelor.app.ui.activities.SplashActivity_MembersInjector;
import me.eldelor.app.ui.activities.UpdatePayPwdActivity;
import me.eldelor.app.ui.activities.UpdatePayPwdActivity_MembersInjector;
import me.eldelor.app.ui.view.dianping.DianpingAcceptFragment;
import me.eldelor.app.ui.view.dianping.DianpingAcceptFragment_MembersInjector;
import me.eldelor.app.ui.view.dianping.DianpingAdvisetSuccessFragment;
import me.eldelor.app.ui.view.dianping.DianpingAdvisetSuccessFragment_MembersInjector;
import me.eldelor.app.ui.view.dianping.DianpingDealFragment;
import me.eldelor.app.ui.view.dianping.DianpingDealFragment_MembersInjector;
import me.eldelor.app.ui.view.dianping.DianpingInviteFragment;
import me.eldelor.app.ui.view.dianping.DianpingInviteFragment_MembersInjector;
import me.eldelor.app.ui.view.dianping.DianpingOnFragment;
import me.eldelor.app.ui.view.dianping.DianpingOnFragment_MembersInjector;
import me.eldelor.app.ui.view.dianping.DianpingResultDetailModelFragment;
import me.eldelor.app.ui.view.dianping.DianpingResultDetailModelFragment_MembersInjector;
import me.eldelor.app.ui.view.dianping.DianpingSuccessFragment;
import me.eldelor.app.ui.view.dianping.DianpingSuccessFragment_MembersInjector;
import me.eldelor.app.ui.view.dianping.DianpingSuggestionFragment;
import me.eldelor.app.ui.view.dianping.DianpingSuggestionFragment_MembersInjector;
import me.eldelor.app.ui.view.dianping.DianpingWriteOpinionFragment;
import me.eldelor.app.ui.view.dianping.DianpingWriteOpinionFragment_MembersInjector;
import me.eldelor.app.ui.view.dianping.PublishDetailFragment;
import me.eldelor.app.ui.view.dianping.WriteDianpingFragment;
import me.eldelor.app.ui.view.dianping.WriteDianpingFragment_MembersInjector;
import me.eldelor.app.ui.view.dianping.WriteDianpingModelFragment;
import me.eldelor.app.ui.view.dianping.WriteDianpingModelFragment_MembersInjector;
import me.eldelor.app.ui.view.footprint.CouponListFragment;
import me.eldelor.app.ui.view.footprint.CouponListFragment_MembersInjector;
import me.eldelor.app.ui.view.footprint.CreateDianpingFragment;
import me.eldelor.app.ui.view.footprint.CreateDianpingFragment_MembersInjector;
import me.eldelor.app.ui.view.footprint.CreateShareFragment;
import me.eldelor.app.ui.view.footprint.CreateShareFragment_MembersInjector;
import me.eldelor.app.ui.view.footprint.InvitingAdviserFragment;
import me.eldelor.app.ui.view.footprint.InvitingAdviserFragment_MembersInjector;
import me.eldelor.app.ui.view.home.DynamicDetailsFragment;
import me.eldelor.app.ui.view.home.DynamicDetailsFragment_MembersInjector;
import me.eldelor.app.ui.view.home.NearShopFragment;
import me.eldelor.app.ui.view.home.NearShopFragment_MembersInjector;
import me.eldelor.app.ui.view.home.RegisterUserFragment;
import me.eldelor.app.ui.view.home.RegisterUserFragment_MembersInjector;
import me.eldelor.app.ui.view.home.SearchGoodsFragment;
import me.eldelor.app.ui.view.home.SearchGoodsFragment_MembersInjector;
import me.eldelor.app.ui.view.home.SearchShopFragment;
import me.eldelor.app.ui.view.home.SearchShopFragment_MembersInjector;
import me.eldelor.app.ui.view.home.SearchUserFragment;
import me.eldelor.app.ui.view.home.SearchUserFragment_MembersInjector;
import me.eldelor.app.ui.view.home.SpecialTopicFragment;
import me.eldelor.app.ui.view.home.SpecialTopicFragment_MembersInjector;
import me.eldelor.app.ui.view.home.TopicDetialsFragment;
import me.eldelor.app.ui.view.home.TopicDetialsFragment_MembersInjector;
import me.eldelor.app.ui.view.main.ConversationListFragment;
import me.eldelor.app.ui.view.main.ConversationListFragment_MembersInjector;
import me.eldelor.app.ui.view.main.FootprintsFragment;
import me.eldelor.app.ui.view.main.FootprintsFragment_MembersInjector;
import me.eldelor.app.ui.view.main.HomeFragments;
import me.eldelor.app.ui.view.main.HomeFragments_MembersInjector;
import me.eldelor.app.ui.view.main.MeFragment;
import me.eldelor.app.ui.view.main.MeFragment_MembersInjector;
import me.eldelor.app.ui.view.main.PersonalFragment;
import me.eldelor.app.ui.view.main.PersonalFragment_MembersInjector;
import me.eldelor.app.ui.view.me.FansFragment;
import me.eldelor.app.ui.view.me.FansFragment_MembersInjector;
import me.eldelor.app.ui.view.me.GoodsFragment;
import me.eldelor.app.ui.view.me.GoodsFragment_MembersInjector;
import me.eldelor.app.ui.view.me.attention.ShopsFragment;
import me.eldelor.app.ui.view.me.attention.ShopsFragment_MembersInjector;
import me.eldelor.app.ui.view.me.attention.SupermanFragment;
import me.eldelor.app.ui.view.me.attention.SupermanFragment_MembersInjector;
import me.eldelor.app.ui.view.me.collection.CollectPicFragment;
import me.eldelor.app.ui.view.me.collection.CollectPicFragment_MembersInjector;
import me.eldelor.app.ui.view.me.setting.AccountSecurityFragment;
import me.eldelor.app.ui.view.me.setting.AccountSecurityFragment_MembersInjector;
import me.eldelor.app.ui.view.me.setting.BindPhoneFragment;
import me.eldelor.app.ui.view.me.setting.BindPhoneFragment_MembersInjector;
import me.eldelor.app.ui.view.me.setting.BindWeixinFragment;
import me.eldelor.app.ui.view.me.setting.BindWeixinFragment_MembersInjector;
import me.eldelor.app.ui.view.me.setting.NewLoginPwdFragment;
import me.eldelor.app.ui.view.me.setting.NewLoginPwdFragment_MembersInjector;
import me.eldelor.app.ui.view.me.setting.NickNameFragment;
import me.eldelor.app.ui.view.me.setting.NickNameFragment_MembersInjector;
import me.eldelor.app.ui.view.me.setting.HelpFeedBackFragment;
import me.eldelor.app.ui.view.me.setting.HelpFeedBackFragment_MembersInjector;
import me.eldelor.app.ui.view.me.setting.PersonalProfileFragment;
import me.eldelor.app.ui.view.me.setting.PersonalProfileFragment_MembersInjector;
import me.eldelor.app.ui.view.me.setting.SelfIntroduceFragment;
import me.eldelor.app.ui.view.me.setting.SelfIntroduceFragment_MembersInjector;
import me.eldelor.app.ui.view.me.setting.SettingFragment;
import me.eldelor.app.ui.view.me.setting.SettingFragment_MembersInjector;
import me.eldelor.app.ui.view.me.setting.UpdatePhoneNewFragment;
import me.eldelor.app.ui.view.me.setting.UpdatePhoneNewFragment_MembersInjector;
import me.eldelor.app.ui.view.me.setting.UpdatePhoneOriginFragment;
import me.eldelor.app.ui.view.me.setting.UpdatePhoneOriginFragment_MembersInjector;
import me.eldelor.app.ui.view.me.setting.VersionUpdateFragment;
import me.eldelor.app.ui.view.me.setting.VersionUpdateFragment_MembersInjector;
import me.eldelor.app.ui.view.me.wallet.AssetsFragment;
import me.eldelor.app.ui.view.me.wallet.AssetsFragment_MembersInjector;
import me.eldelor.app.ui.view.me.wallet.PaymentPasswordFindFragment;
import me.eldelor.app.ui.view.me.wallet.PaymentPasswordFindFragment_MembersInjector;
import me.eldelor.app.ui.view.profile.AdvisorFragment;
import me.eldelor.app.ui.view.profile.AdvisorFragment_MembersInjector;
import me.eldelor.app.ui.view.profile.UserFragment;
import me.eldelor.app.ui.view.profile.UserFragment_MembersInjector;
import me.eldelor.app.ui.view.search.GoodsSearchFragment;
import me.eldelor.app.ui.view.search.GoodsSearchFragment_MembersInjector;
import me.eldelor.app.ui.view.search.SearchFollowFragment;
import me.eldelor.app.ui.view.search.SearchFollowFragment_MembersInjector;
import me.eldelor.app.ui.view.shop.ShopFragment;
import me.eldelor.app.ui.view.shop.ShopFragment_MembersInjector;
import me.eldelor.app.ui.view.topic.MyTopicFragment;
import me.eldelor.app.ui.view.topic.MyTopicFragment_MembersInjector;
import me.eldelor.app.ui.view.topic.SelectShareTopicFragment;
import me.eldelor.app.ui.view.topic.SelectShareTopicFragment_MembersInjector;
import me.eldelor.app.ui.view.topic.TopicRecommendFragment;
import me.eldelor.app.ui.view.topic.TopicRecommendFragment_MembersInjector;
import me.eldelor.app.wxapi.WXEntryActivity;
import me.eldelor.app.wxapi.WXEntryActivity_MembersInjector;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

public final class DaggerApiComponent implements ApiComponent {
  /**
   * Root of the shared chain. Every other Provider in this class takes this Context directly or
   * through another provider, except ShareUtil's. Because it is wrapped in DoubleCheck, the
   * AppModule is asked for the Context at most once per component.
   */
  private Provider<Context> provideAppContextProvider;

  /**
   * Built from the Context. The same memoized store goes both into the cookie jar factory and
   * straight into SettingFragment, MainActivity and QuickLoginActivity, so those three screens
   * hold the very object the jar was created with.
   */
  private Provider<PersistentCookieStore> providePersistentCookieStoreProvider;

  /**
   * Built from the Context and the persistent cookie store. Its only consumer in this class is the
   * OkHttpClient factory.
   */
  private Provider<MyCookieJar> provideCookieJarProvider;

  /**
   * One client per component. It is passed to every model factory and also injected directly into
   * App, PreviewActivity and RexxarActivity. Those three therefore receive the identical instance
   * the models were built with.
   */
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Shared Gson instance. It feeds the converter factory and is also injected into RexxarActivity,
   * so both use one configured Gson.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * Handed to every model factory together with the client. It is built from the Context and the
   * shared Gson, so it exists only after provideGsonProvider has been assigned.
   */
  private Provider<GsonConverterFactory> provideGsonConverterFactoryProvider;

  /**
   * Consumed by MeFragment, PersonalFragment, PersonalProfileFragment, AccountSecurityFragment and
   * UserFragment. Thanks to DoubleCheck, all five see one ProfileModel object for the life of this
   * component.
   */
  private Provider<ProfileModel> provideProfileModelProvider;

  /**
   * Members injectors are plain references and are not memoized. Each keeps the providers it was
   * created with and, on every inject call, sets the target's injected members from those
   * providers.
   */
  private MembersInjector<MeFragment> meFragmentMembersInjector;

  /**
   * Preferences helper built from the AppModule and the Context. It is shared by SplashActivity,
   * SettingFragment, NearShopFragment, SelectShareTopicFragment, MainActivity, WXEntryActivity,
   * QuickLoginActivity, ConversationActivity and HomeFragments.
   */
  private Provider<Prefser> providePrefserProvider;

  private MembersInjector<SplashActivity> splashActivityMembersInjector;

  /**
   * LoginModel is consumed by SettingFragment, WXEntryActivity, QuickLoginActivity, RexxarActivity
   * and AlipayActivity, all receiving the same memoized instance.
   */
  private Provider<LoginModel> provideLoginModelProvider;

  /**
   * The UserModel provider is the one handed to the largest number of injectors in this class,
   * from settings and wallet screens to search, shop and home. A change to how it is built
   * therefore reaches nearly every screen.
   */
  private Provider<UserModel> provideUserModelProvider;

  private MembersInjector<SettingFragment> settingFragmentMembersInjector;

  private Provider<NearShopModel> provideNearShopModelProvider;

  private MembersInjector<NearShopFragment> nearShopFragmentMembersInjector;

  /**
   * FriendshipModel is shared by the superman, fans, register-user, search-user, search-follow,
   * user, advisor, shop and home injectors.
   */
  private Provider<FriendshipModel> provideFriendshipModelProvider;

  private MembersInjector<SupermanFragment> supermanFragmentMembersInjector;

  private Provider<SettingModel> provideSettingModelProvider;

  /**
   * Serves HelpFeedBackFragment; inject(HelpFeedBackFragment) reads this field, and it is wired
   * with the SettingModel provider.
   */
  private MembersInjector<HelpFeedBackFragment> opinoinFeedbackFragmentMembersInjector;

  /**
   * CollectionModel is shared by ShopsFragment, the me-package GoodsFragment, CollectPicFragment,
   * CollectFittingPicFragment, SearchShopFragment, ShopFragment, PreviewActivity and
   * DianpingResultDetailModelFragment.
   */
  private Provider<CollectionModel> provideCollectionModelProvider;

  private MembersInjector<ShopsFragment> shopsFragmentMembersInjector;

  private MembersInjector<AssetsFragment> assetsFragmentMembersInjector;

  private Provider<TopicModel> provideTopicModelProvider;

  private MembersInjector<SelectShareTopicFragment> selectShareTopicFragmentMembersInjector;

  private MembersInjector<TopicRecommendFragment> topicRecommendFragmentMembersInjector;

  /**
   * One DianpingTaskModel instance is shared by nine injectors: the suggestion, deal, invite, on,
   * success, accept, WriteDianping, DianpingAdvisetSuccess and DianpingWriteOpinion fragments.
   */
  private Provider<DianpingTaskModel> provideDianpingTaskModelProvider;

  private MembersInjector<DianpingSuggestionFragment> dianpingSuggestionFragmentMembersInjector;

  private MembersInjector<DianpingDealFragment> dianpingDealFragmentMembersInjector;

  private MembersInjector<DianpingInviteFragment> dianpingInviteFragmentMembersInjector;

  private MembersInjector<DianpingOnFragment> dianpingOnFragmentMembersInjector;

  private MembersInjector<DianpingSuccessFragment> dianpingSuccessFragmentMembersInjector;

  private MembersInjector<DianpingAcceptFragment> dianpingAcceptFragmentMembersInjector;

  private MembersInjector<WriteDianpingFragment> writeDianpingFragmentMembersInjector;

  private MembersInjector<DianpingAdvisetSuccessFragment>
      dianpingAdvisetSuccessFragmentMembersInjector;

  private Provider<CommentModel> provideCommentModelProvider;

  /**
   * ShareModel feeds the result-detail, create-dianping, coupon-list, user, home, dynamic-details,
   * create-share and topic-details injectors.
   */
  private Provider<ShareModel> provideShareModelProvider;

  private MembersInjector<DianpingResultDetailModelFragment>
      dianpingResultDetailModelFragmentMembersInjector;

  /**
   * GoodsModel is shared by GoodsSearchFragment, the shop-package GoodsFragment,
   * SearchGoodsFragment, GoodDetailActivity, ShopFragment and GoodsDetailFragment.
   */
  private Provider<GoodsModel> provideGoodsModelProvider;

  private MembersInjector<GoodsSearchFragment> goodsSearchFragmentMembersInjector;

  private MembersInjector<WriteDianpingModelFragment> writeDianpingModelFragmentMembersInjector;

  /**
   * AccountSecurityModel serves the password, phone, Weixin-binding and pay-password screens, plus
   * WXEntryActivity.
   */
  private Provider<AccountSecurityModel> provideAccountSecurityModelProvider;

  private MembersInjector<PaymentPasswordFindFragment> paymentPasswordFindFragmentMembersInjector;

  private Provider<QrcodeModel> provideQrcodeModelProvider;

  private MembersInjector<ScannerActivity> scannerActivityMembersInjector;

  private Provider<SpecialModel> provideSpecialModelProvider;

  private MembersInjector<SpecialTopicFragment> specialTopicFragmentMembersInjector;

  private MembersInjector<RegisterUserFragment> registerUserFragmentMembersInjector;

  private MembersInjector<GoodsFragment> goodsFragmentMembersInjector;

  /**
   * GiftPackModel has a single consumer here, MainActivity.
   */
  private Provider<GiftPackModel> provideGiftPackModelProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  /**
   * UpdateModel is read by VersionUpdateFragment, GuideActivity and HomeFragments.
   */
  private Provider<UpdateModel> provideUpdateModelProvider;

  private MembersInjector<VersionUpdateFragment> versionUpdateFragmentMembersInjector;

  /**
   * Gives the application object only the OkHttpClient.
   */
  private MembersInjector<App> appMembersInjector;

  private Provider<AdviserModel> provideAdviserModelProvider;

  private MembersInjector<InvitingAdviserFragment> invitingAdviserFragmentMembersInjector;

  private MembersInjector<CreateDianpingFragment> createDianpingFragmentMembersInjector;

  private MembersInjector<NewLoginPwdFragment> newLoginPwdFragmentMembersInjector;

  private MembersInjector<SelfIntroduceFragment> selfIntroduceFragmentMembersInjector;

  private MembersInjector<NickNameFragment> nickNameFragmentMembersInjector;

  /**
   * Fully qualified because the imported GoodsFragment is the one in me.eldelor.app.ui.view.me.
   * This field serves the shop package's GoodsFragment, whose injector needs different models.
   */
  private MembersInjector<me.eldelor.app.ui.view.shop.GoodsFragment>
      goodsFragmentMembersInjector2;

  private Provider<MessageModel> provideMessageModelProvider;

  private MembersInjector<AnnounceActivity> announceActivityMembersInjector;

  private MembersInjector<RemindActivity> remindActivityMembersInjector;

  private MembersInjector<GuideActivity> guideActivityMembersInjector;

  private MembersInjector<PersonalFragment> personalFragmentMembersInjector;

  private MembersInjector<WXEntryActivity> wXEntryActivityMembersInjector;

  private MembersInjector<QuickLoginActivity> quickLoginActivityMembersInjector;

  private MembersInjector<SearchGoodsFragment> searchGoodsFragmentMembersInjector;

  private MembersInjector<SearchUserFragment> searchUserFragmentMembersInjector;

  private MembersInjector<SearchShopFragment> searchShopFragmentMembersInjector;

  private MembersInjector<ConversationActivity> conversationActivityMembersInjector;

  private MembersInjector<ConversationListFragment> conversationListFragmentMembersInjector;

  private MembersInjector<FansFragment> fansFragmentMembersInjector;

  private MembersInjector<MyTopicFragment> myTopicFragmentMembersInjector;

  private Provider<FootprintModel> provideFootprintModelProvider;

  private MembersInjector<FootprintsFragment> footprintsFragmentMembersInjector;

  private Provider<ShopModel> provideShopModelProvider;

  private MembersInjector<FittingPicPreviewActivity> fittingPicPreviewActivityMembersInjector;

  private MembersInjector<PersonalProfileFragment> personalProfileFragmentMembersInjector;

  private MembersInjector<AccountSecurityFragment> accountSecurityFragmentMembersInjector;

  private MembersInjector<BindPhoneFragment> bindPhoneFragmentMembersInjector;

  private MembersInjector<BindWeixinFragment> bindWeixinFragmentMembersInjector;

  /**
   * Typed CaptchaModel even though the register-model factory builds it. UpdatePhoneOriginFragment
   * is its only consumer in this class.
   */
  private Provider<CaptchaModel> provideRegisterModelProvider;

  private MembersInjector<UpdatePhoneOriginFragment> updatePhoneOriginFragmentMembersInjector;

  private MembersInjector<SetPayPwdActivity> setPayPwdActivityMembersInjector;

  private MembersInjector<UpdatePayPwdActivity> updatePayPwdActivityMembersInjector;

  private MembersInjector<UpdatePhoneNewFragment> updatePhoneNewFragmentMembersInjector;

  private MembersInjector<GoodDetailActivity> goodDetailActivityMembersInjector;

  private MembersInjector<CouponListFragment> couponListFragmentMembersInjector;

  /**
   * TimelineModel is shared by UserFragment, HomeFragments and DynamicDetailsFragment.
   */
  private Provider<TimelineModel> provideTimelineModelProvider;

  private MembersInjector<UserFragment> userFragmentMembersInjector;

  private MembersInjector<AdvisorFragment> advisorFragmentMembersInjector;

  private MembersInjector<ShopFragment> shopFragmentMembersInjector;

  private MembersInjector<DianpingWriteOpinionFragment> dianpingWriteOpinionFragmentMembersInjector;

  private MembersInjector<CollectPicFragment> collectPicFragmentMembersInjector;

  /**
   * OpenCityModel is read only by HomeFragments.
   */
  private Provider<OpenCityModel> provideOpenCityModelProvider;

  /**
   * Typed AdModel and built by the activity-module factory. HomeFragments is its only consumer.
   */
  private Provider<AdModel> provideActivityModuleProvider;

  private MembersInjector<HomeFragments> homeFragmentsMembersInjector;

  private MembersInjector<DynamicDetailsFragment> dynamicDetailsFragmentMembersInjector;

  private MembersInjector<PreviewActivity> previewActivityMembersInjector;

  private MembersInjector<CreateShareFragment> createShareFragmentMembersInjector;

  private MembersInjector<SearchFollowFragment> searchFollowFragmentMembersInjector;

  private MembersInjector<TopicDetialsFragment> topicDetialsFragmentMembersInjector;

  private MembersInjector<RexxarActivity> rexxarActivityMembersInjector;

  private MembersInjector<AlipayActivity> alipayActivityMembersInjector;

  /**
   * Built from the ApiModule alone, with no Context, client or converter factory. ShareActivity
   * and ShareDialogFragment share it.
   */
  private Provider<ShareUtil> provideShareUtilProvider;

  private MembersInjector<ShareActivity> shareActivityMembersInjector;

  private MembersInjector<ShareDialogFragment> shareDialogFragmentMembersInjector;

  /**
   * OrderModel is shared by OrdersFragment and CashiersFragment.
   */
  private Provider<OrderModel> provideMyOrderModelProvider;

  private MembersInjector<OrdersFragment> ordersFragmentMembersInjector;

  private MembersInjector<CashiersFragment> cashiersFragmentMembersInjector;

  private MembersInjector<CollectFittingPicFragment> collectFittingPicFragmentMembersInjector;

  private MembersInjector<GoodsDetailFragment> goodsDetailFragmentMembersInjector;

  /**
   * Runs the two wiring halves in a fixed order. initialize2 reads providers, such as the Context,
   * client, converter factory and several models, that only initialize assigns; running it first
   * would hand null references to the factories. The assert is evaluated only when the JVM has
   * assertions enabled, and build() always passes its own non-null builder.
   */
  private DaggerApiComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
    initialize2(builder);
  }

  /**
   * Sole way to obtain a component, since both constructors are private. Set the modules on the
   * returned Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires providers in dependency order. Each create call copies the current value of the Provider
   * fields it is given, not the field itself, so every field must be assigned before any later
   * statement passes it on. A provider read too early would stay null inside the injector or
   * factory for good.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // First link of the chain: the Context comes from the AppModule that build() insisted on.
    this.provideAppContextProvider =
        DoubleCheck.provider(AppModule_ProvideAppContextFactory.create(builder.appModule));

    // Depends on the Context provider assigned just above.
    this.providePersistentCookieStoreProvider =
        DoubleCheck.provider(
            AppModule_ProvidePersistentCookieStoreFactory.create(
                builder.appModule, provideAppContextProvider));

    // Needs both the Context and the cookie store providers, so it follows them.
    this.provideCookieJarProvider =
        DoubleCheck.provider(
            AppModule_ProvideCookieJarFactory.create(
                builder.appModule, provideAppContextProvider, providePersistentCookieStoreProvider));

    // Takes the Context and the cookie jar provider. Every model factory below reuses this one
    // memoized client rather than building its own.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideOkHttpClientFactory.create(
                builder.appModule, provideAppContextProvider, provideCookieJarProvider));

    // Unlike the factories around it, this one receives no module instance, only the Context
    // provider.
    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(provideAppContextProvider));

    // Combines the Context with the Gson provider assigned on the previous step; this is the last
    // piece every model factory needs.
    this.provideGsonConverterFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideGsonConverterFactoryFactory.create(
                provideAppContextProvider, provideGsonProvider));

    // Pattern for each ApiModule model provider here: module, Context, client, converter factory,
    // wrapped in DoubleCheck. For example, if MeFragment is injected and then PersonalFragment,
    // the first get() builds one ProfileModel and the second call returns that same object.
    this.provideProfileModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideProfileModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    // Comes after the ProfileModel provider because create captures the provider value at this
    // moment; placed earlier it would capture null.
    this.meFragmentMembersInjector = MeFragment_MembersInjector.create(provideProfileModelProvider);

    // Assigned here so that SplashActivity's injector on the next statement can capture it.
    this.providePrefserProvider =
        DoubleCheck.provider(AppModule_ProvidePrefserFactory.create(builder.appModule, provideAppContextProvider));

    this.splashActivityMembersInjector = SplashActivity_MembersInjector.create(providePrefserProvider);

    this.provideLoginModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideLoginModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    this.provideUserModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideUserModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    // The four providers must appear in the exact parameter order of create. Swapping two of the
    // same generic Provider type would not compile, but the order still decides which member gets
    // which object.
    this.settingFragmentMembersInjector =
        SettingFragment_MembersInjector.create(
            providePersistentCookieStoreProvider,
            provideLoginModelProvider,
            providePrefserProvider,
            provideUserModelProvider);

    this.provideNearShopModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideNearShopModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    // Combines the NearShopModel just built with the shared Prefser.
    this.nearShopFragmentMembersInjector =
        NearShopFragment_MembersInjector.create(provideNearShopModelProvider, providePrefserProvider);

    this.provideFriendshipModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideFriendshipModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    this.supermanFragmentMembersInjector =
        SupermanFragment_MembersInjector.create(provideFriendshipModelProvider);

    this.provideSettingModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideSettingModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    // The injector for HelpFeedBackFragment takes only the SettingModel. The same SettingModel
    // instance later serves SelfIntroduceFragment and NickNameFragment.
    this.opinoinFeedbackFragmentMembersInjector =
        HelpFeedBackFragment_MembersInjector.create(provideSettingModelProvider);

    this.provideCollectionModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCollectionModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    this.shopsFragmentMembersInjector =
        ShopsFragment_MembersInjector.create(provideCollectionModelProvider);

    // Reuses the UserModel provider; no wallet-specific model is created for AssetsFragment.
    this.assetsFragmentMembersInjector = AssetsFragment_MembersInjector.create(provideUserModelProvider);

    this.provideTopicModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideTopicModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    // Takes the Prefser first and then the TopicModel, matching create's parameter order.
    this.selectShareTopicFragmentMembersInjector =
        SelectShareTopicFragment_MembersInjector.create(
            providePrefserProvider, provideTopicModelProvider);

    this.topicRecommendFragmentMembersInjector =
        TopicRecommendFragment_MembersInjector.create(provideTopicModelProvider);

    this.provideDianpingTaskModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideDianpingTaskModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    // This injector and the seven that follow all capture the single DianpingTaskModel provider
    // assigned just above.
    this.dianpingSuggestionFragmentMembersInjector =
        DianpingSuggestionFragment_MembersInjector.create(provideDianpingTaskModelProvider);

    this.dianpingDealFragmentMembersInjector =
        DianpingDealFragment_MembersInjector.create(provideDianpingTaskModelProvider);

    this.dianpingInviteFragmentMembersInjector =
        DianpingInviteFragment_MembersInjector.create(provideDianpingTaskModelProvider);

    this.dianpingOnFragmentMembersInjector =
        DianpingOnFragment_MembersInjector.create(provideDianpingTaskModelProvider);

    this.dianpingSuccessFragmentMembersInjector =
        DianpingSuccessFragment_MembersInjector.create(provideDianpingTaskModelProvider);

    this.dianpingAcceptFragmentMembersInjector =
        DianpingAcceptFragment_MembersInjector.create(provideDianpingTaskModelProvider);

    this.writeDianpingFragmentMembersInjector =
        WriteDianpingFragment_MembersInjector.create(provideDianpingTaskModelProvider);

    this.dianpingAdvisetSuccessFragmentMembersInjector =
        DianpingAdvisetSuccessFragment_MembersInjector.create(provideDianpingTaskModelProvider);

    this.provideCommentModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCommentModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    this.provideShareModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideShareModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    // Needs three models. CollectionModel was assigned earlier in this method, while Comment and
    // Share were created just above.
    this.dianpingResultDetailModelFragmentMembersInjector =
        DianpingResultDetailModelFragment_MembersInjector.create(
            provideCommentModelProvider, provideShareModelProvider, provideCollectionModelProvider);

    this.provideGoodsModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideGoodsModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    this.goodsSearchFragmentMembersInjector =
        GoodsSearchFragment_MembersInjector.create(provideGoodsModelProvider);

    // Despite its name, WriteDianpingModelFragment receives the UserModel, not the
    // DianpingTaskModel.
    this.writeDianpingModelFragmentMembersInjector =
        WriteDianpingModelFragment_MembersInjector.create(provideUserModelProvider);

    this.provideAccountSecurityModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAccountSecurityModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    // Both providers already exist: UserModel from earlier and AccountSecurityModel from the
    // previous statement.
    this.paymentPasswordFindFragmentMembersInjector =
        PaymentPasswordFindFragment_MembersInjector.create(
            provideUserModelProvider, provideAccountSecurityModelProvider);

    this.provideQrcodeModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideQrcodeModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    this.scannerActivityMembersInjector =
        ScannerActivity_MembersInjector.create(provideQrcodeModelProvider);

    this.provideSpecialModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideSpecialModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    this.specialTopicFragmentMembersInjector =
        SpecialTopicFragment_MembersInjector.create(provideSpecialModelProvider);

    // Pairs UserModel and FriendshipModel for the register-user screen.
    this.registerUserFragmentMembersInjector =
        RegisterUserFragment_MembersInjector.create(
            provideUserModelProvider, provideFriendshipModelProvider);

    // Injector for the me-package GoodsFragment, which receives only the CollectionModel.
    this.goodsFragmentMembersInjector = GoodsFragment_MembersInjector.create(provideCollectionModelProvider);

    this.provideGiftPackModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideGiftPackModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    // MainActivity gets the cookie store, the Prefser and the GiftPackModel built on the step
    // before.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(
            providePersistentCookieStoreProvider, providePrefserProvider, provideGiftPackModelProvider);

    this.provideUpdateModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideUpdateModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    this.versionUpdateFragmentMembersInjector =
        VersionUpdateFragment_MembersInjector.create(provideUpdateModelProvider);

    // Same memoized client the models were built with, so the application object and the models
    // share one OkHttpClient.
    this.appMembersInjector = App_MembersInjector.create(provideOkHttpClientProvider);

    this.provideAdviserModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideAdviserModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    this.invitingAdviserFragmentMembersInjector =
        InvitingAdviserFragment_MembersInjector.create(provideAdviserModelProvider);

    this.createDianpingFragmentMembersInjector =
        CreateDianpingFragment_MembersInjector.create(provideShareModelProvider);

    this.newLoginPwdFragmentMembersInjector =
        NewLoginPwdFragment_MembersInjector.create(provideAccountSecurityModelProvider);

    this.selfIntroduceFragmentMembersInjector =
        SelfIntroduceFragment_MembersInjector.create(provideSettingModelProvider);

    // Third consumer of the shared SettingModel instance.
    this.nickNameFragmentMembersInjector = NickNameFragment_MembersInjector.create(provideSettingModelProvider);

    // Injector for me.eldelor.app.ui.view.shop.GoodsFragment. Its create signature takes goods
    // and user models, unlike the me-package one above.
    this.goodsFragmentMembersInjector2 =
        me.eldelor.app.ui.view.shop.GoodsFragment_MembersInjector.create(
            provideGoodsModelProvider, provideUserModelProvider);

    this.provideMessageModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideMessageModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    // AnnounceActivity and RemindActivity both capture the MessageModel provider assigned just
    // above.
    this.announceActivityMembersInjector = AnnounceActivity_MembersInjector.create(provideMessageModelProvider);

    this.remindActivityMembersInjector = RemindActivity_MembersInjector.create(provideMessageModelProvider);

    // GuideActivity is wired with the UpdateModel, the same instance VersionUpdateFragment gets.
    this.guideActivityMembersInjector = GuideActivity_MembersInjector.create(provideUpdateModelProvider);

    this.personalFragmentMembersInjector =
        PersonalFragment_MembersInjector.create(provideProfileModelProvider, provideUserModelProvider);

    // Login, user and preference models plus AccountSecurityModel, all assigned earlier in this
    // method.
    this.wXEntryActivityMembersInjector =
        WXEntryActivity_MembersInjector.create(
            provideLoginModelProvider,
            provideUserModelProvider,
            providePrefserProvider,
            provideAccountSecurityModelProvider);

    // Same first three providers as WXEntryActivity, but the fourth is the persistent cookie store
    // instead of AccountSecurityModel.
    this.quickLoginActivityMembersInjector =
        QuickLoginActivity_MembersInjector.create(
            provideLoginModelProvider,
            provideUserModelProvider,
            providePrefserProvider,
            providePersistentCookieStoreProvider);

    this.searchGoodsFragmentMembersInjector =
        SearchGoodsFragment_MembersInjector.create(provideGoodsModelProvider);

    this.searchUserFragmentMembersInjector =
        SearchUserFragment_MembersInjector.create(
            provideFriendshipModelProvider, provideUserModelProvider);

    // UserModel comes before CollectionModel here, the reverse of the pattern used for several
    // other screens.
    this.searchShopFragmentMembersInjector =
        SearchShopFragment_MembersInjector.create(
            provideUserModelProvider, provideCollectionModelProvider);

    this.conversationActivityMembersInjector =
        ConversationActivity_MembersInjector.create(providePrefserProvider);

    // ConversationListFragment pairs the UserModel with the MessageModel.
    this.conversationListFragmentMembersInjector =
        ConversationListFragment_MembersInjector.create(
            provideUserModelProvider, provideMessageModelProvider);

    this.fansFragmentMembersInjector = FansFragment_MembersInjector.create(provideFriendshipModelProvider);

    this.myTopicFragmentMembersInjector = MyTopicFragment_MembersInjector.create(provideTopicModelProvider);

    // FootprintModel is built only for FootprintsFragment on the next statement.
    this.provideFootprintModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideFootprintModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    this.footprintsFragmentMembersInjector =
        FootprintsFragment_MembersInjector.create(provideFootprintModelProvider);

    // ShopModel serves FittingPicPreviewActivity and, later, ShopFragment.
    this.provideShopModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideShopModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    this.fittingPicPreviewActivityMembersInjector =
        FittingPicPreviewActivity_MembersInjector.create(provideShopModelProvider);

    this.personalProfileFragmentMembersInjector =
        PersonalProfileFragment_MembersInjector.create(
            provideUserModelProvider, provideProfileModelProvider);

    // Three models, with UserModel and ProfileModel given before AccountSecurityModel.
    this.accountSecurityFragmentMembersInjector =
        AccountSecurityFragment_MembersInjector.create(
            provideUserModelProvider,
            provideProfileModelProvider,
            provideAccountSecurityModelProvider);

    this.bindPhoneFragmentMembersInjector =
        BindPhoneFragment_MembersInjector.create(provideAccountSecurityModelProvider);

    this.bindWeixinFragmentMembersInjector =
        BindWeixinFragment_MembersInjector.create(provideAccountSecurityModelProvider);

    // The register factory's result is stored as a CaptchaModel provider and consumed on the next
    // statement.
    this.provideRegisterModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRegisterModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    this.updatePhoneOriginFragmentMembersInjector =
        UpdatePhoneOriginFragment_MembersInjector.create(
            provideAccountSecurityModelProvider, provideRegisterModelProvider);

    // SetPayPwdActivity and UpdatePayPwdActivity are wired identically, with AccountSecurityModel
    // then UserModel.
    this.setPayPwdActivityMembersInjector =
        SetPayPwdActivity_MembersInjector.create(
            provideAccountSecurityModelProvider, provideUserModelProvider);

    this.updatePayPwdActivityMembersInjector =
        UpdatePayPwdActivity_MembersInjector.create(
            provideAccountSecurityModelProvider, provideUserModelProvider);

    this.updatePhoneNewFragmentMembersInjector =
        UpdatePhoneNewFragment_MembersInjector.create(provideAccountSecurityModelProvider);

    // GoodDetailActivity takes goods then user models, the same pair later given to
    // GoodsDetailFragment.
    this.goodDetailActivityMembersInjector =
        GoodDetailActivity_MembersInjector.create(provideGoodsModelProvider, provideUserModelProvider);

    this.couponListFragmentMembersInjector =
        CouponListFragment_MembersInjector.create(provideShareModelProvider);

    this.provideTimelineModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideTimelineModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    // Five providers in create's parameter order: friendship, timeline, user, share, profile.
    this.userFragmentMembersInjector =
        UserFragment_MembersInjector.create(
            provideFriendshipModelProvider,
            provideTimelineModelProvider,
            provideUserModelProvider,
            provideShareModelProvider,
            provideProfileModelProvider);

    this.advisorFragmentMembersInjector =
        AdvisorFragment_MembersInjector.create(provideUserModelProvider, provideFriendshipModelProvider);

    // ShopFragment needs five models, including the ShopModel and CollectionModel assigned
    // earlier.
    this.shopFragmentMembersInjector =
        ShopFragment_MembersInjector.create(
            provideGoodsModelProvider,
            provideFriendshipModelProvider,
            provideUserModelProvider,
            provideShopModelProvider,
            provideCollectionModelProvider);

    this.dianpingWriteOpinionFragmentMembersInjector =
        DianpingWriteOpinionFragment_MembersInjector.create(provideDianpingTaskModelProvider);

    this.collectPicFragmentMembersInjector =
        CollectPicFragment_MembersInjector.create(provideCollectionModelProvider);

    // The AdModel provider and the OpenCityModel provider below are both assigned before
    // HomeFragments, their only consumer.
    this.provideActivityModuleProvider =
        DoubleCheck.provider(
            ApiModule_ProvideActivityModuleFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    this.provideOpenCityModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOpenCityModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    // Takes ten providers in create's parameter order. All must already be assigned, which is why
    // this comes after the two providers just above.
    this.homeFragmentsMembersInjector =
        HomeFragments_MembersInjector.create(
            provideTopicModelProvider,
            provideActivityModuleProvider,
            provideSpecialModelProvider,
            providePrefserProvider,
            provideTimelineModelProvider,
            provideUpdateModelProvider,
            provideOpenCityModelProvider,
            provideUserModelProvider,
            provideFriendshipModelProvider,
            provideShareModelProvider);

    // DynamicDetailsFragment combines the comment, timeline and share models.
    this.dynamicDetailsFragmentMembersInjector =
        DynamicDetailsFragment_MembersInjector.create(
            provideCommentModelProvider, provideTimelineModelProvider, provideShareModelProvider);

    // Passes the raw client as well as the CollectionModel, so the activity uses the same
    // OkHttpClient the models use.
    this.previewActivityMembersInjector =
        PreviewActivity_MembersInjector.create(
            provideCollectionModelProvider, provideOkHttpClientProvider);
  }

  /**
   * Second half of the wiring. It reads only fields assigned by initialize or earlier in this
   * method, so the constructor must call it after initialize.
   */
  @SuppressWarnings("unchecked")
  private void initialize2(final Builder builder) {

    // Relies on the ShareModel provider that initialize assigned.
    this.createShareFragmentMembersInjector =
        CreateShareFragment_MembersInjector.create(provideShareModelProvider);

    this.searchFollowFragmentMembersInjector =
        SearchFollowFragment_MembersInjector.create(
            provideUserModelProvider, provideFriendshipModelProvider);

    this.topicDetialsFragmentMembersInjector =
        TopicDetialsFragment_MembersInjector.create(provideTopicModelProvider, provideShareModelProvider);

    // Receives the client and the Gson directly, the same instances behind every model's client
    // and converter factory, plus the LoginModel.
    this.rexxarActivityMembersInjector =
        RexxarActivity_MembersInjector.create(
            provideOkHttpClientProvider, provideGsonProvider, provideLoginModelProvider);

    this.alipayActivityMembersInjector =
        AlipayActivity_MembersInjector.create(provideLoginModelProvider);

    // Needs only the ApiModule, so its position relative to the Context chain does not matter,
    // only that it precedes the two share injectors below.
    this.provideShareUtilProvider =
        DoubleCheck.provider(ApiModule_ProvideShareUtilFactory.create(builder.apiModule));

    this.shareActivityMembersInjector = ShareActivity_MembersInjector.create(provideShareUtilProvider);

    this.shareDialogFragmentMembersInjector =
        ShareDialogFragment_MembersInjector.create(provideShareUtilProvider);

    // Built like the other models from the shared module, Context, client and converter factory.
    this.provideMyOrderModelProvider =
        DoubleCheck.provider(
            ApiModule_ProvideMyOrderModelFactory.create(
                builder.apiModule,
                provideAppContextProvider,
                provideOkHttpClientProvider,
                provideGsonConverterFactoryProvider));

    // OrdersFragment and CashiersFragment both capture this one memoized OrderModel provider.
    this.ordersFragmentMembersInjector = OrdersFragment_MembersInjector.create(provideMyOrderModelProvider);

    this.cashiersFragmentMembersInjector = CashiersFragment_MembersInjector.create(provideMyOrderModelProvider);

    this.collectFittingPicFragmentMembersInjector =
        CollectFittingPicFragment_MembersInjector.create(provideCollectionModelProvider);

    // Same goods-and-user pair as GoodDetailActivity and the shop-package GoodsFragment.
    this.goodsDetailFragmentMembersInjector =
        GoodsDetailFragment_MembersInjector.create(provideGoodsModelProvider, provideUserModelProvider);
  }

  @Override
  public void inject(NotificationService service) {
    // No injector field exists for this type. The no-op injector leaves the service unchanged, so
    // the call has no effect on it.
    MembersInjectors.<NotificationService>noOp().injectMembers(service);
  }

  /**
   * Each inject overload forwards to the injector built in the constructor. Because the providers
   * behind it are memoized, injecting the same object twice assigns the same instances again.
   */
  @Override
  public void inject(MeFragment fragment) {
    meFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SplashActivity activity) {
    splashActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(SettingFragment fragment) {
    settingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(NearShopFragment fragment) {
    nearShopFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SupermanFragment fragment) {
    supermanFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(HelpFeedBackFragment fragment) {
    // Routes HelpFeedBackFragment to the injector stored in
    // opinoinFeedbackFragmentMembersInjector.
    opinoinFeedbackFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ShopsFragment fragment) {
    shopsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(AssetsFragment fragment) {
    assetsFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SelectShareTopicFragment fragment) {
    selectShareTopicFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(TopicRecommendFragment fragment) {
    topicRecommendFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DianpingSuggestionFragment fragment) {
    dianpingSuggestionFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DianpingDealFragment fragment) {
    dianpingDealFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DianpingInviteFragment fragment) {
    dianpingInviteFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DianpingOnFragment fragment) {
    dianpingOnFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DianpingSuccessFragment fragment) {
    dianpingSuccessFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DianpingAcceptFragment fragment) {
    dianpingAcceptFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(WriteDianpingFragment fragment) {
    // Uses the DianpingTaskModel provider shared with the other dianping fragments.
    writeDianpingFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DianpingAdvisetSuccessFragment fragment) {
    dianpingAdvisetSuccessFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(DianpingResultDetailModelFragment fragment) {
    dianpingResultDetailModelFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(GoodsSearchFragment goodsSearchFragment) {
    goodsSearchFragmentMembersInjector.injectMembers(goodsSearchFragment);
  }

  @Override
  public void inject(WriteDianpingModelFragment writeDianpingModelFragment) {
    writeDianpingModelFragmentMembersInjector.injectMembers(writeDianpingModelFragment);
  }

  @Override
  public void inject(PaymentPasswordFindFragment fragment) {
    paymentPasswordFindFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(ScannerActivity scannerActivity) {
    scannerActivityMembersInjector.injectMembers(scannerActivity);
  }

  @Override
  public void inject(SpecialTopicFragment specialTopicFragment) {
    specialTopicFragmentMembersInjector.injectMembers(specialTopicFragment);
  }

  @Override
  public void inject(RegisterUserFragment registerUserFragment) {
    registerUserFragmentMembersInjector.injectMembers(registerUserFragment);
  }

  @Override
  public void inject(PublishDetailFragment publishDetailFragment) {
    // No members are set on PublishDetailFragment; the no-op injector returns without touching it.
    MembersInjectors.<PublishDetailFragment>noOp().injectMembers(publishDetailFragment);
  }

  @Override
  public void inject(GoodsFragment goodsFragment) {
    // Resolves to the imported me-package GoodsFragment and its CollectionModel injector.
    goodsFragmentMembersInjector.injectMembers(goodsFragment);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(VersionUpdateFragment versionUpdateFragment) {
    versionUpdateFragmentMembersInjector.injectMembers(versionUpdateFragment);
  }

  @Override
  public void inject(BaseActivity baseActivity) {
    // Java picks overloads at compile time. A MainActivity passed through a variable of static
    // type BaseActivity lands here and gets nothing injected, instead of reaching
    // inject(MainActivity).
    MembersInjectors.<BaseActivity>noOp().injectMembers(baseActivity);
  }

  @Override
  public void inject(App app) {
    // Supplies the application object with the shared OkHttpClient.
    appMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(InvitingAdviserFragment invitingAdviserFragment) {
    invitingAdviserFragmentMembersInjector.injectMembers(invitingAdviserFragment);
  }

  @Override
  public void inject(CreateDianpingFragment createDianpingFragment) {
    createDianpingFragmentMembersInjector.injectMembers(createDianpingFragment);
  }

  @Override
  public void inject(NewLoginPwdFragment newPwdFragment) {
    newLoginPwdFragmentMembersInjector.injectMembers(newPwdFragment);
  }

  @Override
  public void inject(SelfIntroduceFragment selfIntroduceFragment) {
    selfIntroduceFragmentMembersInjector.injectMembers(selfIntroduceFragment);
  }

  @Override
  public void inject(NickNameFragment nickNameFragment) {
    nickNameFragmentMembersInjector.injectMembers(nickNameFragment);
  }

  @Override
  public void inject(me.eldelor.app.ui.view.shop.GoodsFragment goodsFragment) {
    // Resolves to the shop-package GoodsFragment and its goods-and-user injector.
    goodsFragmentMembersInjector2.injectMembers(goodsFragment);
  }

  @Override
  public void inject(AnnounceActivity announceActivity) {
    announceActivityMembersInjector.injectMembers(announceActivity);
  }

  @Override
  public void inject(RemindActivity noticeActivity) {
    remindActivityMembersInjector.injectMembers(noticeActivity);
  }

  @Override
  public void inject(GuideActivity guideActivity) {
    guideActivityMembersInjector.injectMembers(guideActivity);
  }

  @Override
  public void inject(PersonalFragment personalHomepageFragment) {
    personalFragmentMembersInjector.injectMembers(personalHomepageFragment);
  }

  @Override
  public void inject(WXEntryActivity wxEntryActivity) {
    wXEntryActivityMembersInjector.injectMembers(wxEntryActivity);
  }

  @Override
  public void inject(QuickLoginActivity wxLoginActivity) {
    quickLoginActivityMembersInjector.injectMembers(wxLoginActivity);
  }

  @Override
  public void inject(SearchGoodsFragment searchGoodsFragment) {
    searchGoodsFragmentMembersInjector.injectMembers(searchGoodsFragment);
  }

  @Override
  public void inject(SearchUserFragment searchUserFragment) {
    searchUserFragmentMembersInjector.injectMembers(searchUserFragment);
  }

  @Override
  public void inject(SearchShopFragment searchShopFragment) {
    searchShopFragmentMembersInjector.injectMembers(searchShopFragment);
  }

  @Override
  public void inject(ConversationActivity conversationActivity) {
    conversationActivityMembersInjector.injectMembers(conversationActivity);
  }

  @Override
  public void inject(ConversationListFragment conversationListFragment) {
    conversationListFragmentMembersInjector.injectMembers(conversationListFragment);
  }

  @Override
  public void inject(FansFragment fansFragment) {
    fansFragmentMembersInjector.injectMembers(fansFragment);
  }

  @Override
  public void inject(MyTopicFragment myTopicFragment) {
    myTopicFragmentMembersInjector.injectMembers(myTopicFragment);
  }

  @Override
  public void inject(FootprintsFragment footprintsFragment) {
    footprintsFragmentMembersInjector.injectMembers(footprintsFragment);
  }

  @Override
  public void inject(FittingPicPreviewActivity fittingPicPreviewActivity) {
    fittingPicPreviewActivityMembersInjector.injectMembers(fittingPicPreviewActivity);
  }

  @Override
  public void inject(PersonalProfileFragment personalProfileFragment) {
    personalProfileFragmentMembersInjector.injectMembers(personalProfileFragment);
  }

  @Override
  public void inject(AccountSecurityFragment accountSecurityFragment) {
    accountSecurityFragmentMembersInjector.injectMembers(accountSecurityFragment);
  }

  @Override
  public void inject(BindPhoneFragment bindPhoneFragment) {
    bindPhoneFragmentMembersInjector.injectMembers(bindPhoneFragment);
  }

  @Override
  public void inject(BindWeixinFragment bindWeixinFragment) {
    bindWeixinFragmentMembersInjector.injectMembers(bindWeixinFragment);
  }

  @Override
  public void inject(UpdatePhoneOriginFragment updatePhoneOriginFragment) {
    updatePhoneOriginFragmentMembersInjector.injectMembers(updatePhoneOriginFragment);
  }

  @Override
  public void inject(SetPayPwdActivity setPayPwdActivity) {
    setPayPwdActivityMembersInjector.injectMembers(setPayPwdActivity);
  }

  @Override
  public void inject(UpdatePayPwdActivity updatePayPwdActivity) {
    updatePayPwdActivityMembersInjector.injectMembers(updatePayPwdActivity);
  }

  @Override
  public void inject(UpdatePhoneNewFragment updatePhoneNewFragment) {
    updatePhoneNewFragmentMembersInjector.injectMembers(updatePhoneNewFragment);
  }

  @Override
  public void inject(GoodDetailActivity goodDetailActivity) {
    goodDetailActivityMembersInjector.injectMembers(goodDetailActivity);
  }

  @Override
  public void inject(CouponListFragment couponListFragment) {
    couponListFragmentMembersInjector.injectMembers(couponListFragment);
  }

  @Override
  public void inject(UserFragment userFragment) {
    userFragmentMembersInjector.injectMembers(userFragment);
  }

  @Override
  public void inject(AdvisorFragment advisorFragment) {
    advisorFragmentMembersInjector.injectMembers(advisorFragment);
  }

  @Override
  public void inject(ShopFragment shopFragment) {
    shopFragmentMembersInjector.injectMembers(shopFragment);
  }

  @Override
  public void inject(DianpingWriteOpinionFragment dianpingWriteOpinionFragment) {
    dianpingWriteOpinionFragmentMembersInjector.injectMembers(dianpingWriteOpinionFragment);
  }

  @Override
  public void inject(CollectPicFragment collectPicFragment) {
    collectPicFragmentMembersInjector.injectMembers(collectPicFragment);
  }

  @Override
  public void inject(HomeFragments homeFragments) {
    // Sets all ten of HomeFragments' injected members from the shared providers in one call.
    homeFragmentsMembersInjector.injectMembers(homeFragments);
  }

  @Override
  public void inject(DynamicDetailsFragment dynamicDetailsFragment) {
    dynamicDetailsFragmentMembersInjector.injectMembers(dynamicDetailsFragment);
  }

  @Override
  public void inject(PreviewActivity previewActivity) {
    // Injects both the CollectionModel and the shared OkHttpClient.
    previewActivityMembersInjector.injectMembers(previewActivity);
  }

  @Override
  public void inject(CreateShareFragment createShareFragment) {
    createShareFragmentMembersInjector.injectMembers(createShareFragment);
  }

  @Override
  public void inject(SearchFollowFragment searchFollowFragment) {
    searchFollowFragmentMembersInjector.injectMembers(searchFollowFragment);
  }

  @Override
  public void inject(TopicDetialsFragment topicDetialsFragment) {
    topicDetialsFragmentMembersInjector.injectMembers(topicDetialsFragment);
  }

  @Override
  public void inject(RexxarActivity rexxarActivity) {
    // Injects the shared client, the shared Gson and the LoginModel.
    rexxarActivityMembersInjector.injectMembers(rexxarActivity);
  }

  @Override
  public void inject(AlipayActivity alipayActivity) {
    alipayActivityMembersInjector.injectMembers(alipayActivity);
  }

  @Override
  public void inject(ShareActivity shareActivity) {
    // ShareActivity and ShareDialogFragment end up holding the same ShareUtil instance.
    shareActivityMembersInjector.injectMembers(shareActivity);
  }

  @Override
  public void inject(ShareDialogFragment shareDialogFragment) {
    shareDialogFragmentMembersInjector.injectMembers(shareDialogFragment);
  }

  @Override
  public void inject(OrdersFragment ordersFragment) {
    ordersFragmentMembersInjector.injectMembers(ordersFragment);
  }

  @Override
  public void inject(CashiersFragment cashiersFragment) {
    cashiersFragmentMembersInjector.injectMembers(cashiersFragment);
  }

  @Override
  public void inject(CollectFittingPicFragment collectFittingPicFragment) {
    collectFittingPicFragmentMembersInjector.injectMembers(collectFittingPicFragment);
  }

  @Override
  public void inject(GoodsDetailFragment goodsDetailFragment) {
    goodsDetailFragmentMembersInjector.injectMembers(goodsDetailFragment);
  }

  /**
   * Collects the two modules for the component. Setters may be called in any order and more than
   * once, with the last value winning.
   */
  public static final class Builder {
    /**
     * Stays null until set, or until build() fills it with a default.
     */
    private ApiModule apiModule;

    private AppModule appModule;

    private Builder() {}

    /**
     * Example: builder().appModule(m).build() finds apiModule null, creates a default ApiModule
     * and stores it on the builder. builder().build() without an AppModule throws
     * IllegalStateException with AppModule's canonical class name followed by " must be set". Each
     * build call makes a fresh component with its own memoized providers.
     */
    public ApiComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (apiModule == null) {
        // Assigned to the builder's own field, so a second build() on the same builder reuses this
        // default module instance.
        this.apiModule = new ApiModule();
      }
      return new DaggerApiComponent(this);
    }

    public Builder apiModule(ApiModule apiModule) {
      // Rejects null at once through Dagger's Preconditions check rather than deferring the
      // failure to build(), so a null module never reaches the factories.
      this.apiModule = Preconditions.checkNotNull(apiModule);
      return this;
    }

    public Builder appModule(AppModule appModule) {
      // Also rejects null at once. This setter is the only way to satisfy the AppModule
      // requirement that build() checks.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
