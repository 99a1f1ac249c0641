package app.file

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import java.io.File

/**
 * Glide data fetcher that hands a local file to the loader.
 */
class FileDataFetcher(private val file: File) : DataFetcher<File> {

    /**
     * An absent file and an exception thrown by exists() both end in onLoadFailed. The file is
     * handed over only when it exists.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in File>) {
        try {
            if (file.exists()) {
                callback.onDataReady(file)
                return
            }
        } catch (e: Exception) {
            // Reported as a missing file below
        }
        callback.onLoadFailed(IllegalStateException("File not found"))
    }

    override fun cleanup() {
        // No cleanup needed
    }

    override fun cancel() {
        // Nothing to cancel
    }

    override fun getDataClass(): Class<File> = File::class.java

    /**
     * Glide treats this data as already on the device.
     */
    override fun getDataSource(): DataSource = DataSource.LOCAL
}
