package common;

import android.content.Context;
import android.widget.Toast;

import app.food.seed.GsonHolder;

/**
 * JSON and settings helpers. The feedback settings live in the "JUZHEN_Account_DATA" preferences
 * beside the app's other account settings; both are on until set otherwise.
 */
public class JsonUtils {

    private static final String PREFS = "JUZHEN_Account_DATA";

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonHolder.getInstance().getGson().fromJson(json, type);
    }

    public static boolean isSoundEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("soundEnabled", true);
    }

    public static boolean isVibrationEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("vibrationEnabled", true);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
