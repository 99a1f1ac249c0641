package com.zaldadex.upgradelib;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine the settings screen starts when an upgrade was found but not yet downloaded: it
 * runs {@link CheckUpgradeCoroutineKt#checkUpgradeCoroutine}, which looks up the new version's
 * file on the server and hands the answer to the checker's onUpdateChecked.
 */
public final class SideUpgradeChecker$checkUpgrade$1$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SideUpgradeChecker checker;
    public final Activity activity;

    public SideUpgradeChecker$checkUpgrade$1$1(SideUpgradeChecker checker, Activity activity, Continuation<?> completion) {
        this.checker = checker;
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return CheckUpgradeCoroutineKt.checkUpgradeCoroutine(checker, activity, continuation);
    }
}
