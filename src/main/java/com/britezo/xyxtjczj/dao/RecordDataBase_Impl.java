/*
 * Supplies the Room machinery behind RecordDataBase: createOpenHelper builds the SQLite helper,
 * whose delegate creates the five tables and the master row on first open, drops them on
 * destructive migration and starts the invalidation tracker on every open. TABLES is shared by
 * dropping, clearing and the invalidation tracker, so a new table must be added there as well as
 * in createAllTables. Each DAO getter builds its implementation lazily, once per database
 * instance, and later calls return that same object.
 */
package com.britezo.xyxtjczj.dao;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.dao.BloodRecordDao;
import app.dao.BloodRecordDaoImpl;
import app.dao.FoodGiDao;
import app.dao.FoodGiDaoImpl;
import app.dao.MedReminderDao;
import app.dao.MedReminderDaoImpl;
import app.dao.OtherRecordDao;
import app.dao.OtherRecordDaoImpl;
import app.dao.SugarRecordDao;
import app.dao.SugarRecordDaoImpl;

/**
 * What room-compiler would generate for RecordDataBase, written by hand: the schema, the open
 * helper and one instance of each DAO implementation.
 */
public final class RecordDataBase_Impl extends RecordDataBase {
  /**
   * Sets the order in which tables are dropped and cleared; room_master_table is not listed, so
   * its identity row survives dropAllTables and clearAllTables.
   */
  private static final String[] TABLES = {"bloodRecord", "sugarRecord", "otherRecord", "food_gi_table", "med_reminder_table"};

  /**
   * Volatile so that the double-checked locking in the getters hands other threads a fully built
   * DAO.
   */
  private volatile BloodRecordDao _bloodRecordDao;
  private volatile SugarRecordDao _sugarRecordDao;
  private volatile OtherRecordDao _otherRecordDao;
  private volatile FoodGiDao _foodGiDao;
  private volatile MedReminderDao _medReminderDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) carries schema version 1, matching version = 1 on RecordDataBase; the two
    // strings passed after the delegate are the identity and legacy hashes Room checks on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column names and NOT NULL rules follow the entity fields; for example, bloodRecord holds
        // id, time, sbp and dbp, as BloodRecordInfo does.
        db.execSQL("CREATE TABLE IF NOT EXISTS `bloodRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `sbp` INTEGER NOT NULL, `dbp` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sugarRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `value` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `otherRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` INTEGER NOT NULL, `value` INTEGER NOT NULL, `type` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `food_gi_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `category` TEXT NOT NULL, `gi` REAL NOT NULL, `gl` REAL NOT NULL, `giLevel` INTEGER NOT NULL, `calories` REAL NOT NULL, `carbs` REAL NOT NULL, `advice` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `med_reminder_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `type` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `minute` INTEGER NOT NULL, `repeatDays` TEXT NOT NULL, `dosage` TEXT NOT NULL, `isEnabled` INTEGER NOT NULL, `lastTakenTime` INTEGER NOT NULL)");
        // Stores the identity hash, the same string given to RoomOpenHelper, so a later open can
        // tell whether the stored schema matches this one.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b1f0c7e2d9a84f6c8e3a5d7b9c1e2f40')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the five app tables, then tells each registered callback about the
        // destructive migration.
        for (String table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase and the invalidation tracker are set before the user callbacks run, so a
        // callback that queries or observes tables finds them ready.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b1f0c7e2d9a84f6c8e3a5d7b9c1e2f40", "4a6c2e8f0b1d3f5a7c9e1b3d5f7a9c2e");
    // The file name comes from config.name, which is "recordData" when the database is built
    // through AppDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty, meaning no shadow tables and no views, so only the five names in TABLES
    // are observed.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the clear below blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the DELETEs share one transaction, so either every table is emptied or, on failure,
      // none is.
      super.beginTransaction();
      for (String table : TABLES) {
        _db.execSQL("DELETE FROM `" + table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends, even on failure: a full WAL checkpoint, then VACUUM to
      // shrink the file, skipped while an outer transaction is open because SQLite refuses VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BloodRecordDao bloodRecordDao() {
    // The unlocked null test skips locking once the DAO exists; the second test inside
    // synchronized stops two threads from each creating one.
    if (_bloodRecordDao == null) {
      synchronized (this) {
        if (_bloodRecordDao == null) {
          _bloodRecordDao = new BloodRecordDaoImpl(this);
        }
      }
    }
    return _bloodRecordDao;
  }

  @Override
  public SugarRecordDao sugarRecordDao() {
    // Same once-only creation as bloodRecordDao.
    if (_sugarRecordDao == null) {
      synchronized (this) {
        if (_sugarRecordDao == null) {
          _sugarRecordDao = new SugarRecordDaoImpl(this);
        }
      }
    }
    return _sugarRecordDao;
  }

  @Override
  public OtherRecordDao otherRecordDao() {
    // Same once-only creation as bloodRecordDao.
    if (_otherRecordDao == null) {
      synchronized (this) {
        if (_otherRecordDao == null) {
          _otherRecordDao = new OtherRecordDaoImpl(this);
        }
      }
    }
    return _otherRecordDao;
  }

  @Override
  public FoodGiDao foodDao() {
    // Same once-only creation as bloodRecordDao.
    if (_foodGiDao == null) {
      synchronized (this) {
        if (_foodGiDao == null) {
          _foodGiDao = new FoodGiDaoImpl(this);
        }
      }
    }
    return _foodGiDao;
  }

  @Override
  public MedReminderDao reminderDao() {
    // Same once-only creation as bloodRecordDao.
    if (_medReminderDao == null) {
      synchronized (this) {
        if (_medReminderDao == null) {
          _medReminderDao = new MedReminderDaoImpl(this);
        }
      }
    }
    return _medReminderDao;
  }
}
