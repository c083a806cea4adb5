/*
 * Two groups of constants: string codes stored with each favourite, and distinct int codes from 1
 * to 7 that name the states a search list view can be in.
 */
package constant;

/**
 * Favourite data types (the data_type column) and the list view states of the search fragments.
 */
public class FavoriteType {
    public static final String BUS_STATION = "ST";
    public static final String BUS_ROUTE = "BS";

    public static final int LOADING = 1;
    public static final int EMPTY = 2;
    public static final int ERROR = 3;
    public static final int LIST = 4;
    public static final int SEARCHING = 5;
    public static final int NO_RESULT = 6;
    public static final int RESULT = 7;
}
