// Stand-in for Fast Android Networking's error: the failed connection, or the status and body of an answer
// that was not a 2xx JSON array.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
