/*
 * Room data access for rows of the bloodRecord table held as BloodRecordInfo. The constructor
 * builds three statement adapters that bind id, time, sbp and dbp in column order. insert, delete
 * and update each run one adapter inside their own transaction. The two list queries map cursor
 * rows into new objects, and the count query reads a single number. Every method first asserts it
 * is not inside a suspending transaction, and each query releases its cursor and pooled query in a
 * finally block.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.britezo.xyxtjczj.bean.BloodRecordInfo;

import java.util.ArrayList;
import java.util.List;

public final class BloodRecordDaoImpl
  implements BloodRecordDao
{
  /**
   * Shared by every method; all three adapters are created against this same database, so their
   * statements run on it.
   */
  public final RoomDatabase database;
  public final EntityDeletionOrUpdateAdapter<BloodRecordInfo> __deletionAdapterOfBloodRecordInfo;
  /**
   * Each adapter pairs one SQL text with its bind code, and the bind indexes must match the order
   * of the ? marks in createQuery.
   */
  public final EntityInsertionAdapter<BloodRecordInfo> __insertionAdapterOfBloodRecordInfo;
  public final EntityDeletionOrUpdateAdapter<BloodRecordInfo> __updateAdapterOfBloodRecordInfo;
  
  /**
   * Builds the adapters once, so every later call reuses them instead of preparing the SQL again.
   */
  public BloodRecordDaoImpl(RoomDatabase roomDatabase)
  {
    this.database = roomDatabase;
    this.__insertionAdapterOfBloodRecordInfo = new EntityInsertionAdapter<BloodRecordInfo>(roomDatabase)
    {
      @Override
      public void bind(SupportSQLiteStatement supportSQLiteStatement, BloodRecordInfo bloodRecordInfo)
      {
        // Indexes 1 to 4 follow the column list in createQuery; if either side is reordered,
        // values land in the wrong columns.
        supportSQLiteStatement.bindLong(1, bloodRecordInfo.getId());
        supportSQLiteStatement.bindLong(2, bloodRecordInfo.getTime());
        supportSQLiteStatement.bindLong(3, bloodRecordInfo.getSbp());
        supportSQLiteStatement.bindLong(4, bloodRecordInfo.getDbp());
      }
      
      @Override
      public String createQuery()
      {
        // nullif(?, 0) binds NULL in place of an id of 0, so a record whose id is still 0 is not
        // written under key 0; any other id replaces the row that holds it.
        return "INSERT OR REPLACE INTO `bloodRecord` (`id`,`time`,`sbp`,`dbp`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    this.__deletionAdapterOfBloodRecordInfo = new EntityDeletionOrUpdateAdapter<BloodRecordInfo>(roomDatabase)
    {
      @Override
      public void bind(SupportSQLiteStatement supportSQLiteStatement, BloodRecordInfo bloodRecordInfo)
      {
        // Only the key is bound, so the delete matches on id alone and ignores the record's other
        // fields.
        supportSQLiteStatement.bindLong(1, bloodRecordInfo.getId());
      }
      
      @Override
      public String createQuery()
      {
        return "DELETE FROM `bloodRecord` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfBloodRecordInfo = new EntityDeletionOrUpdateAdapter<BloodRecordInfo>(roomDatabase)
    {
      @Override
      public void bind(SupportSQLiteStatement supportSQLiteStatement, BloodRecordInfo bloodRecordInfo)
      {
        // The id fills both SET id (index 1) and WHERE id (index 5), so the row keeps its key; a
        // record whose id matches no row updates nothing.
        supportSQLiteStatement.bindLong(1, bloodRecordInfo.getId());
        supportSQLiteStatement.bindLong(2, bloodRecordInfo.getTime());
        supportSQLiteStatement.bindLong(3, bloodRecordInfo.getSbp());
        supportSQLiteStatement.bindLong(4, bloodRecordInfo.getDbp());
        supportSQLiteStatement.bindLong(5, bloodRecordInfo.getId());
      }
      
      @Override
      public String createQuery()
      {
        // OR ABORT makes a constraint violation stop the statement and throw, and update's finally
        // then ends the transaction without committing.
        return "UPDATE OR ABORT `bloodRecord` SET `id` = ?,`time` = ?,`sbp` = ?,`dbp` = ? WHERE `id` = ?";
      }
    };
  }
  
  @Override
  public List<BloodRecordInfo> getAllRecords()
  {
    // Takes no bind arguments; the query comes from a pool and is handed back in the finally
    // block.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from bloodRecord order by time desc", 0);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, query, false, null);
    try
    {
      // Column indexes are looked up once before the loop, so a missing column throws before any
      // row is read.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
      int sbpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sbp");
      int dbpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dbp");
      // Sized to the row count; an empty table yields an empty list, never null.
      ArrayList<BloodRecordInfo> list = new ArrayList<>(cursor.getCount());
      for (;;)
      {
        boolean hasNext = cursor.moveToNext();
        if (!hasNext) {
          break;
        }
        BloodRecordInfo info = new BloodRecordInfo();
        info.setId(cursor.getLong(idIndex));
        info.setTime(cursor.getLong(timeIndex));
        info.setSbp(cursor.getInt(sbpIndex));
        info.setDbp(cursor.getInt(dbpIndex));
        list.add(info);
      }
      return list;
    }
    finally
    {
      // Closes the cursor and releases the query even when mapping a row throws.
      cursor.close();
      query.release();
    }
  }
  
  @Override
  public int getRecordCount()
  {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from bloodRecord ", 0);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, query, false, null);
    try
    {
      // A false moveToFirst means no row came back, and it is reported as 0; on an empty table
      // COUNT(*) still returns one row holding 0.
      boolean hasFirst = cursor.moveToFirst();
      if (hasFirst)
      {
        int count = cursor.getInt(0);
        return count;
      }
      int count = 0;
      return count;
    }
    finally
    {
      cursor.close();
      query.release();
    }
  }
  
  @Override
  public List<BloodRecordInfo> getRecordsBetween(long beginTime, long endTime)
  {
    // Two placeholders; BETWEEN includes both ends, so beginTime 100 and endTime 200 match times
    // 100 and 200, and a beginTime above endTime gives an empty list.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from bloodRecord where time between ? and ? order by time desc", 2);
    query.bindLong(1, beginTime);
    query.bindLong(2, endTime);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, query, false, null);
    try
    {
      // Row mapping is identical to getAllRecords, so a column change must be made in both places.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
      int sbpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sbp");
      int dbpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dbp");
      ArrayList<BloodRecordInfo> list = new ArrayList<>(cursor.getCount());
      for (;;)
      {
        boolean hasNext = cursor.moveToNext();
        if (!hasNext) {
          break;
        }
        BloodRecordInfo info = new BloodRecordInfo();
        info.setId(cursor.getLong(idIndex));
        info.setTime(cursor.getLong(timeIndex));
        info.setSbp(cursor.getInt(sbpIndex));
        info.setDbp(cursor.getInt(dbpIndex));
        list.add(info);
      }
      return list;
    }
    finally
    {
      cursor.close();
      query.release();
    }
  }
  
  @Override
  public long insert(BloodRecordInfo info)
  {
    // begin, write, mark successful, end: endTransaction commits only if setTransactionSuccessful
    // ran, so an exception from the adapter rolls the insert back.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try
    {
      // Returns the row id that Room reads back from the executed insert statement.
      long id = this.__insertionAdapterOfBloodRecordInfo.insertAndReturnId(info);
      this.database.setTransactionSuccessful();
      return id;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
  
  @Override
  public int delete(BloodRecordInfo info)
  {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try
    {
      // handle returns how many rows the DELETE changed, which is 0 when no row has that id.
      int handled = this.__deletionAdapterOfBloodRecordInfo.handle(info);
      int total = 0 + handled;
      this.database.setTransactionSuccessful();
      return total;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
  
  @Override
  public void update(BloodRecordInfo info)
  {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try
    {
      // The changed-row count from handle is discarded, so callers cannot tell whether any row
      // matched.
      this.__updateAdapterOfBloodRecordInfo.handle(info);
      this.database.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
}
