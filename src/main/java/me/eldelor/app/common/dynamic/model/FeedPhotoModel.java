package me.eldelor.app.common.dynamic.model;

import java.io.Serializable;

/**
 * One photo of a feed grid: the address of its thumbnail and of the full picture (either may be
 * null, which leaves the cell empty).
 */
public class FeedPhotoModel implements Serializable {

    private final String thumbnailurl;
    private final String originalurl;

    public FeedPhotoModel(String thumbnailurl, String originalurl) {
        this.thumbnailurl = thumbnailurl;
        this.originalurl = originalurl;
    }

    public String getOriginalurl() {
        return originalurl;
    }
}
