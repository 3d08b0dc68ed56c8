/*
 * Declares how the app's dependency graph builds each network-backed model. Every provider except
 * the last takes the application-qualified Context, an OkHttpClient and a GsonConverterFactory
 * from the graph and passes them, in that order, to the model's constructor. Dagger matches
 * injection points by the return types. The @Singleton marks make it keep one instance per
 * component rather than building a new object per request. ShareUtil is the one binding made with
 * no arguments. The per-method factory classes call back into these methods, so their signatures
 * must stay in step.
 */
package me.eldelor.app.common.internal.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import me.eldelor.app.common.internal.di.qualifier.ForApplication;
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
import me.eldelor.app.model.OrderModel;
import me.eldelor.app.model.ProfileModel;
import me.eldelor.app.model.PublishShardModel;
import me.eldelor.app.model.QrcodeModel;
import me.eldelor.app.model.SettingModel;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.model.ShopModel;
import me.eldelor.app.model.SpecialModel;
import me.eldelor.app.model.TimelineModel;
import me.eldelor.app.model.TopicModel;
import me.eldelor.app.model.UpdateModel;
import me.eldelor.app.model.UserModel;

import okhttp3.OkHttpClient;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Listing AppModule under includes means any component that installs this module also gets
 * AppModule's bindings. A component installing only this module can then still satisfy the
 * Context, OkHttpClient and GsonConverterFactory parameters, provided AppModule binds them.
 */
@Module(
        includes = AppModule.class
)

public class ApiModule {

    @Provides
    @Singleton
    LoginModel provideLoginModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        // A new model is made on every call; sharing comes only from the @Singleton scope, which
        // has Dagger call this once per component and reuse the result.
        return new LoginModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    TopicModel provideTopicModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new TopicModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    UserModel provideUserModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new UserModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    FriendshipModel provideFriendshipModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new FriendshipModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    TimelineModel provideTimelineModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new TimelineModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    AdviserModel provideAdviserModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new AdviserModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    ProfileModel provideProfileModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new ProfileModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    FootprintModel provideFootprintModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new FootprintModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    MessageModel provideMessageModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new MessageModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    CommentModel provideCommentModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new CommentModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    QrcodeModel provideQrcodeModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new QrcodeModel(context, httpClient, converterFactory);
    }

    /**
     * The name need not match the type: Dagger binds by return type, so this method serves every
     * OrderModel injection point.
     */
    @Provides
    @Singleton
    OrderModel provideMyOrderModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new OrderModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    PublishShardModel providePublishShardModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new PublishShardModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    CollectionModel provideCollectionModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new CollectionModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    DianpingTaskModel provideDianpingTaskModel(@ForApplication Context context, OkHttpClient httpClient,GsonConverterFactory
            converterFactory) {
        return new DianpingTaskModel(context,httpClient,converterFactory);
    }

    /**
     * Although the name says ActivityModule, this binds AdModel, and any code asking for an
     * AdModel gets this instance. The name only shapes the factory class, which is why it is
     * ApiModule_ProvideActivityModuleFactory.
     */
    @Provides
    @Singleton
    AdModel provideActivityModule(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new AdModel(context, httpClient, converterFactory);
    }
    @Provides
    @Singleton
    SpecialModel provideSpecialModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new SpecialModel(context, httpClient, converterFactory);
    }


    @Provides
    @Singleton
    SettingModel provideSettingModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new SettingModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    ShareModel provideShareModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new ShareModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    GoodsModel provideGoodsModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new GoodsModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    AccountSecurityModel provideAccountSecurityModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new AccountSecurityModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    NearShopModel provideNearShopModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new NearShopModel(context, httpClient, converterFactory);
    }

    /**
     * CaptchaModel is bound here under the name provideRegisterModel; whatever the method is
     * called, requests for a CaptchaModel resolve to this instance.
     */
    @Provides
    @Singleton
    CaptchaModel provideRegisterModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new CaptchaModel(context, httpClient, converterFactory);
    }
    @Provides
    @Singleton
    UpdateModel provideUpdateModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new UpdateModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    OpenCityModel provideOpenCityModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory
            converterFactory) {
        return new OpenCityModel(context, httpClient, converterFactory);
    }

    @Provides
    @Singleton
    ShopModel provideShopModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new ShopModel(context, httpClient, converterFactory);
    }


    /**
     * GiftPackModel and ShopModel declare their parameters on one line but take the same three
     * dependencies, so their factories receive the same three providers as the rest.
     */
    @Provides
    @Singleton
    GiftPackModel provideGiftPackModel(@ForApplication Context context, OkHttpClient httpClient, GsonConverterFactory converterFactory) {
        return new GiftPackModel(context, httpClient, converterFactory);
    }


    @Provides
    @Singleton
    ShareUtil provideShareUtil() {
        return new ShareUtil();
    }


}
