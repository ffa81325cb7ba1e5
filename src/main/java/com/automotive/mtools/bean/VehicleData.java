/*
 * Per-vehicle details serialized into a blob; the fixed serialVersionUID keeps stored blobs
 * readable, and the map keeps insertion order.
 */
package com.automotive.mtools.bean;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class VehicleData implements Serializable {
    private static final long serialVersionUID = 1L;
    // Bulb size by position, such as "Low beam" to "H11"
    public final LinkedHashMap<String, String> bulbs = new LinkedHashMap<>();
}
