package com.my.target;

/**
 * Stand-in for r_2, an obfuscated internal of the myTarget SDK, which no registry serves. The
 * app's merged callbacks name it in branches that only the SDK itself would take. It loads
 * no ad and reports nothing: every call does nothing and answers no fill (null, false, 0).
 */
public class r_2 {
    /** The banner's own click handler, when it has one; the stand-in never sets it. */
    public ClickHandler b;

    /** The banner's link, opened on a click when there is no click handler; never set here. */
    public String d;

    /** Stand-in for the SDK's click handler type: d() says whether to skip it, b(context) handles the click. */
    public interface ClickHandler {
        boolean d();

        void b(android.content.Context context);
    }

    /** Stand-in for the SDK's nested type r_2.a_2; it holds nothing. */
    public interface a_2 {
    }
}
