/*
 * Sets GuideActivity's updateModel from a Provider<UpdateModel>. injectMembers throws
 * NullPointerException for a null activity, while the static injectUpdateModel assigns without
 * checking. The constructor's assert on the provider applies only when assertions are enabled, and
 * each injection calls Provider.get again.
 */
package me.eldelor.app.ui.activities;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.eldelor.app.model.UpdateModel;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {

    private final Provider<UpdateModel> updateModelProvider;

    public GuideActivity_MembersInjector(Provider<UpdateModel> updateModelProvider) {
        assert updateModelProvider != null;
        this.updateModelProvider = updateModelProvider;
    }

    public static MembersInjector<GuideActivity> create(Provider<UpdateModel> updateModelProvider) {
        return new GuideActivity_MembersInjector(updateModelProvider);
    }

    @Override
    public void injectMembers(GuideActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference") ;
        }
        instance.updateModel = updateModelProvider.get();
    }

    public static void injectUpdateModel(GuideActivity instance, Provider<UpdateModel> updateModelProvider) {
        instance.updateModel = updateModelProvider.get() ;
    }
}
