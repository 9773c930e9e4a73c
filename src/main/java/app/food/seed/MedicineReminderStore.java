/*
 * Reads the medicine reminder settings saved as a JSON string in private SharedPreferences and
 * converts them to a MedicineReminder. When nothing has been saved, it falls back to a reminder
 * built from false and an empty list.
 */
package app.food.seed;

import android.content.Context;
import android.content.SharedPreferences;

import com.britezo.xyxtjczj.bean.MedicineReminder;

import json.JsonUtils;

import java.util.ArrayList;

public class MedicineReminderStore {
    /**
     * 读取用药提醒数据
     *
     * @return 返回用药提醒实体类，如果没有数据，则返回默认对象
     */
    public static MedicineReminder loadMedicineReminder(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("JUZHEN_Account_DATA",
                Context.MODE_PRIVATE);
        String medicines = preferences.getString("medicineReminder", null);
        // Only an absent key yields the default; a stored string is handed to JsonUtils.fromJson
        // whatever its content.
        if (medicines != null) {
            // 已有读取到的数据
            return JsonUtils.fromJson(medicines, MedicineReminder.class);
        } else {
            return new MedicineReminder(false, new ArrayList<>());
        }
    }
}
