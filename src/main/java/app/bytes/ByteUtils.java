/*
 * Static helpers for byte arrays, closing resources and widening numeric arrays, plus two nested
 * holders that forward straight to Android's Os file-descriptor calls and MediaMetadataRetriever's
 * data-source setter. None of the helpers keeps state, so they can be called in any order.
 */
package app.bytes;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;

import java.io.Closeable;
import java.io.FileDescriptor;

public abstract class ByteUtils {

    /**
     * Writes each byte as two lowercase hex digits; the %02x format treats a negative byte as
     * unsigned, so {0x0A, -1} yields "0aff". A null array throws.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            sb.append(String.format("%02x", bytes[i]));
        }
        return sb.toString();
    }

    /**
     * Unchecked exceptions still propagate; only checked exceptions from close are discarded. A
     * null argument does nothing.
     */
    public static void closeQuietly(Closeable closeable) {
        try { if (closeable != null) closeable.close(); }
        catch (RuntimeException e) { throw e; }
        catch (Exception e) { }
    }

    /**
     * An int[] is copied into a new long[] with each value widened. A long[] is returned as the
     * same array object, not a copy. Any other type, or null, gives null.
     */
    public static long[] toLongArray(Object arrayObj) {
        if (arrayObj instanceof int[]) {
            int[] intArray = (int[]) arrayObj;
            long[] longArray = new long[intArray.length];
            for (int i = 0; i < intArray.length; i++) {
                longArray[i] = intArray[i];
            }
            return longArray;
        } else if (arrayObj instanceof long[]) {
            return (long[]) arrayObj;
        }
        return null;
    }

    /**
     * Either argument null gives false. An empty pattern gives true because the loop never runs.
     */
    public static boolean startsWith(byte[] source, byte[] pattern) {
        if (source != null && pattern != null) {
            if (source.length < pattern.length) {
                return false;
            }
            for (int i = 0; i < pattern.length; i++) {
                if (source[i] != pattern[i]) return false;
            }
            return true;
        }
        return false;
    }

    public static abstract class OsCompat {

        public static FileDescriptor dup(FileDescriptor fd) throws ErrnoException {
            return Os.dup(fd);
        }

        /**
         * Returns the resulting offset reported by lseek; whence takes the Os SEEK_* constants.
         */
        public static long seek(FileDescriptor fd, long offset, int whence) throws ErrnoException {
            return Os.lseek(fd, offset, whence);
        }

        public static void close(FileDescriptor fd) throws ErrnoException {
            Os.close(fd);
        }
    }

    public static abstract class MediaRetrieverCompat {

        public static void setDataSource(MediaMetadataRetriever retriever,
                                         MediaDataSource dataSource) {

            retriever.setDataSource(dataSource);
        }
    }
}
