/*
 * Immutable latitude and longitude pair, both final fields set once by the constructor.
 */
package com.miui.zeus.mimo.sdk;

/**
 * A device position in degrees.
 */
public class MimoLocation {
    public final double latitude;
    public final double longitude;

    public MimoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
