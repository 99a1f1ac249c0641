package dispatch;

import android.graphics.Bitmap;

import com.lanbetec.photoeditor.gl.LookupBitmapLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty;
import jp.co.cyberagent.android.gpuimage.entity.FixRangeProperty;
import jp.co.cyberagent.android.gpuimage.entity.HslProperty;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * The filter chain of one FilterProperty (built by buildFilterGroup): the built-in filters it
 * reuses between builds, the chain itself (filters, drawn in order), and a map of the filters
 * that can be updated in place, keyed by their order bit (sharpen 1, tool 2, HSL 16 shifted by
 * the HSL slot), with flags holding the bits present.
 */
public class FilterGroup extends BitmapFilterBlock {

    public static final int FILTER_ORDER_SHARPNESS = 1;
    public static final int FILTER_ORDER_COLOR = 2;
    public static final int FILTER_ORDER_HSL = 16;
    public static final int FILTER_ORDER_ALPHA = 256;

    public SharpenFilter2 sharpenFilter;
    public LookupFilter2 lookupFilter;
    public ToolFilter toolFilter;
    public AlphaBlendFilter alphaBlendFilter;
    public ToneCurveFilter toneCurveFilter;
    public HslFilter hslFilter;

    /** Filters made for this chain beyond the built-in ones (further HSL slots). */
    public List<BaseFilter> extraFilters;

    /** Filters of the previous chain, kept until the new one is drawn. */
    public List<BaseFilter> tempFilters = new ArrayList<>();

    public final Bitmap identityBitmap = LookupBitmapLoader.identityLookup();

    public final LookupBitmapLoader lookupLoader = new LookupBitmapLoader();

    public FilterProperty property;

    public int filterCount;

    public final Map<Integer, GPUImageFilter> filterMap = new HashMap<>();

    public int flags;

    public FilterGroup() {
        super();
    }

    /** Copies one local adjustment (its values, circle and both center variants) into [filter]. */
    public static void bindAdjust(ToneAdjustFilter filter, FixRangeProperty range) {
        filter.brightnessValue = range.getBrightness();
        filter.exposureValue = range.getExposure();
        filter.contrastValue = range.getContrast();
        filter.rotationDegrees = range.getHue();
        filter.saturationValue = range.getSaturation();
        filter.warmthValue = range.getWarmth();
        filter.shadowsValue = range.getShadow();
        filter.highlightsValue = range.getHighlights();
        filter.radiusValue = range.getFixRadius();
        filter.aspectValue = range.getAspectRatio();
        filter.scratchCoords = new float[]{range.getFixCenterX(), range.getFixCenterY()};
        filter.buffer = new float[]{range.getFixCenterX(), range.getSymmetryFixCenterY()};
        filter.centerCoords = filter.scratchCoords;
    }

    /**
     * Adds the HSL pass(es) of the property: one filter per non-default entry when it holds several
     * HSL sets, else the built-in HSL filter with the single set.
     */
    public void buildHsl() {
        List<HslProperty> list = property.getHslPropertyList();
        if (list != null && list.size() > 1) {
            if (extraFilters == null) {
                extraFilters = new ArrayList<>();
            }
            boolean first = true;
            for (HslProperty hsl : list) {
                if (hsl == null || hsl.isDefault()) continue;
                HslFilter filter;
                if (first) {
                    filter = hslFilter;
                    first = false;
                } else {
                    filter = new HslFilter();
                    extraFilters.add(filter);
                }
                filter.setHsl(hsl);
                filters.add(filter);
            }
            return;
        }
        hslFilter.setHsl(list != null && list.size() == 1 ? list.get(0) : property.getHslProperty());
        filters.add(hslFilter);
    }

