// Stand-in for TakePhoto 4.0.3 (library not served): whether a taken image is turned upright by its
// EXIF orientation.
package com.jph.takephoto.model;

public class TakePhotoOptions {
    private boolean correctImage;

    private TakePhotoOptions() {
    }

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
