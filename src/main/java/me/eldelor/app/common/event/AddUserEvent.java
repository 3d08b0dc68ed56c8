/*
 * Event object holding a list of User entities, kept by the reference passed.
 */
package me.eldelor.app.common.event;

import java.util.List;

import me.eldelor.app.api.entity.element.User;

public class AddUserEvent {
    public final List<User> userList;
    public AddUserEvent(List<User> userList) {
        this.userList = userList;
    }
}
