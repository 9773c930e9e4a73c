package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.britezo.xyxtjczj.bean.BloodRecordInfo;

import java.util.List;

/**
 * 血压记录数据访问对象接口
 * 实现BloodRecord表CRUD及查询操作
 */
@Dao
public interface BloodRecordDao {

    /** 插入血压记录（冲突时替换） */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(BloodRecordInfo record);

    /** 删除血压记录 */
    @Delete
    int delete(BloodRecordInfo record);

    /** 更新血压记录 */
    @Update
    void update(BloodRecordInfo record);

    /** 查询所有记录（按时间降序） */
    @Query("select * from bloodRecord order by time desc")
    List<BloodRecordInfo> getAllRecords();

    /** 按时间范围查询（按时间降序） */
    @Query("select * from bloodRecord where time between :beginTime and :endTime order by time desc")
    List<BloodRecordInfo> getRecordsBetween(long beginTime, long endTime);

    /** 查询记录总数 */
    @Query("select count(*) from bloodRecord ")
    int getRecordCount();
}
