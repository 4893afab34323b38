/*
 * Turns an error response body into an ApiError, using the converter that the shared Retrofit
 * instance supplies for that type. Callers can then read the server's message and its per-field
 * errors.
 */
package io.melrorel.papai.Auth;

import io.melrorel.papai.Auth.entities.ApiError;
import io.melrorel.papai.Auth.network.RetrofitBuilder;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class Utils {

    public static ApiError converErrors(ResponseBody responseBody) {

        Converter<ResponseBody, ApiError> converter =
                RetrofitBuilder.getRetrofit()
                        .responseBodyConverter(ApiError.class, new Annotation[0]);

        // Stays null when conversion throws IOException, so callers must handle a null result.
        ApiError apiError = null;
        try {
            apiError = converter.convert(responseBody);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return apiError;

    }


}
