package lib.common.base.util;

/**
 * Builds the agreement URLs and the ad placement ids.
 */
public class AdPlacementUtils {

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    /** The SDK placement id for a kind ("cp" interstitial, "sp" rewarded) and a slot, e.g. "cp3". */
    public static String buildPlacementId(String kind, int index) {
        return kind + index;
    }
}
