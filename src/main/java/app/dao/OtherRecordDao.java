package app.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.britezo.xyxtjczj.bean.OtherRecordInfo;

import java.util.List;

/**
 * 心率 (type 3) 与血氧 (type 2) 记录数据访问对象接口
 */
@Dao
public interface OtherRecordDao {

    /** 插入记录（冲突时替换） */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(OtherRecordInfo record);

    /** 更新记录 */
    @Update
    void update(OtherRecordInfo record);

    /** 删除记录 */
    @Delete
    int delete(OtherRecordInfo record);

    /** 按类型查询（按时间降序） */
    @Query("select * from otherRecord where type = :type order by time desc")
    List<OtherRecordInfo> getByType(int type);

    /** 按类型统计记录数 */
    @Query("select count(*) from otherRecord where type = :type")
    int countByType(int type);
}
