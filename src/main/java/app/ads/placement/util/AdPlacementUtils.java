package app.ads.placement.util;

/**
 * The name AdLoader uses for lib.common.base.util.AdPlacementUtils, which does the work.
 */
public class AdPlacementUtils extends lib.common.base.util.AdPlacementUtils {
}
