/*
 * Describes one menu entry: a name returned to the front end on click, a title, either a remote
 * icon or a local icon resource, and an action. Equality and hashing use only name, so items with
 * the same name are interchangeable in sets and maps.
 */
package me.eldelor.app.rexxar.widgets.menu;

import android.support.annotation.Keep;

@Keep
public class MenuItem {
    public String name; // 点击动作回调给前端的值
    public String title; // 显示的标题
    public String icon; // 显示的图标, 与iconRes二选一
    public Integer iconRes; // 显示的本地图标
    public String action; // 点击事件

    public MenuItem() {
    }

    public MenuItem(String name, String title) {
        this.name = name;
        this.title = title;
    }

    public MenuItem(String name, String title, String icon, String action) {
        this.name = name;
        this.title = title;
        this.icon = icon;
        this.action = action;
    }

    /**
     * name is assigned here along with the local icon resource.
     */
    public MenuItem(String name, String title, Integer icon, String action) {
        this.name = name;
        this.title = title;
        this.iconRes = icon;
        this.action = action;
    }

    /**
     * These two constructors leave name null, and all items without a name compare equal to one
     * another.
     */
    public MenuItem(String title, Integer icon, String action) {
        this.title = title;
        this.iconRes = icon;
        this.action = action;
    }

    public MenuItem(String title, String icon, String action) {
        this.title = title;
        this.icon = icon;
        this.action = action;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals a plain MenuItem
        // with the same name.
        if (o == null || getClass() != o.getClass()) return false;

        MenuItem that = (MenuItem) o;

        return name != null ? name.equals(that.name) : that.name == null;
    }

    @Override
    public int hashCode() {
        // With no name, the hash is 0.
        return name != null ? name.hashCode() : 0;
    }
}
