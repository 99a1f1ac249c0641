package junkmodel

/**
 * One group of the junk cleaner's scan results (app caches, residual files, APKs, ...): the one
 * [app.sizeselect.JunkCategory], under the name these callers import.
 */
typealias JunkGroup = app.sizeselect.JunkCategory
