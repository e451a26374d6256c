package com.evlerix.sketchdrawing.sketch.models;

/**
 * One sketch of a category, as the server's "glist" holds it; the field names are the JSON keys.
 */
public class ModelClass {
    /**
     * Filled by Gson as in CategoryModelClass; image is a full URL that is handed straight to
     * Glide.
     */
    String id, category, image;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }
}
