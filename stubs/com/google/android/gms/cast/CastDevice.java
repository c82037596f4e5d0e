// Replacement for Google Play services' CastDevice (outside code that can't be had here): the cast
// receiver a message comes from, named by the name it shows.
package com.google.android.gms.cast;

public final class CastDevice {
    private final String friendlyName;

    public CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
