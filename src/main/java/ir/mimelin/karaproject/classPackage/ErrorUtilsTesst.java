/*
 * Reads a Retrofit error body as a JSON array of MainModelError and shows one UIHelper toast per
 * element, tagged "error", returning nothing. Each errorMessage is looked up as a public field
 * name on ErrorSentenceEnum and that field's value is shown, falling back to the raw message when
 * no field matches. A null list, a null message or malformed JSON shows a fixed fallback text
 * tagged "info".
 */
package ir.mimelin.karaproject.classPackage;

import android.content.Context;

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

@SuppressWarnings("ALL")
public class ErrorUtilsTesst {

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
            // A single JSON object instead of an array throws JsonSyntaxException, which is caught
            // below to show the fallback.
            List<MainModelError> modelErrors = gson.fromJson(convert, new TypeToken<List<MainModelError>>() {
                    }.getType());
            if (modelErrors == null) {
                UIHelper.showToast(context, "مشکلی پیش آمده لطفا بعدا سعی نمایید.", "info");
                return;
            }

             ErrorSentenceEnum ese = new ErrorSentenceEnum();
             // Each element gives at most one toast, so several errors queue several toasts.
             for (int Count=0;Count<modelErrors.size();Count++)
             {
                 if (modelErrors.get(Count).getErrorMessage() == null) {
                     UIHelper.showToast(context, "مشکلی پیش آمده لطفا بعدا سعی نمایید.", "info");
                     continue;
                 }

                 try {
                     // Reflection on the exact message text: message X reads public field X from
                     // ese, so field names there must match the server's message strings.
                     UIHelper.showToast(context, ErrorSentenceEnum.class.getField(modelErrors.get(Count).getErrorMessage()).get(ese).toString(), "error");
                 } catch (NoSuchFieldException ignored) {
                     if (modelErrors.get(Count).getErrorMessage() != null) {
                         UIHelper.showToast(context, modelErrors.get(Count).getErrorMessage(), "error");
                     }else {
                         UIHelper.showToast(context, "مشکلی پیش آمده لطفا بعدا سعی نمایید.", "error");
                     }
                 } catch (IllegalAccessException e) {
                     e.printStackTrace();
                 }

             }

        } catch (IllegalStateException e) {
            // Only logged; the user sees no toast.
            e.printStackTrace();
        } catch (JsonSyntaxException e) {
            UIHelper.showToast(context, "مشکلی پیش آمده لطفا بعدا سعی نمایید.", "info");
        }

    }

}
