/*
 * Maps each key of the JSON lan object to its strings.
 */
package com.zaldadex.upgradelib.data

import java.util.ArrayList
import java.util.HashMap

data class Language(
    val lan: HashMap<String, ArrayList<String>>? = null
)
