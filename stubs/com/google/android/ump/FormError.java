// Stand-in for the Google User Messaging Platform SDK (com.google.android.ump, which no registry
// serves): an error of a consent update or form. Only the members the app calls are here.
package com.google.android.ump;

/** An error code with its message. */
public class FormError {
    public static final int INTERNAL_ERROR = 1;
    public static final int INTERNET_ERROR = 2;
    public static final int INVALID_OPERATION = 3;
    public static final int TIME_OUT = 4;

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
