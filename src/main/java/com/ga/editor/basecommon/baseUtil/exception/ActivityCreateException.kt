/*
 * Unchecked exception wrapping a cause; @Keep exempts it from code shrinking.
 */
package com.ga.editor.basecommon.baseUtil.exception

import androidx.annotation.Keep

@Keep
class ActivityCreateException(cause: Throwable?) : RuntimeException(cause)
