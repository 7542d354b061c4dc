// Stands in for the Carto map engine's AnimationStyleBuilder (not served).
package com.carto.styles;

/**
 * buildStyle merely copies settings into a plain holder; Carto's builds native styles.
 */
public class AnimationStyleBuilder {
    private AnimationType fadeAnimationType;
    private AnimationType sizeAnimationType;
    private float phaseInDuration;
    private float phaseOutDuration;

    public void setFadeAnimationType(AnimationType type) {
        this.fadeAnimationType = type;
    }

    public void setSizeAnimationType(AnimationType type) {
        this.sizeAnimationType = type;
    }

    public void setPhaseInDuration(float duration) {
        this.phaseInDuration = duration;
    }

    public void setPhaseOutDuration(float duration) {
        this.phaseOutDuration = duration;
    }

    public AnimationStyle buildStyle() {
        return new AnimationStyle(fadeAnimationType, sizeAnimationType, phaseInDuration, phaseOutDuration);
    }
}
