/*
 * Keeps the crop rectangle in bitmap pixels and recomputes the bitmap's scale and offset with
 * fitImage at the start of every draw and touch, so the mapping follows the current view size.
 * onDraw maps the rectangle into view coordinates, dims what lies outside it and draws the border
 * and optional third lines. onTouchEvent picks on ACTION_DOWN which edges, or the whole rectangle,
 * a gesture controls, then turns each ACTION_MOVE into bitmap pixels clamped to the bitmap. Until
 * setImageBitmap is called, drawing and touches do nothing and getCroppedImage returns null.
 */
package com.talvaza.pothtms.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view with a crop rectangle over it. Dragging inside the rectangle
 * moves it; dragging near an edge or corner moves that edge. With Guidelines.ON the rectangle is
 * divided into thirds by guideline lines. The rectangle is kept in the picture's own pixels.
 */
public class CropImageView extends View {

    public enum Guidelines {
        OFF, ON
    }

    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.OFF;
    /** The crop rectangle in bitmap pixels. */
    private final RectF crop = new RectF();

    private final float density;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Where the bitmap is drawn in the view: scale and top-left corner. */
    private float scale = 1f, imageLeft, imageTop;

    /**
     * Gesture state chosen on ACTION_DOWN: at most one horizontal and one vertical edge flag can
     * be set, two together grab a corner, and moving is set only when no edge flag is.
     */
    private boolean dragLeft, dragTop, dragRight, dragBottom, moving;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x99000000);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setColor(0xAAFFFFFF);
        guidePaint.setStrokeWidth(density);
    }

    /** Shows bitmap with the crop rectangle set to its middle, 10% in from each side. */
    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        // Replaces any earlier rectangle; for a 1000x500 bitmap it starts at (100,50)-(900,450).
        crop.set(w * 0.1f, h * 0.1f, w * 0.9f, h * 0.9f);
        invalidate();
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    /** The part of the bitmap inside the crop rectangle, or null when no bitmap is shown. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int left = Math.round(crop.left), top = Math.round(crop.top);
        // Rounding can push the region past the bitmap by a pixel, so width is capped at what
        // remains right of left and kept at least 1 for createBitmap. Example: left 100.5 rounds
        // to 101 and width 899.5 to 900, then is capped to 1000-101 = 899 on a 1000-wide bitmap.
        int width = Math.max(1, Math.min(Math.round(crop.width()), bitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(crop.height()), bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /** Fits the bitmap into the view, centred, leaving a margin for the handles. */
    private void fitImage() {
        float pad = 16 * density;
        // Both sizes are floored at 1 so a view not yet laid out gives a small positive scale
        // instead of zero or a negative one; the smaller ratio fits the whole bitmap. Example: a
        // 1080x1600 view at density 2 leaves 1016x1536, so a 2000x1000 bitmap gets scale 0.508.
        float availW = Math.max(1, getWidth() - 2 * pad), availH = Math.max(1, getHeight() - 2 * pad);
        scale = Math.min(availW / bitmap.getWidth(), availH / bitmap.getHeight());
        imageLeft = (getWidth() - bitmap.getWidth() * scale) / 2;
        imageTop = (getHeight() - bitmap.getHeight() * scale) / 2;
    }

    private RectF cropInView() {
        return new RectF(imageLeft + crop.left * scale, imageTop + crop.top * scale,
                imageLeft + crop.right * scale, imageTop + crop.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        fitImage();
        float imageRight = imageLeft + bitmap.getWidth() * scale;
        float imageBottom = imageTop + bitmap.getHeight() * scale;
        RectF image = new RectF(imageLeft, imageTop, imageRight, imageBottom);
        canvas.drawBitmap(bitmap, null, image, bitmapPaint);

        RectF r = cropInView();
        // The bands above and below span the image width and the side bands only the crop's
        // height, so no area is dimmed twice.
        canvas.drawRect(imageLeft, imageTop, imageRight, r.top, dimPaint);
        canvas.drawRect(imageLeft, r.bottom, imageRight, imageBottom, dimPaint);
        canvas.drawRect(imageLeft, r.top, r.left, r.bottom, dimPaint);
        canvas.drawRect(r.right, r.top, imageRight, r.bottom, dimPaint);

        if (guidelines == Guidelines.ON) {
            // i = 1 and 2 place lines at one third and two thirds of the rectangle's width and
            // height.
            for (int i = 1; i < 3; i++) {
                float x = r.left + r.width() * i / 3;
                float y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, guidePaint);
                canvas.drawLine(r.left, y, r.right, y, guidePaint);
            }
        }
        canvas.drawRect(r, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        fitImage();
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF r = cropInView();
                float slop = 24 * density;
                boolean alongX = y > r.top - slop && y < r.bottom + slop;
                boolean alongY = x > r.left - slop && x < r.right + slop;
                dragLeft = alongX && Math.abs(x - r.left) < slop;
                // When the rectangle is narrower than twice the slop both edges qualify and left
                // wins; top wins over bottom the same way.
                dragRight = alongX && !dragLeft && Math.abs(x - r.right) < slop;
                dragTop = alongY && Math.abs(y - r.top) < slop;
                dragBottom = alongY && !dragTop && Math.abs(y - r.bottom) < slop;
                moving = !(dragLeft || dragRight || dragTop || dragBottom) && r.contains(x, y);
                lastX = x;
                lastY = y;
                // Returning false lets a touch that grabbed nothing go elsewhere; true keeps this
                // view receiving the gesture's MOVE and UP events.
                return moving || dragLeft || dragRight || dragTop || dragBottom;
            case MotionEvent.ACTION_MOVE:
                float bw = bitmap.getWidth(), bh = bitmap.getHeight();
                // 32dp expressed in bitmap pixels, but never more than the bitmap's shorter side,
                // so the edge clamps below can always be met. Example: density 2 and scale 0.5
                // give 128.
                float min = Math.min(32 * density / scale, Math.min(bw, bh));
                float bx = (x - imageLeft) / scale, by = (y - imageTop) / scale;
                if (moving) {
                    float dx = (x - lastX) / scale, dy = (y - lastY) / scale;
                    // The delta is clamped rather than the edges, so the size stays fixed and the
                    // rectangle stops flush at the bitmap border.
                    dx = Math.max(-crop.left, Math.min(dx, bw - crop.right));
                    dy = Math.max(-crop.top, Math.min(dy, bh - crop.bottom));
                    crop.offset(dx, dy);
                }
                // Each dragged edge follows the finger but stays inside the bitmap and at least
                // min away from the opposite edge.
                if (dragLeft) crop.left = Math.max(0, Math.min(bx, crop.right - min));
                if (dragRight) crop.right = Math.min(bw, Math.max(bx, crop.left + min));
                if (dragTop) crop.top = Math.max(0, Math.min(by, crop.bottom - min));
                if (dragBottom) crop.bottom = Math.min(bh, Math.max(by, crop.top + min));
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moving = dragLeft = dragRight = dragTop = dragBottom = false;
                return true;
        }
        return false;
    }
}
