// Stands in for Kotlin's null/equality checks (kotlin.jvm.internal.Intrinsics) used by the Java
// copies of library code (calendar/base, util/throwable, app/snap).
package checks;

public final class Checks {

    private Checks() {
    }

    /** Throws when a parameter declared non-null is null. */
    public static void checkRequireParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    /** Same as checkRequireParameter. */
    public static void checkNotNullParameter(Object value, String name) {
        checkRequireParameter(value, name);
    }

    /** Throws when a value that must not be null is null. */
    public static void checkRequireValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** Null-safe equals. */
    public static boolean checkIsEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
