package com.evlerix.sketchdrawing.sketch.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved favourite sketch; RoomDao_Impl reads and binds the fields directly.
 */
@Entity
public class FavouriteDesign {
    @PrimaryKey(autoGenerate = true)
    public int Id;
    public String roomId, roomCategory, roomImage;

    public FavouriteDesign(int Id, String roomId, String roomCategory, String roomImage) {
        this.Id = Id;
        this.roomId = roomId;
        this.roomCategory = roomCategory;
        this.roomImage = roomImage;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomImage() {
        return roomImage;
    }
}
