/*
 * Callback pair through which a location result or failure is delivered.
 */
package me.eldelor.app.rexxar.widgets;

import me.eldelor.app.api.entity.element.Location;

public interface GpsListener {
    void onSuccess(Location data);

    void onFail(Location data);
}
