/*
 * Declares the Room database with FavouriteDesign as its only table, at schema version 1, without
 * exporting a schema file.
 */
package com.evlerix.sketchdrawing.sketch.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {FavouriteDesign.class},
        version = 1,
        exportSchema = false)

public abstract class AppDatabase extends RoomDatabase {

    public abstract RoomDao roomDao();

}
