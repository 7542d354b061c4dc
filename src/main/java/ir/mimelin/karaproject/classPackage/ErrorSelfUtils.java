/*
 * Converts the error body of a Retrofit Response into a ModelErrorSelf with the converter from
 * ApiClient.getRetrofit(context, 15, 15, true), returning an empty model when conversion throws
 * IOException.
 */
package ir.mimelin.karaproject.classPackage;

import android.content.Context;

import ir.mimelin.karaproject.model.ModelErrorSelf;
import ir.mimelin.karaproject.serviceCaller.ApiClient;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

public class ErrorSelfUtils {

    public static ModelErrorSelf parseError(Context context, Response<?> response) {
        Converter<ResponseBody, ModelErrorSelf> converter =
                ApiClient.getRetrofit(context, 15, 15, true)
                        .responseBodyConverter(ModelErrorSelf.class, new Annotation[0]);

        ModelErrorSelf error;
        try {
            // errorBody() is null for a successful response, so this is meant for responses that
            // failed.
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            return new ModelErrorSelf();
        }

        return error;
    }

}
