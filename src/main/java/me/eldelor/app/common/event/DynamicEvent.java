/*
 * Event object that carries one Dynamic entity, fixed at construction time.
 */
package me.eldelor.app.common.event;

import me.eldelor.app.api.entity.element.Dynamic;

public class DynamicEvent {
    public final Dynamic dynamic;
    public DynamicEvent (Dynamic dynamic){
        this.dynamic = dynamic;
    }
}
