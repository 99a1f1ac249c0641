/*
 * Switches NightModeDelegate's default night mode between two values when clicked, after the base
 * switch has handled the click.
 */
package com.fennerix.circularrevealswitch.impl;

import android.view.View;

import com.fennerix.circularrevealswitch.CircularRevealSwitch;

import nightmode.NightModeDelegate;

public class DayNightModeCRSwitch extends CircularRevealSwitch<Object> {

    @Override
    public void onClick(View v) {
        if (!d) return;
        super.onClick(v);
        j(b);
        // A current mode of 2 becomes 1, and any other value, including one never set, becomes 2.
        int currentMode = NightModeDelegate.defaultNightMode;
        int newMode;
        if (currentMode == 2) {
            newMode = 1;
        } else {
            newMode = 2;
        }
        // 切换主题
        NightModeDelegate.setDefaultNightMode(newMode);
    }
}
