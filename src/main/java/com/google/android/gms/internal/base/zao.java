/*
 * Registers a broadcast receiver and returns the result of the registration, the matching sticky
 * Intent or null. When zan.zaa() returns true it goes through ReceiverCompat with a flags value,
 * and otherwise it uses the plain two-argument Context call, which takes no flags.
 */
package com.google.android.gms.internal.base;

import androidx.core.content.ContextCompat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.story2.ReceiverCompat;

import com.google.errorprone.annotations.ResultIgnorabilityUnspecified;

public final class zao extends ContextCompat
{
    @Deprecated
    @ResultIgnorabilityUnspecified
    public static Intent zaa(final Context context, final BroadcastReceiver broadcastReceiver, final IntentFilter intentFilter) {
        if (zan.zaa()) {
            return ReceiverCompat.registerReceiver(context, broadcastReceiver, intentFilter, zan.zaa() ? 2 : 0);
        }
        return context.registerReceiver(broadcastReceiver, intentFilter);
    }
}
