/*
 * Holds the list of ModelClass items that myapi.all returns, reachable through getgList and
 * setgList.
 */
package com.evlerix.sketchdrawing.sketch.connections;

import com.evlerix.sketchdrawing.sketch.models.ModelClass;

import java.util.List;

public class ResponseList {
    List<ModelClass> glist;

    public ResponseList(List<ModelClass> gList) {
        this.glist = gList;
    }

    public List<ModelClass> getgList() {
        return glist;
    }

    public void setgList(List<ModelClass> gList) {
        this.glist = gList;
    }

}
