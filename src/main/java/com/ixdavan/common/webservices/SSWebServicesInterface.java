/*
 * Retrofit declarations for two multipart uploads, each returning the response body as a String.
 */
package com.ixdavan.common.webservices;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

// Interface de webservice
public interface SSWebServicesInterface {

    /**
     * Sends the session as a Cookie header with platform and upload query parameters.
     */
    @Multipart
    @POST("jobs")
    Call<String> JobUpload(@Header("Cookie") String sessionId, @Query("platform") String platform, @Query("upload") String upload, @Part MultipartBody.Part body);
    /**
     * Same upload shape without any cookie.
     */
    @Multipart
    @POST("zendeskcontact")
    Call<String> ZendeskUpload(@Query("platform") String platform, @Query("upload") String upload, @Part MultipartBody.Part body);

}
