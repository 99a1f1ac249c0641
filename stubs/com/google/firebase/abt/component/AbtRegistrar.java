package com.google.firebase.abt.component;

/**
 * Stand-in for AbtRegistrar, an obfuscated internal of the Firebase A/B Testing SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It fetches
 * nothing and reports nothing: every call does nothing and answers null, false or 0.
 */
public class AbtRegistrar {
    public static Object a(Object a0) {
        return null;
    }
}
