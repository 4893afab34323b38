/*
 * Declares two form-encoded POST endpoints whose paths are relative to the Retrofit instance's
 * base URL. Both are typed to return an AccessToken.
 */
package io.melrorel.papai.Auth.network;

import io.melrorel.papai.Auth.entities.AccessToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    @FormUrlEncoded
    @POST("appusers")
    Call<AccessToken> appusers(@Field("name") String name,
                                         @Field("email") String email,
                                         @Field("phone_number") String phone_number,
                                         @Field("token") String token);

    /**
     * The rating travels as a string form field, so callers must convert any number to text first.
     */
    @FormUrlEncoded
    @POST("feedback")
    Call<AccessToken> feedback(@Field("name") String name,
                               @Field("description") String description,
                               @Field("rating") String rating);
}
