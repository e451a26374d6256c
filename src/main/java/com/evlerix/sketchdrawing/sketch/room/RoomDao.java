/*
 * Declares the operations on the FavouriteDesign table: insert, delete by roomId, an existence
 * check by roomId, and a listing ordered by Id descending.
 */
package com.evlerix.sketchdrawing.sketch.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RoomDao {



    /**
     * ABORT makes an insert that breaks a table constraint throw and roll back, instead of
     * replacing or skipping the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    public void saveDesign(FavouriteDesign favouriteDesign);



    @Query("DELETE FROM FavouriteDesign WHERE roomId= :designId")
    public void deleteDesign(String designId);

    /**
     * EXISTS yields 1 or 0, which Room maps to true or false.
     */
    @Query("SELECT EXISTS(SELECT * FROM FavouriteDesign WHERE roomId= :designId)")
    public Boolean is_design_exist(String designId);



    @Query("SELECT * FROM FavouriteDesign ORDER BY Id DESC")
    public List<FavouriteDesign> getFavouriteDesign();



}
