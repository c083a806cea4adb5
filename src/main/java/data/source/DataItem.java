package data.source;

/**
 * An item a ResultProvider supplies.
 */
public class DataItem {
}
