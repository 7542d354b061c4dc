// Plain stand-in for the fingerprint library's authentication types (not served; a device feature).
// Only its result type is named by the project, and no member of it is read.
package fingerprint;

public final class FingerprintAuth {
    private FingerprintAuth() {
    }

    /** Handed to FingerprintSheet.Callback.onSucess when a finger was recognised. */
    public static class FingerprintResult {
    }
}
