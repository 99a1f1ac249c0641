package com.google.firebase.abt;

/*
 * Stand-in for Firebase A/B Testing's exception (com.google.firebase:firebase-abt, which no
 * registry serves). It only carries its message and cause; no experiment is run.
 */
/** An A/B Testing failure. */
public class AbtException extends Exception {
    public AbtException(String message) {
        super(message);
    }

    public AbtException(String message, Exception cause) {
        super(message, cause);
    }
}
