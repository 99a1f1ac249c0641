/*
 * Carries an ML Kit failure's message, an optional cause and an integer error code, which
 * getErrorCode returns unchanged.
 */
package com.google.mlkit.common;

/**
 * Stand-in for ML Kit's MlKitException (com.google.mlkit:common, served only by Google's own
 * repository): an ML Kit failure with its error code.
 */
public class MlKitException extends Exception {
    public static final int ABORTED = 1;
    public static final int ALREADY_EXISTS = 2;
    public static final int CANCELLED = 3;
    public static final int DATA_LOSS = 4;
    public static final int DEADLINE_EXCEEDED = 5;
    public static final int FAILED_PRECONDITION = 6;
    public static final int INTERNAL = 13;
    public static final int INVALID_ARGUMENT = 7;
    public static final int NOT_FOUND = 8;
    public static final int OUT_OF_RANGE = 9;
    public static final int PERMISSION_DENIED = 10;
    public static final int RESOURCE_EXHAUSTED = 11;
    public static final int UNAUTHENTICATED = 12;
    public static final int UNAVAILABLE = 14;
    public static final int UNIMPLEMENTED = 15;
    public static final int UNKNOWN = 16;

    private final int errorCode;

    public MlKitException(String message, int errorCode) {
        this(message, errorCode, null);
    }

    public MlKitException(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
