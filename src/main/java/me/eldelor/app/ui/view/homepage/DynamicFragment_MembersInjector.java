/*
 * Sets the two @Inject model fields of DynamicFragment from their providers. create or the
 * constructor keeps the providers. injectMembers then fills both fields at once, while each static
 * helper sets a single field from a provider passed in. Each call asks its provider again, so
 * whether the fragment gets a shared or a new model depends on how that provider is bound.
 */
package me.eldelor.app.ui.view.homepage;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.ShareModel;
import me.eldelor.app.model.TimelineModel;

public final class DynamicFragment_MembersInjector implements MembersInjector<DynamicFragment> {
    private final Provider<TimelineModel> timelineModelProvider;
    private final Provider<ShareModel> mShareModelProvider;

    public DynamicFragment_MembersInjector(
        Provider<TimelineModel> timelineModelProvider,
        Provider<ShareModel> mShareModelProvider) {
        // These asserts only run when the JVM has assertions enabled.
        assert timelineModelProvider != null;
        this.timelineModelProvider = timelineModelProvider;
        assert mShareModelProvider != null;
        this.mShareModelProvider = mShareModelProvider;
    }

    public static MembersInjector<DynamicFragment> create(
        Provider<TimelineModel> timelineModelProvider,
        Provider<ShareModel> mShareModelProvider) {
        return new DynamicFragment_MembersInjector(timelineModelProvider, mShareModelProvider);}

    @Override
    public void injectMembers(DynamicFragment instance) {
        // A null instance is rejected with an explicit message before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.timelineModel = timelineModelProvider.get();
        instance.mShareModel = mShareModelProvider.get();
    }

    public static void injectTimelineModel(DynamicFragment instance,
        Provider<TimelineModel> timelineModelProvider) {
        instance.timelineModel = timelineModelProvider.get();
    }

    public static void injectMShareModel(DynamicFragment instance,
        Provider<ShareModel> mShareModelProvider) {
        instance.mShareModel = mShareModelProvider.get();
    }
}
