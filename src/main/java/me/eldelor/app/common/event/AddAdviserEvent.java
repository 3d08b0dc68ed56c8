/*
 * Event object wrapping a list of Adviser entities, stored by the reference passed.
 */
package me.eldelor.app.common.event;

import java.util.List;

import me.eldelor.app.api.entity.element.Adviser;

public class AddAdviserEvent {
    public final List<Adviser> adviser;

    public AddAdviserEvent(List<Adviser> adviser) {
        this.adviser = adviser;
    }
}
