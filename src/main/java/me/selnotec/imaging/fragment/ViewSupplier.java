/*
 * Returns one result built from the target, chosen by the type set at construction. The result is
 * one of these: a shared IMGViewModel, a ColorFragment refresh flag, the result of a static call
 * on the target, a binding inflated into a SelectNumView, a line across a RotationCropView, the
 * target itself, or a trimmed list of path segments. Each branch casts the target to the class it
 * expects, so a mismatched pairing throws ClassCastException.
 */
package me.selnotec.imaging.fragment;

import android.view.LayoutInflater;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.rotate.RotationCropView;

import com.inmobi.media.Ql;
import com.inmobi.media.U2_2;
import com.inmobi.media.bn;
import com.inmobi.media.k3_2;
import com.inmobi.media.we_2;

import gallery.hidepictures.photovault.lockgallery.databinding.LayoutSelectNumBinding;
import gallery.hidepictures.photovault.lockgallery.zl.views.SelectNumView;

import io.ktor.http.Url;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import of.Callback;

import me.selnotec.imaging.EventTracking;
import me.selnotec.imaging.viewmodel.IMGViewModel;

// Produces a value for the target object, chosen by type.
public final class ViewSupplier implements Callback {
   public final int type;
   public final Object target;

   public ViewSupplier(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      int type = this.type;
      if (type != 0) {
         int start = 0;
         float offset = 0.0F;
         if (type != 1) {
            if (type != 2) {
               if (type != 3) {
                  if (type != 4) {
                     if (type != 5) {
                        if (type != 6) {
                           float[] bounds;
                           if (type != 7) {
                              if (type != 8) {
                                 Url.a_2 companion = Url.Companion;
                                 // For any type above 8 the target must be a list of CharSequence.
                                 // ["", "a", "b", ""] gives subList(1, 3) = [a, b]. [""] keeps
                                 // start 0 because its size is 1 and ends at last index 0, which
                                 // gives an empty list. ["a"] is returned whole.
                                 List segments = (List)this.target;
                                 // Drops a leading and a trailing empty segment.
                                 return segments.isEmpty() ? EmptyList.INSTANCE : segments.subList(((CharSequence)CollectionsKt.first(segments)).length() == 0 && segments.size() > 1 ? 1 : start, ((CharSequence)CollectionsKt.last(segments)).length() == 0 ? CollectionsKt.getLastIndex(segments) : CollectionsKt.getLastIndex(segments) + 1);
                              } else {
                                 // Type 8 returns the target unchanged.
                                 return this.target;
                              }
                           } else {
                              RotationCropView cropView = (RotationCropView)this.target;
                              float width = (float)cropView.getWidth();
                              offset = cropView.getEdgeOffset();
                              float centerY = cropView.getCenter().y;
                              // This is the same horizontal segment as FragmentSupplier's type 5,
                              // moved down by transitionSize. Width 1080, center y 500, offset 20
                              // and transitionSize 10 give {0, 530, 1080, 530}.
                              bounds = new float[]{0.0F, centerY + offset + cropView.transitionSize, width, offset + centerY + cropView.transitionSize};
                              return bounds;
                           }
                        } else {
                           int stable = SelectNumView.stable;
                           SelectNumView numView = (SelectNumView)this.target;
                           // Passing true adds the inflated layout to numView.
                           LayoutSelectNumBinding binding = LayoutSelectNumBinding.inflate(LayoutInflater.from(numView.getContext()), numView, true);
                           return binding;
                        }
                     } else {
                        return we_2.c((we_2)this.target);
                     }
                  } else {
                     return k3_2.b((U2_2)this.target);
                  }
               } else {
                  return bn.a((bn)this.target);
               }
            } else {
               return Ql.l((Ql)this.target);
            }
         } else {
            ColorFragment fragment = (ColorFragment)this.target;
            MutableLiveData<Boolean> fontDownloading = fragment.getViewModel().fontDownloading;
            Boolean value = Boolean.TRUE;
            // LiveData.setValue must run on the main thread, so this type may only be invoked
            // there.
            fontDownloading.setValue(value);
            // refreshFirst is cleared before the refresh, so the color refresh and the click event
            // run once per reset of the flag, and only while the fragment is visible.
            if (fragment.visible && fragment.refreshFirst) {
               fragment.refreshFirst = false;
               fragment.refreshColorSelection();
               type = EventTracking.DEFAULT_MODE;
               EventTracking.Logger2.logWithExtras("edit_text__color_click", CollectionsKt.listOf(fragment.getTypeName()));
            }

            return value;
         }
      } else {
         // Scoping to the host activity gives every fragment of that activity the same
         // IMGViewModel instance. NewInstanceFactory builds it with its no-argument constructor on
         // the first request.
         ViewModelStoreOwner owner = ((ColorPickerFragment)this.target).requireActivity();
         ViewModelProvider.NewInstanceFactory factory = new ViewModelProvider.NewInstanceFactory();
         IMGViewModel viewModel = (IMGViewModel)(new ViewModelProvider(owner, factory)).get(IMGViewModel.class);
         return viewModel;
      }
   }
}
