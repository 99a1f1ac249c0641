/*
 * A ViewModel whose constructor creates two MutableLiveData objects, one starting at -1, and a
 * SingleLiveEvent without storing them.
 */
package gallery.hidepictures.photovault.lockgallery.zl.fragments;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ga.editor.basecommon.mvpvm.SingleLiveEvent;

public class LockViewModel extends ViewModel {
    public LockViewModel() {
        new MutableLiveData<>();
        new SingleLiveEvent<>();
        new MutableLiveData<>(Integer.valueOf(-1));
    }
}
