/*
 * Backs MedReminderDao with three prepared-statement adapters, built once in the constructor and
 * reused by every write. Each write wraps its adapter call in a Callable handed to
 * CoroutinesRoom.execute. Inside it, the write opens a transaction, marks it successful only after
 * the statement runs and ends it in finally, so a thrown error rolls back. The read maps cursor
 * columns by name into new entities. Insert and update share bindColumns, whose bind order must
 * match both column lists.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.britezo.xyxtjczj.bean.MedReminderEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Reads and writes med_reminder_table. Every method suspends and runs on Room's background
 * executors, so callers may call it from a main-thread coroutine.
 */
public final class MedReminderDaoImpl
  implements MedReminderDao
{
  /**
   * Shared by the three adapters and every query; all work goes through this one database.
   */
  public final RoomDatabase database;
  public final EntityInsertionAdapter<MedReminderEntity> __insertionAdapterOfMedReminderEntity;
  public final EntityDeletionOrUpdateAdapter<MedReminderEntity> __deletionAdapterOfMedReminderEntity;
  public final EntityDeletionOrUpdateAdapter<MedReminderEntity> __updateAdapterOfMedReminderEntity;

  public MedReminderDaoImpl(RoomDatabase roomDatabase)
  {
    this.database = roomDatabase;
    this.__insertionAdapterOfMedReminderEntity = new EntityInsertionAdapter<MedReminderEntity>(roomDatabase)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, MedReminderEntity entity)
      {
        bindColumns(statement, entity);
      }

      @Override
      public String createQuery()
      {
        // nullif turns an id of 0 into NULL, so a new entity with id 0 gets a fresh rowid while an
        // entity with id 7 writes row 7; OR ABORT makes a clash on an existing id throw.
        return "INSERT OR ABORT INTO `med_reminder_table` (`id`,`title`,`type`,`hour`,`minute`,`repeatDays`,`dosage`,`isEnabled`,`lastTakenTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfMedReminderEntity = new EntityDeletionOrUpdateAdapter<MedReminderEntity>(roomDatabase)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, MedReminderEntity entity)
      {
        // Only the id is bound; the other fields of the passed entity play no part in the delete.
        statement.bindLong(1, entity.getId());
      }

      @Override
      public String createQuery()
      {
        return "DELETE FROM `med_reminder_table` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfMedReminderEntity = new EntityDeletionOrUpdateAdapter<MedReminderEntity>(roomDatabase)
    {
      @Override
      public void bind(SupportSQLiteStatement statement, MedReminderEntity entity)
      {
        bindColumns(statement, entity);
        // Slot 10 is the WHERE id and slots 1 to 9 come from bindColumns, so SET id rewrites the
        // id to its own value.
        statement.bindLong(10, entity.getId());
      }

      @Override
      public String createQuery()
      {
        return "UPDATE OR ABORT `med_reminder_table` SET `id` = ?,`title` = ?,`type` = ?,`hour` = ?,`minute` = ?,`repeatDays` = ?,`dosage` = ?,`isEnabled` = ?,`lastTakenTime` = ? WHERE `id` = ?";
      }
    };
  }

  // Bind order follows the column lists of the insert and update statements.
  private static void bindColumns(SupportSQLiteStatement statement, MedReminderEntity entity)
  {
    statement.bindLong(1, entity.getId());
    // bindString does not accept null, so title, repeatDays and dosage must be set before a write.
    statement.bindString(2, entity.getTitle());
    statement.bindLong(3, entity.getType());
    statement.bindLong(4, entity.getHour());
    statement.bindLong(5, entity.getMinute());
    statement.bindString(6, entity.getRepeatDays());
    statement.bindString(7, entity.getDosage());
    // Stored as 1 or 0; the read maps any non-zero value back to true.
    statement.bindLong(8, entity.isEnabled() ? 1L : 0L);
    statement.bindLong(9, entity.getLastTakenTime());
  }

  @Override
  public Object getAllReminders(Continuation<? super List<MedReminderEntity>> continuation)
  {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM med_reminder_table ORDER BY hour ASC, minute ASC", 0);
    // false means no transaction for the read; the cancellation signal lets a cancelled coroutine
    // stop the running query.
    return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<MedReminderEntity>>()
    {
      @Override
      public List<MedReminderEntity> call()
      {
        Cursor cursor = DBUtil.query(database, query, false, null);
        try
        {
          // Indexes are looked up by name once, before the loop; a missing column throws instead
          // of reading a wrong one.
          int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
          int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
          int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
          int hourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hour");
          int minuteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "minute");
          int repeatDaysIndex = CursorUtil.getColumnIndexOrThrow(cursor, "repeatDays");
          int dosageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dosage");
          int enabledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isEnabled");
          int lastTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastTakenTime");
          ArrayList<MedReminderEntity> list = new ArrayList<>(cursor.getCount());
          // An empty table yields an empty list, never null.
          while (cursor.moveToNext())
          {
            MedReminderEntity entity = new MedReminderEntity();
            entity.setId(cursor.getLong(idIndex));
            entity.setTitle(cursor.getString(titleIndex));
            entity.setType(cursor.getInt(typeIndex));
            entity.setHour(cursor.getInt(hourIndex));
            entity.setMinute(cursor.getInt(minuteIndex));
            entity.setRepeatDays(cursor.getString(repeatDaysIndex));
            entity.setDosage(cursor.getString(dosageIndex));
            entity.setEnabled(cursor.getInt(enabledIndex) != 0);
            entity.setLastTakenTime(cursor.getLong(lastTakenIndex));
            list.add(entity);
          }
          return list;
        }
        finally
        {
          // Runs even if mapping throws: the cursor is closed first, then the query is returned to
          // Room's pool.
          cursor.close();
          query.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(MedReminderEntity reminder, Continuation<? super Long> continuation)
  {
    // true sends the work to Room's transaction executor; the Callable still opens the transaction
    // itself.
    return CoroutinesRoom.execute(this.database, true, new Callable<Long>()
    {
      @Override
      public Long call()
      {
        database.beginTransaction();
        try
        {
          // Returns the rowid SQLite assigned or used, for example the fresh id for an entity
          // passed with id 0.
          long id = __insertionAdapterOfMedReminderEntity.insertAndReturnId(reminder);
          database.setTransactionSuccessful();
          return id;
        }
        finally
        {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(MedReminderEntity reminder, Continuation<? super Unit> continuation)
  {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>()
    {
      @Override
      public Unit call()
      {
        database.beginTransaction();
        try
        {
          // The count of changed rows is dropped; an id not in the table changes nothing and
          // raises no error.
          __updateAdapterOfMedReminderEntity.handle(reminder);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(MedReminderEntity reminder, Continuation<? super Unit> continuation)
  {
    return CoroutinesRoom.execute(this.database, true, new Callable<Unit>()
    {
      @Override
      public Unit call()
      {
        database.beginTransaction();
        try
        {
          // As in update, a missing id deletes nothing and raises no error.
          __deletionAdapterOfMedReminderEntity.handle(reminder);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        }
        finally
        {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
