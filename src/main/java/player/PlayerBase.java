package player;

/**
 * The common type of the ad player views; {@link mediaplayer.PlayerView} extends it. Its callers
 * use no member of their own on it.
 */
public interface PlayerBase {
}
