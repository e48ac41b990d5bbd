/*
 * Declares Retrofit calls to two PHP endpoints, resolved against the client's base URL. Both
 * return the raw response body for the caller to parse.
 */
package com.example.nitrobrowse.retrofit;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ServiceInterface {

    /**
     * The text goes into the POST body as a form-encoded field named query.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("mq.php")
    Call<ResponseBody> search
            (
                    @Field("query") String data
            );

    /**
     * uri and device travel in the URL query string, so this POST sends no form fields.
     */
    @Headers("Accept: application/json")
    @POST("mq-url.php")
    Call<ResponseBody> marq(@Query("uri") String uri, @Query("device") String device);

}
