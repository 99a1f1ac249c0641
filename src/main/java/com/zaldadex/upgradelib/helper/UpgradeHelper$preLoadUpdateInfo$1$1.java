package com.zaldadex.upgradelib.helper;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine the splash screen starts once a check found an update: it keeps the update's
 * description as the upgrade waiting to be shown, so the home screen can offer it without
 * asking again.
 */
public final class UpgradeHelper$preLoadUpdateInfo$1$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final Object payload;

    public UpgradeHelper$preLoadUpdateInfo$1$1(Context context, Object payload, Continuation<?> completion) {
        this.context = context;
        this.payload = payload;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        UpgradeHelper helper = UpgradeHelper.getInstance(context);
        helper.pendingUpgrade = payload;
        UpgradeHelper.log("update info preloaded");
        return Unit.INSTANCE;
    }
}
