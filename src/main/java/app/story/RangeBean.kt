package app.story

/** A count of media in one period; the one [beans.RangeBean]. */
typealias RangeBean = beans.RangeBean
