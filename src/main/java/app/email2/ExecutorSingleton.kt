package app.email2

import java.util.concurrent.ExecutorService

/**
 * Holds the pool the photo lists load their images on; the first user creates it
 * (callers check [executorService] for null and set it).
 */
object ExecutorSingleton {
    @JvmStatic
    @Volatile
    var executorService: ExecutorService? = null

    @JvmStatic fun getInstance(): ExecutorSingleton = this
}
