package com.zaldadex.upgradelib

import com.zaldadex.upgradelib.helper.UpgradePrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The upgrade library's open count: each launch the splash screen reports adds one to the stored count. */
@RunWith(RobolectricTestRunner::class)
class UpgradeLaunchCountTest {

    @Test
    fun eachLaunchAddsOneToTheStoredOpenCount() {
        val app = RuntimeEnvironment.getApplication()
        val before = UpgradePrefs.getInstance(app).openCount
        UpgradeManager.getInstance().updateLaunchCount(app)
        UpgradeManager.getInstance().updateLaunchCount(app)
        val prefs = UpgradePrefs.getInstance(app)
        assertEquals(before + 2, prefs.openCount)
    }
}
