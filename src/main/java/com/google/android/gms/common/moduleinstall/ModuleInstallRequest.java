/*
 * Holds a list of APIs, checked and then stored as given without copying; the Builder starts with
 * its own empty list.
 */
package com.google.android.gms.common.moduleinstall;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;

public final class ModuleInstallRequest {
    public final ArrayList a;

    public ModuleInstallRequest(ArrayList apis) {
        Preconditions.i(apis, "APIs must not be null.");
        // true ^ isEmpty() is true only when the list has at least one element, so an empty list
        // passes false.
        Preconditions.a("APIs must not be empty.", true ^ apis.isEmpty());
        this.a = apis;
    }

    public static class Builder {
        public final ArrayList a;

        public Builder() {
            this.a = new ArrayList<>();
        }
    }
}
