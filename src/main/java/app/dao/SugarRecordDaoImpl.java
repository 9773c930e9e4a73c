/*
 * Backs SugarRecordDao with blocking calls on the caller's thread; it has insert and update
 * adapters but no delete. Both list queries build and bind their own pooled query and hand it to
 * read, which maps the rows and releases the query, so ownership passes to read. The count query
 * reads its single column directly.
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

import com.britezo.xyxtjczj.bean.SugarRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes sugarRecord; each write runs in its own transaction.
 */
public final class SugarRecordDaoImpl
  implements SugarRecordDao
{
  /**
   * Shared by both adapters and every query.
   */
  public final RoomDatabase database;
  public final EntityInsertionAdapter<SugarRecordInfo> __insertionAdapterOfSugarRecordInfo;
  public final EntityDeletionOrUpdateAdapter<SugarRecordInfo> __updateAdapterOfSugarRecordInfo;

  public SugarRecordDaoImpl(RoomDatabase roomDatabase)
  {
    this.database = roomDatabase;
    this.__insertionAdapterOfSugarRecordInfo = new EntityInsertionAdapter<SugarRecordInfo>(roomDatabase)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, SugarRecordInfo info)
      {
        statement.bindLong(1, info.getId());
        statement.bindLong(2, info.getTime());
        statement.bindLong(3, info.getValue());
      }

      @Override
      public String createQuery()
      {
        // nullif maps id 0 to NULL for a fresh rowid; a stored id is overwritten by OR REPLACE.
        return "INSERT OR REPLACE INTO `sugarRecord` (`id`,`time`,`value`) VALUES (nullif(?, 0),?,?)";
      }
    };
    this.__updateAdapterOfSugarRecordInfo = new EntityDeletionOrUpdateAdapter<SugarRecordInfo>(roomDatabase)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, SugarRecordInfo info)
      {
        statement.bindLong(1, info.getId());
        statement.bindLong(2, info.getTime());
        statement.bindLong(3, info.getValue());
        // Slot 4 repeats the id for the WHERE clause.
        statement.bindLong(4, info.getId());
      }

      @Override
      public String createQuery()
      {
        return "UPDATE OR ABORT `sugarRecord` SET `id` = ?,`time` = ?,`value` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public long insert(SugarRecordInfo info)
  {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try
    {
      // The returned rowid is the generated one when the record came in with id 0.
      long id = this.__insertionAdapterOfSugarRecordInfo.insertAndReturnId(info);
      this.database.setTransactionSuccessful();
      return id;
    }
    finally
    {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(SugarRecordInfo info)
  {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try
    {
      // Runs inside the transaction; an unknown id changes no row and raises no error.
      this.__updateAdapterOfSugarRecordInfo.handle(info);
      this.database.setTransactionSuccessful();
    }
    finally
    {
      this.database.endTransaction();
    }
  }

  @Override
  public List<SugarRecordInfo> getAll()
  {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from sugarRecord order by time desc", 0);
    return read(query);
  }

  @Override
  public List<SugarRecordInfo> getBetween(long beginTime, long endTime)
  {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from sugarRecord where time between ? and ? order by time desc", 2);
    // BETWEEN includes both ends: with begin 1000 and end 2000, rows at time 1000 and 2000 are
    // returned. If beginTime exceeds endTime, nothing matches.
    query.bindLong(1, beginTime);
    query.bindLong(2, endTime);
    return read(query);
  }

  @Override
  public int getRecordCount()
  {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from sugarRecord", 0);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, query, false, null);
    try
    {
      // count(*) yields one row even for an empty table, giving 0 then.
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    }
    finally
    {
      cursor.close();
      query.release();
    }
  }

  /**
   * Takes ownership of the query: it runs it once and releases it in finally, so callers must not
   * reuse it.
   */
  private List<SugarRecordInfo> read(RoomSQLiteQuery query)
  {
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, query, false, null);
    try
    {
      // Column indexes are found by name, once; a missing column throws.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
      int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
      ArrayList<SugarRecordInfo> list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext())
      {
        SugarRecordInfo info = new SugarRecordInfo();
        info.setId(cursor.getLong(idIndex));
        info.setTime(cursor.getLong(timeIndex));
        info.setValue(cursor.getInt(valueIndex));
        list.add(info);
      }
      // No rows gives an empty list, never null.
      return list;
    }
    finally
    {
      cursor.close();
      query.release();
    }
  }
}
