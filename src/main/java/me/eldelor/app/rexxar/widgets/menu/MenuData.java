package me.eldelor.app.rexxar.widgets.menu;

import android.support.annotation.Keep;

import java.util.List;

/**
 * A menu request of a page (/widget/menu): what to do with the title bar's menu (show, hide,
 * setListener, clearMenus, addMenus, delMenus), the items it concerns, and the page function
 * that a tap on an item calls.
 */
@Keep
public class MenuData {

    private final String action;
    private final List<MenuItem> items;
    private final String callback;

    public MenuData(String action, List<MenuItem> items, String callback) {
        this.action = action;
        this.items = items;
        this.callback = callback;
    }

    public String getAction() {
        return action;
    }

    public List<MenuItem> getItems() {
        return items;
    }

    public String getCallback() {
        return callback;
    }
}
