package ping

/** How a tracking ping goes out: a plain GET, or a GET that follows the redirects it is given. */
enum class PingMode {
    GET,
    GET_FOLLOW_REDIRECTS
}
