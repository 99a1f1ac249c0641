/*
 * Defines a UiState base with one variant that wraps a list of music beans and compares by that
 * list's contents.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.music;

import com.ga.editor.basecommon.mvpvm.UiState;

import java.util.ArrayList;

public abstract class StoryMusicState implements UiState {

    public static final class ListMusicState extends StoryMusicState {

        /**
         * The list is stored as given, so later changes to it by its owner also change this
         * state's equality and hash.
         */
        public final ArrayList<StoryMusicBean> storyMusicList;

        public ListMusicState(ArrayList<StoryMusicBean> storyMusicList) {
            this.storyMusicList = storyMusicList;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ListMusicState)) {
                return false;
            }
            ListMusicState listMusicState = (ListMusicState) obj;
            // ArrayList.equals compares elements in order, so two states with the same beans in a
            // different order are not equal.
            if (!this.storyMusicList.equals(listMusicState.storyMusicList)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.storyMusicList.hashCode();
        }

        @Override
        public final String toString() {
            return "ListMusicState(storyMusicList=" + this.storyMusicList + ')';
        }
    }
}
