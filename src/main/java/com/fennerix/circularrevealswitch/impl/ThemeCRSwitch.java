/*
 * Handles a click on a theme switch by recreating the Activity held in a, with the static flag e
 * making sure only one recreate is requested.
 */
package com.fennerix.circularrevealswitch.impl;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import com.fennerix.circularrevealswitch.CircularRevealSwitch;

public class ThemeCRSwitch extends CircularRevealSwitch<Object> {

    // Set to 0 once a recreate has been requested.
    public static int e = -1;

    @Override
    public void onClick(View v) {
        if (!d) return;
        super.onClick(v);
        j(b);
        // While e is 0, later clicks skip the recreate.
        if (e == 0) return;
        e = 0;
        Object object = a.get();
        Activity ui = (Activity) object;
        // From API 28 recreate is called at once; on older versions it is posted to the Activity's
        // main looper, so it runs after the current work.
        if (Build.VERSION.SDK_INT >= 28) {
            ui.recreate();
        } else {
            new Handler(ui.getMainLooper()).post(() -> ui.recreate());
        }
        // Ends once the recreate has been requested.
        return;
    }

}
