// Stand-in for com.jph.takephoto.model.TResult (TakePhoto): the photos a pick or capture produced.
package com.jph.takephoto.model;

import java.util.ArrayList;

public class TResult {

    private final ArrayList<TImage> images = new ArrayList<>();

    public static TResult of(TImage image) {
        TResult result = new TResult();
        if (image != null) {
            result.images.add(image);
        }
        return result;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }

    /** The first photo, or null. */
    public TImage getImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
