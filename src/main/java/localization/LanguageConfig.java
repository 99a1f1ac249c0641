/*
 * Contract for language settings: a selected index, display names read through a Context, an array
 * of locales, display mode and app type.
 */
package localization;

import android.content.Context;

import com.ga.editor.basecommon.AppType;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public interface LanguageConfig {
   int getSelectedIndex();

   void setSelectedIndex(int index);

   @NotNull
    String[] getLanguageNames(@NotNull Context context);

   void setDisplayMode(int mode);

   @NotNull
   Locale[] getLocales();

   @NotNull
   AppType getAppType();
}
