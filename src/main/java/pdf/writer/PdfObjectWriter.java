package pdf.writer;

import com.tom_roush.pdfbox.cos.COSFloat;
import com.tom_roush.pdfbox.cos.COSInteger;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.pdfwriter.COSWriter;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The pieces of pdfbox's COSWriter that PdfContentWriter uses: the array and dictionary brackets,
 * and numbers written in their PDF form.
 */
public final class PdfObjectWriter {
   public static final byte[] ARRAY_OPEN = COSWriter.ARRAY_OPEN;
   public static final byte[] ARRAY_CLOSE = COSWriter.ARRAY_CLOSE;
   public static final byte[] DICT_OPEN = COSWriter.DICT_OPEN;
   public static final byte[] DICT_CLOSE = COSWriter.DICT_CLOSE;

   private PdfObjectWriter() {
   }

   /** An integer is written as is, a real in plain decimal form (no exponent). */
   public static void writeNumber(COSNumber number, OutputStream out) throws IOException {
      if(number instanceof COSInteger){
         ((COSInteger)number).writePDF(out);
      } else {
         ((COSFloat)number).writePDF(out);
      }
   }
}
