/*
 * Callback that hands a stored XmlPullParser and Kl to Kl.f when kind is 0 and to Kl.a for every
 * other kind, returning that result.
 */
package app.bridge;

import com.inmobi.media.Kl;

import of.Callback;

import org.xmlpull.v1.XmlPullParser;

public final class XmlParserSupplier implements Callback {
    public final int kind;
    public final Kl context;
    public final XmlPullParser parser;

    /**
     * Only the parser reference is kept, so any reads between construction and invoke move the
     * position the later call starts from.
     */
    public XmlParserSupplier(XmlPullParser parser, Kl context, int kind) {
        this.kind = kind;
        this.parser = parser;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Kl.f(parser, context);
            default:
                return Kl.a(parser, context);
        }
    }
}
