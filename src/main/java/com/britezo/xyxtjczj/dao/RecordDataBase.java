package com.britezo.xyxtjczj.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.britezo.xyxtjczj.bean.BloodRecordInfo;
import com.britezo.xyxtjczj.bean.FoodGiInfo;
import com.britezo.xyxtjczj.bean.MedReminderEntity;
import com.britezo.xyxtjczj.bean.OtherRecordInfo;
import com.britezo.xyxtjczj.bean.SugarRecordInfo;

import app.dao.BloodRecordDao;
import app.dao.FoodGiDao;
import app.dao.MedReminderDao;
import app.dao.OtherRecordDao;
import app.dao.SugarRecordDao;

/**
 * The app's one database, file "recordData": blood, sugar and other records, the food GI table and
 * the medication reminders. Room.databaseBuilder hands out RecordDataBase_Impl.
 */
@Database(entities = {BloodRecordInfo.class, SugarRecordInfo.class, OtherRecordInfo.class, FoodGiInfo.class,
        MedReminderEntity.class}, version = 1, exportSchema = false)
public abstract class RecordDataBase extends RoomDatabase {

    public abstract BloodRecordDao bloodRecordDao();

    public abstract SugarRecordDao sugarRecordDao();

    public abstract OtherRecordDao otherRecordDao();

    public abstract FoodGiDao foodDao();

    public abstract MedReminderDao reminderDao();
}
