/*
 * Serializable class with no fields or methods.
 */
package com.galvedex.busrogwangju.model;

import java.io.Serializable;

public class BusStationList implements Serializable {
}
