/*
 * Room wiring for a single-table, version 1 schema. createOpenHelper hands the SQLite helper a
 * delegate that creates or drops the FavouriteDesign table, records the opened database and starts
 * invalidation tracking. onValidateSchema reports success without inspecting the table, so an
 * existing table is opened as it is. roomDao builds the one RoomDao_Impl lazily, using
 * double-checked locking on a volatile field.
 */
package com.evlerix.sketchdrawing.sketch.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * Database implementation that Room.databaseBuilder loads by name: creates the FavouriteDesign
 * table that RoomDao_Impl queries and hands out one RoomDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    private volatile RoomDao _roomDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The columns mirror FavouriteDesign's public fields. Id is an autoincrement key
                // that SQLite assigns.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `FavouriteDesign` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `roomId` TEXT, `roomCategory` TEXT, `roomImage` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room calls this when it falls back to a destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `FavouriteDesign`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the invalidation tracker starts, because the
                // tracker works on the open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "favourite_design_v1", "favourite_design_v1");
        // The database file takes the name given to Room.databaseBuilder, such as "db_sketch_app"
        // in the tests.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build());
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are declared; only FavouriteDesign is observed for changes.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "FavouriteDesign");
    }

    @Override
    public void clearAllTables() {
        // Room throws here on the main thread unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped, so endTransaction in the
            // finally block rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FavouriteDesign`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public RoomDao roomDao() {
        // The volatile field lets this unlocked fast path see a fully built DAO once another
        // thread has published it.
        if (_roomDao != null) {
            return _roomDao;
        }
        synchronized (this) {
            if (_roomDao == null) {
                _roomDao = new RoomDao_Impl(this);
            }
            return _roomDao;
        }
    }
}
