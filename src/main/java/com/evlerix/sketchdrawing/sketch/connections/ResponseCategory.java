/*
 * Holds the list of categories that myapi.getCategory returns, with a plain getter and setter.
 */
package com.evlerix.sketchdrawing.sketch.connections;

import com.evlerix.sketchdrawing.sketch.models.CategoryModelClass;

import java.util.List;

public class ResponseCategory {

    /**
     * May be null if the response carries no list.
     */
    List<CategoryModelClass> categoryList;

    public ResponseCategory(List<CategoryModelClass> categoryList) {
        this.categoryList = categoryList;
    }

    public List<CategoryModelClass> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryModelClass> categoryList) {
        this.categoryList = categoryList;
    }
}
