/*
 * Fills a Room food table with a fixed list of default entries the first time it finds that table
 * empty. initialize opens the database once and stores it in the shared RecordDatabaseHolder, so
 * later callers reuse the same instance. It then asks foodDao for a row count and inserts the
 * whole list only when that count is zero. Repeat calls cost one count query, so it can run on
 * every launch.
 */
package app.food.seed

import android.content.Context
import androidx.room.Room
import com.britezo.xyxtjczj.bean.FoodGiInfo
import com.britezo.xyxtjczj.dao.RecordDataBase

/**
 * The database lives in the shared holder, not in this object, so separate instances work on the
 * same database.
 */
class DefaultFoodsInitializer(private val context: Context) {

    /**
     * Room rejects queries on the main thread unless allowMainThreadQueries is set, and this
     * builder never sets it, so getCount and insertAll throw there; call this from a background
     * thread.
     */
    fun initialize() {
        // A database already stored in the holder by another caller is reused with its own
        // settings, and this builder is skipped.
        if (RecordDatabaseHolder.database == null) {
            // The application context keeps the long-lived holder from retaining an Activity.
            // fallbackToDestructiveMigration drops and recreates tables on a schema version change
            // that has no migration, which empties the food table, so the next call reseeds it.
            RecordDatabaseHolder.database = Room.databaseBuilder(
                context.applicationContext,
                RecordDataBase::class.java,
                "recordData"
            ).fallbackToDestructiveMigration().build()
        }

        // The non-null assertion relies on the block above having filled the holder whenever it
        // was empty.
        val database = RecordDatabaseHolder.database!!
        // Seed the default food list only while the table is still empty
        if (database.foodDao().getCount() == 0) {
            // Every entry passes 0L first and a category string second. In this list the integer
            // after the two decimals follows the first decimal: 55 or below carries 1, 56 carries
            // 2, and 70 or above carries 3. New rows should keep the same bands.
            val defaults = listOf(
                // 谷物类
                FoodGiInfo(0L, "燕麦片 (纯压片)", "主食谷物", 55.0, 10.6, 1, 377.0, 61.6, "低GI优秀全谷物，富含β-葡聚糖，延缓餐后血糖上升，推荐早餐食用"),
                FoodGiInfo(0L, "荞麦面", "主食谷物", 53.0, 15.2, 1, 340.0, 70.2, "富含芦丁与膳食纤维，适宜替代精白米面作为糖友主食"),
                FoodGiInfo(0L, "糙米饭", "主食谷物", 56.0, 14.8, 2, 142.0, 25.8, "中GI主食，比白米饭升糖慢，建议与白米1:1混合蒸煮"),
                FoodGiInfo(0L, "黑米", "主食谷物", 42.0, 11.2, 1, 341.0, 72.0, "富含花青素与微量元素，低升糖慢吸收主食优选"),
                FoodGiInfo(0L, "玉米 (甜玉米)", "主食谷物", 55.0, 11.0, 1, 112.0, 22.8, "可作为部分主食，每次食用半根到一根为宜"),
                FoodGiInfo(0L, "糯玉米", "主食谷物", 72.0, 19.5, 3, 165.0, 33.5, "支链淀粉含量极高，升糖极快，糖友应严格控量或避免"),
                FoodGiInfo(0L, "白米饭 (精白米)", "主食谷物", 83.0, 21.5, 3, 130.0, 25.9, "高GI主食，易导致餐后血糖剧烈波动，建议搭配大量蔬菜和蛋白质"),
                FoodGiInfo(0L, "白馒头", "主食谷物", 88.0, 24.6, 3, 223.0, 47.0, "高GI高碳水，消化极快，建议选用全麦馒头或杂粮窝头替代"),
                FoodGiInfo(0L, "全麦面包 (真全麦)", "主食谷物", 50.0, 9.8, 1, 246.0, 41.3, "需注意配料表全麦粉排第一位且无添加蔗糖"),
                FoodGiInfo(0L, "红薯 / 地瓜", "主食谷物", 54.0, 12.0, 1, 86.0, 20.1, "蒸煮适量代替主食，避免吃烤红薯（烤制后GI高达80+）"),
                FoodGiInfo(0L, "紫薯", "主食谷物", 50.0, 11.5, 1, 82.0, 17.5, "富含花青素，蒸煮后代替主食，每次建议100-150g"),
                FoodGiInfo(0L, "山药", "主食谷物", 51.0, 6.3, 1, 57.0, 12.4, "富含黏蛋白，对胃黏膜友好且升糖平缓，可代部分主食"),
                FoodGiInfo(0L, "南瓜", "主食谷物", 75.0, 3.5, 3, 26.0, 5.3, "虽然GI高，但碳水极低，GL很低，适量食用（100g内）对血糖影响不大"),

                // 水果类
                FoodGiInfo(0L, "苹果", "新鲜水果", 36.0, 4.5, 1, 53.0, 13.5, "低GI低GL水果代表，两餐之间吃半个到1个，带皮吃纤维更丰富"),
                FoodGiInfo(0L, "梨", "新鲜水果", 38.0, 4.2, 1, 51.0, 13.1, "低GI多汁水果，清热润燥，血糖控制平稳时可在加餐时吃一个"),
                FoodGiInfo(0L, "樱桃 / 车厘子", "新鲜水果", 22.0, 2.4, 1, 46.0, 10.2, "超低GI水果，花青素含量高，每次建议吃10-15颗"),
                FoodGiInfo(0L, "柚子", "新鲜水果", 25.0, 2.3, 1, 42.0, 9.5, "低GI低糖分，富含维生素C，糖友绝佳加餐水果，每次2-3瓣"),
                FoodGiInfo(0L, "猕猴桃 (奇异果)", "新鲜水果", 52.0, 6.2, 1, 61.0, 14.5, "低GI，富含膳食纤维与维C，建议每天1个"),
                FoodGiInfo(0L, "草莓", "新鲜水果", 40.0, 2.8, 1, 32.0, 7.1, "热量极低，升糖慢，每次可吃10颗左右作为健康零食"),
                FoodGiInfo(0L, "蓝莓", "新鲜水果", 34.0, 4.1, 1, 57.0, 14.5, "超强抗氧化剂，保护视网膜与心血管，每次建议小半碗"),
                FoodGiInfo(0L, "橙子", "新鲜水果", 43.0, 4.4, 1, 48.0, 11.1, "直接吃果肉，不可榨汁（果汁GI大增且破坏纤维）"),
                FoodGiInfo(0L, "西瓜", "新鲜水果", 72.0, 4.2, 3, 31.0, 5.8, "高GI水果，但含水量高；如果吃务必控制在1小块(100g内)"),
                FoodGiInfo(0L, "香蕉", "新鲜水果", 52.0, 11.4, 1, 93.0, 22.0, "糖分较高，中熟香蕉GI适中，熟透长斑香蕉GI高，每次吃半根"),
                FoodGiInfo(0L, "荔枝 / 龙眼", "新鲜水果", 70.0, 12.0, 3, 71.0, 16.6, "高糖分高GI热带水果，极易引起餐后血糖飙升，建议严格忌口"),

                // 蔬菜菌菇类
                FoodGiInfo(0L, "菠菜", "蔬菜菌菇", 15.0, 0.4, 1, 28.0, 2.8, "富含叶酸、钾、镁，降压护血管，推荐每餐大量摄入绿叶菜"),
                FoodGiInfo(0L, "西兰花", "蔬菜菌菇", 15.0, 0.6, 1, 34.0, 4.3, "富含萝卜硫素与膳食纤维，改善胰岛素敏感性，每餐推荐"),
                FoodGiInfo(0L, "芹菜", "蔬菜菌菇", 15.0, 0.3, 1, 14.0, 2.6, "富含芹菜素和高钾，有助于舒张血管平稳血压，高血压人群首选"),
                FoodGiInfo(0L, "黄瓜", "蔬菜菌菇", 15.0, 0.4, 1, 16.0, 2.9, "热量含糖极低，加餐饥饿时的最佳解馋替代品，不限量"),
                FoodGiInfo(0L, "西红柿", "蔬菜菌菇", 15.0, 0.5, 1, 18.0, 3.5, "富含番茄红素，生吃做水果代餐，熟吃抗氧化更佳"),
                FoodGiInfo(0L, "苦瓜", "蔬菜菌菇", 15.0, 0.5, 1, 22.0, 3.5, "含苦瓜苷和植物多肽，有助于调节血糖代谢，推荐清炒或凉拌"),
                FoodGiInfo(0L, "木耳 (黑木耳)", "蔬菜菌菇", 15.0, 0.2, 1, 27.0, 6.0, "木耳多糖有助于降低血脂与血液粘稠度，软化血管"),
                FoodGiInfo(0L, "香菇", "蔬菜菌菇", 20.0, 0.8, 1, 26.0, 5.2, "富含香菇多糖与微量元素，增强机体抵抗力"),
                FoodGiInfo(0L, "洋葱", "蔬菜菌菇", 15.0, 0.9, 1, 40.0, 8.0, "含有前列腺素A，能扩张外周血管、降低外周阻力，辅助降压"),

                // 肉蛋水产类
                FoodGiInfo(0L, "鸡蛋 (水煮)", "肉蛋水产", 0.0, 0.0, 1, 143.0, 0.7, "极优质全营养蛋白，几乎不含碳水，每天1-2个水煮蛋有益控糖"),
                FoodGiInfo(0L, "鸡胸肉", "肉蛋水产", 0.0, 0.0, 1, 133.0, 0.0, "高蛋白低脂肪肉类典范，清蒸或少油香煎"),
                FoodGiInfo(0L, "三文鱼", "肉蛋水产", 0.0, 0.0, 1, 139.0, 0.0, "富含Omega-3深海多不饱和脂肪酸，强力保护心脑血管，降低甘油三酯"),
                FoodGiInfo(0L, "清蒸鲈鱼", "肉蛋水产", 0.0, 0.0, 1, 105.0, 0.0, "优质白肉低脂高蛋白，利于血管健康，推荐每周吃2-3次鱼类"),
                FoodGiInfo(0L, "瘦牛肉", "肉蛋水产", 0.0, 0.0, 1, 106.0, 0.2, "富含血红素铁与蛋白质，增强体质，建议少油炖煮或酱牛肉"),

                // 奶豆制品
                FoodGiInfo(0L, "纯牛奶", "奶豆制品", 27.0, 1.3, 1, 54.0, 4.8, "低GI饮品，补钙与优质蛋白，每日推荐250-300ml"),
                FoodGiInfo(0L, "无糖原味酸奶", "奶豆制品", 24.0, 1.2, 1, 62.0, 4.5, "认准无添加蔗糖的纯酸奶，调节肠道菌群，延缓吸收"),
                FoodGiInfo(0L, "北豆腐 / 老豆腐", "奶豆制品", 18.0, 0.6, 1, 116.0, 3.8, "高钙大豆蛋白，植物异黄酮有助保护血管，控糖绝佳食材"),
                FoodGiInfo(0L, "无糖豆浆", "奶豆制品", 13.0, 0.3, 1, 31.0, 1.8, "早餐必备健康饮品，低碳水高植物蛋白，切勿加白糖"),

                // 零食饮品
                FoodGiInfo(0L, "原味核桃仁", "零食饮品", 15.0, 0.9, 1, 646.0, 9.6, "富含不饱和脂肪酸和α-亚麻酸，每次推荐吃2-3个，不可过量"),
                FoodGiInfo(0L, "原味巴旦木 / 扁桃仁", "零食饮品", 15.0, 1.0, 1, 600.0, 11.2, "低GI健康坚果，富含维生素E与膳食纤维，加餐吃一小把(15g)"),
                FoodGiInfo(0L, "可乐 / 含糖汽水", "零食饮品", 78.0, 25.0, 3, 43.0, 10.6, "极高升糖游离糖饮品，三高与糖尿病人群严格禁饮"),
                FoodGiInfo(0L, "绿茶 / 乌龙茶 (无糖)", "零食饮品", 0.0, 0.0, 1, 1.0, 0.1, "富含茶多酚与儿茶素，抗氧化改善代谢，健康饮水优选"),
                FoodGiInfo(0L, "黑咖啡 (无糖无奶精)", "零食饮品", 0.0, 0.0, 1, 2.0, 0.2, "提升基础代谢，改善胰岛素敏感性，高血压心律不齐者适量饮用")
            )
            // All defaults go in through one insertAll call. Because seeding only happens at zero
            // rows, later edits to this list never reach a database that was already seeded.
            database.foodDao().insertAll(defaults)
        }
    }
}
