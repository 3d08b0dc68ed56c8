/*
 * Dagger factory for Navigator: each get() builds a fresh Navigator with its no-argument
 * constructor and then runs the members injector on it, so the injected context field is filled
 * before the instance is returned.
 */
package me.eldelor.app.common;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class Navigator_Factory implements Factory<Navigator> {
  private final MembersInjector<Navigator> navigatorMembersInjector;

  public Navigator_Factory(MembersInjector<Navigator> navigatorMembersInjector) {
    // Java assertions only run when enabled on the VM.
    assert navigatorMembersInjector != null;
    this.navigatorMembersInjector = navigatorMembersInjector;
  }

  @Override
  public Navigator get() {
    return MembersInjectors.injectMembers(navigatorMembersInjector, new Navigator());
  }

  public static Factory<Navigator> create(MembersInjector<Navigator> navigatorMembersInjector) {
    return new Navigator_Factory(navigatorMembersInjector);
  }
}
