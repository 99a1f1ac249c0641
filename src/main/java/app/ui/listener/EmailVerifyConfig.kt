package app.ui.listener

/**
 * The parameters the PIN screen is started with, under the name the player loading screen uses;
 * it is [email.EmailVerifyConfig] itself, so the value handed to PinCodeActivity.pinCodeListener is
 * one type.
 */
typealias EmailVerifyConfig = email.EmailVerifyConfig
