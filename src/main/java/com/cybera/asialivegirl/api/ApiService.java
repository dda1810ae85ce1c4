package com.cybera.asialivegirl.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

import java.util.List;

 // Interface contains RESTful API Call methods.

public interface ApiService {

    // Method to make GET API call for requesting the TV show list.

    @Headers("Cache-Control: no-cache")
    @GET
    Call<List<TvShow>> getTvShows(
            @Url String endUrl
    );

    // Method to make GET API call for requesting a show detail.

    @Headers("Cache-Control: no-cache")
    @GET
    Call<TvShow> getShowDetail(
            @Url String endUrl
    );

    //Method to make GET API call for requesting categories.

    @Headers("Cache-Control: no-cache")
    @GET
    Call<List<Genre>> getCategories(
            @Url String endUrl
    );

    //Method to make GET API call for requesting the app settings.

    @Headers("Cache-Control: no-cache")
    @GET
    Call<ConfigResponse> getConfig(
            @Url String endUrl
    );

}
