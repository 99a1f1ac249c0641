/*
 * Holds the data of one ad: identity strings, layout numbers, text, media lists, optional Boolean
 * feature switches, click trackers and sections, filled in field by field after construction.
 */
package app.dispatch6;

import java.util.ArrayList;
import java.util.Iterator;

public final class AdMarkup {
    public final ArrayList clickTrackers = new ArrayList();
    /**
     * Elements must be AdItem, since filterItems casts each one.
     */
    public final ArrayList sections = new ArrayList();
    public final AdMediaSet settings;
    public boolean clickable;
    public int durationSec;
    public int width;
    public int height;
    public int minWidth;
    public int minHeight;
    public float aspectRatio;
    public float opacity;
    public float volume;
    public String title;
    public String description;
    public final String placement;
    public final String slotId;
    public AdPoints endCard;
    public com.my.target.l_2 promoBanner;
    public ArrayList imageList;
    public ArrayList videoList;
    /**
     * These wrapper Booleans stay null until set, so unset differs from false.
     */
    public Boolean allowMute;
    public Boolean allowReplay;
    public Boolean allowAutoPlay;
    public Boolean allowSkip;
    public Boolean allowClose;
    public Boolean hasTitle;
    public Boolean hasDescription;
    public Boolean hasImage;
    public Boolean hasVideo;
    public Boolean hasCta;
    public Boolean hasEndCard;
    public Boolean hasPromo;
    public boolean skippable;

    /**
     * The first argument becomes slotId and the second placement; sizes, ratio, opacity and volume
     * start at -1, while durationSec starts at 0.
     */
    public AdMarkup(String str, String str2) {
        LogEvent logEvent = LogEvent.EMPTY;
        this.settings = new AdMediaSet(logEvent);
        this.width = -1;
        this.height = -1;
        this.minWidth = -1;
        this.minHeight = -1;
        this.aspectRatio = -1.0f;
        this.opacity = -1.0f;
        this.volume = -1.0f;
        this.slotId = str;
        this.placement = str2;
    }

    /**
     * Returns a new list of the sections whose key equals str, in section order; it is empty when
     * none match, and a null str throws NullPointerException once any section exists.
     */
    public final ArrayList filterItems(String str) {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.sections.iterator();
        while (it.hasNext()) {
            AdItem adItem = (AdItem) it.next();
            if (str.equals(adItem.key)) {
                arrayList.add(adItem);
            }
        }
        return arrayList;
    }
}
