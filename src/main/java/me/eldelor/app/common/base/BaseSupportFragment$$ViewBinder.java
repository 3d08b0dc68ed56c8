/*
 * Lets ButterKnife bind and unbind a BaseSupportFragment; both methods do nothing because
 * BaseSupportFragment declares no bound views or listeners.
 */
package me.eldelor.app.common.base;

public class BaseSupportFragment$$ViewBinder<T extends me.eldelor.app.common.base.BaseSupportFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
  }

  @Override public void unbind(T target) {
  }
}
