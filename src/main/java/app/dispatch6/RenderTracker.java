/*
 * Sends render statistics when its base reports the view, then, as its log line says, stops itself
 * through c(). a(View) sends the base stat list first and then its own render list, each with that
 * list's log event and the view's context. Visibility changes and d are ignored.
 */
package app.dispatch6;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

import logging.AdLog;
import app.runnable.tasks.ClickTracker;

public final class RenderTracker extends com.my.target.q_2 {
   public final ClickTracker renderStats;

   public RenderTracker(com.my.target.k_2 viewabilityConfig, ClickTracker stats, ClickTracker renderStats) {
      super(viewabilityConfig, stats);
      this.renderStats = renderStats;
   }

   @Override
   public final void a(View view) {
      Context context = view.getContext();
      ClickTracker stats = a;
      LocaleFormatFactory factory = LocaleFormatFactory.instance;
      factory.sendList((ArrayList) stats.items, null, (LogEvent) stats.logEvent, 1, context);
      ClickTracker renderStats = this.renderStats;
      Context renderContext = view.getContext();
      factory.sendList((ArrayList) renderStats.items, null, (LogEvent) renderStats.logEvent, 1, renderContext);
      AdLog.log("ViewabilityTracker: RenderStatTracker", "Render tracked, kill self");
      c();
   }

   @Override
   public final void b(boolean visible, float percent, View view) {
   }

   @Override
   public final void d() {
   }
}
