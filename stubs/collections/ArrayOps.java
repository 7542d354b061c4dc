// Stands in for Kotlin's array helper kotlin.collections.ArraysKt.singleOrNull, used by the Java copy
// util/throwable/SuppressedExceptions.
package collections;

public final class ArrayOps {

    private ArrayOps() {
    }

    /** The only element of the array, or null when it holds none or more than one. */
    public static Object singleOrNull(Object[] array) {
        return array.length == 1 ? array[0] : null;
    }
}
