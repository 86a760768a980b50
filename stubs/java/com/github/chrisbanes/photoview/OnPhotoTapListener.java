// Stand-in for the PhotoView library's tap listener, written for this project.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    // x and y are the tap's position as a fraction (0..1) of the view's width and height.
    void onPhotoTap(ImageView view, float x, float y);
}
