package app.kind;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.cos.COSName;

import java.util.HashMap;
import java.util.Map;

public abstract class KindMapping {

    /**
     * Each kind and flag is a distinct anonymous instance, so map lookups compare by identity.
     */
    public static final KindType defaultKind = new KindType() {};
    /**
     * aliasKind is the same object as defaultKind, so its entry in reverseMap simply overwrites
     * the identical key.
     */
    public static final KindType aliasKind = defaultKind;
    public static final KindType kindTwo = new KindType() {};
    public static final KindType kindThree = new KindType() {};
    public static final KindType kindFour = new KindType() {};
    public static final KindType kindFive = new KindType() {};
    public static final KindType kindSix = new KindType() {};
    public static final KindType kindSeven = new KindType() {};
    public static final KindType kindEight = new KindType() {};
    public static final KindType kindNine = new KindType() {};
    public static final KindType kindTen = new KindType() {};
    public static final KindType kindEleven = new KindType() {};
    public static final KindType kindTwelve = new KindType() {};

    public static final FlagType firstFlag = new FlagType() {};
    public static final FlagType secondFlag = new FlagType() {};
    public static final FlagType thirdFlag = new FlagType() {};
    public static final FlagType fourthFlag = new FlagType() {};

    public static final Map forwardMap = buildForwardMap();

    public static Map buildForwardMap() {
        // Seventeen entries exceed the initial capacity of 13, so the map resizes once during
        // construction.
        Map map = new HashMap(13);
        // NORMAL and COMPATIBLE both map to defaultKind, but the reverse map only ever returns
        // NORMAL for it.
        map.put(COSName.NORMAL, defaultKind);
        map.put(COSName.COMPATIBLE, defaultKind);
        map.put(COSName.MULTIPLY, kindTwo);
        map.put(COSName.SCREEN, kindThree);
        map.put(COSName.OVERLAY, kindFour);
        map.put(COSName.DARKEN, kindFive);
        map.put(COSName.LIGHTEN, kindSix);
        map.put(COSName.COLOR_DODGE, kindSeven);
        map.put(COSName.COLOR_BURN, kindEight);
        map.put(COSName.HARD_LIGHT, kindNine);
        map.put(COSName.SOFT_LIGHT, kindTen);
        map.put(COSName.DIFFERENCE, kindEleven);
        map.put(COSName.EXCLUSION, kindTwelve);
        map.put(COSName.HUE, firstFlag);
        map.put(COSName.SATURATION, secondFlag);
        map.put(COSName.LUMINOSITY, fourthFlag);
        map.put(COSName.COLOR, thirdFlag);
        return map;
    }

    public static final Map reverseMap = buildReverseMap();

    public static Map buildReverseMap() {
        Map map = new HashMap(13);
        map.put(defaultKind, COSName.NORMAL);
        map.put(aliasKind, COSName.NORMAL);
        map.put(kindTwo, COSName.MULTIPLY);
        map.put(kindThree, COSName.SCREEN);
        map.put(kindFour, COSName.OVERLAY);
        map.put(kindFive, COSName.DARKEN);
        map.put(kindSix, COSName.LIGHTEN);
        map.put(kindSeven, COSName.COLOR_DODGE);
        map.put(kindEight, COSName.COLOR_BURN);
        map.put(kindNine, COSName.HARD_LIGHT);
        map.put(kindTen, COSName.SOFT_LIGHT);
        map.put(kindEleven, COSName.DIFFERENCE);
        map.put(kindTwelve, COSName.EXCLUSION);
        map.put(firstFlag, COSName.HUE);
        map.put(secondFlag, COSName.SATURATION);
        map.put(fourthFlag, COSName.LUMINOSITY);
        map.put(thirdFlag, COSName.COLOR);
        return map;
    }

    /**
     * Returns null for any value not placed in reverseMap.
     */
    public static COSName reverseLookup(KindMapping value) {
        return (COSName) reverseMap.get(value);
    }

    /**
     * An array takes the first element that has a mapping; unknown values, empty arrays and null
     * all fall back to defaultKind.
     */
    public static KindMapping kindOf(COSBase value) {
        KindMapping mapping = null;
        if (value instanceof COSName) {
            mapping = (KindMapping) forwardMap.get(value);
        } else if (value instanceof COSArray) {
            COSArray array = (COSArray) value;
            for (int i = 0; i < array.size(); i++) {
                mapping = (KindMapping) forwardMap.get(array.get(i));
                if (mapping != null) {
                    break;
                }
            }
        }
        return mapping != null ? mapping : defaultKind;
    }
}
