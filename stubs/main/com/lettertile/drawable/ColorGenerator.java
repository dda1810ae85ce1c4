/* Stand-in for the letter tile library's colour generator (not served here). */
package com.lettertile.drawable;

import java.util.Arrays;
import java.util.List;

/** Picks a colour from a fixed palette by the key's hash, so a key always gets the same colour. */
public class ColorGenerator {
    public static final ColorGenerator MATERIAL = new ColorGenerator(Arrays.asList(
            0xffe57373, 0xff64b5f6, 0xff81c784, 0xffffb74d, 0xffba68c8, 0xff4db6ac, 0xff7986cb, 0xffa1887f));

    private final List<Integer> colors;

    private ColorGenerator(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(Object key) {
        return colors.get(Math.abs(key.hashCode() % colors.size()));
    }
}
