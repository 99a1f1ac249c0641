package debug

import android.os.Debug

/**
 * The debug probe that the remote-config decisions (ScanPrefs) touch at each branch: true while a
 * debugger is attached, so a breakpoint session can see which branch a flag took.
 */
object DebugCheck {
    @JvmStatic
    fun check(): Boolean = Debug.isDebuggerConnected()
}
