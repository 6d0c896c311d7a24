package com.nortetor.ip360.view;

import android.widget.ImageView;

/**
 * Plays a list of drawables on an ImageView, one every duration milliseconds, from the first
 * frame as soon as it is made; when repeat is true it starts over after the last frame, otherwise
 * it stays on the last one. stop holds it on the frame it is showing; restart plays it again from
 * the first frame.
 */
public class FrameAnimation {

    private final ImageView imageView;
    private final int[] frames;
    private final int duration;
    private final boolean repeat;
    private int currentFrame;
    private boolean running;

    private final Runnable nextFrame = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            currentFrame++;
            if (currentFrame >= frames.length) {
                if (!repeat) {
                    running = false;
                    return;
                }
                currentFrame = 0;
            }
            imageView.setImageResource(frames[currentFrame]);
            imageView.postDelayed(this, duration);
        }
    };

    public FrameAnimation(ImageView imageView, int[] frames, int duration, boolean repeat) {
        this.imageView = imageView;
        this.frames = frames == null ? new int[0] : frames;
        this.duration = Math.max(1, duration);
        this.repeat = repeat;
        play();
    }

    private void play() {
        imageView.removeCallbacks(nextFrame);
        currentFrame = 0;
        if (frames.length == 0) {
            running = false;
            return;
        }
        running = true;
        imageView.setImageResource(frames[0]);
        imageView.postDelayed(nextFrame, duration);
    }

    public void stop() {
        running = false;
        imageView.removeCallbacks(nextFrame);
    }

    public void restart() {
        play();
    }

    public boolean isRunning() {
        return running;
    }
}
