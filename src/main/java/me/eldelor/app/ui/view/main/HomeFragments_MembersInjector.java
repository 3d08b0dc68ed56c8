/*
 * Sets ten fields of HomeFragments: the topic, ad, special, timeline, update, open-city, user,
 * friendship and share models plus a Prefser, each from its own provider. The constructor takes
 * the providers in one fixed order, and create passes them on by position, so the two orders must
 * match. injectMembers then sets all ten fields. The ten static inject helpers each set a single
 * field from a provider passed in per call.
 */
package me.eldelor.app.ui.view.main;

import com.github.pwittchen.prefser.library.Prefser;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.AdModel;
import me.eldelor.app.model.FriendshipModel;
import me.eldelor.app.model.OpenCityModel;
import me.eldelor.app.model.ShareModel;
import me.eldelor.app.model.SpecialModel;
import me.eldelor.app.model.TimelineModel;
import me.eldelor.app.model.TopicModel;
import me.eldelor.app.model.UpdateModel;
import me.eldelor.app.model.UserModel;

public final class HomeFragments_MembersInjector implements MembersInjector<HomeFragments> {
  private final Provider<TopicModel> topicModelProvider;

  private final Provider<AdModel> adModelProvider;

  private final Provider<SpecialModel> specialModelProvider;

  private final Provider<Prefser> prefserProvider;

  private final Provider<TimelineModel> timelineModelProvider;

  private final Provider<UpdateModel> updateModelProvider;

  private final Provider<OpenCityModel> openCityModelProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<FriendshipModel> mFriendshipModelProvider;

  private final Provider<ShareModel> mShareModelProvider;

  public HomeFragments_MembersInjector(
      Provider<TopicModel> topicModelProvider,
      Provider<AdModel> adModelProvider,
      Provider<SpecialModel> specialModelProvider,
      Provider<Prefser> prefserProvider,
      Provider<TimelineModel> timelineModelProvider,
      Provider<UpdateModel> updateModelProvider,
      Provider<OpenCityModel> openCityModelProvider,
      Provider<UserModel> userModelProvider,
      Provider<FriendshipModel> mFriendshipModelProvider,
      Provider<ShareModel> mShareModelProvider) {
    // Each assert runs only with assertions enabled; without them a null provider is stored and
    // fails with a NullPointerException at its first get() in injectMembers.
    assert topicModelProvider != null;
    this.topicModelProvider = topicModelProvider;
    assert adModelProvider != null;
    this.adModelProvider = adModelProvider;
    assert specialModelProvider != null;
    this.specialModelProvider = specialModelProvider;
    assert prefserProvider != null;
    this.prefserProvider = prefserProvider;
    assert timelineModelProvider != null;
    this.timelineModelProvider = timelineModelProvider;
    assert updateModelProvider != null;
    this.updateModelProvider = updateModelProvider;
    assert openCityModelProvider != null;
    this.openCityModelProvider = openCityModelProvider;
    assert userModelProvider != null;
    this.userModelProvider = userModelProvider;
    assert mFriendshipModelProvider != null;
    this.mFriendshipModelProvider = mFriendshipModelProvider;
    assert mShareModelProvider != null;
    this.mShareModelProvider = mShareModelProvider;
  }

  /**
   * Forwards its ten arguments unchanged and in the same order to the constructor, so the fourth
   * argument must be the Prefser provider.
   */
  public static MembersInjector<HomeFragments> create(
      Provider<TopicModel> topicModelProvider,
      Provider<AdModel> adModelProvider,
      Provider<SpecialModel> specialModelProvider,
      Provider<Prefser> prefserProvider,
      Provider<TimelineModel> timelineModelProvider,
      Provider<UpdateModel> updateModelProvider,
      Provider<OpenCityModel> openCityModelProvider,
      Provider<UserModel> userModelProvider,
      Provider<FriendshipModel> mFriendshipModelProvider,
      Provider<ShareModel> mShareModelProvider) {
    return new HomeFragments_MembersInjector(
        topicModelProvider, adModelProvider, specialModelProvider, prefserProvider, timelineModelProvider, updateModelProvider, openCityModelProvider, userModelProvider, mFriendshipModelProvider, mShareModelProvider);
  }

  @Override
  public void injectMembers(HomeFragments instance) {
    // A null fragment is rejected before any provider is called, so no model is fetched for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in constructor order with one get() each; if a get() throws, the fields
    // before it are already set and the rest keep their old values.
    instance.topicModel = topicModelProvider.get();
    instance.adModel = adModelProvider.get();
    instance.specialModel = specialModelProvider.get();
    instance.prefser = prefserProvider.get();
    instance.timelineModel = timelineModelProvider.get();
    instance.updateModel = updateModelProvider.get();
    instance.openCityModel = openCityModelProvider.get();
    instance.userModel = userModelProvider.get();
    instance.mFriendshipModel = mFriendshipModelProvider.get();
    instance.mShareModel = mShareModelProvider.get();
  }

  /**
   * The static helpers take a provider per call instead of using the stored ones and skip the null
   * check, so each sets just its one field and leaves the other nine as they are.
   */
  public static void injectTopicModel(HomeFragments instance, Provider<TopicModel> topicModelProvider) {
    instance.topicModel = topicModelProvider.get();
  }

  public static void injectAdModel(HomeFragments instance, Provider<AdModel> adModelProvider) {
    instance.adModel = adModelProvider.get();
  }

  public static void injectSpecialModel(HomeFragments instance, Provider<SpecialModel> specialModelProvider) {
    instance.specialModel = specialModelProvider.get();
  }

  /**
   * Prefser comes from the prefser library rather than me.eldelor.app.model, but it is fetched and
   * assigned the same way as the models.
   */
  public static void injectPrefser(HomeFragments instance, Provider<Prefser> prefserProvider) {
    instance.prefser = prefserProvider.get();
  }

  public static void injectTimelineModel(HomeFragments instance, Provider<TimelineModel> timelineModelProvider) {
    instance.timelineModel = timelineModelProvider.get();
  }

  public static void injectUpdateModel(HomeFragments instance, Provider<UpdateModel> updateModelProvider) {
    instance.updateModel = updateModelProvider.get();
  }

  public static void injectOpenCityModel(HomeFragments instance, Provider<OpenCityModel> openCityModelProvider) {
    instance.openCityModel = openCityModelProvider.get();
  }

  public static void injectUserModel(HomeFragments instance, Provider<UserModel> userModelProvider) {
    instance.userModel = userModelProvider.get();
  }

  /**
   * The m-prefixed fields keep their prefix in the helper names: injectMFriendshipModel and
   * injectMShareModel.
   */
  public static void injectMFriendshipModel(HomeFragments instance, Provider<FriendshipModel> mFriendshipModelProvider) {
    instance.mFriendshipModel = mFriendshipModelProvider.get();
  }

  /**
   * The last of the ten helpers; like the others, it reads the provider once and writes one field.
   */
  public static void injectMShareModel(HomeFragments instance, Provider<ShareModel> mShareModelProvider) {
    instance.mShareModel = mShareModelProvider.get();
  }
}
