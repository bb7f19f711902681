/*
 * Builds a two-layer cart icon: layer 0 is a blue or gray cart image and layer 1 is a circular
 * count badge, both chosen from GdmCartApi's item count at construction. Each instance registers
 * itself on the cart event bus. onEventMainThread turns each CartEvent into a setCount call with
 * the size of its domains list. setCount pushes the number into the badge and switches layer 0 to
 * blue for a positive count or gray otherwise.
 */
package com.landeto.gdm.authui.cart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.landeto.gdm.authui.AuthuiEventBusProvider;
import com.landeto.gdm.authui.R;
import com.landeto.gdm.uxcore.GdmColors;
import com.landeto.gdm.uxcore.GdmFonts;
import com.landeto.gdm.uxcore.GdmUXCoreApi;

/**
 * This is a cart icon with an indicator badge for an item count
 */
public class GdmCartDrawable extends LayerDrawable {

    /**
     * Badge colors used by the one-argument constructor; each GdmColors value goes straight to
     * Paint.setColor.
     */
    private static final int DEFAULT_CART_ITEMS_COUNT_BADGE_FILL_COLOR = GdmColors.RED_ALERT;
    private static final int DEFAULT_CART_ITEMS_COUNT_BADGE_BORDER_COLOR = GdmColors.WHITE;
    private static final int DEFAULT_CART_ITEMS_COUNT_BADGE_TEXT_COLOR = GdmColors.WHITE;

    /**
     * Kept so setCount can load the cart images from resources after construction.
     */
    private Context context;

    public GdmCartDrawable(Context context) {
        this(context, DEFAULT_CART_ITEMS_COUNT_BADGE_FILL_COLOR,
                DEFAULT_CART_ITEMS_COUNT_BADGE_BORDER_COLOR,
                DEFAULT_CART_ITEMS_COUNT_BADGE_TEXT_COLOR);
    }
    public GdmCartDrawable(
            Context context,
            int badgeFillGdmColor,
            int badgeBorderGdmColor,
            int badgeTextGdmColor) {

        // Layer order matters: index 0 is the cart image and index 1 the badge, which setCount
        // relies on when it fetches getDrawable(1) and replaces layer id 0.
        super(new Drawable[] {
                        GdmCartApi.getInstance().getItemsCount() > 0 ?
                                context.getResources().getDrawable(R.drawable.cart_blue) :
                                context.getResources().getDrawable(R.drawable.cart_gray),
                        new GdmCartItemsCountBadge(GdmCartApi.getInstance().getItemsCount(),
                                badgeFillGdmColor, badgeBorderGdmColor, badgeTextGdmColor)
                }
        );

        this.context = context;

        // Registers only if not already registered, so this instance is added to the cart bus
        // once.
        if (!AuthuiEventBusProvider.getInstance().cartEventBus.isRegistered(this)) {
            AuthuiEventBusProvider.getInstance().cartEventBus.register(this);
        }
    }

    public void onEventMainThread(GdmCartApi.CartEvent cartEvent) {
        // Gives layer index 0 the id 0, so the setDrawableByLayerId(0, ...) call inside setCount
        // finds the cart image layer.
        setId(0,0);
        setCount(cartEvent.domains.size());
    }

    /**
     * Set the cart item count
     *
     * @param count the updated item count
     */
    public void setCount(int count) {
        // The cast depends on the constructor placing the badge at index 1.
        GdmCartItemsCountBadge itemsCountBadge = (GdmCartItemsCountBadge) getDrawable(1);
        itemsCountBadge.setItemsCount(count);
        // A count of 3 selects cart_blue; a count of 0 or a negative count selects cart_gray.
        setDrawableByLayerId(0, count > 0 ?
                context.getResources().getDrawable(R.drawable.cart_blue) :
                context.getResources().getDrawable(R.drawable.cart_gray));
    }

    /**
     * A drawable that draws text as an indicator over a cart icon
     */
    private static class GdmCartItemsCountBadge extends Drawable {

        private int itemsCount;
        private Rect itemsCountTextRect = new Rect();
        private Paint outsideCirclePaint, insideCirclePaint, itemsCountPaint;

