/*
 * Hashes a string's UTF-8 bytes with SHA-512, SHA-256 or SHA-1, chosen by type, and returns the
 * digest as lowercase hex.
 */
package ir.mimelin.karaproject.classPackage;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ShaFunc {
    public static String SHAString(String input, int type) {
        try {
            MessageDigest mDigest = null;
            if (type == 1) {
                mDigest = MessageDigest.getInstance("SHA-512");
            } else if (type == 2) {
                mDigest = MessageDigest.getInstance("SHA-256");
            } else if (type == 3) {
                mDigest = MessageDigest.getInstance("SHA-1");
            }
            // Any type other than 1, 2 or 3 leaves mDigest null, so this call throws
            // NullPointerException.
            byte[] result = mDigest.digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : result) {
                // %02x writes each byte as two digits, so the result is 128 characters for
                // SHA-512, 64 for SHA-256 and 40 for SHA-1.
                sb.append(String.format("%02x", b)); // convert to hex
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException ex) {
            throw new RuntimeException(ex);
        }
    }
}
