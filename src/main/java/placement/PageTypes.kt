package placement

/** The kinds of ad page that a "pg-..." bundle name asks for. */
object PageTypes {
    /** A banner page: bundle "pg-b" or "pg-b-...". */
    const val TYPE_B = "b"

    /** A native page: bundle "pg-n" or "pg-nb-...". */
    const val TYPE_N = "n"
}
