/*
 * Converts an OkHttp response body into a ModelErrorTokenSelf. It borrows the converter from the
 * Retrofit instance that ApiClient builds for the context, so error JSON is decoded by the same
 * converter setup as that client's calls.
 */
package ir.mimelin.karaproject.classPackage;

import android.content.Context;

import ir.mimelin.karaproject.model.ModelErrorTokenSelf;
import ir.mimelin.karaproject.serviceCaller.ApiClient;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

@SuppressWarnings("ALL")
public class ErrorTokenSelfUtils {

    public static ModelErrorTokenSelf parseError(Context context, ResponseBody response) {

        Retrofit retrofit = ApiClient.getRetrofit(context, 15, 15, true);
        Converter<ResponseBody, ModelErrorTokenSelf> converter =
                retrofit.responseBodyConverter(ModelErrorTokenSelf.class, new Annotation[0]);

        ModelErrorTokenSelf error;
        try {
            error = converter.convert(response);
        } catch (IOException e) {
            // An IOException during conversion yields a new no-argument instance rather than an
            // exception.
            return new ModelErrorTokenSelf();
        }

        return error;
    }
}
