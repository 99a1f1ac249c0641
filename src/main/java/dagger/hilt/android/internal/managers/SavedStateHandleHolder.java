package dagger.hilt.android.internal.managers;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Holds the CreationExtras passed when the retained view model is created.
 */
public final class SavedStateHandleHolder {
  /**
   * The factory sets this right after creating the holder. It is null only before then.
   */
  public CreationExtras a;
}
