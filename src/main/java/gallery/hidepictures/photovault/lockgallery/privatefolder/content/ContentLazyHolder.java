package gallery.hidepictures.photovault.lockgallery.privatefolder.content;

import kotlin.Lazy;
import app.factories.LazyServiceFactory;
import org.jetbrains.annotations.NotNull;
// ui.animated.EditorDependencyProvider exists nowhere: lazyPrimary is left out (README)

/**
 * Singleton holding two shared Lazy fields. They are created once, when this class is first
 * initialised, and every caller shares them.
 */
public final class ContentLazyHolder {
    @NotNull
    public static final ContentLazyHolder INSTANCE = new ContentLazyHolder();
    @NotNull
    public static final Lazy lazyPrimary = kotlin.LazyKt.lazyOf(kotlin.Unit.INSTANCE); // left out: EditorDependencyProvider(15) (README)
    @NotNull
    public static final Lazy lazySecondary = kotlin.LazyKt.lazy(new LazyServiceFactory(18));
}
