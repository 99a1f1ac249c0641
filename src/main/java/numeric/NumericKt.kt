@file:JvmName("NumericKt")

package numeric

import java.math.BigDecimal
import java.math.RoundingMode

/** The value rounded half up to one decimal place (12.345 gives 12.3, -0.06 gives -0.1). */
fun Float.roundScale(): Float = BigDecimal(toString()).setScale(1, RoundingMode.HALF_UP).toFloat()
