package com.cybera.asialivegirl.api;

import d.b.f;
import d.b.k;
import d.b.x;

import java.util.List;

 // Interface contains RESTful API Call methods.

public interface ApiService {

    // Method to make GET API call for requesting the TV show list.

    @k(a = "Cache-Control: no-cache")
    @f
    d.b_2<List<TvShow>> getTvShows(
            @x String endUrl
    );

    // Method to make GET API call for requesting a show detail.

    @k(a = "Cache-Control: no-cache")
    @f
    d.b_2<ShowDetail> getShowDetail(
            @x String endUrl
    );

    //Method to make GET API call for requesting categories.

    @k(a = "Cache-Control: no-cache")
    @f
    d.b_2<List<Genre>> getCategories(
            @x String endUrl
    );

}
