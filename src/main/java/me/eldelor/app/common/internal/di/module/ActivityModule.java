package me.eldelor.app.common.internal.di.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

import me.eldelor.app.common.internal.di.scope.PerActivity;

/**
 * Provides the activity to the objects of its own scope.
 */
@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    Activity activity() {
        return this.activity;
    }
}
