/*
 * Clears the in-memory image cache of a given Picasso instance.
 */
package com.squareup.picasso;

public class PicassoUtility {
    public static void clearMemoryCache(Picasso picasso) {
        picasso.cache.clear();
    }
}
