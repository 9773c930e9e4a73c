package app.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.britezo.xyxtjczj.bean.SugarRecordInfo;

import java.util.List;

/**
 * 血糖记录数据访问对象接口
 */
@Dao
public interface SugarRecordDao {

    /** 插入血糖记录（冲突时替换） */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(SugarRecordInfo record);

    /** 更新血糖记录 */
    @Update
    void update(SugarRecordInfo record);

    /** 查询所有记录（按时间降序） */
    @Query("select * from sugarRecord order by time desc")
    List<SugarRecordInfo> getAll();

    /** 按时间范围查询（按时间降序） */
    @Query("select * from sugarRecord where time between :beginTime and :endTime order by time desc")
    List<SugarRecordInfo> getBetween(long beginTime, long endTime);

    /** 查询记录总数 */
    @Query("select count(*) from sugarRecord")
    int getRecordCount();
}
