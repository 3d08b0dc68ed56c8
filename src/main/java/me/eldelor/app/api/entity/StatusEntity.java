/*
 * Names CursorPage<List<Status>> as the concrete class StatusPage.
 */
package me.eldelor.app.api.entity;

import java.util.List;

import me.eldelor.app.api.entity.element.Status;

public class StatusEntity {

    public static class StatusPage extends CursorPage<List<Status>> {
    }
}
