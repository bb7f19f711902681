/*
 * Holds the process-wide typeface maps and palette colours for the UI kit, filled once by init
 * from assets and resources. init must run before either getTypeface overload, which throw a
 * GdmUXCoreRuntimeException while their map is still null. The GdmFonts lookup checks the device
 * default locale against fontFallbackLocales on every call, so the same constant can return a
 * platform face on one device and the loaded asset on another. setTitleWithTypefaceForMenuItem
 * styles a menu title through the private CustomTypefaceSpan, and the two task methods pass
 * straight through to GdmUXCoreTasks.
 */
package com.landeto.gdm.uxcore;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;
import android.view.MenuItem;
import android.view.View;

import com.landeto.gdm.shared.logging.GdmLog;
import com.landeto.gdm.shared.logging.GdmLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GdmUXCoreApi {
    /**
     * Used only to report assets that init could not load.
     */
    private static GdmLogger logger = GdmLog.getLogger(GdmUXCoreApi.class);
    /**
     * Icon typefaces keyed by enum constant. The map is null until init runs, and a constant whose
     * asset failed to load has no entry, so a lookup for it yields Typeface.DEFAULT.
     */
    protected static Map<GdmIconFonts, Typeface> iconFonts;
    /**
     * Text typefaces keyed by enum constant, with the same null-until-init and missing-entry rules
     * as iconFonts. Being protected static, it is shared by every caller in the process.
     */
    protected static Map<GdmFonts, Typeface> customFonts;
    /**
     * Locales whose users get platform faces instead of the custom text fonts. It is filled once
     * in the static block and only read by getTypeface, which matches it against both the full
     * default locale and its language alone.
     */
    private static final List<Locale> fontFallbackLocales = new ArrayList<>();

    static {
        // The two Chinese constants carry a country (zh_TW, zh_CN), so only those exact defaults
        // match. A zh_HK device does not match, because the language-only check builds plain zh,
        // which is not in the list.
        fontFallbackLocales.add(Locale.TRADITIONAL_CHINESE);
        fontFallbackLocales.add(Locale.SIMPLIFIED_CHINESE);
        // Locale.JAPANESE has no country, so a ja_JP default matches through the language-only
        // check.
        fontFallbackLocales.add(Locale.JAPANESE);
        // Language-only entries. A default of ko_KR fails the exact contains test but matches once
        // getTypeface drops the country.
        fontFallbackLocales.add(new Locale("ms", ""));
        fontFallbackLocales.add(new Locale("vi", ""));
        fontFallbackLocales.add(new Locale("id", ""));
        fontFallbackLocales.add(new Locale("el", ""));
        fontFallbackLocales.add(new Locale("ko", ""));
        fontFallbackLocales.add(new Locale("th", ""));
        fontFallbackLocales.add(new Locale("ru", ""));
        fontFallbackLocales.add(new Locale("uk", ""));
    }

    /**
     * Rebuilds both maps from scratch on every call, so a second call reloads every asset and
     * discards earlier entries. It then copies palette colours from resources into the static
     * GdmColors fields.
     */
    public static void init(Context context) {
        // Assigned before the loops, so after init returns the maps are non-null even if every
        // asset failed, and lookups then give Typeface.DEFAULT instead of throwing.
        customFonts = new HashMap<>();
        iconFonts = new HashMap<>();

        // Loads one asset per enum constant from the path that constant supplies. createFromAsset
        // throws a RuntimeException for an asset it cannot read, so one bad font is logged and the
        // loop moves on to the next constant.
        for (GdmFonts supported : GdmFonts.values()) {
            try {
                customFonts.put(supported, Typeface.createFromAsset(context.getAssets(), supported.getPath()));
            } catch (RuntimeException e) {
                //If that file isn't there, just leave it out of the map
                logger.error("error loading " + supported.getPath());
            }
        }

        // Same loading rule for icon fonts, written into the separate iconFonts map.
        for (GdmIconFonts supported : GdmIconFonts.values()) {
            try {
                iconFonts.put(supported, Typeface.createFromAsset(context.getAssets(), supported.getPath()));
            } catch (RuntimeException e) {
                //If that file isn't there, just leave it out of the map
                logger.error("error loading " + supported.getPath());
            }
        }


        // Colour copying is skipped for a null context. Each resolved value overwrites the
        // matching GdmColors field, so readers always see the colours from the most recent init.
        if (context != null) {
            // The single-argument Resources.getColor resolves the id to a packed ARGB int without
            // applying a theme.
            GdmColors.GREEN_GO_DADDY = context.getResources().getColor(R.color.uxcore_green_go_daddy);
            GdmColors.GREEN_GO_DADDY_LIGHT = context.getResources().getColor(R.color.uxcore_green_go_daddy_light);
            GdmColors.GREEN_GO_DADDY_MID = context.getResources().getColor(R.color.uxcore_green_go_daddy_mid);
            GdmColors.GREEN_GO_DADDY_DARK = context.getResources().getColor(R.color.uxcore_green_go_daddy_dark);
            GdmColors.ORANGE_GO_DADDY = context.getResources().getColor(R.color.uxcore_orange_go_daddy);
            GdmColors.ORANGE_PRETTY_MUCH_LIGHT = context.getResources().getColor(R.color.uxcore_orange_pretty_much_light);
            GdmColors.ORANGE_PRETTY_MUCH_MID = context.getResources().getColor(R.color.uxcore_orange_pretty_much_mid);
            GdmColors.ORANGE_PRETTY_MUCH_DARK = context.getResources().getColor(R.color.uxcore_orange_pretty_much_dark);
            GdmColors.BLACK = context.getResources().getColor(R.color.uxcore_black);
            GdmColors.WHITE = context.getResources().getColor(R.color.uxcore_white);
            GdmColors.GRAY_PALE = context.getResources().getColor(R.color.uxcore_gray_pale);
            GdmColors.YELLOW_GO_DADDY = context.getResources().getColor(R.color.uxcore_yellow_go_daddy);
            GdmColors.YELLOW_NOTIFICATION_LIGHT = context.getResources().getColor(R.color.uxcore_yellow_notification_light);
            GdmColors.YELLOW_NOTIFICATION_MID = context.getResources().getColor(R.color.uxcore_yellow_notification_mid);
            GdmColors.YELLOW_NOTIFICATION_DARK = context.getResources().getColor(R.color.uxcore_yellow_notification_dark);
            GdmColors.GREEN_DEEP = context.getResources().getColor(R.color.uxcore_green_deep);
            GdmColors.GREEN_CASUAL_LIGHT = context.getResources().getColor(R.color.uxcore_green_casual_light);
            GdmColors.GREEN_CASUAL_MID = context.getResources().getColor(R.color.uxcore_green_casual_mid);
            GdmColors.GREEN_CASUAL_DARK = context.getResources().getColor(R.color.uxcore_green_casual_dark);
            GdmColors.BLUE_GO_DADDY = context.getResources().getColor(R.color.uxcore_blue_go_daddy);
            GdmColors.BLUE_LINK_LIGHT = context.getResources().getColor(R.color.uxcore_blue_link_light);
            GdmColors.BLUE_LINK_MID = context.getResources().getColor(R.color.uxcore_blue_link_mid);
            GdmColors.BLUE_LINK_DARK = context.getResources().getColor(R.color.uxcore_blue_link_dark);
            GdmColors.ORANGE_SHADOWS = context.getResources().getColor(R.color.uxcore_orange_shadows);
            GdmColors.ORANGE_SHADOWS_LIGHT = context.getResources().getColor(R.color.uxcore_orange_shadows_light);
            GdmColors.ORANGE_SHADOWS_MID = context.getResources().getColor(R.color.uxcore_orange_shadows_mid);
            GdmColors.ORANGE_SHADOWS_DARK = context.getResources().getColor(R.color.uxcore_orange_shadows_dark);
            GdmColors.MAUVE_PROMO = context.getResources().getColor(R.color.uxcore_mauve_promo);
            GdmColors.MAUVE_PROMO_LIGHT = context.getResources().getColor(R.color.uxcore_mauve_promo_light);
            GdmColors.MAUVE_PROMO_MID = context.getResources().getColor(R.color.uxcore_mauve_promo_mid);
            GdmColors.MAUVE_PROMO_DARK = context.getResources().getColor(R.color.uxcore_mauve_promo_dark);
            GdmColors.ORANGE_BUTTON_NAV_TEXT = context.getResources().getColor(R.color.uxcore_orange_button_nav_text);
            GdmColors.ORANGE_BUTTON_NAV_TEXT_LIGHT = context.getResources().getColor(R.color.uxcore_orange_button_nav_text_light);
            GdmColors.ORANGE_BUTTON_NAV_TEXT_MID = context.getResources().getColor(R.color.uxcore_orange_button_nav_text_mid);
            GdmColors.ORANGE_BUTTON_NAV_TEXT_DARK = context.getResources().getColor(R.color.uxcore_orange_button_nav_text_dark);
            GdmColors.PURPLE_SUPPORT = context.getResources().getColor(R.color.uxcore_purple_support);
            GdmColors.PURPLE_SUPPORT_LIGHT = context.getResources().getColor(R.color.uxcore_purple_support_light);
            GdmColors.PURPLE_SUPPORT_MID = context.getResources().getColor(R.color.uxcore_purple_support_mid);
            GdmColors.PURPLE_SUPPORT_DARK = context.getResources().getColor(R.color.uxcore_purple_support_dark);
            GdmColors.GREEN_BUTTON_NAV_TEXT = context.getResources().getColor(R.color.uxcore_green_button_nav_text);
            GdmColors.GREEN_BUTTON_NAV_TEXT_LIGHT = context.getResources().getColor(R.color.uxcore_green_button_nav_text_light);
            GdmColors.GREEN_BUTTON_NAV_TEXT_MID = context.getResources().getColor(R.color.uxcore_green_button_nav_text_mid);
            GdmColors.GREEN_BUTTON_NAV_TEXT_DARK = context.getResources().getColor(R.color.uxcore_green_button_nav_text_dark);
            GdmColors.RED_ALERT = context.getResources().getColor(R.color.uxcore_red_alert);
            GdmColors.RED_ALERT_EXTRA_LIGHT = context.getResources().getColor(R.color.uxcore_red_alert_extra_light);
            GdmColors.RED_ALERT_LIGHT = context.getResources().getColor(R.color.uxcore_red_alert_light);
            GdmColors.RED_ALERT_MID = context.getResources().getColor(R.color.uxcore_red_alert_mid);
            GdmColors.RED_ALERT_DARK = context.getResources().getColor(R.color.uxcore_red_alert_dark);
            GdmColors.GREEN_OG_CASUAL = context.getResources().getColor(R.color.uxcore_green_og_casual);
            GdmColors.GREEN_OG_CASUAL_LIGHT = context.getResources().getColor(R.color.uxcore_green_og_casual_light);
            GdmColors.GREEN_OG_CASUAL_MID = context.getResources().getColor(R.color.uxcore_green_og_casual_mid);
            GdmColors.GREEN_OG_CASUAL_DARK = context.getResources().getColor(R.color.uxcore_green_og_casual_dark);
            GdmColors.GRAY_CANVAS = context.getResources().getColor(R.color.uxcore_gray_canvas);
            GdmColors.GRAY_MEDIUM = context.getResources().getColor(R.color.uxcore_gray_medium);
            GdmColors.WHITE_BASE = context.getResources().getColor(R.color.uxcore_white_base);
            GdmColors.BLACK_BASE = context.getResources().getColor(R.color.uxcore_black_base);
            GdmColors.BLACK_DARK = context.getResources().getColor(R.color.uxcore_black_dark);
            GdmColors.GRAY_BASE = context.getResources().getColor(R.color.uxcore_gray_base);
            GdmColors.GRAY_FAINT = context.getResources().getColor(R.color.uxcore_gray_faint);
            GdmColors.GRAY_LIGHT = context.getResources().getColor(R.color.uxcore_gray_light);
            GdmColors.GRAY_MIDRANGE = context.getResources().getColor(R.color.uxcore_gray_midrange);
            GdmColors.GRAY_DARK = context.getResources().getColor(R.color.uxcore_gray_dark);
            GdmColors.PRODUCT_BASE = context.getResources().getColor(R.color.uxcore_product_base);
            GdmColors.PRODUCT_FAINT = context.getResources().getColor(R.color.uxcore_product_faint);
            GdmColors.PRODUCT_LIGHT = context.getResources().getColor(R.color.uxcore_product_light);
            GdmColors.PRODUCT_MIDRANGE = context.getResources().getColor(R.color.uxcore_product_midrange);
            GdmColors.PRODUCT_DARK = context.getResources().getColor(R.color.uxcore_product_dark);
            // From here each colour role has five shades (base, pastel, highlight, midrange,
            // dark). Adding a role needs a GdmColors field, a colour resource and a matching
            // assignment in this block, or the field keeps whatever value GdmColors gives it.
            GdmColors.PRIMARY_BASE = context.getResources().getColor(R.color.uxcore_primary_base);
            GdmColors.PRIMARY_PASTEL = context.getResources().getColor(R.color.uxcore_primary_pastel);
            GdmColors.PRIMARY_HIGHLIGHT = context.getResources().getColor(R.color.uxcore_primary_highlight);
            GdmColors.PRIMARY_MIDRANGE = context.getResources().getColor(R.color.uxcore_primary_midrange);
            GdmColors.PRIMARY_DARK = context.getResources().getColor(R.color.uxcore_primary_dark);
            GdmColors.PRIMARY_O_BASE = context.getResources().getColor(R.color.uxcore_primary_o_base);
            GdmColors.PRIMARY_O_PASTEL = context.getResources().getColor(R.color.uxcore_primary_o_pastel);
            GdmColors.PRIMARY_O_HIGHLIGHT = context.getResources().getColor(R.color.uxcore_primary_o_highlight);
            GdmColors.PRIMARY_O_MIDRANGE = context.getResources().getColor(R.color.uxcore_primary_o_midrange);
            GdmColors.PRIMARY_O_DARK = context.getResources().getColor(R.color.uxcore_primary_o_dark);
            GdmColors.SUCCESS_BASE = context.getResources().getColor(R.color.uxcore_success_base);
            GdmColors.SUCCESS_PASTEL = context.getResources().getColor(R.color.uxcore_success_pastel);
            GdmColors.SUCCESS_HIGHLIGHT = context.getResources().getColor(R.color.uxcore_success_highlight);
            GdmColors.SUCCESS_MIDRANGE = context.getResources().getColor(R.color.uxcore_success_midrange);
            GdmColors.SUCCESS_DARK = context.getResources().getColor(R.color.uxcore_success_dark);
            GdmColors.SECONDARY_BASE = context.getResources().getColor(R.color.uxcore_secondary_base);
            GdmColors.SECONDARY_PASTEL = context.getResources().getColor(R.color.uxcore_secondary_pastel);
            GdmColors.SECONDARY_HIGHLIGHT = context.getResources().getColor(R.color.uxcore_secondary_highlight);
            GdmColors.SECONDARY_MIDRANGE = context.getResources().getColor(R.color.uxcore_secondary_midrange);
            GdmColors.SECONDARY_DARK = context.getResources().getColor(R.color.uxcore_secondary_dark);
            GdmColors.SECONDARY_O_BASE = context.getResources().getColor(R.color.uxcore_secondary_o_base);
            GdmColors.SECONDARY_O_PASTEL = context.getResources().getColor(R.color.uxcore_secondary_o_pastel);
            GdmColors.SECONDARY_O_HIGHLIGHT = context.getResources().getColor(R.color.uxcore_secondary_o_highlight);
            GdmColors.SECONDARY_O_MIDRANGE = context.getResources().getColor(R.color.uxcore_secondary_o_midrange);
            GdmColors.SECONDARY_O_DARK = context.getResources().getColor(R.color.uxcore_secondary_o_dark);
            GdmColors.NAV_BASE = context.getResources().getColor(R.color.uxcore_nav_base);
            GdmColors.NAV_PASTEL = context.getResources().getColor(R.color.uxcore_nav_pastel);
            GdmColors.NAV_HIGHLIGHT = context.getResources().getColor(R.color.uxcore_nav_highlight);
            GdmColors.NAV_MIDRANGE = context.getResources().getColor(R.color.uxcore_nav_midrange);
            GdmColors.NAV_DARK = context.getResources().getColor(R.color.uxcore_nav_dark);
            GdmColors.INFO_BASE = context.getResources().getColor(R.color.uxcore_info_base);
            GdmColors.INFO_PASTEL = context.getResources().getColor(R.color.uxcore_info_pastel);
            GdmColors.INFO_HIGHLIGHT = context.getResources().getColor(R.color.uxcore_info_highlight);
            GdmColors.INFO_MIDRANGE = context.getResources().getColor(R.color.uxcore_info_midrange);
            GdmColors.INFO_DARK = context.getResources().getColor(R.color.uxcore_info_dark);
            GdmColors.WARNING_BASE = context.getResources().getColor(R.color.uxcore_warning_base);
            GdmColors.WARNING_PASTEL = context.getResources().getColor(R.color.uxcore_warning_pastel);
            GdmColors.WARNING_HIGHLIGHT = context.getResources().getColor(R.color.uxcore_warning_highlight);
            GdmColors.WARNING_MIDRANGE = context.getResources().getColor(R.color.uxcore_warning_midrange);
            GdmColors.WARNING_DARK = context.getResources().getColor(R.color.uxcore_warning_dark);
            GdmColors.DANGER_BASE = context.getResources().getColor(R.color.uxcore_danger_base);
            GdmColors.DANGER_PASTEL = context.getResources().getColor(R.color.uxcore_danger_pastel);
            GdmColors.DANGER_HIGHLIGHT = context.getResources().getColor(R.color.uxcore_danger_highlight);
            GdmColors.DANGER_MIDRANGE = context.getResources().getColor(R.color.uxcore_danger_midrange);
            GdmColors.DANGER_DARK = context.getResources().getColor(R.color.uxcore_danger_dark);
            GdmColors.FEATURE_BASE = context.getResources().getColor(R.color.uxcore_feature_base);
            GdmColors.FEATURE_PASTEL = context.getResources().getColor(R.color.uxcore_feature_pastel);
            GdmColors.FEATURE_HIGHLIGHT = context.getResources().getColor(R.color.uxcore_feature_highlight);
            GdmColors.FEATURE_MIDRANGE = context.getResources().getColor(R.color.uxcore_feature_midrange);
            GdmColors.FEATURE_DARK = context.getResources().getColor(R.color.uxcore_feature_dark);
            GdmColors.NATURAL_BASE = context.getResources().getColor(R.color.uxcore_natural_base);
            GdmColors.NATURAL_PASTEL = context.getResources().getColor(R.color.uxcore_natural_pastel);
            GdmColors.NATURAL_HIGHLIGHT = context.getResources().getColor(R.color.uxcore_natural_highlight);
            GdmColors.NATURAL_MIDRANGE = context.getResources().getColor(R.color.uxcore_natural_midrange);
            GdmColors.NATURAL_DARK = context.getResources().getColor(R.color.uxcore_natural_dark);
        }

    }


    /**
     * Resolves a text font in three steps. It fails if init never ran, returns a platform face for
     * fallback locales, and otherwise returns the loaded asset or Typeface.DEFAULT when that asset
     * did not load.
     */
    public static Typeface getTypeface(GdmFonts supported) {
        if (customFonts == null) {
            // Thrown before any lookup, so a caller that runs ahead of init fails loudly instead
            // of getting a default face.
            throw new GdmUXCoreRuntimeException("init method must be called from Application onCreate method before first use");
        }

        // Checks the exact default locale first, then its language alone. For a ko_KR default, the
        // exact test fails but new Locale("ko", "") is listed, so SHERPA returns Typeface.DEFAULT
        // and SHERPA_BOLD returns Typeface.DEFAULT_BOLD. An en_US default matches neither test and
        // goes on to the map. The default locale is read on every call, so a locale change takes
        // effect on the next lookup.
        if (fontFallbackLocales.contains(Locale.getDefault())
                || fontFallbackLocales.contains(new Locale(Locale.getDefault().getLanguage(), ""))) {
            // Only the constants listed below are replaced. Any other constant leaves the switch
            // through default and is looked up in the map, even in a fallback locale.
            switch (supported) {
                // These four map to the regular platform face.
                case SHERPA:
                case BOING_BOLD:
                case ROBOTO_MEDIUM:
                case WALSHEIM_MEDIUM:
                    return Typeface.DEFAULT;
                // These four map to the bold platform face, which keeps the weight contrast with
                // the regular group above.
                case SHERPA_BOLD:
                case BOING_BLACK:
                case TUNGSTEN_BOLD:
                case WALSHEIM_BOLD:
                    return Typeface.DEFAULT_BOLD;
                default:
            }
        }

        // containsKey covers constants whose asset failed in init, so callers get Typeface.DEFAULT
        // for them rather than null.
        return customFonts.containsKey(supported) ? customFonts.get(supported) : Typeface.DEFAULT;
    }

    /**
     * Forwards the named task to GdmUXCoreTasks. No init check is made here, so tasks can be
     * registered before init.
     */
    public static void addTask(String name, GdmUXCoreTask task) {
        GdmUXCoreTasks.addTask(name, task);
    }

    /**
     * Package-private, so only code in this package can register a task for every instance of a
     * View class.
     */
    static void addTaskForAll(Class<? extends View> forView, GdmUXCoreTask task) {
        GdmUXCoreTasks.addTaskForAll(forView, task);
    }

    /**
     * Icon-font lookup ignores the locale list entirely. It only requires init, and it falls back
     * to Typeface.DEFAULT for an asset that did not load.
     */
    public static Typeface getTypeface(GdmIconFonts supported) {
        if (iconFonts == null) {
            throw new GdmUXCoreRuntimeException("init method must be called from Application onCreate method before first use");
        }
        return iconFonts.containsKey(supported) ? iconFonts.get(supported) : Typeface.DEFAULT;
    }

    /**
     * A null menu item is ignored. Otherwise the title is replaced by a styled copy, so a later
     * setTitle with a plain string drops this typeface.
     */
    public static void setTitleWithTypefaceForMenuItem(MenuItem menuItem, Typeface typeface) {
        if (menuItem != null) {
            // The current title is copied into a SpannableString so that a span can be attached to
            // it.
            SpannableString s = new SpannableString(menuItem.getTitle());
            // The span runs from 0 to the length of the title, so it covers exactly the current
            // title text.
            s.setSpan(new CustomTypefaceSpan("", typeface), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            menuItem.setTitle(s);
        }
    }

    /**
     * Applies an actual Typeface object rather than a family name. SuppressLint silences the lint
     * warning about a Parcelable span without a CREATOR, since TypefaceSpan is parcelable.
     */
    @SuppressLint("ParcelCreator")
    private static class CustomTypefaceSpan extends TypefaceSpan {
        /**
         * The face that every draw and measure pass sets on the paint.
         */
        private final Typeface newType;

        public CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            newType = type;
        }

        /**
         * Drawing and measuring apply the same face, so the measured text widths match what is
         * drawn.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            applyCustomTypeFace(ds, newType);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyCustomTypeFace(paint, newType);
        }

        /**
         * Keeps bold visible when the new face lacks it: fake holds the style bits that the
         * paint's old face had but tf does not.
         */
        private void applyCustomTypeFace(Paint paint, Typeface tf) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            // A paint with no face counts as style 0 (normal), so nothing is faked for it.
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            // For an old BOLD_ITALIC (3) and a tf of ITALIC (2), fake is 3 & ~2 = 1, the BOLD bit,
            // so fake bold turns on. For an old BOLD and a tf of BOLD, fake is 0 and nothing
            // changes.
            int fake = oldStyle & ~tf.getStyle();
            // Only the bold bit is acted on. A missing italic bit is not emulated, and this method
            // only ever turns fake bold on, never off.
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            // Set last because getTypeface above must see the face the paint had before this span
            // ran.
            paint.setTypeface(tf);
        }
    }
}
