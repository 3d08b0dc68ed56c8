/*
 * Callback pair notified when a Goods item is checked or unchecked.
 */
package me.eldelor.app.api.itemclick;

import me.eldelor.app.api.entity.element.Goods;

/**
 * 商品选中的事件监听
 */
public interface CheckListener {

    void checked(Goods model);

    void unChecked(Goods model);

}
