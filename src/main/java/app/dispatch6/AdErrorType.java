package app.dispatch6;

import app.actions.RenderContext;

/**
 * Why an ad request came back without an ad, as the response parser and the loaders report it:
 * a code and a readable message, like the banner parser's {@link RenderContext} errors.
 */
public final class AdErrorType extends RenderContext {
    public static final AdErrorType NO_AD = new AdErrorType(2000, "No ad in the response");
    public static final AdErrorType BAD_RESPONSE = new AdErrorType(2001, "The response could not be parsed");
    public static final AdErrorType NO_VAST_AD = new AdErrorType(2002, "The VAST document holds no ad");
    public static final AdErrorType NO_BANNER = new AdErrorType(2003, "The section holds no banner");
    public static final AdErrorType NO_URL = new AdErrorType(2004, "The wrapper has no ad URL");
    public static final AdErrorType REDIRECT_LIMIT = new AdErrorType(2005, "Too many VAST wrapper redirects");

    public AdErrorType(int code, String message) {
        super(code, message);
    }
}
