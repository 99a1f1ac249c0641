package holder;

/**
 * The second module the application's singleton component is built with (ApplicationComponentManager,
 * BaseApplication); it holds nothing, and SingletonComponent does not keep it.
 */
public final class AppHolder {
}
