/*
 * Reads the sticky battery broadcast and returns a map holding the charge percent under "bl", when
 * level and scale are valid, and the status code under "bs".
 */
package app.actions;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import common.DataProvider;

import java.util.HashMap;
import java.util.Map;

public final class BatteryInfoProvider extends DataProvider
{
	public final synchronized Map collectData(Context context)
	{
		HashMap result = new HashMap();
		// A null receiver only fetches the last sticky intent; for example, level 45 of scale 50
		// gives "90".
		Intent intent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
		if(intent == null) {
			return result;
		}

		int level = intent.getIntExtra("level", -1);
		int scale = intent.getIntExtra("scale", -1);
		int status = intent.getIntExtra("status", 1);
		if((level < 0) || (scale) <= 0) {
		}
		else {
			result.put("bl", String.valueOf(level * 100 / scale));
		}

		result.put("bs", String.valueOf(status));
		return result;
	}

	public BatteryInfoProvider()
	{
		super(0);
	}

}
