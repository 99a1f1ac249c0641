package app.tracker

import app.events.Analytics

/** Sends the analytics event (category, action, label), e.g. ("organize_bin", "action", "bin_delete_ok_N"). */
fun reportError(category: String?, action: String?, label: String?) {
    Analytics.logEvent(category, action, label)
}
