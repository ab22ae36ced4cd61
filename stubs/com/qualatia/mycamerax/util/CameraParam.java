// Stand-in for the mycamerax camera module (com.qualatia.mycamerax, a local module not in the repo):
// util.CameraParam. start() hands on to the device's camera app.
package com.qualatia.mycamerax.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

/** Settings of one camera session. */
public final class CameraParam {

    private CameraParam() {
    }

    public static final class Builder {
        private Activity activity;
        private boolean showPreview = true;
        private boolean allowCrop = true;
        private boolean allowFlash = true;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setShowPreview(boolean showPreview) {
            this.showPreview = showPreview;
            return this;
        }

        public Builder setAllowCrop(boolean allowCrop) {
            this.allowCrop = allowCrop;
            return this;
        }

        public Builder setAllowFlash(boolean allowFlash) {
            this.allowFlash = allowFlash;
            return this;
        }

        /** Opens the camera for a still picture. */
        public void start() {
            if (activity == null) throw new IllegalStateException("activity == null");
            try {
                activity.startActivity(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
