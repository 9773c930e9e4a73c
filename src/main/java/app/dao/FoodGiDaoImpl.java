/*
 * Room data access for rows of food_gi_table held as FoodGiInfo. Two statement adapters, built
 * once in the constructor, bind ten fields in column order: one for INSERT OR REPLACE and one for
 * UPDATE OR ABORT. insertAll, insert and update each wrap one adapter call in a transaction.
 * getAllFoods maps every row into a new FoodGiInfo sorted by gi and keeps null text columns as
 * null, while getCount reads a single number.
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

import com.britezo.xyxtjczj.bean.FoodGiInfo;

import java.util.ArrayList;
import java.util.List;

public final class FoodGiDaoImpl
  implements FoodGiDao
{
  public final RoomDatabase database;
  /**
   * insertAll and insert both use this adapter, so both get the same replace-on-conflict SQL.
   */
  public final EntityInsertionAdapter<FoodGiInfo> __insertionAdapterOfFoodGiInfo;
  public final EntityDeletionOrUpdateAdapter<FoodGiInfo> __updateAdapterOfFoodGiInfo;
  
  public FoodGiDaoImpl(RoomDatabase roomDatabase)
  {
    this.database = roomDatabase;
    this.__insertionAdapterOfFoodGiInfo = new EntityInsertionAdapter<FoodGiInfo>(roomDatabase)
    {
      @Override
      public void bind(SupportSQLiteStatement supportSQLiteStatement, FoodGiInfo foodGiInfo)
      {
        supportSQLiteStatement.bindLong(1, foodGiInfo.getId());
        // Null strings go through bindNull instead of bindString, so a missing name is stored as
        // SQL NULL; category (index 3) and advice (index 9) follow the same pattern.
        if (foodGiInfo.getName() == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindString(2, foodGiInfo.getName());
        }
        if (foodGiInfo.getCategory() == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindString(3, foodGiInfo.getCategory());
        }
        // gi, gl, calories and carbs are bound as doubles, and giLevel as a long.
        supportSQLiteStatement.bindDouble(4, foodGiInfo.getGi());
        supportSQLiteStatement.bindDouble(5, foodGiInfo.getGl());
        supportSQLiteStatement.bindLong(6, foodGiInfo.getGiLevel());
        supportSQLiteStatement.bindDouble(7, foodGiInfo.getCalories());
        supportSQLiteStatement.bindDouble(8, foodGiInfo.getCarbs());
        if (foodGiInfo.getAdvice() == null) {
          supportSQLiteStatement.bindNull(9);
        } else {
          supportSQLiteStatement.bindString(9, foodGiInfo.getAdvice());
        }
        // The boolean is stored as 1 or 0; getAllFoods reads any non-zero value back as true.
        long favorite = foodGiInfo.isFavorite() ? 1L : 0L;
        supportSQLiteStatement.bindLong(10, favorite);
      }
      
      @Override
      public String createQuery()
      {
        // nullif(?, 0) sends NULL for an id of 0, so a new food built with id 0 is not written
        // under key 0; any other id replaces the row that holds it.
        return "INSERT OR REPLACE INTO `food_gi_table` (`id`,`name`,`category`,`gi`,`gl`,`giLevel`,`calories`,`carbs`,`advice`,`isFavorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__updateAdapterOfFoodGiInfo = new EntityDeletionOrUpdateAdapter<FoodGiInfo>(roomDatabase)
    {
      @Override
      public void bind(SupportSQLiteStatement supportSQLiteStatement, FoodGiInfo foodGiInfo)
      {
        // Indexes 1 to 10 mirror the insertion adapter; the id is bound again at index 11 for the
        // WHERE clause, so the row keeps its key.
        supportSQLiteStatement.bindLong(1, foodGiInfo.getId());
        if (foodGiInfo.getName() == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindString(2, foodGiInfo.getName());
        }
        if (foodGiInfo.getCategory() == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindString(3, foodGiInfo.getCategory());
        }
        supportSQLiteStatement.bindDouble(4, foodGiInfo.getGi());
        supportSQLiteStatement.bindDouble(5, foodGiInfo.getGl());
        supportSQLiteStatement.bindLong(6, foodGiInfo.getGiLevel());
        supportSQLiteStatement.bindDouble(7, foodGiInfo.getCalories());
        supportSQLiteStatement.bindDouble(8, foodGiInfo.getCarbs());
        if (foodGiInfo.getAdvice() == null) {
          supportSQLiteStatement.bindNull(9);
        } else {
          supportSQLiteStatement.bindString(9, foodGiInfo.getAdvice());
        }
        long favorite = foodGiInfo.isFavorite() ? 1L : 0L;
        supportSQLiteStatement.bindLong(10, favorite);
        supportSQLiteStatement.bindLong(11, foodGiInfo.getId());
      }
      
      @Override
      public String createQuery()
      {
        // OR ABORT makes a constraint violation throw, and update then ends its transaction
        // without committing.
        return "UPDATE OR ABORT `food_gi_table` SET `id` = ?,`name` = ?,`category` = ?,`gi` = ?,`gl` = ?,`giLevel` = ?,`calories` = ?,`carbs` = ?,`advice` = ?,`isFavorite` = ? WHERE `id` = ?";
      }
    };
  }
  
  @Override
  public void insertAll(List<FoodGiInfo> foods)
  {
    // The whole list is written in one transaction, so if any element fails, endTransaction rolls
    // them all back; an empty list commits with no rows changed.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try
    {
      // insert(Iterable) binds and runs the same statement once for each element in turn.
      this.__insertionAdapterOfFoodGiInfo.insert(foods);
      this.database.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
  
  @Override
  public List<FoodGiInfo> getAllFoods()
  {
    // Sorted by gi ascending: gi values 70, 35 and 55 come back as 35, 55, 70, and rows with equal
    // gi have no defined order.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM food_gi_table ORDER BY gi ASC", 0);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, query, false, null);
    try
    {
      // Indexes are resolved once, so a missing column throws before the first row is mapped.
      int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
      int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
      int giIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gi");
      int glIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gl");
      int giLevelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "giLevel");
      int caloriesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "calories");
      int carbsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "carbs");
      int adviceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "advice");
      int favoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isFavorite");
      ArrayList<FoodGiInfo> list = new ArrayList<>(cursor.getCount());
      for (;;)
      {
        boolean hasNext = cursor.moveToNext();
        if (!hasNext) {
          break;
        }
        FoodGiInfo info = new FoodGiInfo();
        info.setId(cursor.getLong(idIndex));
        // One local is reused for name, category and advice; it is set to null or to the column
        // text before each setter runs.
        String value;
        // isNull separates SQL NULL from text, so a stored NULL comes back as null rather than as
        // a string.
        if (cursor.isNull(nameIndex)) {
          value = null;
        } else {
          value = cursor.getString(nameIndex);
        }
        info.setName(value);
        if (cursor.isNull(categoryIndex)) {
          value = null;
        } else {
          value = cursor.getString(categoryIndex);
        }
        info.setCategory(value);
        info.setGi(cursor.getDouble(giIndex));
        info.setGl(cursor.getDouble(glIndex));
        info.setGiLevel(cursor.getInt(giLevelIndex));
        info.setCalories(cursor.getDouble(caloriesIndex));
        info.setCarbs(cursor.getDouble(carbsIndex));
        if (cursor.isNull(adviceIndex)) {
          value = null;
        } else {
          value = cursor.getString(adviceIndex);
        }
        info.setAdvice(value);
        boolean favorite;
        // Any non-zero stored value counts as favorite: 1 or 2 give true, and only 0 gives false.
        if (cursor.getInt(favoriteIndex) != 0) {
          favorite = true;
        } else {
          favorite = false;
        }
        info.setFavorite(favorite);
        list.add(info);
      }
      return list;
    }
    finally
    {
      // Runs even if mapping throws, which returns the pooled query and frees the cursor.
      cursor.close();
      query.release();
    }
  }
  
  @Override
  public int getCount()
  {
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM food_gi_table", 0);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, query, false, null);
    try
    {
      // COUNT(*) yields one row, so the 0 fallback applies only when the cursor unexpectedly has
      // no row.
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
  public long insert(FoodGiInfo info)
  {
    // Commits only when insertAndReturnId returns normally; otherwise endTransaction rolls the
    // insert back.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try
    {
      // Returns the row id Room reads back after the insert or replace.
      long id = this.__insertionAdapterOfFoodGiInfo.insertAndReturnId(info);
      this.database.setTransactionSuccessful();
      return id;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
  
  @Override
  public void update(FoodGiInfo info)
  {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try
    {
      // The changed-row count is dropped, so a food whose id matches no row is silently left
      // unwritten.
      this.__updateAdapterOfFoodGiInfo.handle(info);
      this.database.setTransactionSuccessful();
      return;
    }
    finally
    {
      this.database.endTransaction();
    }
  }
}
