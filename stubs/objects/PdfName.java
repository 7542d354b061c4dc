// Stands in for the name token objects.PdfName that pdf/writer/PdfContentWriter writes (the notes map
// its other objects.* types onto pdfbox-android's COS classes; this one has no counterpart there).
package objects;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class PdfName {
    private final String name;

    public PdfName(String name) {
        this.name = name;
    }

    /** Writes "/" and the name; bytes outside the regular characters go out as #xx. */
    public void writePdf(OutputStream out) throws IOException {
        out.write('/');
        for (byte b : name.getBytes(StandardCharsets.UTF_8)) {
            int c = b & 0xFF;
            if (c > 0x20 && c < 0x7F && "#/%()<>[]{}".indexOf(c) < 0) {
                out.write(c);
            } else {
                out.write(String.format("#%02X", c).getBytes(StandardCharsets.US_ASCII));
            }
        }
    }
}
