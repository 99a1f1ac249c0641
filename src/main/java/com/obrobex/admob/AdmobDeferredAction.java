/*
 * Wraps a pending interstitial show as a TaskRunner task. It captures the owner, the activity and
 * the splash callback at construction, then calls owner.show(activity, callback) when the runner
 * invokes run().
 */
package com.obrobex.admob;

import androidx.fragment.app.FragmentActivity;
import app.callbacks4.SplashAdCallback;
import tasks.TaskRunner;

public final class AdmobDeferredAction implements TaskRunner.Task {
    public final FragmentActivity activity;
    public final SplashAdCallback callback;
    public final AdmobInterstitial owner;

    public AdmobDeferredAction(AdmobInterstitial admobInterstitial, FragmentActivity activity, SplashAdCallback splashAdCallback) {
        this.owner = admobInterstitial;
        this.activity = activity;
        this.callback = splashAdCallback;
    }

    @Override // TaskRunner.Task
    public final void run() {
        this.owner.show(this.activity, this.callback);
    }
}
