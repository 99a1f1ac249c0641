/*
 * Holds one EditorActivity in a read-only property for passing it around.
 */
package com.bramerel.edit

class ActivityHolder(
    val activity: EditorActivity
)
