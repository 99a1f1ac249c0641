/*
 * Callback that defers a call on an XmlPullParser, passing the stored parser and Kl to Kl.h for
 * kind 0 or to Kl.e for any other kind.
 */
package app.bridge;

import com.inmobi.media.Kl;

import of.Callback;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParserFallbackSupplier implements Callback {
    public final int kind;
    public final Kl context;
    public final XmlPullParser parser;

    /**
     * The parser reference is stored rather than copied, so its position when invoke runs, not
     * when this object is built, decides what the call reads.
     */
    public XmlParserFallbackSupplier(XmlPullParser parser, Kl context, int kind) {
        this.kind = kind;
        this.parser = parser;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Kl.h(parser, context);
            default:
                return Kl.e(parser, context);
        }
    }
}
