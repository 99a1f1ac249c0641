/*
 * Turns a server response body into an AdResult for a card placement. parseAd runs an already
 * decoded JSON object through AdSectionParser and wraps the resulting section in a CardItem.
 * parseVastOrJson checks the start of the body. VAST XML is walked with a pull parser that feeds a
 * VastDocumentParser, which collects ads, companions, impressions and media; the first collected
 * ad then becomes a StyledBanner with an end card picked from its media entries. Any other body is
 * loaded as JSON and dispatched by request format to a mediation section, an additionalData
 * redirect or an ordinary banner section. Redirects are not fetched here: they are queued as new
 * AdMarkup objects on a clickTrackers list, with durationSec as the depth counter. Errors go into
 * the supplied ObjectWrapper through setValueIfAbsent, and mraidJs carries state from one call to
 * the next.
 */
package com.my.target;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import app.dispatch6.AdErrorType;
import app.dispatch6.AdItem;
import app.dispatch6.AdMarkup;
import app.dispatch6.AdMediaSet;
import app.dispatch6.AdPoints;
import app.dispatch6.AdRequestParams;
import app.dispatch6.AdResult;
import app.dispatch6.AdSection;
import app.dispatch6.AdSectionParser;
import app.dispatch6.AdSourceType;
import app.dispatch6.AdditionalDataParser;
import app.dispatch6.CardItem;
import app.dispatch6.CompanionBanner;
import app.dispatch6.ErrorEvent;
import app.dispatch6.MediationAd;
import app.dispatch6.NativeVideoSection;
import app.dispatch6.ObjectWrapper;
import app.dispatch6.ParseSettings;
import app.dispatch6.StyledBanner;
import app.dispatch6.VastAdItem;
import app.dispatch6.VastDocumentParser;
import app.dispatch6.VastMediaEntry;
import app.dispatch6.ViewConfig;
import helpers.ErrorLog;
import layout.ConfigData;
import logging.AdLog;
import app.runnable.tasks.ClickTracker;
import app.dispatch2.OmDataParser;

import java.io.StringReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

/**
 * Implements MediationParser.MediationParserListener so it can pass itself to MediationParser in
 * the JSON branch; loadResponse, used for JSON bodies, comes from BaseBannerParser.
 */
public final class AdResponseParser extends BaseBannerParser implements MediationParser.MediationParserListener {

    /**
     * Replaced from the "mraid.js" key on every JSON response that loads, even when the key is
     * absent, and handed to AdSectionParser in both parse paths, so parseAd sees whatever the most
     * recent parseVastOrJson call stored.
     */
    public String mraidJs;

    /**
     * A null section records NO_AD through setValueIfAbsent and returns null instead of an empty
     * card; otherwise a fresh CardItem holds the section as its cardBanner.
     */
    @Override
    public final AdResult parseAd(JSONObject response, AdMarkup adMarkup, AdRequestParams requestParams, ObjectWrapper errorHolder, Context context) {
        AdSectionParser parser = new AdSectionParser(adMarkup, requestParams, context);
        AdSection ad = parser.parse(response, mraidJs, errorHolder);
        if (ad == null) {
            errorHolder.setValueIfAbsent(AdErrorType.NO_AD);
            return null;
        }

        CardItem result = new CardItem();
        result.cardBanner = ad;
        return result;
    }

