package app.model

/** How many media fall into one date group ([dateGroup], for example "2024-05" per month). */
data class DateGroupCount(val count: Int, val dateGroup: String)
