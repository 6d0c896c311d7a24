package com.nortetor.ip360.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture for the avatar and cuts the round avatar from its centre.
 */
public class RoundEditImageView extends AppCompatImageView {

    public RoundEditImageView(Context context) {
        super(context);
    }

    public RoundEditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The largest centred circle of the picture, scaled to size by size pixels (transparent outside). */
    public Bitmap getRoundBitmap(int size) {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || ((BitmapDrawable) drawable).getBitmap() == null) {
            return null;
        }
        Bitmap source = ((BitmapDrawable) drawable).getBitmap();
        int side = Math.min(source.getWidth(), source.getHeight());
        float scale = (float) size / side;
        Matrix matrix = new Matrix();
        matrix.setTranslate(-(source.getWidth() - side) / 2f, -(source.getHeight() - side) / 2f);
        matrix.postScale(scale, scale);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return round;
    }
}
