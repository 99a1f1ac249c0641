package pinger

import com.google.android.gms.ads.internal.util.client.zzt

/** Sends tracking pings to URLs and answers the ping's outcome. */
interface UrlPinger {
    fun pingUrl(url: String?): zzt
}
