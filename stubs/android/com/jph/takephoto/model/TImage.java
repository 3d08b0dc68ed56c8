// Stand-in for com.jph.takephoto.model.TImage (TakePhoto): one taken photo, its file and its compressed file.
package com.jph.takephoto.model;

import java.io.Serializable;

public class TImage implements Serializable {

    private final String originalPath;
    private String compressPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String originalPath) {
        return new TImage(originalPath);
    }

    /** The picked or cropped file. */
    public String getOriginalPath() {
        return originalPath;
    }

    /** The compressed file; the original file when compression is off. */
    public String getCompressPath() {
        return compressPath != null ? compressPath : originalPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
