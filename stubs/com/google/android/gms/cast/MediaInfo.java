// Replacement for Google Play services' cast MediaInfo (outside code that can't be had here): the
// media a cast receiver plays, with just the members this project calls.
package com.google.android.gms.cast;

import java.util.List;

import unnamed.SessionOptions;

public final class MediaInfo {
    private final int streamType;
    private final long durationMillis;
    private List<SessionOptions> tracks;

    /** streamType: 0 none, 1 buffered, 2 live. */
    public MediaInfo(int streamType, long durationMillis) {
        this.streamType = streamType;
        this.durationMillis = durationMillis;
    }

    /** The stream type. */
    public int getStreamType() {
        return streamType;
    }

    /** The duration in milliseconds. */
    public long getStreamDuration() {
        return durationMillis;
    }

    /** Sets the media's tracks. */
    public void setMediaTracks(List<SessionOptions> tracks) {
        this.tracks = tracks;
    }
}
