package me.selnotec.imaging.utils

/** The callback that gets a colour picked from the picture, as ActionDispatcher case 19 names it. */
typealias ColorPickCallback = ValueCallback<Int>