    /**
     * The result argument may be null or a CardItem, because the cast below accepts nothing else.
     * The returned card can still be null: when result is null and the VAST walk yields no ads, or
     * the JSON fails to load.
     */
    @Override
    public final AdResult parseVastOrJson(
            String body,
            AdMarkup adMarkup,
            AdResult result,
            AdRequestParams requestParams,
            AdRequestTarget.AdRequestListener client,
            AdRequestTarget request,
            ArrayList wrappers,
            ObjectWrapper validateStatErrorHolder,
            Context context
    ) {
        CardItem card = (CardItem) result;
        // VAST responses begin with <VAST or an XML declaration, anything else is JSON
        boolean isVast = body.trim().startsWith("<VAST") || body.trim().startsWith("<?xml");
        // Both prefix checks are case sensitive, so a body starting with "<vast" in lower case is
        // sent down the JSON path.
        if (isVast) {
            // The parser owns the lists that the parse* calls fill (ads, images, videos,
            // companions, impressions); the walk below reads them back through these fields.
            VastDocumentParser vastParser = new VastDocumentParser(requestParams, adMarkup);
            // A plain reference to the parser's own list, so ads added during the parse* calls
            // show up here without being copied back.
            ArrayList<VastAdItem> vastAds = vastParser.ads;

            XmlPullParser parser = Xml.newPullParser();
            // The labeled block lets a setup failure jump straight to the result step with vastAds
            // still empty, which then records NO_VAST_AD.
            parse:
            {
                try {
                    // With namespace processing off, getName returns tag names as written, which
                    // the exact string comparisons below depend on.
                    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
                    parser.setInput(new StringReader(body));
                } catch (Throwable t) {
                    ErrorLog.logWithCause(null, new StringBuilder("VastParser: Unable to parse VAST - "), t);
                    break parse;
                }

                // Images and videos already carried on the markup are appended to the parser's
                // lists before any XML is read, so the ad fix-up loop further down can hand them
                // to the parsed ads.
                AdMarkup wrapper = vastParser.markup;
                ArrayList vastImages = wrapper.imageList != null ? new ArrayList<>(wrapper.imageList) : null;
                ArrayList imageList = vastParser.images;
                if (vastImages != null) {
                    imageList.addAll(vastImages);
                }

                ArrayList<VastMediaEntry> vastVideos = wrapper.videoList;
                ArrayList<VastMediaEntry> videoList = vastParser.videos;
                if (vastVideos != null) {
                    videoList.addAll(vastVideos);
                }

                // The walk ends on END_DOCUMENT or on the Integer.MIN_VALUE sentinel; start tags
                // other than a VAST root are passed over by nextEvent at the bottom of the loop.
                int eventType = VastDocumentParser.getEventType(parser);
                while (eventType != XmlPullParser.END_DOCUMENT && eventType != Integer.MIN_VALUE) {
                    if (eventType == XmlPullParser.START_TAG && "VAST".equalsIgnoreCase(parser.getName())) {
                        //тег <Ad>
                        while (VastDocumentParser.acceptTag(parser) == XmlPullParser.START_TAG) {
                            // Children of the VAST element that are not Ad elements are skipped
                            // whole, and the loop moves on to the next sibling.
                            if (VastDocumentParser.getEventType(parser) != XmlPullParser.START_TAG || !"Ad".equals(parser.getName())) {
                                VastDocumentParser.skipXmlAttribute(parser);
                                continue;
                            }
                            //тег <InLine> или <Wrapper>
                            while (VastDocumentParser.acceptTag(parser) == XmlPullParser.START_TAG) {
                                if (VastDocumentParser.getEventType(parser) == XmlPullParser.START_TAG) {
                                    // Companions, impressions and the outer markup's settings are
                                    // read here so that both the Wrapper branch and the InLine
                                    // branch merge the same collections.
                                    String tag = parser.getName();
                                    boolean isWrapper = "Wrapper".equals(tag);
                                    ArrayList<CompanionBanner> companions = vastParser.companions;
                                    ArrayList trackers = vastParser.impressions;
                                    AdMediaSet settings = wrapper.settings;
                                    if (isWrapper) {
                                        vastParser.isWrapper = true;
                                        AdLog.log(null, "VastParser: VAST file contains wrapped ad information");
                                        // durationSec works as the redirect depth here, as the log
                                        // message below says: depths 0 to 4 are followed, and 5 or
                                        // more is refused. For example, depth 4 produces a wrapped
                                        // markup with depth 5, which is refused when its own
                                        // response is parsed.
                                        int durationSec = wrapper.durationSec;
                                        if (durationSec < 5) {
                                            String vastAdTagUri = null;
                                            // Reads the Wrapper's children in document order. If
                                            // VASTAdTagURI appears more than once, the last one
                                            // read wins.
                                            while (VastDocumentParser.acceptTag(parser) == XmlPullParser.START_TAG) {
                                                if (VastDocumentParser.getEventType(parser) == XmlPullParser.START_TAG) {
                                                    String subtag = parser.getName();
                                                    if ("Impression".equals(subtag)) {
                                                        vastParser.parseImpression(parser);
                                                    } else if ("Creatives".equals(subtag)) {
                                                        vastParser.parseCreatives(parser);
                                                    } else if ("Extensions".equals(subtag)) {
                                                        vastParser.parseExtensions(parser);
                                                    } else if ("VASTAdTagURI".equals(subtag)) {
                                                        vastAdTagUri = VastDocumentParser.getXmlAttribute(parser);
                                                    } else if ("AdVerifications".equals(subtag)) {
                                                        vastParser.parseAdVerifications(parser);
                                                    } else {
                                                        VastDocumentParser.skipXmlAttribute(parser);
                                                    }
                                                }
                                            }
                                            // A follow-up markup is built only when a tag URI was
                                            // found; without one the wrapper adds nothing, and
                                            // NO_VAST_AD is recorded later if no InLine ad was
                                            // collected either.
                                            if (vastAdTagUri != null) {
                                                String title = wrapper.title;
                                                // The new markup gets the incremented depth, for
                                                // example 2 to 3, the parser's image list (which
                                                // already includes the outer images), its end card,
                                                // and the outer title, or defaultTitle when the
                                                // outer title is empty.
                                                AdMarkup wr = new AdMarkup(vastAdTagUri, null);
                                                vastParser.wrappedMarkup = wr;
                                                durationSec++;
                                                wr.durationSec = durationSec;
                                                wr.imageList = vastParser.images;
                                                wr.endCard = vastParser.endCard;
                                                title = TextUtils.isEmpty(title) ? vastParser.defaultTitle : title;
                                                wr.title = title;

                                                wr = vastParser.wrappedMarkup;
                                                wr.videoList = vastParser.videos;
                                                // Flags, volume, close permission, ad choices and
                                                // description are copied from the outer markup, so
                                                // values set on the first request carry through
                                                // every wrapper hop.
                                                wr.hasTitle = wrapper.hasTitle;
                                                wr.hasDescription = wrapper.hasDescription;
                                                wr.hasImage = wrapper.hasImage;
                                                wr.hasVideo = wrapper.hasVideo;
                                                wr.hasCta = wrapper.hasCta;
                                                wr.hasEndCard = wrapper.hasEndCard;
                                                wr.hasPromo = wrapper.hasPromo;
                                                wr.volume = wrapper.volume;
                                                wr.allowClose = wrapper.allowClose;
                                                wr.promoBanner = wrapper.promoBanner;
                                                wr.description = wrapper.description;
                                                // The wrapped markup's settings receive this
                                                // document's impressions and companions, then the
                                                // outer settings merged with offset -1.0f; inline
                                                // ads pass their own offset to the same merge
                                                // instead.
                                                AdMediaSet ms = wr.settings;
                                                ms.addAll(trackers);
                                                ms.items.addAll(companions);
                                                ms.merge(settings, -1.0f);
                                                // Only queued on the markup's clickTrackers list;
                                                // fetching the URI is left to the caller.
                                                wrapper.clickTrackers.add(vastParser.wrappedMarkup);
                                            } else {
                                                AdLog.log(null, "VastParser: Got VAST wrapper, but no vastAdTagUri");
                                            }
                                        } else {
                                            // At the depth limit the whole Wrapper element is
                                            // skipped, so its impressions and creatives are never
                                            // parsed.
                                            AdLog.log(null, "VastParser: Got VAST wrapper, but max redirects limit exceeded");
                                            VastDocumentParser.skipXmlAttribute(parser);
                                        }
                                    } else if ("InLine".equals(tag)) {
                                        // The flag is reset so that this ad's creatives are
                                        // treated as inline even if an earlier Ad in the same
                                        // document was a wrapper.
                                        vastParser.isWrapper = false;
                                        // The list size before this InLine's children are parsed
                                        // marks where its own ads begin. For example, with two ads
                                        // from an earlier Ad element this is 2, and the loop below
                                        // starts at index 2.
                                        int firstInlineAd = vastAds.size();
                                        AdLog.log(null, "VastParser: VAST file contains inline ad information.");
                                        while (VastDocumentParser.acceptTag(parser) == XmlPullParser.START_TAG) {
                                            // Non start events are passed over so that only child
                                            // elements are sent to the parse* calls.
                                            if (VastDocumentParser.getEventType(parser) != XmlPullParser.START_TAG) {
                                                continue;
                                            }
                                            String subtag = parser.getName();
                                            if ("Impression".equals(subtag)) {
                                                vastParser.parseImpression(parser);
                                            } else if ("Creatives".equals(subtag)) {
                                                vastParser.parseCreatives(parser);
                                            } else if ("Extensions".equals(subtag)) {
                                                vastParser.parseExtensions(parser);
                                            } else if ("AdVerifications".equals(subtag)) {
                                                vastParser.parseAdVerifications(parser);
                                            } else {
                                                VastDocumentParser.skipXmlAttribute(parser);
                                            }
                                        }
                                        // This loop covers only the entries in vastAds added by
                                        // this InLine. Each one gets the outer settings
                                        // merged at its own offset, a title, all companions, all
                                        // impressions and all videos.
                                        for (int i = firstInlineAd; i < vastAds.size(); i++) {
                                            VastAdItem vastAd = vastAds.get(i);
                                            AdMediaSet ms = vastAd.mediaSet;
                                            ms.merge(settings, vastAd.offset);

                                            // Every ad from this InLine gets the outer markup's
                                            // title, or defaultTitle when that is empty; a title
                                            // parsed from the VAST document is not consulted here.
                                            String title = wrapper.title;
                                            title = TextUtils.isEmpty(title) ? vastParser.defaultTitle : title;
                                            vastAd.title = title;

                                            // Every collected companion is attached to every ad
                                            // from this InLine, not only to the creative it was
                                            // declared with.
                                            for (CompanionBanner companion : companions) {
                                                vastParser.attachCompanion(companion.staticResources, companion.creativeId, vastAd);
                                            }
                                            ms.addAll(trackers);
                                            // The parser's video list, including videos carried
                                            // over from the outer markup, is appended to each ad's
                                            // media entries.
                                            for (VastMediaEntry mediaEntry : videoList) {
                                                vastAd.mediaEntries.add(mediaEntry);
                                            }
                                            // Images go only to the ad at index 0 of the whole
                                            // list, so when a second InLine starts at a later
                                            // index none of its ads receive them.
                                            if (i == 0) {
                                                ms.addAll(imageList);
                                            }
                                            vastAd.endCard = vastParser.endCard;
                                        }
                                    } else {
                                        // Children of Ad other than Wrapper or InLine are skipped
                                        // whole.
                                        VastDocumentParser.skipXmlAttribute(parser);
                                    }
                                }
                            }
                        }
                    }
                    eventType = VastDocumentParser.nextEvent(parser);
                }
            }

            // ok, we got ad? catch it
            if (!vastAds.isEmpty()) {
                // we're able to return banner
                if (card == null) {
                    // The caller's card is reused when one is passed in, so a banner set here
                    // replaces any banner already on it.
                    card = new CardItem();
                }

                // build the banner from the first VAST ad
                VastAdItem vastAd = vastAds.get(0);

                // Only the first collected ad becomes the banner; this method does not use any
                // later ads in the list.
                StyledBanner banner = new StyledBanner();
                banner.id = vastAd.getBannerId();
                banner.vastAd = vastAd;
                banner.timeout = 1;
                banner.duration = vastAd.duration;
                banner.link = vastAd.getLink();

                card.cardBanner = banner;

                // Ad choices come only from the request markup; nothing parsed from the VAST
                // document is used for them.
                banner.adChoices = adMarkup.promoBanner;

                // Each non-null Boolean on the request markup overrides the value set during VAST
                // parsing, and null leaves that value alone. hasEndCard and hasPromo go on the
                // banner, while the others go on the VAST ad.
                Boolean hasTitle = adMarkup.hasTitle;
                if (hasTitle != null) {
                    vastAd.hasTitle = hasTitle.booleanValue();
                }
                Boolean hasDescription = adMarkup.hasDescription;
                if (hasDescription != null) {
                    vastAd.hasDescription = hasDescription.booleanValue();
                }
                Boolean allowClose = adMarkup.allowClose;
                if (allowClose != null) {
                    vastAd.allowClose = allowClose.booleanValue();
                }
                Boolean hasEndCard = adMarkup.hasEndCard;
                if (hasEndCard != null) {
                    banner.hasEndCard = hasEndCard;
                }
                Boolean hasPromo = adMarkup.hasPromo;
                if (hasPromo != null) {
                    banner.hasPromo = hasPromo;
                }
                float volume = adMarkup.volume;
                // A negative volume on the markup means unset: -1.0f keeps the ad's own volume,
                // while 0.5f replaces it.
                if (volume >= 0.0f) {
                    vastAd.volume = volume;
                }
                AdMediaSet adMediaSet = vastAd.mediaSet;
                // The click and ctaClick tracker URLs from the ad's media set are copied into the
                // banner's own media set, click first.
                ClickTracker openClick = adMediaSet.getTracker("click");
                AdMediaSet ms = banner.mediaSet;
                ms.addAll((ArrayList) openClick.urls);
                ms.addAll((ArrayList) adMediaSet.getTracker("ctaClick").urls);

                // The ad's end card becomes the fallback only when the new banner has none yet.
                if (banner.endCardFallback == null) {
                    banner.endCardFallback = vastAd.endCard;
                }

                // Picks the end card from a copy of the media entries: the first entry with a
                // label becomes a ViewConfig, the first with HTML becomes a NativeVideoSection,
                // and entries with neither are passed over. For example, with entries [neither,
                // html, label], index 1 is chosen and the loop stops there.
                ArrayList<VastMediaEntry> playboxMediaEntries = new ArrayList<>(vastAd.mediaEntries);
                int count = playboxMediaEntries.size();
                AdSection endCardCandidate = null;
                for (int i = 0; i < count; i++) {
                    VastMediaEntry mediaEntry = playboxMediaEntries.get(i);
                    String label = mediaEntry.label;
                    AdMediaSet ems = mediaEntry.mediaSet;
                    if (label != null) {
                        ViewConfig image1 = new ViewConfig();
                        image1.type = mediaEntry.type;
                        image1.label = label;
                        // The entry's own media set is merged with offset 0.0f into the new
                        // section, so its tracking moves along with it.
                        image1.mediaSet.merge(ems, 0.0f);
                        image1.duration = mediaEntry.duration;
                        endCardCandidate = image1;
                    } else {
                        String html = mediaEntry.html;
                        if (html != null) {
                            NativeVideoSection endCard = new NativeVideoSection();
                            endCard.type = mediaEntry.type;
                            if (html != null) {
                                // One config is built from the entry's width, height and HTML
                                // markup.
                                ConfigData config = ConfigData.create(mediaEntry.width, mediaEntry.height, html);
                                endCard.configs.add(config);
                                endCard.mediaSet.merge(ems, 0.0f);
                                endCard.duration = mediaEntry.duration;
                                endCardCandidate = endCard;
                            }
                        }
                    }
                    // Because the loop breaks as soon as a candidate exists, later entries never
                    // replace the first match.
                    if (endCardCandidate != null) {
                        banner.endCard = endCardCandidate;
                        break;
                    }
                }
            } else {
                // Reached both when the XML could not be set up and when the walk found no inline
                // ad, so the two cases share one error type.
                validateStatErrorHolder.setValueIfAbsent(AdErrorType.NO_VAST_AD);
            }
        } else {
            // parse JSON banner
            JSONObject response = loadResponse(body, client, request, wrappers, validateStatErrorHolder, AdSourceType.JSON);
            // When loading fails only BAD_RESPONSE is recorded, and the card stays whatever the
            // caller passed in, which may be null.
            if (response == null) {
                validateStatErrorHolder.setValueIfAbsent(AdErrorType.BAD_RESPONSE);
            } else {
                if (card == null) {
                    card = new CardItem();
                }

                // Stored before the format lookup so that the AdSectionParser call below receives
                // the value from this same response.
                mraidJs = response.optString("mraid.js");
                String format = requestParams.format;
                JSONObject content;
                // The fullscreen and rewarded formats each accept either section, trying
                // "fullscreen" first; every other format reads the key equal to its own name.
                if ("fullscreen".equals(format) || "rewarded".equals(format)) {
                    content = response.optJSONObject("fullscreen");
                    if (content == null) {
                        content = response.optJSONObject("rewarded");
                    }
                } else {
                    content = response.optJSONObject(format);
                }
                // With no section for the format, mediation is tried only when it is enabled in
                // the request and a "mediation" object exists. NO_BANNER is recorded in every
                // no-section case, even when a mediation ad was attached to the card.
                if (content == null) {
                    if (requestParams.mediationEnabled) {
                        // no banner section for this format, look for a mediation section instead
                        JSONObject mediation = response.optJSONObject("mediation");
                        if (mediation != null) {
                            // mediation section found
                            MediationParser mediationParser = new MediationParser(this, adMarkup, requestParams, context);
                            MediationAd mediationAd = mediationParser.parse(mediation, validateStatErrorHolder);
                            if (mediationAd != null) {
                                card.mediationAd = mediationAd;
                            }
                        }
                    }
                    validateStatErrorHolder.setValueIfAbsent(AdErrorType.NO_BANNER);
                } else {
                    // Only the first element of "banners" is used. A missing or empty array
                    // records NO_AD, while a first element that is not an object records nothing
                    // and leaves the card unchanged.
                    JSONArray banners = content.optJSONArray("banners");
                    if (banners != null && banners.length() > 0) {
                        content = banners.optJSONObject(0);
                        if (content != null) {
                            String bannerType = content.optString("type", "");
                            // A type of "additionalData" turns the banner into a redirect built
                            // below; any other type, or a missing one, is parsed as an ordinary
                            // section.
                            if ("additionalData".equals(bannerType)) {
                                AdditionalDataParser parser = new AdditionalDataParser(adMarkup, requestParams, context);
                                AdMarkup cloneTarget;
                                // Uses the same depth rule as VAST wrappers: 5 or more records
                                // REDIRECT_LIMIT and queues nothing, so the card is returned
                                // without a banner.
                                int durationSec = adMarkup.durationSec;
                                if (durationSec >= 5) {
                                    validateStatErrorHolder.setValueIfAbsent(AdErrorType.REDIRECT_LIMIT);
                                    AdLog.log(null, "AdditionalDataParser: Got additional data, but max redirects limit exceeded");
                                    cloneTarget = null;
                                } else {
                                    // The id falls back to the markup's width and is stored back
                                    // as the new markup's width, which later becomes the stats
                                    // banner id. For example, with no "id" key and a width of 300,
                                    // bannerId is "300".
                                    int id = content.optInt("id", adMarkup.width);
                                    String url = content.optString("url");
                                    // A missing or empty url records NO_URL and sends a "Required
                                    // field" ErrorEvent whose source is the placement, or the
                                    // markup's slotId when there is none; no redirect is queued.
                                    if (TextUtils.isEmpty(url)) {
                                        validateStatErrorHolder.setValueIfAbsent(AdErrorType.NO_URL);
                                        Context ctx = context;
                                        String message = "No url in additionalData Id = " + id;
                                        String slotId = adMarkup.placement;
                                        ErrorEvent errorEvent = ErrorEvent.create("Required field");
                                        errorEvent.message = message;
                                        errorEvent.slotId = requestParams.slotId;
                                        errorEvent.source = slotId != null ? slotId : adMarkup.slotId;
                                        errorEvent.send(ctx);
                                        cloneTarget = null;
                                    } else {
                                        // The redirect markup starts one level deeper, so a chain
                                        // that begins at depth 0 is refused on its fifth
                                        // additionalData hop.
                                        cloneTarget = new AdMarkup(url, null);
                                        cloneTarget.durationSec = durationSec + 1;
                                        cloneTarget.width = id;
                                        // These three values come only from the JSON, defaulting
                                        // to the new markup's own values; nothing from the outer
                                        // markup is inherited for them.
                                        cloneTarget.clickable = content.optBoolean("doAfter", cloneTarget.clickable);
                                        cloneTarget.height = content.optInt("doOnEmptyResponseFromId", cloneTarget.height);
                                        cloneTarget.skippable = content.optBoolean("isMidrollPoint", cloneTarget.skippable);
                                        float volume;
                                        // A non-negative outer volume wins. Otherwise
                                        // "allowCloseDelay" is read, falling back to the new
                                        // markup's default; for example, outer -1.0 with a key
                                        // value of 2.5 gives 2.5.
                                        float volumeParam = adMarkup.volume;
                                        if (volumeParam < 0.0f) {
                                            volume = (float) content.optDouble("allowCloseDelay", cloneTarget.volume);
                                        } else {
                                            volume = volumeParam;
                                        }
                                        cloneTarget.volume = volume;
                                        // Each Boolean below follows the same rule: a non-null
                                        // value on the outer markup is inherited; otherwise the
                                        // named JSON key is used if present, and null if it is
                                        // absent, so later code can still tell an unset value
                                        // apart.
                                        Boolean hasTitleParam = adMarkup.hasTitle;
                                        if (hasTitleParam == null) {
                                            if (content.has("allowClose")) {
                                                hasTitleParam = content.optBoolean("allowClose");
                                            } else {
                                                hasTitleParam = null;
                                            }
                                        }
                                        cloneTarget.hasTitle = hasTitleParam;

                                        Boolean hasDescriptionParam = adMarkup.hasDescription;
                                        if (hasDescriptionParam == null) {
                                            if (content.has("hasPause")) {
                                                hasDescriptionParam = content.optBoolean("hasPause");
                                            } else {
                                                hasDescriptionParam = null;
                                            }
                                        }
                                        cloneTarget.hasDescription = hasDescriptionParam;

                                        Boolean hasImageParam = adMarkup.hasImage;
                                        if (hasImageParam == null) {
                                            if (content.has("allowSeek")) {
                                                hasImageParam = content.optBoolean("allowSeek");
                                            } else {
                                                hasImageParam = null;
                                            }
                                        }
                                        cloneTarget.hasImage = hasImageParam;

                                        Boolean hasVideoParam = adMarkup.hasVideo;
                                        if (hasVideoParam == null) {
                                            if (content.has("allowSkip")) {
                                                hasVideoParam = content.optBoolean("allowSkip");
                                            } else {
                                                hasVideoParam = null;
                                            }
                                        }
                                        cloneTarget.hasVideo = hasVideoParam;

                                        Boolean hasCtaParam = adMarkup.hasCta;
                                        if (hasCtaParam == null) {
                                            if (content.has("allowTrackChange")) {
                                                hasCtaParam = content.optBoolean("allowTrackChange");
                                            } else {
                                                hasCtaParam = null;
                                            }
                                        }
                                        cloneTarget.hasCta = hasCtaParam;

                                        Boolean hasPromoParam = adMarkup.hasPromo;
                                        if (hasPromoParam == null) {
                                            if (content.has("openInBrowser")) {
                                                hasPromoParam = content.optBoolean("openInBrowser");
                                            } else {
                                                hasPromoParam = null;
                                            }
                                        }
                                        cloneTarget.hasPromo = hasPromoParam;

                                        Boolean hasEndCardParam = adMarkup.hasEndCard;
                                        if (hasEndCardParam == null) {
                                            if (content.has("directLink")) {
                                                hasEndCardParam = content.optBoolean("directLink");
                                            } else {
                                                hasEndCardParam = null;
                                            }
                                        }
                                        cloneTarget.hasEndCard = hasEndCardParam;

                                        // allowClose reads the "allowReplay" key, and allowReplay
                                        // reads "allowBackButton", each only when the outer value
                                        // is null.
                                        Boolean allowCloseParam = adMarkup.allowClose;
                                        if (allowCloseParam == null) {
                                            if (content.has("allowReplay")) {
                                                allowCloseParam = content.optBoolean("allowReplay");
                                            } else {
                                                allowCloseParam = null;
                                            }
                                        }
                                        cloneTarget.allowClose = allowCloseParam;

                                        Boolean allowReplayParam = adMarkup.allowReplay;
                                        if (allowReplayParam == null) {
                                            if (content.has("allowBackButton")) {
                                                allowReplayParam = content.optBoolean("allowBackButton");
                                            } else {
                                                allowReplayParam = null;
                                            }
                                        }
                                        cloneTarget.allowReplay = allowReplayParam;

                                        Boolean allowMuteParam = adMarkup.allowMute;
                                        if (allowMuteParam == null) {
                                            if (content.has("automute")) {
                                                allowMuteParam = content.optBoolean("automute");
                                            } else {
                                                allowMuteParam = null;
                                            }
                                        }
                                        cloneTarget.allowMute = allowMuteParam;

                                        Boolean allowAutoPlayParam = adMarkup.allowAutoPlay;
                                        if (allowAutoPlayParam == null) {
                                            if (content.has("autoplay")) {
                                                allowAutoPlayParam = content.optBoolean("autoplay");
                                            } else {
                                                allowAutoPlayParam = null;
                                            }
                                        }
                                        cloneTarget.allowAutoPlay = allowAutoPlayParam;

                                        // For the two int sizes a negative outer value means
                                        // unset; "style" and "clickArea" are then read, defaulting
                                        // to the new markup's own values.
                                        int minWidthParam = adMarkup.minWidth;
                                        if (minWidthParam < 0) {
                                            minWidthParam = content.optInt("style", cloneTarget.minWidth);
                                        }
                                        cloneTarget.minWidth = minWidthParam;

                                        int minHeightParam = adMarkup.minHeight;
                                        if (minHeightParam < 0) {
                                            minHeightParam = content.optInt("clickArea", cloneTarget.minHeight);
                                        }
                                        cloneTarget.minHeight = minHeightParam;

                                        // The value settled here is used again below as the proxy
                                        // flag for ad choices parsing, where null counts as true.
                                        Boolean allowSkipParam = adMarkup.allowSkip;
                                        if (allowSkipParam == null) {
                                            if (content.has("logErrors")) {
                                                allowSkipParam = content.optBoolean("logErrors");
                                            } else {
                                                allowSkipParam = null;
                                            }
                                        }
                                        cloneTarget.allowSkip = allowSkipParam;

                                        float aspectRatioParam = adMarkup.aspectRatio;
                                        // "point" is read only when the outer aspectRatio is
                                        // negative and the key exists. A negative value, such as
                                        // -3, sends a "Bad value" event reading "Wrong value -3.0
                                        // for point in additionalData object" and stores -1.0f.
                                        if (aspectRatioParam < 0.0f && content.has("point")) {
                                            aspectRatioParam = (float) content.optDouble("point");
                                            if (aspectRatioParam < 0.0f) {
                                                AdMarkup adMarkup2 = adMarkup;
                                                Context ctx = context;
                                                float number = aspectRatioParam;
                                                String message = "Wrong value " + number + " for point in additionalData object";
                                                String slotId = adMarkup2.placement;
                                                ErrorEvent errorEvent = ErrorEvent.create("Bad value");
                                                errorEvent.message = message;
                                                errorEvent.slotId = requestParams.slotId;
                                                errorEvent.source = slotId != null ? slotId : adMarkup2.slotId;
                                                errorEvent.send(ctx);
                                                aspectRatioParam = -1.0f;
                                            }
                                        }
                                        cloneTarget.aspectRatio = aspectRatioParam;

                                        float opacityParam = adMarkup.opacity;
                                        // pointP must fall between 0 and 100 inclusive: 100 is
                                        // kept, while 150 or -1 sends a "Bad value" event and
                                        // stores -1.0f.
                                        if (opacityParam < 0.0f && content.has("pointP")) {
                                            opacityParam = (float) content.optDouble("pointP");
                                            if (opacityParam < 0.0f || opacityParam > 100.0f) {
                                                AdMarkup adMarkup2 = adMarkup;
                                                Context ctx = context;
                                                float number = opacityParam;
                                                String message = "Wrong value " + number + " for pointP in additionalData object";
                                                String slotId = adMarkup2.placement;
                                                ErrorEvent errorEvent = ErrorEvent.create("Bad value");
                                                errorEvent.message = message;
                                                errorEvent.slotId = requestParams.slotId;
                                                errorEvent.source = slotId != null ? slotId : adMarkup2.slotId;
                                                errorEvent.send(ctx);
                                                opacityParam = -1.0f;
                                            }
                                        }
                                        cloneTarget.opacity = opacityParam;

                                        // A copy of the outer image list becomes the new markup's
                                        // list when it has none; otherwise the copy is appended to
                                        // its existing list.
                                        ArrayList imageList1 = adMarkup.imageList != null ? new ArrayList<>(adMarkup.imageList) : null;
                                        ArrayList imageList2 = cloneTarget.imageList;
                                        if (imageList2 == null) {
                                            cloneTarget.imageList = imageList1;
                                        } else if (imageList1 != null) {
                                            imageList2.addAll(imageList1);
                                        }

                                        // The outer end card is passed through unchanged unless an
                                        // "omdata" object is present, in which case OmDataParser
                                        // receives the outer end card and its result is stored
                                        // instead.
                                        AdPoints endCard = adMarkup.endCard;
                                        JSONObject omData = content.optJSONObject("omdata");
                                        if (omData != null) {
                                            OmDataParser omDataParser = new OmDataParser(requestParams, adMarkup.slotId, true, context);
                                            endCard = omDataParser.parse(endCard, omData);
                                        }
                                        cloneTarget.endCard = endCard;

                                        // Each object in "serviceStatistics" is parsed with offset
                                        // -1.0f; entries that are not objects, and items that
                                        // parse to null, are dropped.
                                        JSONArray stats = content.optJSONArray("serviceStatistics");
                                        if (stats != null) {
                                            for (int i = 0; i < stats.length(); i++) {
                                                JSONObject item = stats.optJSONObject(i);
                                                if (item != null) {
                                                    AdItem adItem = parser.parseItem(item, -1.0f, ParseSettings.DEFAULT);
                                                    if (adItem != null) {
                                                        cloneTarget.sections.add(adItem);
                                                    }
                                                }
                                            }
                                        }
                                        // Stats from the banner object fill the new markup's
                                        // settings under the id chosen above, so the id fallback
                                        // also decides this key.
                                        String bannerId = String.valueOf(cloneTarget.width);
                                        parser.parseStats(cloneTarget.settings, content, bannerId, -1.0f, ParseSettings.DEFAULT);

                                        // Outer ad choices are inherited when present; otherwise
                                        // an "adChoices" object is parsed with the new markup's
                                        // placement, the request slot id and the proxy flag
                                        // derived from allowSkip.
                                        AdChoicesInfo adChoices = adMarkup.promoBanner;
                                        if (adChoices == null) {
                                            JSONObject choicesParams = content.optJSONObject("adChoices");
                                            if (choicesParams != null) {
                                                String placementId = cloneTarget.placement;
                                                int sid = requestParams.slotId;
                                                boolean proxyApprove = allowSkipParam != null ? allowSkipParam : true;
                                                adChoices = AdChoicesParser.parse(choicesParams, null, placementId, sid, proxyApprove, ParseSettings.DEFAULT, context);
                                            }
                                        }
                                        cloneTarget.promoBanner = adChoices;

                                        // advertisingLabel is read only when the outer description
                                        // is null, so an inherited description always wins.
                                        String description = adMarkup.description;
                                        if (description == null && content.has("advertisingLabel")) {
                                            description = content.optString("advertisingLabel");
                                        }
                                        cloneTarget.description = description;
                                    }
                                }
                                // The redirect is queued on the request markup's clickTrackers.
                                // The card gets no banner from this path, so a caller-supplied
                                // card keeps whatever it already held.
                                if (cloneTarget != null) {
                                    adMarkup.clickTrackers.add(cloneTarget);
                                }
                            } else {
                                // An ordinary section uses the mraidJs just read from this
                                // response. A null result leaves the card's existing banner in
                                // place, with error reporting left to the section parser.
                                AdSectionParser parser = new AdSectionParser(adMarkup, requestParams, context);
                                AdSection ad = parser.parse(content, mraidJs, validateStatErrorHolder);
                                if (ad != null) {
                                    card.cardBanner = ad;
                                }
                            }
                        }
                    } else {
                        validateStatErrorHolder.setValueIfAbsent(AdErrorType.NO_AD);
                    }
                }
            }
        }
        // The same variable is returned from every branch: a card that may hold a banner, a
        // mediation ad, or neither, or null as described at the method.
        return card;
    }

}
