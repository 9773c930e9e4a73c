package lib.util;

/**
 * List helpers.
 */
public class ListUtils {

    /** Natural order of a against b, for comparators. */
    public static <T extends Comparable<T>> int compareValues(T a, T b) {
        return a.compareTo(b);
    }
}
