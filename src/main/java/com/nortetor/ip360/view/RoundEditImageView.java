/*
 * All placement lives in imageMatrix, which ImageView draws with in MATRIX scale type: placeImage
 * sets the starting fit, while drags and pinches post translations and scales onto it, each
 * followed by keepCircleCovered and setImageMatrix. placeImage needs a view size, so placed defers
 * the first fit, which onSizeChanged or onDraw then retries. The circle is centred on the view
 * with radius() as its radius, and getRoundBitmap maps the same matrix into its output, so the
 * saved picture matches what the circle shows.
 */
package com.nortetor.ip360.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Edits a head picture: the picture can be moved with one finger and zoomed with two under a
 * circle in the middle of the view, the rest of the view darkened. getRoundBitmap gives what lies
 * inside the circle as a round picture of the asked size.
 */
public class RoundEditImageView extends ImageView {

    private final Matrix imageMatrix = new Matrix();
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    /**
     * The picture being edited; while it is null, touches go to ImageView and getRoundBitmap
     * returns null.
     */
    private Bitmap bitmap;
    private float lastX;
    private float lastY;
    /**
     * False until placeImage has run for the current bitmap at a non-zero size.
     */
    private boolean placed;

    public RoundEditImageView(Context context) {
        this(context, null);
    }

    public RoundEditImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundEditImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        shadePaint.setColor(Color.parseColor("#99000000"));
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        // A 2dp ring, e.g. 6 pixels at density 3.
        ringPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Scales about the fingers' focus point, so the spot under the fingers
                        // stays put; keepCircleCovered then undoes any shrink below the circle or
                        // drift off it.
                        imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                                detector.getFocusX(), detector.getFocusY());
                        keepCircleCovered();
                        setImageMatrix(imageMatrix);
                        return true;
                    }
                });
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        // Reset so a new picture is fitted afresh even when the view is already laid out; super
        // runs before placeImage so the matrix applies to the new drawable.
        placed = false;
        super.setImageBitmap(bm);
        placeImage();
    }

    /** The circle's radius: a little inside the smaller side of the view. */
    private float radius() {
        // E.g. a 1080 by 1600 view gives 486, a circle 972 pixels across.
        return Math.min(getWidth(), getHeight()) * 0.45f;
    }

    /** Fits the picture so that it just covers the circle, centred on it. */
    private void placeImage() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float diameter = radius() * 2;
        // Scales by the shorter side so it fills the diameter and the longer side overhangs: a
        // 2000 by 1000 bitmap in a 972-pixel circle gets 0.972 and becomes 1944 by 972.
        float scale = diameter / Math.min(bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.reset();
        imageMatrix.postScale(scale, scale);
        // Centres the scaled picture on the view, which is where the circle sits.
        imageMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        setImageMatrix(imageMatrix);
        placed = true;
    }

    /** Keeps the circle inside the picture: not smaller than it, not moved off it. */
    private void keepCircleCovered() {
        if (bitmap == null) {
            return;
        }
        // The picture's current bounds on screen, found by mapping its full rectangle through the
        // matrix.
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(rect);
        float diameter = radius() * 2;
        float shortSide = Math.min(rect.width(), rect.height());
        // A picture smaller than the circle is grown about the view centre until its short side
        // equals the diameter, and its bounds are mapped again since the growth moves them;
        // shortSide > 0 avoids dividing by zero.
        if (shortSide < diameter && shortSide > 0) {
            float grow = diameter / shortSide;
            imageMatrix.postScale(grow, grow, getWidth() / 2f, getHeight() / 2f);
            rect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            imageMatrix.mapRect(rect);
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        float dx = 0;
        float dy = 0;
        // A gap between the circle's box and the picture's edge is closed by shifting the picture,
        // e.g. left at 100 with cx - r at 54 moves it 46 pixels left; as the picture is at least
        // as large as the circle, each axis is corrected on one side only.
        if (rect.left > cx - r) {
            dx = cx - r - rect.left;
        } else if (rect.right < cx + r) {
            dx = cx + r - rect.right;
        }
        if (rect.top > cy - r) {
            dy = cy - r - rect.top;
        } else if (rect.bottom < cy + r) {
            dy = cy + r - rect.bottom;
        }
        imageMatrix.postTranslate(dx, dy);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size changes the radius, so the picture is fitted again and earlier moves and zoom
        // are dropped.
        placeImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        // Every event reaches the scale detector first, so it sees the whole gesture.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_POINTER_DOWN:
                // The finger that stays leads from here.
                int index = event.getActionIndex() == 0 ? 1 : 0;
                // Re-anchoring on another finger keeps the next one-finger move from jumping by
                // the distance between the fingers.
                lastX = event.getX(index);
                lastY = event.getY(index);
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags only with one finger and no pinch running; lastX and lastY still update
                // below, so a drag after a pinch starts without a jump.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    imageMatrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepCircleCovered();
                    setImageMatrix(imageMatrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        // Consumes every event once a picture is set, so the rest of the gesture keeps coming to
        // this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Fits the picture on the first draw when it arrived before the view had a size.
        if (!placed) {
            placeImage();
        }
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = radius();
        Path shade = new Path();
        // With EVEN_ODD, the circle inside the rectangle is left unfilled, so only the area
        // outside the circle is darkened.
        shade.setFillType(Path.FillType.EVEN_ODD);
        shade.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        shade.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.drawPath(shade, shadePaint);
        canvas.drawCircle(cx, cy, r, ringPaint);
    }

    /** What lies inside the circle, as a round picture size pixels across (transparent corners). */
    public Bitmap getRoundBitmap(int size) {
        // Null before a picture is set or the view is laid out, since the circle depends on the
        // view size.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // The opaque disc is a mask: with SRC_IN the picture is kept only where the disc was
        // drawn, so the corners stay transparent.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        float r = radius();
        // From the view's coordinates to the output's: the circle's box becomes the whole output.
        Matrix toOutput = new Matrix(imageMatrix);
        // Moves the circle's box to the origin, then scales its 2r side to size, e.g. r of 486 and
        // size 200 scale by about 0.206.
        toOutput.postTranslate(-(getWidth() / 2f - r), -(getHeight() / 2f - r));
        toOutput.postScale(size / (2 * r), size / (2 * r));
        canvas.drawBitmap(bitmap, toOutput, paint);
        return output;
    }
}
