package app.files.model

import java.util.ArrayList

/**
 * Holds a list of paths to be shared.
 */
data class ShareEvent(val paths: ArrayList<String>)
