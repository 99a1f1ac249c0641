package app.actions;

/**
 * Why an ad response could not be turned into a banner: a numeric code and a readable message.
 * The shared instances name the failures the banner parser reports; ad adapters read code and
 * message to pass the reason on.
 */
public class RenderContext {
    public static final RenderContext NO_AD_DATA = new RenderContext(1000, "No ad data in the response");
    public static final RenderContext INVALID_JSON = new RenderContext(1001, "Invalid JSON in the response");
    public static final RenderContext NO_BANNERS = new RenderContext(1002, "No banners in the section");
    public static final RenderContext NO_MEDIATION = new RenderContext(1003, "No mediation network could fill the banner");
    public static final RenderContext NO_SOURCE = new RenderContext(1004, "Banner has no HTML source");

    public final int code;
    public final String message;

    public RenderContext(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdLoadingError{code=" + code + ", message='" + message + "'}";
    }
}
