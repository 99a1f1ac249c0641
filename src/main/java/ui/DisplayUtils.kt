package ui

/** Screen sizes and dp conversions; the one [utils.DensityUtils]. */
typealias DisplayUtils = utils.DensityUtils
