package com.cybera.asialivegirl.api;

import com.google.b.a.a_2;
import com.google.b.a.c_2;

import java.io.Serializable;

/**
 * Model to store categories.
 */
public class Genre implements Serializable {

    /**
     * Both fields are filled by name from the JSON keys "name" and "image"; either stays null when
     * its key is missing.
     */
    @a_2
    @c_2(a = "name")
    private String name;
    @a_2
    @c_2(a = "image")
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
