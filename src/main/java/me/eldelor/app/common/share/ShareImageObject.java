/*
 * Holds one Bitmap, given at construction and never replaced, for a share to read through
 * getBitmap.
 */
package me.eldelor.app.common.share;

import android.graphics.Bitmap;

/**
 * An image to share (ShareInstance.shareImage / shareMedia).
 */
public class ShareImageObject {

    private final Bitmap mBitmap;

    public ShareImageObject(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }
}
