/*
 * Holds a single integer resource identifier as a compile-time constant.
 */
package app.resources2;

public abstract class ResourceIds {
    // resource identifier
    public static final int resourceId = 2131230882;
}
