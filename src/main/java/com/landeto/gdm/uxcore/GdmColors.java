/*
 * Holds the app's color values as mutable static ints grouped by hue and by theme role. None is
 * final or given a value here, so every field reads 0 until assigned, and 0 as an ARGB color int
 * is fully transparent. Because the fields are static, one assignment changes the color for every
 * reader in the process.
 */
package com.landeto.gdm.uxcore;

public class GdmColors {

    /**
     * Neutral whites, grays and blacks; WHITE_BASE, BLACK_BASE and GRAY_BASE sit beside the plain
     * names as separate fields, so setting one leaves the other at its own value.
     */
    public static int WHITE;
    public static int GRAY;
    public static int GRAY_DARK;
    public static int GRAY_MEDIUM;
    public static int GRAY_MIDRANGE;
    public static int WHITE_BASE;
    public static int BLACK;
    public static int BLACK_BASE;
    public static int BLACK_DARK;
    public static int GRAY_BASE;
    public static int GRAY_LIGHT;
    //++++++first block+++++++

    public static int GREEN_GO_DADDY;
    /**
     * Light, mid and dark steps follow each base green, a pattern the other hue groups below
     * repeat.
     */
    public static int GREEN_GO_DADDY_LIGHT;
    public static int GREEN_GO_DADDY_MID;
    public static int GREEN_GO_DADDY_DARK;
    public static int GREEN_OG_CASUAL;
    public static int GREEN_OG_CASUAL_LIGHT;
    public static int GREEN_OG_CASUAL_MID;
    public static int GREEN_OG_CASUAL_DARK;
    //++++++second block+++++++
    public static int YELLOW_GO_DADDY;
    /**
     * Notification yellows, again in light, mid and dark steps.
     */
    public static int YELLOW_NOTIFICATION_LIGHT;
    public static int YELLOW_NOTIFICATION_MID;
    public static int YELLOW_NOTIFICATION_DARK;
    //++++++third block+++++++
    public static int ORANGE_GO_DADDY;
    /**
     * Two orange families each get light, mid and dark steps; ORANGE_SHADOWS also has its own
     * plain entry.
     */
    public static int ORANGE_SHADOWS;
    public static int ORANGE_SHADOWS_LIGHT;
    public static int ORANGE_SHADOWS_MID;
    public static int ORANGE_SHADOWS_DARK;
    public static int ORANGE_PRETTY_MUCH_LIGHT;
    public static int ORANGE_PRETTY_MUCH_MID;
    public static int ORANGE_PRETTY_MUCH_DARK;
    //++++++forth block+++++++
    public static int RED_ALERT;
    /**
     * Alert reds add an extra light step beyond the usual three.
     */
    public static int RED_ALERT_LIGHT;
    public static int RED_ALERT_MID;
    public static int RED_ALERT_DARK;
    public static int RED_ALERT_EXTRA_LIGHT;
    //++++++fifth block+++++++

    public static int BLUE_GO_DADDY;
    /**
     * Link blues in light, mid and dark steps.
     */
    public static int BLUE_LINK_LIGHT;
    public static int BLUE_LINK_MID;
    public static int BLUE_LINK_DARK;

    //++++++sixth block+++++++
    public static int GREEN_BUTTON_NAV_TEXT;
    /**
     * Button and navigation text greens, in three steps after the plain value.
     */
    public static int GREEN_BUTTON_NAV_TEXT_LIGHT;
    public static int GREEN_BUTTON_NAV_TEXT_MID;
    public static int GREEN_BUTTON_NAV_TEXT_DARK;
    //++++++seventh block+++++++

    public static int ORANGE_BUTTON_NAV_TEXT;
    /**
     * Orange counterpart of the button and navigation text group.
     */
    public static int ORANGE_BUTTON_NAV_TEXT_LIGHT;
    public static int ORANGE_BUTTON_NAV_TEXT_MID;
    public static int ORANGE_BUTTON_NAV_TEXT_DARK;
    //++++++eighth block+++++++

