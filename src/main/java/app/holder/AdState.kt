package app.holder

/**
 * Process-wide flags that the screens share about work in progress (a rename, a media scan, a
 * list load) and about ads (whether one was asked for or shown), so that an ad is not put over a
 * running operation and a list knows when to reload. All start false.
 */
object AdState {

    /** An operation such as a rename is running; cleared on every exit of it. */
    @JvmField @Volatile var isBusy: Boolean = false

    @JvmField @Volatile var isLoading: Boolean = false

    /** Ads are held back, e.g. while a picked-files result is being handled. */
    @JvmField @Volatile var isSuppressed: Boolean = false

    @JvmField @Volatile var mediaScanStarted: Boolean = false

    @JvmField @Volatile var scanInProgress: Boolean = false

    /** The media lists must reload when next shown. */
    @JvmField @Volatile var needRefresh: Boolean = false

    @JvmField @Volatile var adLoadRequested: Boolean = false

    @JvmField @Volatile var adShowRequested: Boolean = false

    @JvmField @Volatile var interstitialShown: Boolean = false

    @JvmField @Volatile var rewardShown: Boolean = false
}
