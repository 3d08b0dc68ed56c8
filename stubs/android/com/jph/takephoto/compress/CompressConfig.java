// Stand-in for com.jph.takephoto.compress.CompressConfig (TakePhoto): how far a taken photo is compressed.
package com.jph.takephoto.compress;

import java.io.Serializable;

public class CompressConfig implements Serializable {

    private int maxSize = 100 * 1024;
    private int maxPixel = 1200;

    private CompressConfig() {
    }

    /** The largest file, in bytes. */
    public int getMaxSize() {
        return maxSize;
    }

    /** The longest side, in pixels. */
    public int getMaxPixel() {
        return maxPixel;
    }

    public static class Builder {

        private final CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int bytes) {
            config.maxSize = bytes;
            return this;
        }

        public Builder setMaxPixel(int pixels) {
            config.maxPixel = pixels;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
