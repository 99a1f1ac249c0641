package app.content;

import java.util.List;

/**
 * One drawable or path-producing piece of an animation layer, built by a shape model's
 * createContent. After the layer has built all its pieces, each is given the pieces that come
 * before and after it in drawing order, so that modifiers (trims, merges, repeaters) can find
 * the paths they act on.
 */
public interface Content {

    /** The name the shape had in the animation file; may be null. */
    String getName();

    /** Hands over the pieces before and after this one in the same group. */
    void setContents(List<Content> contentsBefore, List<Content> contentsAfter);
}
