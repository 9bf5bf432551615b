// Stand-in for vivo's (com.vivo.mobilead) location.
package com.vivo.mobilead.model;

public class VLocation {
    private final double lat;
    private final double lng;

    public VLocation(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    @Override
    public String toString() {
        return "VLocation{" + lat + "," + lng + "}";
    }
}
