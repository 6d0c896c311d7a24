/*
 * Animates voice volume either as a wave over a center line or as bars that scroll right; the mode
 * comes from XML attributes and is wave by default. onDraw draws a frame and then calls refresh,
 * which schedules the next one, so the view keeps redrawing. setVolume raises targetLevel and sets
 * growing. Each frame the advance methods move level up toward that target, then let it fall back
 * to a floor of 10. The wave uses phase and lastUpdateTime, the bars use offset and the bars list,
 * and both share level, targetLevel and growing.
 */
package com.nortetor.ip360.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.nortetor.ip360.activity.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class VoiceLineView
        extends View {
    /**
     * Compared with waveStyle (0) and barStyle (1); stays 0 when the one-argument constructor is
     * used.
     */
    private int mode;
    private float maxVolume = 100;
    private int lineColor = Color.BLACK;
    private int waveColor = Color.BLACK;
    private float lineThickness = 4;
    private Paint linePaint;
    private Paint wavePaint;
    /**
     * Scales the volume threshold in setVolume; the XML default is 4, while this field default
     * applies only to the one-argument constructor.
     */
    private int sensitivity = 10;

    private void drawCenterLine(Canvas canvas) {
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(lineColor);
            linePaint.setAntiAlias(true);
        }

        canvas.save();
        // Fills a horizontal band lineThickness tall, centered vertically, across the full width.
        canvas.drawRect(0, getHeight() / 2 - lineThickness / 2,
                getWidth(), getHeight() / 2 + lineThickness / 2, linePaint);
        canvas.restore();
    }

    private float phase = 0;
    private boolean growing = false;
    private float amplitude = 1;
    private float level = 10;
    private final int waveStyle = 0;
    private final int barStyle = 1;
    private int stepSize = 1;
    private float targetLevel = 1;
    private long offset = 50; //偏移量
    private float barWidth = 25;  //一个矩形框的宽度
    private float barGap = 5; //两个矩形框之间的间隔
    private float barHeight = 4;  //一个矩形框的高度

    List<Path> paths = null;

    /**
     * The first call only records the time and moves phase forward by 1.5. Later calls return
     * without changing phase or level unless more than frameInterval ms (90 by default) have
     * passed. So the wave advances roughly every 90 ms however often it is redrawn.
     */
    private void advanceWave() {
        if (lastUpdateTime == 0) {
            lastUpdateTime = System.currentTimeMillis();
            phase += 1.5;
        } else {
            long now = System.currentTimeMillis();
            long longInternal = now - lastUpdateTime;
            if (longInternal <= frameInterval) {
                return;
            } else {
                lastUpdateTime = System.currentTimeMillis();
                phase += 1.5;
            }
        }

        // Steps use integer division of the height; at height 300 that is 10 per step. Level rises
        // while growing and below target. Once it reaches the target, it falls: from 40 to 30, 20,
        // 10, then stays at the floor of 10.
        if (level < targetLevel && growing) {
            level += getHeight() / 30;
        } else {
            growing = false;
            if (level <= 10) {
                level = 10;
            } else if (level < getHeight() / 30) {
                level -= getHeight() / 60;
            } else {
                level -= getHeight() / 30;
            }
        }
    }

    private void advanceBars() {
        // Advances 6 px per frame; drawBars uses this both to translate the canvas and to decide
        // when to add a new bar.
        offset += 6;

        if (level < targetLevel && growing) {
            level += getHeight() / 30;
        } else {
            growing = false;
            if (level <= 10) {
                level = 10;
            } else if (level < getHeight() / 30) {
                level -= getHeight() / 60;
            } else {
                level -= getHeight() / 30;
            }
        }
    }


    /**
     * Bar mode waits 30 ms before the next frame; wave mode invalidates at once and relies on
     * advanceWave's time check to pace its motion.
     */
    public void refresh() {
        if (mode == barStyle) {
            postInvalidateDelayed(30);   //更新线程的更新速度
        } else {
            invalidate();
        }
    }

    private long lastUpdateTime = 0;
    private int frameInterval = 90;

    /**
     * Paths are rebuilt from the right edge leftwards each frame. paths is created when
     * attributes are read in wave mode, or when the view is built with only a context.
     */
    private void drawWave(Canvas canvas) {
        advanceWave();

        if (wavePaint == null) {
            wavePaint = new Paint();
            wavePaint.setColor(waveColor);
            wavePaint.setAntiAlias(true);
            wavePaint.setStyle(Paint.Style.STROKE);
            wavePaint.setStrokeWidth(2);
        }
        canvas.save();
        int mid = getHeight() / 2;
        float x = getWidth() - 1;
        float curLevel;
        float deltY;
        for (int i = 0; i < paths.size(); i++) {
            paths.get(i).reset();
            paths.get(i).moveTo(getWidth(), getHeight() / 2);
        }

        // The envelope 4·level·(x/w − x²/w²) is zero at both edges and peaks at level in the
        // middle. For example, level 10, w 400 and x 200 give 40·(0.5 − 0.25) = 10. Each of the n
        // paths has a phase shifted by 1.22^k degrees. It is scaled by (2k − 15)/n around mid, so
        // with n = 20, path 1 uses −13/20 and path 20 uses 25/20.
        while (x >= 0) {
            curLevel = level * 4;
            curLevel = curLevel * x / getWidth() - curLevel * x * x / getWidth() / getWidth();
            amplitude = curLevel;
            for (int k = 1; k <= paths.size(); k++) {
                deltY = amplitude * (float) Math.sin((x - Math.pow(1.22, k)) * Math.PI / 180 - phase);
                paths.get(k - 1).lineTo(x, 2 * k * deltY / paths.size() - 15 * deltY / paths.size() + mid);
            }
            x -= stepSize;
        }
        // The last path is drawn fully opaque; the others fade as i·130/n. Path 0 gets alpha 0 and
        // is skipped, and with n = 20, path 10 gets alpha 65.
        for (int i = 0; i < paths.size(); i++) {
            if (i == paths.size() - 1) {
                wavePaint.setAlpha(255);
            } else {
                wavePaint.setAlpha(i * 130 / paths.size());
            }
            if (wavePaint.getAlpha() > 0) {
                canvas.drawPath(paths.get(i), wavePaint);
            }
        }

        canvas.restore();
    }

    private void drawBars(Canvas canvas) {
        if (wavePaint == null) {
            wavePaint = new Paint();
            wavePaint.setColor(waveColor);
            wavePaint.setAntiAlias(true);
            wavePaint.setStyle(Paint.Style.STROKE);
            wavePaint.setStrokeWidth(2);
        }

        if (bars == null) {
            bars = new LinkedList<>();
        }

        // A new bar is added only when offset % spacing < 6; since offset grows by 6, this happens
        // once per spacing. With the default spacing of 30 and offset 50, 56, 62, the bar is added
        // at 62 (62 % 30 = 2).
        int perLength = (int) (barWidth + barGap);
        if (offset % perLength < 6) {
            float startX = -barWidth - 10;   //开始的横坐标
            // Coordinates are shifted left by offset minus its remainder. After translate(offset),
            // the new bar's left edge lands at about −barWidth−10 + remainder on screen, just off
            // the left edge, and then it moves right 6 px per frame. At the floor level of 10 the
            // bar is only barHeight tall; above it, level is added, centered on mid.
            int left = (int) (startX - offset + offset % perLength);
            int top = (int) (getHeight() / 2 - barHeight / 2 - (level == 10 ? 0 : level / 2));
            int right = (int) (-10 - offset + offset % perLength);  //10: 尾部离右边界的间隔
            int bottom = (int) (getHeight() / 2 + barHeight / 2 + (level == 10 ? 0 : level / 2));
            Rect rect = new Rect(left, top, right, bottom);
            // Drops the oldest bar (index 0) before adding once the list passes width/spacing + 2.
            // For example, width 300 and spacing 30 give a limit of 12, so the list stays at 13
            // bars at most.
            if (bars.size() > getWidth() / (barWidth + barGap) + 2) {
                bars.remove(0);
            }
            bars.add(rect);
        }

        canvas.translate(offset, 0);

        for (int i = bars.size() - 1; i >= 0; i--) {
            canvas.drawRect(bars.get(i), wavePaint);
        }

        // Runs after drawing, so this frame's offset and level changes appear on the next frame.
        advanceBars();
    }

    private List<Rect> bars;


    /**
     * Bar sizes are read only in bar mode. Line color, thickness, frame interval, step size and
     * the 20 wave paths are read only in wave mode, which drawWave needs.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.voiceView);
        mode = arr.getInt(R.styleable.voiceView_viewmode, waveStyle);
        waveColor = arr.getColor(R.styleable.voiceView_waveColor, Color.BLACK);
        maxVolume = arr.getFloat(R.styleable.voiceView_maxVolume, 100);
        sensitivity = arr.getInt(R.styleable.voiceView_sensitivity, 4);
        if (mode == barStyle) {
            barWidth = arr.getDimension(R.styleable.voiceView_barWidth, 25);
            barGap = arr.getDimension(R.styleable.voiceView_barGap, 5);
            barHeight = arr.getDimension(R.styleable.voiceView_barHeight, 4);
        } else {
            lineColor = arr.getColor(R.styleable.voiceView_lineColor, Color.BLACK);
            lineThickness = arr.getDimension(R.styleable.voiceView_lineThickness, 4);
            frameInterval = arr.getInt(R.styleable.voiceView_frameInterval, 90);
            stepSize = arr.getInt(R.styleable.voiceView_stepSize, 1);
            paths = new ArrayList<>(20);
            for (int i = 0; i < 20; i++) {
                paths.add(new Path());
            }
        }
        arr.recycle();
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    /**
     * Without attributes the mode stays wave and the field defaults apply, so the 20 paths are
     * created here.
     */
    public VoiceLineView(Context context) {
        super(context);
        paths = new ArrayList<>(20);
        for (int i = 0; i < 20; i++) {
            paths.add(new Path());
        }
    }


    public VoiceLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mode == barStyle) {
            drawBars(canvas);
        } else {
            drawCenterLine(canvas);
            drawWave(canvas);
        }
        refresh();
    }

    /**
     * The threshold is maxVolume·sensitivity/25, so with defaults 100 and 4 any volume of 16 or
     * below is ignored. The target is height·volume/2/maxVolume; at height 300, volume 50 gives
     * 7500/100 = 75.
     */
    public void setVolume(int volume) {
        if (volume > (maxVolume * sensitivity / 25)) {   //音量低于一定值的话不进行刷新
            growing = true;
            targetLevel = (getHeight() * volume / 2 / maxVolume);  //会动态设置目标值
        }
    }
}
