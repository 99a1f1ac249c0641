package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gallery.hidepictures.photovault.lockgallery.biz.story.player.StoryPeriodImageView;

import np.NPFog;

public final class LayoutStoryItemBinding implements ViewBinding {
    public final StoryPeriodImageView rootView;

    public final StoryPeriodImageView rootImage;

    public LayoutStoryItemBinding(StoryPeriodImageView rootView, StoryPeriodImageView rootImage) {
        this.rootView = rootView;
        this.rootImage = rootImage;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutStoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutStoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732843), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutStoryItemBinding bind(View rootView) {
        // With no child to search for, the only check is that a root was given. A null root fails
        // here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // rootView and rootImage refer to the same object, so changes through either field affect
        // one view.
        return new LayoutStoryItemBinding((StoryPeriodImageView) rootView, (StoryPeriodImageView) rootView);
    }
}
