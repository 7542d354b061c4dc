/*
 * Reads a Retrofit error body as text, decodes it with Gson as a MainModelError, shows its message
 * as an error toast through UIHelper and returns it. A JSON array yields its first element, any
 * other text is parsed as one object, and unparsable bodies give null without a toast.
 */
package ir.mimelin.karaproject.classPackage;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import ir.mimelin.karaproject.model.MainModelError;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import retrofit2.Response;

public class ErrorUtils {

    public static MainModelError parseError(Context context, Response<?> response) {

        MainModelError error = null;

        try {
            // An IllegalStateException from here on is only logged by the outer catch, and null is
            // returned.
            InputStream err = response.errorBody().byteStream();
            BufferedReader bin = new BufferedReader(new InputStreamReader(err));
            StringBuilder out = new StringBuilder();
            String line;
            String convert = "";
            try {
                // readLine drops line breaks, so multi-line JSON is joined into one line.
                while ((line = bin.readLine()) != null) {
                    out.append(line);
                }

                convert = out.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Gson gson = new Gson();
            // Text that starts with '[' takes the list path, and only the first element is
            // kept.
            if (convert.trim().startsWith("[")) {
                try {
                    List<MainModelError> modelErrors = gson.fromJson(convert, new TypeToken<List<MainModelError>>() {
                    }.getType());
                    if (modelErrors != null && !modelErrors.isEmpty()) {
                        error = modelErrors.get(0);
                    }
                } catch (JsonParseException je) {
                }
            } else {
                // A JsonParseException in either branch leaves error null, for example for a body
                // of plain HTML.
                try {
                    error = gson.fromJson(convert, MainModelError.class);
                } catch (JsonParseException je) {
                }
            }
            // An empty array "[]" also leaves error null, so no toast is shown.
            if (error != null) {
                UIHelper.showToast(context, error.getErrorMessage(), "error");
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return error;
    }
}
