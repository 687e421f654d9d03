package cj.mobile.jt.core;

/** A location the media may give the SDK. */
public class JuTuiLocation {
    private final double latitude;
    private final double longitude;

    public JuTuiLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
