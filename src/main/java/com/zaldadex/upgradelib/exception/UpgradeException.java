/*
 * Unchecked exception with the four usual RuntimeException constructors, so callers need not
 * declare it.
 */
package com.zaldadex.upgradelib.exception;

public class UpgradeException extends RuntimeException {
    public UpgradeException() {
    }

    public UpgradeException(String str) {
        super(str);
    }

    public UpgradeException(String str, Throwable th) {
        super(str, th);
    }

    public UpgradeException(Throwable th) {
        super(th);
    }
}
