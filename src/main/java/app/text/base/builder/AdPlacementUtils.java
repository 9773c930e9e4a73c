package app.text.base.builder;

/**
 * The name WebViewActivity uses for lib.common.base.util.AdPlacementUtils, which does the work.
 */
public class AdPlacementUtils extends lib.common.base.util.AdPlacementUtils {

    public static StringBuilder newUrlBuilder(String url) {
        return newStringBuilder(url);
    }
}
