/*
 * Reads an input stream to its end and returns every byte as an array.
 */
package com.nortetor.ip360.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream工具类
 */
public class StreamUtils {

    /**
     * Copies in 10 KB chunks; an empty stream gives an empty array, and the caller must close the
     * input stream.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        byte[] buffer = new byte[1024 * 10];
        int len = -1;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        while ((len = in.read(buffer)) != -1) {
            baos.write(buffer, 0, len);
        }
        baos.close();
        return baos.toByteArray();
    }
}
