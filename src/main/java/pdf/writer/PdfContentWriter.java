/*
 * Serializes content-stream tokens to the wrapped stream in PDF syntax, with a trailing space
 * after each operand and a newline after each operator. writeObject dispatches on the token's
 * runtime type and recurses into arrays and dictionaries. An inline-image operator BI is expanded
 * into its parameters, then ID, the raw image data, and EI. writeList and writeLine feed their
 * operands through writeObject, and writeLine ends the line. A null or unrecognised object reaches
 * the final branch and raises IOException.
 */
package pdf.writer;

import com.tom_roush.pdfbox.contentstream.operator.Operator;

import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSBoolean;
import com.tom_roush.pdfbox.cos.COSDictionary;
import objects.PdfName;
import com.tom_roush.pdfbox.cos.COSNull;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.cos.COSString;
import com.tom_roush.pdfbox.cos.COSBase;
import com.tom_roush.pdfbox.pdfwriter.COSWriter;

import com.tom_roush.pdfbox.util.Charsets;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public class PdfContentWriter {
   public final OutputStream out;
   /**
    * ASCII space and line feed, reused as operand and operator separators.
    */
   public static final byte[] SPACE = {32};
   public static final byte[] NEWLINE = {10};


   public PdfContentWriter(OutputStream os) {
      this.out = os;
   }

   public final void writeObject(Object obj) throws IOException {
      if(obj instanceof COSNumber){
         PdfObjectWriter.writeNumber((COSNumber)obj,out);
         out.write(SPACE);
      } else if(obj instanceof PdfName){
         ((PdfName)obj).writePdf(out);
         out.write(SPACE);
      } else if(obj instanceof COSString){
         COSWriter.writeString((COSString)obj,out);
         out.write(SPACE);
      } else if(obj instanceof COSBoolean){
         ((COSBoolean)obj).writePDF(out);
         out.write(SPACE);
      } else if(obj instanceof COSName){
         ((COSName)obj).writePDF(out);
         out.write(SPACE);
      } else if(obj instanceof COSArray){
         COSArray array = (COSArray)obj;
         // Each element gets its own trailing space from the recursive call, and the closing
         // bracket is then followed by one more space.
         out.write(PdfObjectWriter.ARRAY_OPEN);
         for(int i=0;i<array.size();i++){
            writeObject(array.get(i));
         }
         out.write(PdfObjectWriter.ARRAY_CLOSE);
         out.write(SPACE);
      } else if(obj instanceof COSDictionary){
         COSDictionary dict=(COSDictionary)obj;
         out.write(PdfObjectWriter.DICT_OPEN);
         // Entries with a null value are skipped entirely, so neither key nor value is written; an
         // explicit COSNull value is still written as "null".
         for(Map.Entry<COSName, COSBase> entry:dict.entrySet()){
            if(entry.getValue()!=null) {
               writeObject(entry.getKey());
               writeObject(entry.getValue());
            }
         }
         out.write(PdfObjectWriter.DICT_CLOSE);
         out.write(SPACE);
      } else if(obj instanceof Operator) {
         // For BI, each image parameter is written as a key, a space and a value on its own line.
         // A parameter whose value is null ends in IOException.
         Operator inlineImage = (Operator) obj;
         if(inlineImage.getName().equals("BI")){
            out.write("BI".getBytes(Charsets.ISO_8859_1));
            out.write(NEWLINE);
            COSDictionary dict=inlineImage.getImageParameters();
            for(COSName key:dict.keySet()){
               COSBase value = dict.getItem(key);
               key.writePDF(out);
               out.write(SPACE);
               writeObject(value);
               out.write(NEWLINE);
            }

            out.write("ID".getBytes(Charsets.ISO_8859_1));
            out.write(NEWLINE);
            // Image bytes are written raw, with no encoding, between the ID and EI keywords.
            out.write(inlineImage.getImageData());
            out.write(NEWLINE);
            out.write("EI".getBytes(Charsets.ISO_8859_1));
            out.write(NEWLINE);
         } else {
            // Any other operator is written by name and ends the line, after the operands that
            // preceded it.
            out.write((inlineImage.getName()).getBytes(Charsets.ISO_8859_1));
            out.write(NEWLINE);
         }
      } else if(obj instanceof COSNull){
         out.write("null".getBytes(Charsets.ISO_8859_1));
         out.write(SPACE);
      } else
         throw new IOException("Error:Unknown type in content stream:"+obj);
   }

   public void writeList(List operands) throws IOException {
      for(int i=0;i<operands.size();i++)
         writeObject(operands.get(i));
   }

   public void writeLine(Object... operands) throws IOException {
      for(int i=0;i<operands.length;i++)
         writeObject(operands[i]);

      // writeLine ends with a newline here even when the last object was an operand.
      out.write("\n".getBytes(Charsets.US_ASCII));
   }

}
