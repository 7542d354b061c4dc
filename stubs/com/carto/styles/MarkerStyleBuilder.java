// Stands in for the Carto map engine's MarkerStyleBuilder (not served).
package com.carto.styles;

import com.carto.graphics.Bitmap;

/**
 * Stores and copies values only; Carto's builder is native-backed.
 */
public class MarkerStyleBuilder {
    private float size;
    private Bitmap bitmap;
    private AnimationStyle animationStyle;

    public void setSize(float size) {
        this.size = size;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setAnimationStyle(AnimationStyle animationStyle) {
        this.animationStyle = animationStyle;
    }

    public MarkerStyle buildStyle() {
        return new MarkerStyle(size, bitmap, animationStyle);
    }
}
