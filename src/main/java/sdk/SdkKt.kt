@file:JvmName("SdkKt")

package sdk

import android.os.Build

/** Whether the device runs Android 11 (R) or later. */
fun isR(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
