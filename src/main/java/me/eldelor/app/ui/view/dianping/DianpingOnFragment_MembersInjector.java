/*
 * Supplies DianpingOnFragment's mDianpingTaskModel field from a Dagger Provider, either through
 * the MembersInjector instance or through the static single-field helper.
 */
package me.eldelor.app.ui.view.dianping;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.DianpingTaskModel;

public final class DianpingOnFragment_MembersInjector implements MembersInjector<DianpingOnFragment> {
    private final Provider<DianpingTaskModel> mDianpingTaskModelProvider;

    public DianpingOnFragment_MembersInjector(
            Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
        // The assert only checks when assertions are enabled; otherwise a null provider is
        // accepted and fails at the first injection.
        assert mDianpingTaskModelProvider != null;
        this.mDianpingTaskModelProvider = mDianpingTaskModelProvider;
    }

    public static MembersInjector<DianpingOnFragment> create(
            Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
        return new DianpingOnFragment_MembersInjector(mDianpingTaskModelProvider);
    }

    @Override
    public void injectMembers(DianpingOnFragment instance) {
        // A null fragment is rejected with an explicit NullPointerException instead of failing on
        // the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calls get() once for each injection; whether fragments share one model depends on the
        // provider's scope.
        instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
    }

    /**
     * Injects this one field with no null check on instance.
     */
    public static void injectMDianpingTaskModel(
            DianpingOnFragment instance, Provider<DianpingTaskModel> mDianpingTaskModelProvider) {
        instance.mDianpingTaskModel = mDianpingTaskModelProvider.get();
    }
}
