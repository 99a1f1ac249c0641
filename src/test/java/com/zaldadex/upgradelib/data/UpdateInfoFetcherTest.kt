package com.zaldadex.upgradelib.data

import com.zaldadex.upgradelib.helper.UpgradePrefs
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The upgrade check's "is the new version's file on the server" answer: a marker fetched within a day is trusted without a download. */
@RunWith(RobolectricTestRunner::class)
class UpdateInfoFetcherTest {

    @Test
    fun aMarkerFetchedWithinADayAnswersWithoutDownloading() {
        val context = RuntimeEnvironment.getApplication()
        val marker = File(File(context.filesDir, "update").apply { mkdirs() }, "ver_42")
        marker.writeText("1")
        // Fetched an hour ago. A download from here would fail (no network in the tests) and not answer true.
        UpgradePrefs.getInstance(context).prefs.edit().putLong("pl_lusct", System.currentTimeMillis() - 3_600_000L).commit()

        assertTrue(UpdateInfoFetcher.prepareUpdate(context, "42"))
        assertTrue(marker.exists())
    }
}
