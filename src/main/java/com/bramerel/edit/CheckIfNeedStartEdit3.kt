/*
 * An empty suspend function that returns at once and does nothing.
 */
package com.bramerel.edit

internal suspend fun checkIfNeedStartEdit3() {

}
