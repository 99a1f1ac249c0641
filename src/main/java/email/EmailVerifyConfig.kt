package email

/**
 * The pending player settings that the PIN screen holds while it asks for the PIN
 * (PinCodeActivity.pinCodeListener), handed on as a copy to the e-mail and security-question
 * checks: the decompiled callers name the type EmailVerifyConfig, and it is [app.evronex.VideoParams].
 */
typealias EmailVerifyConfig = app.evronex.VideoParams
