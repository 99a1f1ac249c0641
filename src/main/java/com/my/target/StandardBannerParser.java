/*
 * Turns banner JSON into BannerData, either from a single banner object or from a full metadata
 * response, where it picks the section for the slot and falls back to mediation when no section
 * exists. Both paths end in parseStandardBanner, which accepts only an "html" type with a
 * non-empty source. The mraidJs field links the calls: onMediationLoaded stores it from metadata
 * and parseStandardBanner reads it, so a later parseBanner call uses whatever script the last
 * onMediationLoaded stored. Failures are reported to the reporter with a RenderContext code and
 * yield null.
 */
package com.my.target;

import app.actions.AdConfig;
import actions.AdFormat;
import actions.BannerData;
import actions.BannerDataMapper;
import actions.BannerResult;
import app.actions.EntryRowParser;
import app.actions.RenderContext;
import app.actions.RenderNode2;
import actions.SectionContext;
import actions.SourceKeys;
import actions.ValidationError;

import logging.LogUtils;
import mediation.MediationAdapter;
import text.StringConcat;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StandardBannerParser extends MetadataReader implements MediationBannerLoader.MediationLoaderListener {
   /**
    * Holds the "mraid.js" text from the last metadata read; optString leaves it as an empty string
    * when the key is absent.
    */
   public String mraidJs;

   @Override
   @Nullable
   public final RenderNode2 parseBanner(@NonNull JSONObject json, @NonNull SectionContext section, @NonNull AdConfig config, @NonNull EntryRowParser reporter, @NonNull Context context) {
      // Wraps the banner as {slotId: {"banners": [json]}}; any exception while building this
      // reports INVALID_JSON and returns null before any parsing.
      try {
         JSONArray wrapper = new JSONArray();
         wrapper.put(json);
         JSONObject adDataJson = new JSONObject();
         adDataJson.put("banners", wrapper);
         JSONObject metaJson = new JSONObject();
         metaJson.put(config.slotId, adDataJson);
      } catch (Throwable e) {
         reporter.reportError(RenderContext.INVALID_JSON);
         return null;
      }

      BannerResult result = new BannerResult();
      BannerData bannerData = this.parseStandardBanner(json, section, config, reporter, context);
      if (bannerData == null) {
         reporter.reportError(RenderContext.NO_BANNERS);
         return null;
      } else {
         result.data = bannerData;
         return result;
      }
   }

   @Override
   @Nullable
   public final RenderNode2 onMediationLoaded(@NonNull String data, @NonNull SectionContext section, @Nullable RenderNode2 result, @NonNull AdConfig config, @NonNull AdCache.CacheKey baseCacheKey, @NonNull AdCache adCache, @NonNull ArrayList banners, @NonNull EntryRowParser reporter, @NonNull Context context) {
      BannerResult bannerResult = (BannerResult)result;
      // A null result ends here with NO_AD_DATA.
      JSONObject metadata = readMetadata(data, baseCacheKey, adCache, banners, reporter, AdFormat.BANNER);
      if (metadata == null) {
         reporter.reportError(RenderContext.NO_AD_DATA);
         return null;
      } else {
         // The incoming result may be null; a fresh one gives the settings flag, the data or the
         // adapter somewhere to go.
         if (bannerResult == null) {
            bannerResult = new BannerResult();
         }

         this.mraidJs = metadata.optString("mraid.js");
         JSONObject slotObject = null;
         // For all three standard slot ids the plain "standard" key is tried first; "standard"
         // then falls back to 320x50 and then 728x90, while each sized slot falls back only to its
         // own key. Example: slotId "standard_728x90" with only "standard_320x50" in metadata
         // gives null and takes the mediation branch.
         switch(config.slotId) {
         case "standard":
            slotObject = metadata.optJSONObject("standard");
            if (slotObject == null) {
               slotObject = metadata.optJSONObject("standard_320x50");
            }

            if (slotObject == null) {
               slotObject = metadata.optJSONObject("standard_728x90");
            }
            break;
         case "standard_320x50":
            slotObject = metadata.optJSONObject("standard");
            if (slotObject == null) {
               slotObject = metadata.optJSONObject("standard_320x50");
            }
            break;
         case "standard_728x90":
            slotObject = metadata.optJSONObject("standard");
            if (slotObject == null) {
               slotObject = metadata.optJSONObject("standard_728x90");
            }
            break;
         default:
            slotObject = metadata.optJSONObject(config.slotId);
         }

         if (slotObject != null) {
            JSONArray bannerArray = slotObject.optJSONArray("banners");
            // A section with a missing or empty "banners" array reports NO_BANNERS and does not
            // try mediation.
            if (bannerArray != null && bannerArray.length() > 0) {
               JSONObject settings = slotObject.optJSONObject("settings");
               if (settings != null) {
                  // Passing the current value as the default keeps it unchanged when settings
                  // lacks the key.
                  bannerResult.hasAdditionalAds = settings.optBoolean("hasAdditionalAds", bannerResult.hasAdditionalAds);
               }

               BannerData bannerData = null;
               if (bannerArray.length() > 0) {
                  // Only the first banner is parsed; any later entries are ignored, and a first
                  // entry that is not an object counts as no banner.
                  JSONObject banner = bannerArray.optJSONObject(0);
                  if (banner != null) {
                     bannerData = this.parseStandardBanner(banner, section, config, reporter, context);
                  }
               }

               if (bannerData == null) {
                  reporter.reportError(RenderContext.NO_BANNERS);
                  return null;
               }

               bannerResult.data = bannerData;
            } else {
               reporter.reportError(RenderContext.NO_BANNERS);
               return null;
            }
         } else {
            // Mediation is tried only when enabled and a "mediation" object exists; a non-null
            // adapter returns the result without banner data, and every other case reports
            // NO_MEDIATION.
            if (config.mediationEnabled) {
               JSONObject mediation = metadata.optJSONObject("mediation");
               if (mediation != null) {
                  MediationBannerLoader mediationLoader = new MediationBannerLoader(this, section, config, context);
                  MediationAdapter mediationResult = mediationLoader.load(mediation, reporter);
                  if (mediationResult != null) {
                     bannerResult.adapter = mediationResult;
                     return bannerResult;
                  }
               }
            }

            reporter.reportError(RenderContext.NO_MEDIATION);
            return null;
         }

         return bannerResult;
      }
   }

   /**
    * Returns null for a type other than "html" or an empty source; a bad timeout only triggers a
    * validation error and parsing continues.
    */
   public final BannerData parseStandardBanner(@NonNull JSONObject json, @NonNull SectionContext section, @NonNull AdConfig config, @NonNull EntryRowParser reporter, @NonNull Context context) {
      BannerDataMapper mapper = new BannerDataMapper(section, config, context);
      BannerData bannerData = new BannerData();
      // Default that a "timeout" value of 5 or more replaces below.
      bannerData.timeout = 60;
      String mraidJs = this.mraidJs;
      mapper.populate(json, bannerData);
      boolean logErrors = bannerData.logErrors;
      String type = bannerData.type;
      // A null type also fails this check; the rejection is only logged and is not reported to the
      // reporter.
      if (!"html".equals(type)) {
         StringBuilder s1 = new StringBuilder("StandardAdBannerParser: Standard banner with unsupported type ");
         LogUtils.appendAndLog(s1, bannerData.type, null);
         return null;
      } else {
         if (json.has("timeout")) {
            int timeout = json.optInt("timeout");
            // optInt gives 0 for a non-numeric value, so it lands here too; any value below 5,
            // such as 3, keeps the 60 default and raises a validation error only when logErrors is
            // set.
            if (timeout >= 5) {
               bannerData.timeout = timeout;
            } else {
               String message = StringConcat.concatIntString(timeout, "Wrong banner timeout: ");
               String slotName = bannerData.slotName;
               if (logErrors) {
                  ValidationError error = ValidationError.create("Required field");
                  error.message = message;
                  error.adType = config.adType;
                  error.fieldName = slotName;
                  // The ad id is preferred, with the placement id used when it is null.
                  error.sectionId = section.adId != null ? section.adId : section.placementId;
                  error.report(context);
               }
            }
         }

         String script = BannerDataMapper.extractSource(json, reporter, SourceKeys.DEFAULT);
         // A null or empty source reports NO_SOURCE and, when logErrors is set, a validation
         // error, then rejects the banner.
         if (TextUtils.isEmpty(script)) {
            reporter.reportError(RenderContext.NO_SOURCE);
            String slotName = bannerData.slotName;
            if (logErrors) {
               ValidationError error = ValidationError.create("Required field");
               error.message = "Banner has no source field";
               error.adType = config.adType;
               error.fieldName = slotName;
               error.sectionId = section.adId != null ? section.adId : section.placementId;
               error.report(context);
            }
            return null;
         } else {
            // mraidSource is recorded whenever MRAID script is present, even if resolveMraid
            // returns null; a non-null result replaces the script and switches the type to
            // "mraid".
            if (!TextUtils.isEmpty(mraidJs)) {
               bannerData.mraidSource = mraidJs;
               String mraid = BannerDataMapper.resolveMraid(mraidJs, script);
               if (mraid != null) {
                  bannerData.source = mraid;
                  bannerData.type = "mraid";
                  script = mraid;
               }
            }

            // The final script, MRAID or plain, is passed through wrapLink when linkWrapper is
            // set, which replaces the source assigned just above.
            bannerData.source = bannerData.linkWrapper != null ? ActionCallback.wrapLink(script) : script;
            return bannerData;
         }
      }
   }
}
