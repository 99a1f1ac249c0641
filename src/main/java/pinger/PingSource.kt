package pinger

/** Where tracking pings come from: the user agent they carry (null: the platform's). */
class PingSource(@JvmField val userAgent: String?)
