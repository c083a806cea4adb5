/*
 * Holds one recent search as a plain pair of public strings; nothing here checks them, so either
 * may be null.
 */
package com.galvedex.busrogwangju.model;

/**
 * One recent search: its kind (FavoriteType.BUS_STATION or BUS_ROUTE) and the text searched.
 * FavoriteDatabase reads the public fields.
 */
public class CurrentSearchItem {

    public String searchType;
    public String searchText;

    public CurrentSearchItem(String searchType, String searchText) {
        this.searchType = searchType;
        this.searchText = searchText;
    }
}