        public GdmCartItemsCountBadge(
                int itemsCount,
                int badgeFillGdmColor,
                int badgeBorderGdmColor,
                int badgeTextGdmColor) {

            setItemsCount(itemsCount);

            outsideCirclePaint = new Paint();
            outsideCirclePaint.setColor(badgeBorderGdmColor);
            outsideCirclePaint.setAntiAlias(true);
            outsideCirclePaint.setStyle(Paint.Style.FILL);

            insideCirclePaint = new Paint();
            insideCirclePaint.setColor(badgeFillGdmColor);
            insideCirclePaint.setAntiAlias(true);
            insideCirclePaint.setStyle(Paint.Style.FILL);

            itemsCountPaint = new Paint();
            itemsCountPaint.setColor(badgeTextGdmColor);

            Typeface typeFace = GdmUXCoreApi.getTypeface(GdmFonts.SHERPA_BOLD);
            itemsCountPaint.setTypeface(typeFace);
            // Text size is in pixels, so the number does not scale with screen density.
            itemsCountPaint.setTextSize(26f);
            itemsCountPaint.setAntiAlias(true);
            itemsCountPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {

            // Nothing is drawn for a count of zero or below, leaving only the cart image visible.
            if (itemsCount > 0) {

                Rect bounds = getBounds();

                float boundsWidth = bounds.right - bounds.left;
                float boundsHeight = bounds.bottom - bounds.top;

                // The radius is a quarter of the larger side. For 96 by 96 bounds it is 24, giving
                // cx = 96 - 24 + 14 = 86 and cy = 24 - 10 = 14, measured from the width and height
                // only, not offset by bounds.left or bounds.top.
                float radius = Math.max(boundsWidth, boundsHeight) / 2f / 2f;
                float cx = (boundsWidth - radius) + 14f;
                float cy = radius - 10f;
                double EXTRA_PADDING = 6.5;
                double BIG_EXTRA_PADDING = 9.5;
                double BORDER_WIDTH = 2.0;

                // Counts up to 99 use 6.5 px padding and larger counts use 9.5. With radius 24,
                // the outer and inner radii become 32 and 30, or 35 and 33, after the int casts
                // truncate.
                if (itemsCount <= 99) {
                    canvas.drawCircle(cx, cy, (int) (radius + EXTRA_PADDING + BORDER_WIDTH), outsideCirclePaint);
                    canvas.drawCircle(cx, cy, (int) (radius + EXTRA_PADDING), insideCirclePaint);
                }
                else {
                    canvas.drawCircle(cx, cy, (int) (radius + BIG_EXTRA_PADDING + BORDER_WIDTH), outsideCirclePaint);
                    canvas.drawCircle(cx, cy, (int) (radius + BIG_EXTRA_PADDING), insideCirclePaint);
                }

                String itemsCountText = Integer.toString(itemsCount);
                itemsCountPaint.getTextBounds(itemsCountText, 0, itemsCountText.length(), itemsCountTextRect);
                float textHeight = itemsCountTextRect.bottom - itemsCountTextRect.top;
                // getTextBounds gives the glyph height, and adding half of it to cy puts the
                // digits' vertical middle on the circle center; CENTER alignment handles the
                // horizontal part.
                float textBaseline = cy + (textHeight / 2f);

                // always center the number
                canvas.drawText(itemsCountText, cx, textBaseline, itemsCountPaint);
            }
        }

        /**
         * invalidateSelf asks the host callback to redraw, so a new count shows at once.
         */
        public void setItemsCount(int itemsCount) {
            this.itemsCount = itemsCount;
            invalidateSelf();
        }

        @Override
        public void setAlpha(int alpha) {
            // do nothing
        }

        @Override
        public void setColorFilter(ColorFilter cf) {
            // do nothing
        }

        /**
         * 0 equals PixelFormat.UNKNOWN. setAlpha and setColorFilter above ignore their arguments,
         * so the badge keeps its paint colors.
         */
        @Override
        public int getOpacity() {
            return 0;
        }
    }
}
