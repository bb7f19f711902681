/*
 * Layered icon drawable: a grid icon with a count badge drawn over it, seeded with the cart's
 * current item count. At construction it registers itself on the cart event bus. On each cart
 * event delivered on the main thread, it sets the badge to the number of domains in that event.
 * The badge is a private drawable that draws nothing at zero or below; otherwise it draws a ringed
 * circle near the top-right corner with the number centred inside it.
 */
package com.landeto.gx.go.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.landeto.gdm.authui.AuthuiEventBusProvider;
import com.landeto.gdm.authui.cart.GdmCartApi;
import com.landeto.gdm.uxcore.GdmColors;
import com.landeto.gdm.uxcore.GdmFonts;
import com.landeto.gdm.uxcore.GdmIcons;
import com.landeto.gdm.uxcore.GdmUXCoreApi;
import com.landeto.gdm.uxcore.GdmUXCoreIconDrawable;
import com.landeto.gx.go.R;

public class GdmHamburgerCartDrawable extends LayerDrawable {

    private static final int DEFAULT_CART_ICON_GDMCOLOR = -9079435;
    private static final int DEFAULT_CART_ITEMS_COUNT_BADGE_FILL_GDMCOLOR = GdmColors.RED_ALERT;
    private static final int DEFAULT_CART_ITEMS_COUNT_BADGE_BORDER_GDMCOLOR = GdmColors.WHITE;
    private static final int DEFAULT_CART_ITEMS_COUNT_BADGE_TEXT_GDMCOLOR = GdmColors.WHITE;

    public GdmHamburgerCartDrawable(Context context) {
        this(context, DEFAULT_CART_ICON_GDMCOLOR, DEFAULT_CART_ITEMS_COUNT_BADGE_FILL_GDMCOLOR, DEFAULT_CART_ITEMS_COUNT_BADGE_BORDER_GDMCOLOR, DEFAULT_CART_ITEMS_COUNT_BADGE_TEXT_GDMCOLOR);
    }

    public GdmHamburgerCartDrawable(Context context, int cartIconGdmColor, int badgeFillGdmColor, int badgeBorderGdmColor, int badgeTextGdmColor) {
        // Layer order matters: setCount reads layer 1 as the badge, so the icon must stay at index
        // 0 and the badge at index 1.
        super(new Drawable[] {
            new GdmUXCoreIconDrawable(GdmIcons.valueOf(context.getString(R.string.uxcore_grid_horizontal))).color(cartIconGdmColor).sizeDp(context, 20),
            new GdmCartItemsCountBadge(GdmCartApi.getInstance().getItemsCount(), badgeFillGdmColor, badgeBorderGdmColor, badgeTextGdmColor),
        });

        // The guard keeps one drawable from registering on the bus twice.
        if (!AuthuiEventBusProvider.getInstance().cartEventBus.isRegistered(this)) {
            AuthuiEventBusProvider.getInstance().cartEventBus.register(this);
        }
    }

    /**
     * The bus invokes this on the main thread. The badge takes the size of the event's domains
     * list.
     */
    public void onEventMainThread(GdmCartApi.CartEvent cartEvent) {
        setCount(cartEvent.domains.size());
    }

    /**
     * The cast holds only while layer 1 is the badge. setItemsCount also invalidates, so the new
     * number gets redrawn.
     */
    public void setCount(int count) {
        ((GdmCartItemsCountBadge)getDrawable(1)).setItemsCount(count);
    }


    private static class GdmCartItemsCountBadge extends Drawable {
        private int itemsCount;

        private Paint outsideCirclePaint;
        private Paint insideCirclePaint;
        private Paint itemsCountPaint;
        private Rect itemsCountTextRect = new Rect();

