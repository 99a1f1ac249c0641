package model

/**
 * The pending player settings that the e-mail check hands back to the PIN screen
 * (PinCodeActivity.pendingTemp): the same [app.evronex.VideoParams] as PinCodeActivity.pinCodeListener.
 */
typealias VerifyTemp = app.evronex.VideoParams
