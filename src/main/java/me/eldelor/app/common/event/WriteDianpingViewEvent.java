/*
 * Event object wrapping a list of Goods entities, kept by the reference passed.
 */
package me.eldelor.app.common.event;

import java.util.List;

import me.eldelor.app.api.entity.element.Goods;

public class WriteDianpingViewEvent {
    public final List<Goods> list;

    public WriteDianpingViewEvent (List<Goods> list){
        this.list = list;
    }
}
