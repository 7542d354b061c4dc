/*
 * Decodes a Retrofit response's error body into MainModelError with the converter of the Retrofit
 * instance that ApiClient builds for the context.
 */
package ir.mimelin.karaproject.classPackage;

import android.content.Context;

import ir.mimelin.karaproject.model.MainModelError;
import ir.mimelin.karaproject.serviceCaller.ApiClient;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

@SuppressWarnings("ALL")
public class ErrorUtilsTesk {

    public static MainModelError parseError(Context context, Response<?> response) {

        Retrofit retrofit = ApiClient.getRetrofit(context, 15, 15, true);
        Converter<ResponseBody, MainModelError> converter =
                retrofit.responseBodyConverter(MainModelError.class, new Annotation[0]);

        MainModelError error;
        try {
            // With no error body, as on a successful response, the method returns null; an
            // IOException while converting returns a new no-argument instance instead.
            if (response.errorBody() != null) {
                error = converter.convert(response.errorBody());
            }else {
                error = null;
            }
        } catch (IOException e) {
            return new MainModelError();
        }

        return error;
    }
}
