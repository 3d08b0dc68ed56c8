// Stand-in for me.relex.photodraweeview.OnPhotoTapListener (PhotoDraweeView): a single tap on the photo.
package me.relex.photodraweeview;

import android.view.View;

public interface OnPhotoTapListener {

    /** x and y are the tap's place across the shown photo, 0..1 from its left and top edges. */
    void onPhotoTap(View view, float x, float y);
}
