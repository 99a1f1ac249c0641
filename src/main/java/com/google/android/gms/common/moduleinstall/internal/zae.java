/*
 * Declares the four result callbacks as an IInterface: A, M0 and O0 each pair a Status with an
 * install-intent, install or availability response, while a1 delivers only a Status.
 */
package com.google.android.gms.common.moduleinstall.internal;

import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public interface zae extends IInterface {
    void A(Status status, ModuleInstallIntentResponse response);

    void M0(Status status, ModuleInstallResponse response);

    void O0(Status status, ModuleAvailabilityResponse response);

    void a1(Status status);
}
