package gallery.hidepictures.photovault.lockgallery

import android.content.Context
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/** The splash's one-time move of the SharedPreferences settings into MMKV (PreferenceMigrator). */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.tencent.mmkv"], shadows = [PreferenceMigratorTest.ShadowMMKV::class])
class PreferenceMigratorTest {

    /** MMKV's native store cannot load on the JVM: its values are kept here, as they were encoded. */
    @Implements(MMKV::class)
    class ShadowMMKV {
        val values = HashMap<String, Any>()
        @Implementation fun containsKey(key: String) = values.containsKey(key)
        @Implementation fun encode(key: String, value: Boolean) = values.put(key, value).let { true }
        @Implementation fun encode(key: String, value: Int) = values.put(key, value).let { true }
        @Implementation fun encode(key: String, value: Long) = values.put(key, value).let { true }
        @Implementation fun encode(key: String, value: Float) = values.put(key, value).let { true }
        @Implementation fun encode(key: String, value: String) = values.put(key, value).let { true }
        @Implementation fun encode(key: String, value: Set<String>) = values.put(key, value).let { true }
    }

    @Test
    fun eachTypedValueIsCopiedAndWhatMmkvHoldsIsKept() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Prefs", Context.MODE_PRIVATE)
        prefs.edit().putBoolean("dark", true).putInt("language_index", 3).putLong("first_open_time", 3L)
            .putFloat("scale", 1.5f).putString("sort", "date").putStringSet("hidden", setOf("/a", "/b"))
            .putString("pin", "old").commit()
        val mmkv = MMKV::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType)
            .apply { isAccessible = true }.newInstance(1L)
        val store = Shadow.extract<ShadowMMKV>(mmkv).values
        store["pin"] = "new"

        PreferenceMigrator.migrate(mmkv, prefs)

        // Each value keeps its type (an Int 3 and a Long 3 are told apart); a key MMKV already
        // holds is newer than the preferences' copy and is not overwritten.
        assertEquals(
            mapOf("dark" to true, "language_index" to 3, "first_open_time" to 3L, "scale" to 1.5f,
                "sort" to "date", "hidden" to setOf("/a", "/b"), "pin" to "new"),
            store
        )
    }
}
