package com.evlerix.sketchdrawing.sketch.models;

/**
 * One category, as the server's "categoryList" holds it; the field names are the JSON keys.
 */
public class CategoryModelClass {
    /**
     * Gson fills these by reflection; a key missing from the JSON leaves its field null.
     */
    String categoryId, categoryName, categoryImage;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }
}
