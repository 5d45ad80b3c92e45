// Stand-in for Play services' ApiException (play-services-base is not served here), as
// ObjectAdapter's never-created app-set branch reads it: t.t is the status code.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    /** The status of the failed call. */
    public static final class Status {
        public final int t;

        public Status(int statusCode) {
            this.t = statusCode;
        }
    }

    public final Status t;

    public ApiException(int statusCode) {
        super(String.valueOf(statusCode));
        this.t = new Status(statusCode);
    }
}
