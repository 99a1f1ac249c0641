/*
 * Holds the shared state of an ad banner: display texts, URLs, sizes, flags, config data and a
 * stat tracker. The constructor sets the text fields to empty strings, the type to "web" and the
 * orientation to its default, and builds the tracker from the given log event, so subclasses start
 * from these values. getButtonText derives the call-to-action label from actionText and type.
 */
package app.dispatch6;

import app.media.ConfigData;

public abstract class Banner2 {
   public String actionText;
   public String body;
   public String category;
   public String clickUrl;
   public boolean clickable;
   public int count;
   public String description;
   public String footer;
   public String header;
   public int height;
   public String iconUrl;
   public String impressionUrl;
   public KeyboardLayoutListener orientation;
   public String summary;
   public String tag;
   public String type;
   public String label;
   public ConfigData configData;
   public float rating;
   public int position;
   public boolean loaded;
   public final LogEvent logEvent;
   public ConfigData fallbackConfig;
   public float scale;
   public String badge;
   public int weight;
   public final StyleParams style;
   public String subtitle;
   public String url;
   public String title;

   public com.my.target.l_2 sectionStyle;
   public AdPoints layout;

   public final AdMediaSet tracker;
   public boolean enabled;
   public String slug;
   public boolean visible;
   public String caption;

   public Banner2() {
      // Uses the shared EMPTY log event when no event is given.
      this(LogEvent.EMPTY);
   }

   public Banner2(LogEvent logEvent) {
      StyleParams styleParams = new StyleParams();
      styleParams.alpha = 1.0F;
      styleParams.ratio = 0.5F;
      styleParams.offset = 0.0F;
      style = styleParams;
      caption = "";
      summary = "";
      header = "";
      body = "";
      badge = "";
      label = "";
      tag = "";
      type = "web";
      slug = "";
      orientation = KeyboardLayoutListener.DEFAULT;
      clickable = false;
      visible = false;
      loaded = false;
      count = 0;
      impressionUrl = "";
      clickUrl = "";
      enabled = true;
      this.logEvent = logEvent;
      // The tracker shares the banner's log event.
      tracker = new AdMediaSet(logEvent);
   }

   public int getWeight() {
      return this.weight;
   }

   public String getUrl() {
      return this.url;
   }

   /**
    * Falls back only when actionText is null: a "store" type gives "Install" and any other type
    * gives "Visit". An empty actionText is returned as it is.
    */
   public final String getButtonText() {
      String text = this.actionText;
      if (text == null) {
         if ("store".equals(this.type)) {
            return "Install";
         }
         text = "Visit";
      }
      return text;
   }

   public int getHeight() {
      return this.height;
   }
}
