/*
 * Reads a Retrofit error body as a JSON array of MainModelError and shows a FeedbackToast per
 * element, returning nothing. Each errorMessage is used as the name of a public field on
 * ErrorSentenceEnum: the field's value is shown if it exists, the raw message otherwise. A null
 * list, a null message or malformed JSON shows a fixed fallback text in INFO style.
 */
package ir.mimelin.karaproject.classPackage;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import ir.mimelin.karaproject.enumPackage.ErrorSentenceEnum;
import ir.mimelin.karaproject.model.MainModelError;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import retrofit2.Response;
import toast.FeedbackToast;

@SuppressWarnings("ALL")
public class ErrorUtilsArray {

    public static void parseError(Context context, Response<?> response) {
        try {
            InputStream err = response.errorBody().byteStream();
            BufferedReader bin = new BufferedReader(new InputStreamReader(err));
            StringBuilder out = new StringBuilder();
            String line;

            String convert = "";
            try {
                while ((line = bin.readLine()) != null) {
                    out.append(line);
                }

                convert = out.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Gson gson = new Gson();
            // A body holding a single JSON object rather than an array makes Gson throw
            // JsonSyntaxException, which lands in the last catch and shows the fallback.
            List<MainModelError> modelErrors = gson.fromJson(convert, new TypeToken<List<MainModelError>>() {
                    }.getType());
            // Gson returns null for a body such as the literal null.
            if (modelErrors == null) {
                FeedbackToast.makeText(context, "مشکلی پیش آمده لطفا بعدا سعی نمایید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                return;
            }

             ErrorSentenceEnum ese = new ErrorSentenceEnum();
             for (int Count=0;Count<modelErrors.size();Count++)
             {
                 // Each element gives at most one toast; e.g. three elements, one with a null
                 // message, give one INFO fallback and up to two ERROR toasts.
                 if (modelErrors.get(Count).getErrorMessage() == null) {
                     FeedbackToast.makeText(context, "مشکلی پیش آمده لطفا بعدا سعی نمایید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
                     continue;
                 }

                 try {
                     // getField matches the message text exactly, so message X shows the toString
                     // of ErrorSentenceEnum's public field X read from ese; renaming a field there
                     // stops that message being mapped.
                     FeedbackToast.makeText(context, ErrorSentenceEnum.class.getField(modelErrors.get(Count).getErrorMessage()).get(ese).toString(), Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                 } catch (NoSuchFieldException ignored) {
                     if (modelErrors.get(Count).getErrorMessage() != null) {
                         FeedbackToast.makeText(context, modelErrors.get(Count).getErrorMessage(), Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                     }else {
                         FeedbackToast.makeText(context, "مشکلی پیش آمده لطفا بعدا سعی نمایید.", Toast.LENGTH_LONG, FeedbackToast.ERROR, false).show();
                     }
                 } catch (IllegalAccessException e) {
                     e.printStackTrace();
                 }

             }

        } catch (IllegalStateException e) {
            // Only logged; no toast is shown in this case.
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            FeedbackToast.makeText(context, "مشکلی پیش آمده لطفا بعدا سعی نمایید.", Toast.LENGTH_LONG, FeedbackToast.INFO, false).show();
        }

    }

}
