/*
 * Checks microphone access in two stages. The permission must be granted first. Then a real
 * AudioRecord at 44100 Hz, mono, 16-bit must initialise, enter the recording state and return a
 * non-negative read. Any failure or exception gives false, and any recorder that was created is
 * stopped and released.
 */
package com.nortetor.ip360.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.core.content.ContextCompat;

/**
 * Whether the microphone can really be recorded from: the permission is granted and a short
 * recording starts (some systems switch recording off behind a granted permission).
 */
public class RecordPermissionUtil {

    public static boolean hasRecordPermission(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        int rate = 44100;
        // getMinBufferSize returns 0 or a negative error code when the format is unsupported; 4096
        // bytes is used then, so the constructor still gets a positive size.
        int size = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (size <= 0) {
            size = 4096;
        }
        AudioRecord record = null;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                return false;
            }
            record.startRecording();
            if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            // A read of 0 bytes still counts as working; only negative error codes fail.
            return record.read(new byte[size], 0, size) >= 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (record != null) {
                try {
                    record.stop();
                } catch (Exception ignored) {
                    // not started
                }
                record.release();
            }
        }
    }

    public static boolean hasPermission(Context context) {
        return hasRecordPermission(context);
    }
}
