/*
 * Exposes a source's selected and enabled state, id and type.
 */
package app.story.image;

public interface FeedSource {
    boolean isSelected();

    boolean isEnabled();

    int getId();

    int getType();
}
