package model

/**
 * The pending player settings that the e-mail check hands back to the PIN screen
 * (PinCodeActivity.pinCodeListener): the same [app.evronex.VideoParams].
 */
typealias VerifyTemp = app.evronex.VideoParams
