/*
 * Adds nothing to MenuItem; because equals compares classes, it never equals a plain MenuItem.
 */
package me.eldelor.app.rexxar.widgets.menu;

import android.support.annotation.Keep;

@Keep
public class UniversalMenu extends MenuItem {

}
