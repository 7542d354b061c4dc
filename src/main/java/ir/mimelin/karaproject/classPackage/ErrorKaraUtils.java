/*
 * Reads an error ResponseBody into a ModelErrorKara using the response-body converter of the
 * Retrofit instance that ApiClient.getRetrofit builds with arguments 15, 15 and true.
 */
package ir.mimelin.karaproject.classPackage;

import android.content.Context;

import ir.mimelin.karaproject.model.ModelErrorKara;
import ir.mimelin.karaproject.serviceCaller.ApiClient;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class ErrorKaraUtils {

    public static ModelErrorKara parseError(Context context, ResponseBody response) {
        Converter<ResponseBody, ModelErrorKara> converter =
                ApiClient.getRetrofit(context, 15, 15, true)
                        .responseBodyConverter(ModelErrorKara.class, new Annotation[0]);

        ModelErrorKara error;
        try {
            error = converter.convert(response);
        } catch (IOException e) {
            // A body that fails to convert with an IOException gives an empty ModelErrorKara
            // instead of propagating the exception.
            return new ModelErrorKara();
        }

        return error;
    }

}
