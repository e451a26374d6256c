/*
 * Implements RoomDao on a RoomDatabase with SQL bound to FavouriteDesign columns. Writes run
 * inside begin/setTransactionSuccessful/end blocks, so a failure rolls back. Queries use pooled
 * RoomSQLiteQuery objects read through a Cursor. Statements and cursors are released in finally
 * blocks, so pooled objects return even when an exception is thrown.
 */
package com.evlerix.sketchdrawing.sketch.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDao_Impl implements RoomDao {
    // The database that every statement, transaction and query in this class runs against.
    private final RoomDatabase __db;

    // Compiles the INSERT once and binds a FavouriteDesign's four fields into it for each insert.
    private final EntityInsertionAdapter<FavouriteDesign> __insertionAdapterOfFavouriteDesign;

    // A reusable compiled DELETE, taken with acquire and handed back with release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteDesign;

    public RoomDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavouriteDesign = new EntityInsertionAdapter<FavouriteDesign>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an Id of 0 into NULL, so an unsaved object with Id 0 does not
                // insert a literal 0 key.
                return "INSERT OR ABORT INTO `FavouriteDesign` (`Id`,`roomId`,`roomCategory`,`roomImage`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FavouriteDesign value) {
                // Parameter indexes 1 to 4 follow the column order in the INSERT text.
                stmt.bindLong(1, value.Id);
                // bindString does not accept null, so a null field is bound as SQL NULL instead.
                if (value.roomId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.roomId);
                }
                if (value.roomCategory == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.roomCategory);
                }
                if (value.roomImage == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.roomImage);
                }
            }
        };
        this.__preparedStmtOfDeleteDesign = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM FavouriteDesign WHERE roomId= ?";
                return _query;
            }
        };
    }

    @Override
    public void saveDesign(final FavouriteDesign favouriteDesign) {
        // The insert runs in its own transaction. If it throws, for example on an ABORT conflict,
        // setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfFavouriteDesign.insert(favouriteDesign);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteDesign(final String designId) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement. It must be released in the finally block so later
        // deletes can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDesign.acquire();
        int _argIndex = 1;
        // A null id binds NULL, and "roomId = NULL" matches no row in SQL, so nothing is deleted.
        if (designId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, designId);
        }
        __db.beginTransaction();
        try {
            // Every row whose roomId equals designId is removed, not only the first.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteDesign.release(_stmt);
        }
    }

    @Override
    public Boolean is_design_exist(final String designId) {
        final String _sql = "SELECT EXISTS(SELECT * FROM FavouriteDesign WHERE roomId= ?)";
        // Takes a pooled query sized for one argument. It is released in the finally block after
        // the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id compares as NULL, matches nothing, and makes EXISTS return 0, so the result is
        // false.
        if (designId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, designId);
        }
        __db.assertNotSuspendingTransaction();
        // Passing false for copying and null for cancellation reads the result straight from the
        // database cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Boolean _result;
            // EXISTS returns a single row. Its value 0 maps to false and any other value to true;
            // the null results arise only if the cursor has no row or the value is NULL.
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                if (_tmp == null) {
                    _result = null;
                } else {
                    _result = _tmp != 0;
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor before releasing the statement puts the pooled query back only
            // after its results are no longer in use.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FavouriteDesign> getFavouriteDesign() {
        final String _sql = "SELECT * FROM FavouriteDesign ORDER BY Id DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once before the loop. getColumnIndexOrThrow throws if
            // the table lacks a column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
            final int _cursorIndexOfRoomCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "roomCategory");
            final int _cursorIndexOfRoomImage = CursorUtil.getColumnIndexOrThrow(_cursor, "roomImage");
            // The list is presized to the row count. An empty table yields an empty list, never
            // null.
            final List<FavouriteDesign> _result = new ArrayList<FavouriteDesign>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FavouriteDesign _item;
                final int _tmpId;
                // Id is read as a plain int. The other columns check isNull first, because
                // getString would not tell a stored NULL apart.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpRoomId;
                if (_cursor.isNull(_cursorIndexOfRoomId)) {
                    _tmpRoomId = null;
                } else {
                    _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
                }
                final String _tmpRoomCategory;
                if (_cursor.isNull(_cursorIndexOfRoomCategory)) {
                    _tmpRoomCategory = null;
                } else {
                    _tmpRoomCategory = _cursor.getString(_cursorIndexOfRoomCategory);
                }
                final String _tmpRoomImage;
                if (_cursor.isNull(_cursorIndexOfRoomImage)) {
                    _tmpRoomImage = null;
                } else {
                    _tmpRoomImage = _cursor.getString(_cursorIndexOfRoomImage);
                }
                // Rows are added in cursor order, so the highest Id comes first.
                _item = new FavouriteDesign(_tmpId,_tmpRoomId,_tmpRoomCategory,_tmpRoomImage);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because this DAO uses no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
