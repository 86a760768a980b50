// Stand-in for net.miidi's photo picker, written for this project. There is no picker screen
// here: start() opens nothing, so the caller gets no result.
package net.miidi.widget.photopicker;

import android.app.Activity;

public class PhotoPicker {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        public Builder setPhotoCount(int count) {
            return this;
        }

        public Builder setShowCamera(boolean show) {
            return this;
        }

        public Builder setShowGif(boolean show) {
            return this;
        }

        public Builder setPreviewEnabled(boolean enabled) {
            return this;
        }

        public void start(Activity activity, int requestCode) {
        }
    }
}
