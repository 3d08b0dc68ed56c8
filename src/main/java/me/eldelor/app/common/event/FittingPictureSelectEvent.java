/*
 * Immutable event pairing a selected FittingPicture with its list position.
 */
package me.eldelor.app.common.event;

import me.eldelor.app.api.entity.element.FittingPicture;

public class FittingPictureSelectEvent {

    public final int pos;
    public final FittingPicture picture;

    public FittingPictureSelectEvent(int pos, FittingPicture picture) {
        this.pos = pos;
        this.picture = picture;
    }
}
