// Replacement for Google Play services' Status (outside code that can't be had here): a result's
// status code, with just the members this project calls.
package com.google.android.gms.common.api;

import unnamed.ApiResult;

public final class Status implements ApiResult {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    /** The status code. */
    public int getStatusCode() {
        return statusCode;
    }

    /** Whether the code means success (0 or less). */
    public boolean isSuccess() {
        return statusCode <= 0;
    }

    /** A status is the result of a request that gives nothing more than its status. */
    @Override
    public Status getStatus() {
        return this;
    }
}
