/*
 * Singleton Dagger component from AppModule exposing the Navigator to components that depend on
 * it.
 */
package me.eldelor.app.common.internal.di.component;

import dagger.Component;

import javax.inject.Singleton;

import me.eldelor.app.common.Navigator;
import me.eldelor.app.common.internal.di.module.AppModule;

@Singleton
@Component(modules = {AppModule.class})
public interface AppComponent {
	Navigator navigator();
}
