/*
 * Defines two Retrofit calls, resolved against the Retrofit instance's base URL. A GET of
 * AllCategory.php returns categories. A form-encoded POST of Response.php sends the field
 * "category" and returns the item list.
 */
package com.evlerix.sketchdrawing.sketch.connections;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface myapi {

    @GET("AllCategory.php")
    Call<ResponseCategory> getCategory();

    @FormUrlEncoded
    @POST("Response.php")
    Call<ResponseList> all(
            @Field("category") String category
    );


}
