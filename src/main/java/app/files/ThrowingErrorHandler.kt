/*
 * An error callback that rethrows the given IOException and ignores the file, so a walk using it
 * stops at the first failure.
 */
package app.files

import java.io.File
import java.io.IOException
import kotlin.jvm.functions.Function2

internal object ThrowingErrorHandler : Function2<File, IOException, Unit> {
    override fun invoke(
        f: File,
        exception: IOException
    ) {
        throw exception
    }
}
