/*
 * Backs OtherRecordDao with blocking calls that run on the caller's thread. Statement adapters for
 * insert, update and delete are built once in the constructor. Each write checks that it is not
 * inside a suspending transaction, runs its adapter in a transaction and commits only on success.
 * Reads bind the type into a pooled query, map rows by column name and release the query in
 * finally.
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

import com.britezo.xyxtjczj.bean.OtherRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes otherRecord; each write runs in its own transaction.
 */
public final class OtherRecordDaoImpl
  implements OtherRecordDao
{
  /**
   * Shared by every adapter and query.
   */
  public final RoomDatabase database;
  public final EntityInsertionAdapter<OtherRecordInfo> __insertionAdapterOfOtherRecordInfo;
  public final EntityDeletionOrUpdateAdapter<OtherRecordInfo> __deletionAdapterOfOtherRecordInfo;
  public final EntityDeletionOrUpdateAdapter<OtherRecordInfo> __updateAdapterOfOtherRecordInfo;

  public OtherRecordDaoImpl(RoomDatabase roomDatabase)
  {
    this.database = roomDatabase;
    this.__insertionAdapterOfOtherRecordInfo = new EntityInsertionAdapter<OtherRecordInfo>(roomDatabase)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, OtherRecordInfo info)
      {
        statement.bindLong(1, info.getId());
        statement.bindLong(2, info.getTime());
        statement.bindLong(3, info.getValue());
        statement.bindLong(4, info.getType());
      }

      @Override
      public String createQuery()
      {
        // OR REPLACE with nullif: id 0 becomes NULL and gets a fresh rowid, while a stored id such
        // as 4 has its row deleted and written anew with the new time, value and type.
        return "INSERT OR REPLACE INTO `otherRecord` (`id`,`time`,`value`,`type`) VALUES (nullif(?, 0),?,?,?)";
      }
    };
    this.__deletionAdapterOfOtherRecordInfo = new EntityDeletionOrUpdateAdapter<OtherRecordInfo>(roomDatabase)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, OtherRecordInfo info)
      {
        statement.bindLong(1, info.getId());
      }

      @Override
      public String createQuery()
      {
        return "DELETE FROM `otherRecord` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfOtherRecordInfo = new EntityDeletionOrUpdateAdapter<OtherRecordInfo>(roomDatabase)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, OtherRecordInfo info)
      {
        statement.bindLong(1, info.getId());
        statement.bindLong(2, info.getTime());
        statement.bindLong(3, info.getValue());
        statement.bindLong(4, info.getType());
        // The id is bound twice: once to SET and once, in slot 5, to the WHERE that picks the row.
        statement.bindLong(5, info.getId());
      }

      @Override
      public String createQuery()
      {
        return "UPDATE OR ABORT `otherRecord` SET `id` = ?,`time` = ?,`value` = ?,`type` = ? WHERE `id` = ?";
      }
    };
  }

  @Override
  public long insert(OtherRecordInfo info)
  {
    // Fails fast if the thread is inside a suspending Room transaction.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try
    {
      long id = this.__insertionAdapterOfOtherRecordInfo.insertAndReturnId(info);
      // Marked successful only after the insert returns; if it throws, endTransaction rolls back.
      this.database.setTransactionSuccessful();
      return id;
    }
    finally
    {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(OtherRecordInfo info)
  {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try
    {
      // An id not in the table updates nothing and raises no error.
      this.__updateAdapterOfOtherRecordInfo.handle(info);
      this.database.setTransactionSuccessful();
    }
    finally
    {
      this.database.endTransaction();
    }
  }

  @Override
  public int delete(OtherRecordInfo info)
  {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try
    {
      // handle returns the number of rows removed: 1 when the id exists, 0 when it does not.
      int handled = this.__deletionAdapterOfOtherRecordInfo.handle(info);
      this.database.setTransactionSuccessful();
      return handled;
    }
    finally
    {
      this.database.endTransaction();
    }
  }

  @Override
  public List<OtherRecordInfo> getByType(int type)
  {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from otherRecord where type = ? order by time desc", 1);
    // Binds the type into the single argument slot; a type with no rows gives an empty list.
    query.bindLong(1, type);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, query, false, null);
    try
    {
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
      int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
      int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
      ArrayList<OtherRecordInfo> list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext())
      {
        OtherRecordInfo info = new OtherRecordInfo();
        info.setId(cursor.getLong(idIndex));
        info.setTime(cursor.getLong(timeIndex));
        info.setValue(cursor.getInt(valueIndex));
        info.setType(cursor.getInt(typeIndex));
        list.add(info);
      }
      // An empty result is an empty list, never null.
      return list;
    }
    finally
    {
      // The cursor is closed and the query returned to the pool even when mapping throws.
      cursor.close();
      query.release();
    }
  }

  @Override
  public int countByType(int type)
  {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from otherRecord where type = ?", 1);
    query.bindLong(1, type);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, query, false, null);
    try
    {
      // count(*) always returns one row; the 0 fallback only covers a cursor with no rows.
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    }
    finally
    {
      cursor.close();
      query.release();
    }
  }
}
