/*
 * Mutable holder for the Custom Tab settings that ChromeCustomTabs reads when it builds an intent.
 * Title and colors use wrapper types, so null means unset and the builder keeps its default.
 * Animations count as set only when isStartAnimationsSet or isExitAnimationsSet say so, each of
 * which needs a stored Context and a nonzero resource id. ChromeCustomTabs.init copies the
 * caller's holder, so the shared instance owns a separate one.
 */
package com.landeto.gdm.shared.web;

import android.content.Context;
import android.graphics.Bitmap;

public class  ChromeCustomTabsOptions {
    /**
     * 0 is never a valid Android resource id, so it marks an animation as unset.
     */
    private static final int ANIMATION_NOT_SET = 0;
    /**
     * Null means the builder's default title behaviour is kept.
     */
    private Boolean showTitle;
    private Integer toolbarColor;
    /**
     * Both flags default to false, so the share item and URL bar hiding stay off unless set.
     */
    private boolean enableDefaultShareMenuItem;
    private boolean enableUrlBarHiding;
    private Bitmap closeButtonIcon;
    private Integer secondaryToolbarColor;
    private ChromeHeaders chromeHeaders;
    /**
     * Each animation pair keeps its own Context; a null Context disables the pair even when its
     * ids are nonzero.
     */
    private Context startAnimationContext;
    private int cctStartAnimation;
    private int currentActivityExitAnimation;
    private Context exitAnimationContext;
    private int currentActivityStartAnimation;
    private int cctExitAnimation;

    public Boolean getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(Boolean showTitle) {
        this.showTitle = showTitle;
    }

    public Integer getToolbarColor() {
        return toolbarColor;
    }

    public void setToolbarColor(Integer toolbarColor) {
        this.toolbarColor = toolbarColor;
    }

    /**
     * Returns a new instance with the title, colors, icon, headers, both flags and both animation sets. The
     * Bitmap and Context references are shared, not duplicated.
     */
    public ChromeCustomTabsOptions copy() {
        // A shallow copy: the copy and the original share the same ChromeHeaders, Bitmap and
        // Context objects.
        final ChromeCustomTabsOptions chromeCustomTabsOptions = new ChromeCustomTabsOptions();

        chromeCustomTabsOptions.setShowTitle(showTitle);
        chromeCustomTabsOptions.setToolbarColor(toolbarColor);
        chromeCustomTabsOptions.setSecondaryToolbarColor(secondaryToolbarColor);
        chromeCustomTabsOptions.setCloseButtonIcon(closeButtonIcon);
        chromeCustomTabsOptions.setEnableDefaultShareMenuItem(enableDefaultShareMenuItem);
        chromeCustomTabsOptions.setEnableUrlBarHiding(enableUrlBarHiding);
        chromeCustomTabsOptions.setChromeHeaders(chromeHeaders);

        // The values are copied verbatim, so a pair that is unset in the original stays unset in
        // the copy.
        chromeCustomTabsOptions.setStartAnimations(startAnimationContext, cctStartAnimation, currentActivityExitAnimation);
        chromeCustomTabsOptions.setExitAnimations(exitAnimationContext, currentActivityStartAnimation, cctExitAnimation);

        return chromeCustomTabsOptions;
    }

    public boolean isEnableDefaultShareMenuItem() {
        return enableDefaultShareMenuItem;
    }

    public void setEnableDefaultShareMenuItem(boolean enableDefaultShareMenuItem) {
        this.enableDefaultShareMenuItem = enableDefaultShareMenuItem;
    }

    public boolean isEnableUrlBarHiding() {
        return enableUrlBarHiding;
    }

    public void setEnableUrlBarHiding(boolean enableUrlBarHiding) {
        this.enableUrlBarHiding = enableUrlBarHiding;
    }

    public Bitmap getCloseButtonIcon() {
        return closeButtonIcon;
    }

    public void setCloseButtonIcon(Bitmap closeButtonIcon) {
        this.closeButtonIcon = closeButtonIcon;
    }

    public Integer getSecondaryToolbarColor() {
        return secondaryToolbarColor;
    }

    public void setSecondaryToolbarColor(Integer secondaryToolbarColor) {
        this.secondaryToolbarColor = secondaryToolbarColor;
    }

    public ChromeHeaders getChromeHeaders() {
        return chromeHeaders;
    }

    public void setChromeHeaders(ChromeHeaders chromeHeaders) {
        this.chromeHeaders = chromeHeaders;
    }

    public boolean isStartAnimationsSet() {
        // For example, with a Context stored, cctStartAnimation 0 and a nonzero exit id, the
        // result is true. With both ids 0, it is false even though a Context is stored.
        return startAnimationContext != null && (cctStartAnimation != ANIMATION_NOT_SET || currentActivityExitAnimation != ANIMATION_NOT_SET);
    }

    /**
     * The argument order, the tab's enter animation then the current activity's exit animation, is
     * the order ChromeCustomTabs passes to the builder.
     */
    public void setStartAnimations(final Context context, final int cctStartAnimation,
                                   final int currentActivityExitAnimation) {
        this.startAnimationContext = context;
        this.cctStartAnimation = cctStartAnimation;
        this.currentActivityExitAnimation = currentActivityExitAnimation;
    }

    public int getCurrentActivityExitAnimation() {
        return currentActivityExitAnimation;
    }

    public int getCctStartAnimation() {
        return cctStartAnimation;
    }

    public Context getStartAnimationContext() {
        return startAnimationContext;
    }

    public boolean isExitAnimationsSet() {
        return exitAnimationContext != null && (cctExitAnimation != ANIMATION_NOT_SET || currentActivityStartAnimation != ANIMATION_NOT_SET);
    }

    /**
     * Here the current activity's enter animation comes first and the tab's exit animation second,
     * matching the builder's setExitAnimations order.
     */
    public void setExitAnimations(final Context context, final int currentActivityStartAnimation,
                                  final int cctExitAnimation) {
        this.exitAnimationContext = context;
        this.cctExitAnimation = cctExitAnimation;
        this.currentActivityStartAnimation = currentActivityStartAnimation;
    }

    public int getCctExitAnimation() {
        return cctExitAnimation;
    }

    public int getCurrentActivityStartAnimation() {
        return currentActivityStartAnimation;
    }

    public Context getExitAnimationContext() {
        return exitAnimationContext;
    }
}
