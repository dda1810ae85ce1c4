/*
 * Plain holder for one row of the Favorite table. DatabaseHelper reads it through getters when
 * inserting and fills it through setters when reading rows back, and HomeFragment turns it into a
 * TvShow.
 */
package com.cybera.asialivegirl.database;

public class Favorite {

    /**
     * Set only when a row is read back from the table; the five-argument constructor leaves it at
     * 0, and no getter exposes it.
     */
    private int id;
    private String tvId;
    private String tvTitle;
    private String tvImage;
    private String tvInfo;
    private String tvLink;

    public Favorite() {
    }

    public Favorite(String tvId, String tvTitle, String tvImage, String tvInfo, String tvLink) {
        this.tvId = tvId;
        this.tvTitle = tvTitle;
        this.tvImage = tvImage;
        this.tvInfo = tvInfo;
        this.tvLink = tvLink;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTvId() {
        return tvId;
    }

    public void setTvId(String tvId) {
        this.tvId = tvId;
    }

    public String getTvTitle() {
        return tvTitle;
    }

    public void setTvTitle(String tvTitle) {
        this.tvTitle = tvTitle;
    }

    public String getTvImage() {
        return tvImage;
    }

    public void setTvImage(String tvImage) {
        this.tvImage = tvImage;
    }

    public String getTvInfo() {
        return tvInfo;
    }

    public void setTvInfo(String tvInfo) {
        this.tvInfo = tvInfo;
    }

    public String getTvLink() {
        return tvLink;
    }

    public void setTvLink(String tvLink) {
        this.tvLink = tvLink;
    }
}
