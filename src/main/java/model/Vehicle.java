/*
 * Immutable garage vehicle holding its bulb details and building the text that names it.
 */
package model;

import com.automotive.mtools.bean.VehicleData;

public final class Vehicle {
    public final String vid, year, make, model, submodel, bodyType, qualifier;
    public final VehicleData vehicleData;

    public Vehicle(String vid, String year, String make, String model, String submodel, String bodyType,
                   String qualifier, VehicleData vehicleData, int type) {
        this.vid = vid;
        this.year = year;
        this.make = make;
        this.model = model;
        this.submodel = submodel;
        this.bodyType = bodyType;
        this.qualifier = qualifier;
        this.vehicleData = vehicleData;
    }

    // The row text as ItemAdapter builds it
    public String getTitle() {
        String title = year + " " + make + " " + model;
        for (String part : new String[]{submodel, bodyType, qualifier}) {
            // Parts of one character or fewer are dropped, not only empty ones: 2015, Ford, Focus,
            // SE, Sedan, X gives 2015 Ford Focus SE Sedan. A null part throws.
            if (part.length() > 1) {
                title += " " + part;
            }
        }
        return title;
    }
}