    /**
     * Builds the chain of [property] with its lookup table already loaded (null: no lookup pass):
     * sharpen, colour tools, HSL (one filter per set, keyed from HSL slot [firstHslSlot]), tone
     * curves, lookup, then opacity. Unless [append], the chain starts empty.
     */
    public void addFilter(FilterProperty property, Bitmap lookupBitmap, boolean append, int firstHslSlot) {
        this.property = property;
        if (filters == null || !append) {
            filters = new ArrayList<>();
        }
        filterMap.clear();
        flags = 0;
        if (property.needSharpenFilter()) {
            SharpenFilter2 sharpen = new SharpenFilter2();
            sharpen.sharpen = property.getSharpen();
            put(FILTER_ORDER_SHARPNESS, sharpen);
        }
        if (property.needToolFilter()) {
            ToolFilter tool = new ToolFilter();
            tool.shadows = property.getShadows();
            tool.highlights = property.getHighlights();
            tool.brightness = property.getBrightness();
            tool.exposure = property.getExposure();
            tool.contrast = property.getContrast();
            tool.saturation = property.getSaturation();
            tool.warmth = property.getWarmth();
            tool.green = property.getGreen();
            tool.hue = property.getHue();
            tool.fade = property.getFade();
            tool.shadowsTint = property.getShadowsTint();
            tool.shadowsTintColor = property.getShadowsTintColor();
            tool.highlightsTint = property.getHighlightsTint();
            tool.highlightsTintColor = property.getHighlightsTintColor();
            tool.grain = property.getGrain();
            tool.grainSize = property.getGrainSize();
            tool.vignette = property.getVignette();
            put(FILTER_ORDER_COLOR, tool);
        }
        if (property.needHSLFilter()) {
            List<HslProperty> list = property.getHslPropertyList();
            int slot = firstHslSlot;
            if (list != null && list.size() > 1) {
                for (HslProperty hsl : list) {
                    if (hsl == null || hsl.isDefault()) continue;
                    HslFilter filter = new HslFilter();
                    filter.setHsl(hsl);
                    put(FILTER_ORDER_HSL << slot++, filter);
                }
            } else {
                HslFilter filter = new HslFilter();
                filter.setHsl(list != null && list.size() == 1 ? list.get(0) : property.getHslProperty());
                put(FILTER_ORDER_HSL << slot, filter);
            }
        }
        if (property.needToneCurveFilter()) {
            ToneCurveFilter curve = new ToneCurveFilter();
            curve.allPoints = property.getToneCurveValue().getAllPoints();
            curve.allCurve = ToneCurveFilter.buildCurve(curve.allPoints);
            curve.redPoints = property.getToneCurveValue().getRedPoints();
            curve.redCurve = ToneCurveFilter.buildCurve(curve.redPoints);
            curve.greenPoints = property.getToneCurveValue().getGreenPoints();
            curve.greenCurve = ToneCurveFilter.buildCurve(curve.greenPoints);
            curve.bluePoints = property.getToneCurveValue().getBluePoints();
            curve.blueCurve = ToneCurveFilter.buildCurve(curve.bluePoints);
            filters.add(curve);
        }
        if (lookupBitmap != null) {
            LookupFilter2 lookup = new LookupFilter2();
            lookup.intensity = property.getLookupIntensity();
            lookup.setBitmap(lookupBitmap);
            filters.add(lookup);
        }
        if (property.hasAlpha()) {
            AlphaBlendFilter opacity = new AlphaBlendFilter();
            opacity.setAlpha(property.getAlpha());
            put(FILTER_ORDER_ALPHA, opacity);
        }
        if (filters.isEmpty()) {
            filters.add(new ToolFilter());
        }
        filterCount = filters.size();
        build();
    }

    private void put(int key, BaseFilter filter) {
        filters.add(filter);
        filterMap.put(key, filter);
        flags |= key;
    }

    /**
     * Fixes the chain after filters changed: flattens it, maps the in-place updatable filters by
     * their order bits, and (once drawing) initialises and sizes the new filters on the GL thread.
     */
    public void prepare() {
        if (!isInitialized()) {
            build();
        }
        filterMap.clear();
        flags = 0;
        int hslSlot = 0;
        if (filters != null) {
            for (BaseFilter filter : filters) {
                int key;
                if (filter instanceof SharpenFilter2) {
                    key = FILTER_ORDER_SHARPNESS;
                } else if (filter instanceof ToolFilter) {
                    key = FILTER_ORDER_COLOR;
                } else if (filter instanceof HslFilter) {
                    key = FILTER_ORDER_HSL << hslSlot++;
                } else {
                    continue;
                }
                filterMap.put(key, filter);
                flags |= key;
            }
        }
        if (isInitialized()) {
            runOnDraw(() -> {
                build();
                if (filters != null) {
                    for (BaseFilter filter : filters) {
                        filter.ifNeedInit();
                    }
                }
                if (width > 0 && height > 0) {
                    onOutputSizeChanged(width, height);
                }
                if (tempFilters != null) {
                    for (BaseFilter filter : tempFilters) {
                        if (filters == null || !filters.contains(filter)) {
                            filter.destroy();
                        }
                    }
                    tempFilters.clear();
                }
            });
        }
    }
}
