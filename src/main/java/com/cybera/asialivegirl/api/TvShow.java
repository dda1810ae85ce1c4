package com.cybera.asialivegirl.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

 // Model to store TV show details from API response.

public class TvShow implements Serializable {

    /**
     * Each field maps to the JSON key given beside it, so renaming a field does not change what
     * the response must contain.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("tv_name")
    private String name;

    @Expose
    @SerializedName("tv_image")
    private String image;

    @Expose
    @SerializedName("tv_info")
    private String info;

    @Expose
    @SerializedName("duration")
    private String duration;

    @Expose
    @SerializedName("tag")
    private String tag;

    /**
     * Stays null when the response has no "tv_link" key, so callers of getLinks must handle null
     * as well as an empty list.
     */
    @Expose
    @SerializedName("tv_link")
    private List<String> links = null;

    // @return The id
    public String getId() {
        return id;
    }

    // @return The name

    public String getName() {
        return name;
    }

    // @param name The name
    public void setName(String name) {
        this.name = name;
    }

    // @return The links
    public List<String> getLinks() {
        return links;
    }

    // @param links The links

    public void setLinks(List<String> links) {
        this.links = links;
    }

    // @return The image

    public String getImage() {
        return image;
    }


    // @param image The image

    public void setImage(String image) {
        this.image = image;
    }

    // @return The info
    public String getInfo() {
        return info;
    }

    // @param info The info
    public void setInfo(String info) {
        this.info = info;
    }


    // @return The duration
    public String getDuration() {
        return duration;
    }

    /**
     * The tag has no setter, so it is only ever set from the response and is null on shows built
     * locally.
     */
    public String getTag() {
        return tag;
    }

}
