/*
 * Translates PDF name objects into singleton marker instances and back. Each constant is its own
 * anonymous subclass instance. Map lookups therefore match by object identity, and callers compare
 * results with ==. forwardMap turns a name into an instance and reverseMap turns an instance back
 * into a name. kindOf also accepts an array of names and falls back to normal when nothing
 * matches.
 */
package app.kind;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSName;

import java.util.HashMap;
import java.util.Map;

public abstract class KindMapping {

    /**
     * Instances created here are matched by identity; a new KindType created elsewhere will never
     * be found in either map.
     */
    public static final KindType normal = new KindType() {};
    /**
     * compatible is the same object as normal, so its entry in reverseMap simply overwrites
     * the identical key.
     */
    public static final KindType compatible = normal;
    public static final KindType multiply = new KindType() {};
    public static final KindType screen = new KindType() {};
    public static final KindType overlay = new KindType() {};
    public static final KindType darken = new KindType() {};
    public static final KindType lighten = new KindType() {};
    public static final KindType colorDodge = new KindType() {};
    public static final KindType colorBurn = new KindType() {};
    public static final KindType hardLight = new KindType() {};
    public static final KindType softLight = new KindType() {};
    public static final KindType difference = new KindType() {};
    public static final KindType exclusion = new KindType() {};

    /**
     * These four are FlagType instances but share both maps with the KindType constants.
     */
    public static final FlagType hue = new FlagType() {};
    public static final FlagType saturation = new FlagType() {};
    public static final FlagType color = new FlagType() {};
    public static final FlagType luminosity = new FlagType() {};

    /**
     * Static fields initialise in textual order. These maps must stay below the constants, or they
     * would be built while the constants are still null.
     */
    public static final Map forwardMap = buildForwardMap();

    /**
     * Several names may map to one instance, so forwardMap is not a one-to-one inverse of
     * reverseMap.
     */
    public static Map buildForwardMap() {
        Map map = new HashMap(13);
        // NORMAL and COMPATIBLE both map to the normal kind, but the reverse map only ever returns
        // NORMAL for it.
        map.put(COSName.NORMAL, normal);
        map.put(COSName.COMPATIBLE, normal);
        map.put(COSName.MULTIPLY, multiply);
        map.put(COSName.SCREEN, screen);
        map.put(COSName.OVERLAY, overlay);
        map.put(COSName.DARKEN, darken);
        map.put(COSName.LIGHTEN, lighten);
        map.put(COSName.COLOR_DODGE, colorDodge);
        map.put(COSName.COLOR_BURN, colorBurn);
        map.put(COSName.HARD_LIGHT, hardLight);
        map.put(COSName.SOFT_LIGHT, softLight);
        map.put(COSName.DIFFERENCE, difference);
        map.put(COSName.EXCLUSION, exclusion);
        map.put(COSName.HUE, hue);
        map.put(COSName.SATURATION, saturation);
        map.put(COSName.LUMINOSITY, luminosity);
        map.put(COSName.COLOR, color);
        return map;
    }

    /**
     * Keyed by instance identity. A lookup returns null for any object that was not put here.
     */
    public static final Map reverseMap = buildReverseMap();

    public static Map buildReverseMap() {
        Map map = new HashMap(13);
        map.put(normal, COSName.NORMAL);
        map.put(compatible, COSName.NORMAL);
        map.put(multiply, COSName.MULTIPLY);
        map.put(screen, COSName.SCREEN);
        map.put(overlay, COSName.OVERLAY);
        map.put(darken, COSName.DARKEN);
        map.put(lighten, COSName.LIGHTEN);
        map.put(colorDodge, COSName.COLOR_DODGE);
        map.put(colorBurn, COSName.COLOR_BURN);
        map.put(hardLight, COSName.HARD_LIGHT);
        map.put(softLight, COSName.SOFT_LIGHT);
        map.put(difference, COSName.DIFFERENCE);
        map.put(exclusion, COSName.EXCLUSION);
        map.put(hue, COSName.HUE);
        map.put(saturation, COSName.SATURATION);
        map.put(luminosity, COSName.LUMINOSITY);
        map.put(color, COSName.COLOR);
        return map;
    }

    /**
     * For example compatible gives COSName.NORMAL, and any object that is not one of the constants
     * gives null.
     */
    public static COSName reverseLookup(KindMapping value) {
        return (COSName) reverseMap.get(value);
    }

    /**
     * An array takes the first element that has a mapping; unknown values, empty arrays and null
     * all fall back to the normal kind.
     */
    public static KindMapping kindOf(COSBase value) {
        KindMapping mapping = null;
        // A single name is looked up directly; an unknown name leaves mapping null and falls
        // through to normal.
        if (value instanceof COSName) {
            mapping = (KindMapping) forwardMap.get(value);
        } else if (value instanceof COSArray) {
            COSArray array = (COSArray) value;
            // For [/Foo, /Screen], /Foo has no mapping and the loop moves on, returning screen.
            for (int i = 0; i < array.size(); i++) {
                mapping = (KindMapping) forwardMap.get(array.get(i));
                if (mapping != null) {
                    break;
                }
            }
        }
        return mapping != null ? mapping : normal;
    }
}
