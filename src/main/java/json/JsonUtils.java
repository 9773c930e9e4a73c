package json;

/**
 * The name MedicineReminderStore uses for common.JsonUtils, which does the work.
 */
public class JsonUtils extends common.JsonUtils {
}
