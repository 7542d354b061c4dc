package app.kind;

import app.pdf.PdfArray;
import app.pdf.PdfOperator;
import app.pdf.PdfValue;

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
        // S5 and G1 both map to defaultKind, but the reverse map only ever returns S5 for it.
        map.put(PdfOperator.S5, defaultKind);
        map.put(PdfOperator.G1, defaultKind);
        map.put(PdfOperator.G5, kindTwo);
        map.put(PdfOperator.J7, kindThree);
        map.put(PdfOperator.v6, kindFour);
        map.put(PdfOperator.U1, kindFive);
        map.put(PdfOperator.a5, kindSix);
        map.put(PdfOperator.B1, kindSeven);
        map.put(PdfOperator.A1, kindEight);
        map.put(PdfOperator.a4, kindNine);
        map.put(PdfOperator.W7, kindTen);
        map.put(PdfOperator.q2, kindEleven);
        map.put(PdfOperator.i3, kindTwelve);
        map.put(PdfOperator.g4, firstFlag);
        map.put(PdfOperator.H7, secondFlag);
        map.put(PdfOperator.h5, fourthFlag);
        map.put(PdfOperator.t1, thirdFlag);
        return map;
    }

    public static final Map reverseMap = buildReverseMap();

    public static Map buildReverseMap() {
        Map map = new HashMap(13);
        map.put(defaultKind, PdfOperator.S5);
        map.put(aliasKind, PdfOperator.S5);
        map.put(kindTwo, PdfOperator.G5);
        map.put(kindThree, PdfOperator.J7);
        map.put(kindFour, PdfOperator.v6);
        map.put(kindFive, PdfOperator.U1);
        map.put(kindSix, PdfOperator.a5);
        map.put(kindSeven, PdfOperator.B1);
        map.put(kindEight, PdfOperator.A1);
        map.put(kindNine, PdfOperator.a4);
        map.put(kindTen, PdfOperator.W7);
        map.put(kindEleven, PdfOperator.q2);
        map.put(kindTwelve, PdfOperator.i3);
        map.put(firstFlag, PdfOperator.g4);
        map.put(secondFlag, PdfOperator.H7);
        map.put(fourthFlag, PdfOperator.h5);
        map.put(thirdFlag, PdfOperator.t1);
        return map;
    }

    /**
     * Returns null for any value not placed in reverseMap.
     */
    public static PdfOperator reverseLookup(KindMapping value) {
        return (PdfOperator) reverseMap.get(value);
    }

    /**
     * An array takes the first element that has a mapping; unknown values, empty arrays and null
     * all fall back to defaultKind.
     */
    public static KindMapping kindOf(PdfValue value) {
        KindMapping mapping = null;
        if (value instanceof PdfOperator) {
            mapping = (KindMapping) forwardMap.get(value);
        } else if (value instanceof PdfArray) {
            PdfArray array = (PdfArray) value;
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
