/*
 * Turns free text into a substring match on name, returning clause text that callers paste into
 * their query.
 */
package util;

/**
 * Builds SQL WHERE clauses for searches.
 */
public class QueryBuilder {

    /**
     * A complete clause on the column "name" matching the text anywhere in it. No arguments are
     * bound, so single quotes in the text are doubled here.
     */
    public static String buildNameWhere(String text) {
        return "name LIKE '%" + text.replace("'", "''") + "%'";
    }
}
