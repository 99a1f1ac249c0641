package com.my.target;

/**
 * Stand-in for p_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public interface p_2 {
}
