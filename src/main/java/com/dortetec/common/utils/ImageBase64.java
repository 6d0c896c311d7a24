/*
 * Converts between Base64 text and files: generateImage decodes a string and writes its bytes to a
 * path, and getImageStr reads a file and encodes it.
 */
package com.dortetec.common.utils;

import android.util.Base64;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageBase64 {

    /**
     * 生成图片
     */
    public static boolean generateImage(String imgStr, String filePath) {
        if (imgStr == null) {
            return false;
        }

        try {
            // Malformed Base64 makes decode throw IllegalArgumentException, which the catch below
            // turns into false, as it does for write errors.
            byte[] b = Base64.decode(imgStr, Base64.NO_WRAP);
            for (int i = 0; i < b.length; ++i) {
                if (b[i] < 0) {//调整异常数据
                    b[i] += 256;
                }
            }
            try (OutputStream out = new FileOutputStream(filePath)) {
                out.write(b);
                out.flush();
                out.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 图片转base64
     */
    public static String getImageStr(String filePath) {
        byte[] data = null;

        try {
            try (InputStream inputStream = new FileInputStream(filePath)) {
                data = new byte[inputStream.available()];
                inputStream.read(data);
                inputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure, such as a missing file, yields null rather than an empty string.
            return null;
        }
        // DEFAULT inserts line breaks into the output, unlike the NO_WRAP flag used when decoding.
        return Base64.encodeToString(data, Base64.DEFAULT);   //返回Base64编码过的字节数组字符串
    }

    public static void main(String[] args) {
    }
}