    public static int GREEN_CASUAL_LIGHT;
    /**
     * Casual greens in three steps plus a separate deep green.
     */
    public static int GREEN_CASUAL_MID;
    public static int GREEN_CASUAL_DARK;
    public static int GREEN_DEEP;
    //++++++ninth block+++++++

    public static int PURPLE_SUPPORT;
    /**
     * Support purples in light, mid and dark steps.
     */
    public static int PURPLE_SUPPORT_LIGHT;
    public static int PURPLE_SUPPORT_MID;
    public static int PURPLE_SUPPORT_DARK;

    //++++++eleventh block+++++++
    public static int MAUVE_PROMO;
    /**
     * Promo mauves in light, mid and dark steps.
     */
    public static int MAUVE_PROMO_LIGHT;
    public static int MAUVE_PROMO_MID;
    public static int MAUVE_PROMO_DARK;

    /**
     * Extra pale grays kept apart from the neutral group at the top.
     */
    public static int GRAY_CANVAS;
    public static int GRAY_PALE;
    public static int GRAY_FAINT;

    /*
    GoDaddy Theme
     */
    public static int PRIMARY_BASE;
    /**
     * From here each theme role has five steps: base, highlight, midrange, dark and pastel, except
     * the product role, which uses light and faint instead of highlight and pastel.
     */
    public static int PRIMARY_HIGHLIGHT;
    public static int PRIMARY_MIDRANGE;
    public static int PRIMARY_DARK;
    public static int PRIMARY_PASTEL;

    public static int PRODUCT_BASE;
    public static int PRODUCT_LIGHT;
    public static int PRODUCT_MIDRANGE;
    public static int PRODUCT_DARK;
    public static int PRODUCT_FAINT;

    public static int WARNING_BASE;
    public static int WARNING_HIGHLIGHT;
    public static int WARNING_MIDRANGE;
    public static int WARNING_DARK;
    public static int WARNING_PASTEL;

    public static int INFO_BASE;
    public static int INFO_HIGHLIGHT;
    public static int INFO_MIDRANGE;
    public static int INFO_DARK;
    public static int INFO_PASTEL;

    public static int NATURAL_BASE;
    public static int NATURAL_HIGHLIGHT;
    public static int NATURAL_MIDRANGE;
    public static int NATURAL_DARK;
    public static int NATURAL_PASTEL;

    public static int FEATURE_BASE;
    public static int FEATURE_HIGHLIGHT;
    public static int FEATURE_MIDRANGE;
    public static int FEATURE_DARK;
    public static int FEATURE_PASTEL;

    public static int SUCCESS_BASE;
    public static int SUCCESS_HIGHLIGHT;
    public static int SUCCESS_MIDRANGE;
    public static int SUCCESS_DARK;
    public static int SUCCESS_PASTEL;

    public static int DANGER_BASE;
    public static int DANGER_HIGHLIGHT;
    public static int DANGER_MIDRANGE;
    public static int DANGER_DARK;
    public static int DANGER_PASTEL;

    public static int SECONDARY_BASE;
    public static int SECONDARY_HIGHLIGHT;
    public static int SECONDARY_MIDRANGE;
    public static int SECONDARY_DARK;
    public static int SECONDARY_PASTEL;

    public static int NAV_BASE;
    public static int NAV_HIGHLIGHT;
    public static int NAV_MIDRANGE;
    public static int NAV_DARK;
    public static int NAV_PASTEL;

    /**
     * The _O roles repeat the primary and secondary five-step sets as separate fields, each also 0
     * until assigned.
     */
    public static int PRIMARY_O_BASE;
    public static int PRIMARY_O_HIGHLIGHT;
    public static int PRIMARY_O_MIDRANGE;
    public static int PRIMARY_O_DARK;
    public static int PRIMARY_O_PASTEL;

    public static int SECONDARY_O_BASE;
    public static int SECONDARY_O_HIGHLIGHT;
    public static int SECONDARY_O_MIDRANGE;
    public static int SECONDARY_O_DARK;
    public static int SECONDARY_O_PASTEL;

}
