/*
 * Passes writes straight through, but close only flushes, so the wrapped stream stays open for its
 * owner to close.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import java.io.FilterOutputStream
import java.io.OutputStream

class FlushOnCloseOutputStream(out: OutputStream) : FilterOutputStream(out) {

    override fun write(data: ByteArray, offset: Int, length: Int) {
        out.write(data, offset, length)
    }

    override fun close() {
        flush()
    }

}
