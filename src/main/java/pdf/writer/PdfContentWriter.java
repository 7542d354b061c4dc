package pdf.writer;

import content.InlineImage;

import objects.PdfArray;
import objects.PdfBoolean;
import objects.PdfDictionary;
import objects.PdfName;
import objects.PdfNull;
import objects.PdfNumber;
import objects.PdfOperator;
import objects.PdfString;
import objects.PdfValue;

import text.Charsets;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PdfContentWriter {
   public final OutputStream out;
   public static final byte[] SPACE = {32};
   public static final byte[] NEWLINE = {10};


   public PdfContentWriter(OutputStream os) {
      this.out = os;
   }

   /**
    * Every token is followed by a space, and arrays and dictionaries recurse, so nested values are
    * written with the same separators.
    */
   public final void writeObject(Object obj) throws IOException {
      if(obj instanceof PdfNumber){
         PdfObjectWriter.writeNumber((PdfNumber)obj,out);
         out.write(SPACE);
      } else if(obj instanceof PdfName){
         ((PdfName)obj).writePdf(out);
         out.write(SPACE);
      } else if(obj instanceof PdfString){
         ((PdfString)obj).writePdf(out);
         out.write(SPACE);
      } else if(obj instanceof PdfBoolean){
         ((PdfBoolean)obj).writePdf(out);
         out.write(SPACE);
      } else if(obj instanceof PdfOperator){
         ((PdfOperator)obj).writePdf(out);
         out.write(SPACE);
      } else if(obj instanceof PdfArray){
         PdfArray array = (PdfArray)obj;
         out.write(PdfObjectWriter.ARRAY_OPEN);
         for(int i=0;i<array.size();i++){
            writeObject(array.get(i));
         }
         out.write(PdfObjectWriter.ARRAY_CLOSE);
         out.write(SPACE);
      } else if(obj instanceof PdfDictionary){
         PdfDictionary dict=(PdfDictionary)obj;
         out.write(PdfObjectWriter.DICT_OPEN);
         // Entries with a null value are skipped entirely, so neither key nor value is written; an
         // explicit PdfNull value is still written as "null".
         for(Map.Entry entry:(Set<Map.Entry>) dict.entrySet()){
            if(entry.getValue()!=null) {
               writeObject(entry.getKey());
               writeObject(entry.getValue());
            }
         }
         out.write(PdfObjectWriter.DICT_CLOSE);
         out.write(SPACE);
      } else if(obj instanceof InlineImage) {
         InlineImage inlineImage = (InlineImage) obj;
         // Only an image named "BI" is expanded into the BI, parameters, ID, data, EI sequence;
         // any other name is written alone as a single token followed by a newline.
         if(inlineImage.getName().equals("BI")){
            out.write("BI".getBytes(Charsets.CONTENT));
            out.write(NEWLINE);
            PdfDictionary dict=inlineImage.getParameters();
            for(PdfOperator key:(Set<PdfOperator>) dict.keySet()){
               PdfValue value = dict.getItem(key);
               key.writePdf(out);
               out.write(SPACE);
               writeObject(value);
               out.write(NEWLINE);
            }

            out.write("ID".getBytes(Charsets.CONTENT));
            out.write(NEWLINE);
            // Raw image bytes go out unchanged between ID and EI, each marker on its own line.
            out.write(inlineImage.getData());
            out.write(NEWLINE);
            out.write("EI".getBytes(Charsets.CONTENT));
            out.write(NEWLINE);
         } else {
            out.write((inlineImage.getName()).getBytes(Charsets.CONTENT));
            out.write(NEWLINE);
         }
      } else if(obj instanceof PdfNull){
         out.write("null".getBytes(Charsets.CONTENT));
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

      // A line ends after its operands, so the last operand is followed by a space and then the
      // newline.
      out.write("\n".getBytes(Charsets.LINE));
   }

}
