package crash

/**
 * Whether MMKV failed to start in App.attachBaseContext (its native library may be missing). The
 * settings stores then keep their values in SharedPreferences instead; crash reports can tell the
 * two cases apart by this flag.
 */
object MmkvState {
    @JvmField
    @Volatile
    var initFailed: Boolean = false
}
