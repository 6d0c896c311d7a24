/*
 * ImageView that paints its drawable clipped to a rounded rectangle. Each onDraw turns the
 * drawable into a bitmap, wraps it in a clamped BitmapShader scaled to cover the whole view, and
 * fills a round rect with that shader. super.onDraw is not called, so this replaces normal image
 * drawing and the view's scale type is not applied.
 */
package com.nortetor.ip360.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.nortetor.ip360.utils.AppUtil;

public class ShareRoundCornerImageView extends AppCompatImageView {
    private BitmapShader shader;
    /**
     * Used as both the x and y corner radius.
     */
    private int cornerRadius = AppUtil.dp2px(10);
    /**
     * The matrix and paint are reused across draws, while the shader is rebuilt each draw.
     */
    private Matrix shaderMatrix = new Matrix();

    private Paint paint = new Paint();


    public ShareRoundCornerImageView(Context context) {
        this(context, null);
    }

    public ShareRoundCornerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareRoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Anti-aliasing smooths the curved corner edges.
        paint.setAntiAlias(true);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // Drawables with no intrinsic size, such as colour drawables that report -1, fall back to
        // the view's size.
        int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        Bitmap b = drawableToBitmap(drawable);
        shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;
        // Taking the larger ratio covers the view: a 100x200 bitmap in a 300x300 view scales by
        // max(3, 1.5) = 3 to 300x600. With no translation the image stays anchored top-left, and
        // the overflow on the right or bottom is cut off.
        if (b.getWidth() != getWidth() || b.getHeight() != getHeight()) {
            // 如果图片的宽或者高与view的宽高不匹配，计算出需要缩放的比例；缩放后的图片的宽高，一定要大于我们view的宽高；所以我们这里取大值；
            scale = Math.max(getWidth() * 1.0f / b.getWidth(), getHeight() * 1.0f / b.getHeight());
        }
        // shader的变换矩阵，我们这里主要用于放大或者缩小
        shaderMatrix.setScale(scale, scale);
        // 设置变换矩阵
        shader.setLocalMatrix(shaderMatrix);
        // 设置shader
        paint.setShader(shader);

        RectF drawRect = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(drawRect, cornerRadius, cornerRadius, paint);
    }


}
