package logging

/** The log of the ad views (rating stars, banners), under the caller's tag or [AdLog.TAG]. */
object SdkLog {
    @JvmStatic
    fun log(tag: String?, msg: String?) = AdLog.log(tag, msg)
}