        /**
         * The colours go straight to Paint.setColor, so they are ARGB ints. The text size of 28 is
         * in pixels and is not scaled by density.
         */
        public GdmCartItemsCountBadge(int itemsCount, int badgeFillGdmColor, int badgeBorderGdmColor, int badgeTextGdmColor) {
            this.setItemsCount(itemsCount);

            this.outsideCirclePaint = new Paint();
            this.outsideCirclePaint.setColor(badgeBorderGdmColor);
            this.outsideCirclePaint.setAntiAlias(true);
            this.outsideCirclePaint.setStyle(Paint.Style.FILL);

            this.insideCirclePaint = new Paint();
            this.insideCirclePaint.setColor(badgeFillGdmColor);
            this.insideCirclePaint.setAntiAlias(true);
            this.insideCirclePaint.setStyle(Paint.Style.FILL);

            this.itemsCountPaint = new Paint();
            this.itemsCountPaint.setColor(badgeTextGdmColor);
            this.itemsCountPaint.setTypeface(GdmUXCoreApi.getTypeface(GdmFonts.SHERPA_BOLD));
            this.itemsCountPaint.setTextSize(28);
            this.itemsCountPaint.setAntiAlias(true);
            this.itemsCountPaint.setTextAlign(Paint.Align.CENTER);
        }

        // Manually drawing the number badge (circle fill) on its parent Drawable
        @Override
        public void draw(Canvas canvas) {
            // A count of zero or less draws no badge at all.
            if (this.itemsCount > 0) {
                Rect bounds = getBounds();
                float widthOfBadge = (bounds.right - bounds.left);
                float heightOfBadge = (bounds.bottom - bounds.top);

                // The radius is a quarter of the larger side plus 4; for example, 60x60 bounds
                // give 60 / 2 / 2 + 4 = 19.
                final float badgeRadius = Math.max(widthOfBadge, heightOfBadge) / (2f) / 2.0f + 4.0f;

                // The centre sits near the top-right corner. With width 60 and radius 19, x = 60 -
                // 19 + 10 = 51 and y = 19 - 10 = 9, so the circles can extend past the bounds.
                final float xPos = (widthOfBadge - badgeRadius + 10.0f);
                final float yPos = (badgeRadius - 10.0f);

                // Draw a larger border circle and then a smaller fill circle on top of that
                // to create a halo around the fill circle to keep it visible
                // in cases where it overlaps with the icon.
                if (itemsCount <= 99) {
                    // Counts up to two digits use a ring radius of r + 8.5 and a fill radius of r
                    // + 6.5, each truncated to int; with r = 19 these are 27 and 25.
                    canvas.drawCircle(xPos, yPos, (int) (badgeRadius + 8.5), outsideCirclePaint);
                    canvas.drawCircle(xPos, yPos, (int) (badgeRadius + 6.5), insideCirclePaint);
                } else {
                    // Three or more digits get larger circles and a thicker ring; with r = 19
                    // these are 31 and 28.
                    canvas.drawCircle(xPos, yPos, (int) (badgeRadius + 12.5), outsideCirclePaint);
                    canvas.drawCircle(xPos, yPos, (int) (badgeRadius + 9.5), insideCirclePaint);
                }

                // Center the text on the counter circle
                String textToDraw = Integer.toString(itemsCount);
                // Measures the tight bounds of the digits into the reused rect, so no new Rect is
                // allocated per draw.
                itemsCountPaint.getTextBounds(textToDraw, 0, textToDraw.length(), itemsCountTextRect);
                // The baseline moves down by half the text height to centre the digits vertically
                // on yPos. Horizontal centring comes from Align.CENTER.
                final float textYPos = yPos + (float)(itemsCountTextRect.bottom - itemsCountTextRect.top) / 2.0f;

                canvas.drawText(textToDraw, xPos, textYPos, itemsCountPaint);
            }
        }

        public void setItemsCount(int itemsCount) {
            // invalidateSelf asks the drawable's callback, here the parent LayerDrawable, to
            // redraw.
            this.itemsCount = itemsCount;
            this.invalidateSelf();
        }

        /**
         * Alpha and colour filters are ignored, so the badge always draws with its own paints.
         */
        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
        }

        @Override
        public int getOpacity() {
            return 0;
        }
    }
}
