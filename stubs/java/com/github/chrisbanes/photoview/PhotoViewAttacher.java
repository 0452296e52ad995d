// Stand-in for PhotoView (com.github.chrisbanes:PhotoView): the zoom state of one PhotoView.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;
    private float scale = 1f;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }

    /** Resets the zoom, as the library does when its image is laid out again. */
    public void update() {
        setScale(1f);
    }
}
