/*
 * StatusTaskCallback, ApiFeatureTaskCallback and FeatureTaskCallback are passed to zaf.m1 as a
 * zaa, so each of them is a subclass of this class and inherits these defaults.
 */
package com.google.android.gms.common.moduleinstall.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

// Base callback: every result method is unsupported unless a subclass overrides it.
public class zaa extends zad {

    @Override
    public void A(Status status, ModuleInstallIntentResponse response) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void M0(Status status, ModuleInstallResponse response) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void O0(Status status, ModuleAvailabilityResponse response) {
        throw new UnsupportedOperationException();
    }

    /**
     * a1 delivers a Status with no response object.
     */
    @Override
    public void a1(Status status) {
        throw new UnsupportedOperationException();
    }
}
