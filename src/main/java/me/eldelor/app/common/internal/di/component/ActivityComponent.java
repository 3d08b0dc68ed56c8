package me.eldelor.app.common.internal.di.component;

import android.app.Activity;

import dagger.Component;

import me.eldelor.app.common.internal.di.module.ActivityModule;
import me.eldelor.app.common.internal.di.scope.PerActivity;

/**
 * Activity-scoped component that exports the `Activity` to components depending on it.
 */
@PerActivity
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Only bindings exposed like this are visible to dependent components. Other ActivityModule
     * bindings stay internal.
     */
    Activity activity();
}
