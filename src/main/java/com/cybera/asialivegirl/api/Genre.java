/*
 * Holds one category from the categories response: Gson fills name and image from the JSON keys of
 * the same names, and only getters expose them.
 */
package com.cybera.asialivegirl.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model to store categories.
 */
public class Genre implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("image")
    private String image;

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @return The image
     */
    public String getImage() {
        return image;
    }

}
