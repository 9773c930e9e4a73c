/*
 * Room interface for the food GI table: overwriting inserts, an update, a sorted full read and a
 * row count.
 */
package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.britezo.xyxtjczj.bean.FoodGiInfo;

import java.util.List;

/**
 * 食物 GI 数据访问对象接口
 */
@Dao
public interface FoodGiDao {

    /**
     * REPLACE overwrites a stored row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<FoodGiInfo> foods);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(FoodGiInfo food);

    @Update
    void update(FoodGiInfo food);

    /** 按 GI 升序查询全部食物 */
    @Query("SELECT * FROM food_gi_table ORDER BY gi ASC")
    List<FoodGiInfo> getAllFoods();

    @Query("SELECT COUNT(*) FROM food_gi_table")
    int getCount();
}
