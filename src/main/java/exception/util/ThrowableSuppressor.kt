package exception.util

import java.lang.reflect.Method

open class ThrowableSuppressor {
  /**
   * Appends `exception` to the list of exceptions that were suppressed in order to
   * deliver `cause`.
   */
  open fun addSuppressed(cause: Throwable, exception: Throwable) {
    // Looked up once via reflection. If Throwable has no addSuppressed(Throwable), this call does
    // nothing.
    val method = AddSuppressedHolder.addSuppressedMethod ?: return
    if (cause === exception) return
    method.invoke(cause, exception)
  }

  /** The holder object for addSuppressed. */
  internal object AddSuppressedHolder {
    val addSuppressedMethod: Method?

    init {
      var addSuppressed: Method? = null
      var getSuppressed: Method? = null

      // Locate methods.
      val methods = Throwable::class.java.methods
      for (method in methods) {
        if (method.name == "addSuppressed") {
          val parameterTypes = method.parameterTypes
          if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
            addSuppressed = method
          }
        } else if (method.name == "getSuppressed") {
          getSuppressed = method
        }
      }

      addSuppressedMethod = addSuppressed
    }
  }
}
