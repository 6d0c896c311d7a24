/*
 * Turns byte counts into display values and measures the size of paths and storage volumes. A path
 * is measured by getFileLength for a file or by the recursive getFolderSize for a directory. The
 * result then goes to one of three formatters. scaleSize picks the unit itself and returns a bare
 * number. formatToUnit rounds to a caller-chosen UNIT_* constant, and formatFileSize adds a
 * B/K/M/G suffix. The storage methods read block counts from StatFs for the data partition and for
 * external storage, every unit steps by 1024, and no state is kept between calls.
 */
package com.nortetor.ip360.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 文件大小相关工具类
 *
 */
public class FileSizeUtil {

    /**
     * Unit selectors read by formatToUnit and getPathSizeInUnit; any value other than these four
     * makes formatToUnit return 0.
     */
    public static final int UNIT_BYTE = 1;

    public static final int UNIT_KB = 2;

    public static final int UNIT_MB = 3;

    public static final int UNIT_GB = 4;

    /**
     * @return 返回经过单位转换后的文件大小
     * 将文件大小转换为B\KB\MB\GB
     */
    public static double scaleSize(long fileSize) {
        double size = 0;
        DecimalFormat format = new DecimalFormat("#.00");

        // Thresholds are 1024, 1024² and 1024³, and each branch divides by the unit whose range
        // holds fileSize. The result carries no unit, so the caller cannot tell which one was
        // applied: 1572864 bytes falls in the third branch and gives 1.5, while 1536 bytes gives
        // the same 1.5 from the second.
        if (fileSize < 1024) {
            size = (double) fileSize;
        } else if (fileSize < 1048576) {
            size = (double) fileSize / 1024.00;
        } else if (fileSize < 1048576 * 1024) {
            size = (double) fileSize / (1024 * 1024.00);
        } else {
            size = (double) fileSize / (1024 * 1024 * 1024.00);
        }
        return size;
    }


    public static double formatToUnit(long fileSize, int unitType) {
        double size = 0;
        // Locale.US fixes '.' as the decimal separator, so the formatted text can always be parsed
        // back by Double.valueOf; the round trip rounds the value to two decimals.
        DecimalFormat format = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        switch (unitType) {
            case UNIT_BYTE:
                // Example: 1536 bytes as UNIT_KB gives 1.5, formatted "1.50" and parsed back to
                // 1.5. A size too small for the chosen unit, such as 1000 bytes as UNIT_MB,
                // formats to ".00" and parses to 0.0.
                size = Double.valueOf(format.format((double) fileSize));
                break;
            case UNIT_KB:
                size = Double.valueOf(format.format((double) fileSize / 1024.00));
                break;
            case UNIT_MB:
                size = Double.valueOf(format.format((double) fileSize / (1024 * 1024.00)));
                break;
            case UNIT_GB:
                size = Double.valueOf(format.format((double) fileSize / (1024 * 1024 * 1024.00)));
                break;
            // An unknown unit type leaves size at its starting 0.
            default:
                break;
        }
        return size;
    }

    /**
     * 将文件大小转换为B\KB\MB\GB
     * @param fileSize
     *            单位Byte （1kB=1024B ， 1MB=1024KB ， 1GB=1024MB）
     */
    public static String formatFileSize(long fileSize) {
        DecimalFormat format = new DecimalFormat("#.00");
        String fileSizeString = "";
        String stuff = "";

        // Handled first because the "#.00" pattern has no required integer digit and would render
        // zero as ".00".
        if (fileSize == 0) {
            return "0B";
        }

        // Example: 1536 bytes lands in the second branch and yields "1.50K", and 5 bytes gives
        // "5.00B" since the pattern always prints two decimals. The default locale decides the
        // decimal separator here.
        if (fileSize < 1024) {
            stuff = "B";
            String s = format.format((double) fileSize);
            fileSizeString = s+stuff;
        } else if (fileSize < 1048576) {
            stuff = "K";
            String s = format.format((double) fileSize / 1024);
            fileSizeString =  s+stuff;
        } else if (fileSize < 1048576 * 1024) {
            stuff = "M";
            String s =  format.format((double) fileSize / (1024 * 1024.00));
            fileSizeString = s+stuff;
        } else {
            stuff = "G";
            String s = format.format((double) fileSize / (1024 * 1024 * 1024.00));
            fileSizeString = s+stuff;
        }
        return fileSizeString;
    }

    /**
     * 获取文件路径的格式化大小显示
     *
     * @param filePath
     *            文件路径
     */
    public static String getFormattedPathSize(String filePath) {
        // Any exception while measuring leaves fileSize at 0, so a failure shows up as "0B" rather
        // than an error.
        long fileSize = 0;
        File file = new File(filePath);
        try {
            if (file.isDirectory()) {
                fileSize = getFolderSize(file);
            } else {
                fileSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return formatFileSize(fileSize);
    }

    /**
     * Same measuring step as getFormattedPathSize, but the result is scaleSize's unitless number;
     * a failure gives 0.
     */
    public static double getPathSizeScaled(String filePath) {
        long fileSize = 0;
        File file = new File(filePath);
        try {
            if (file.isDirectory()) {
                fileSize = getFolderSize(file);
            } else {
                fileSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return scaleSize(fileSize);
    }
    /**
     * Same measuring step, with the result rounded into the caller's UNIT_* unit through
     * formatToUnit.
     */
    public static double getPathSizeInUnit(String filePath,int unitType) {
        long fileSize = 0;
        File file = new File(filePath);
        try {
            if (file.isDirectory()) {
                fileSize = getFolderSize(file);
            } else {
                fileSize = getFileLength(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("获取文件大小", "获取失败!");
        }
        return formatToUnit(fileSize,unitType);
    }

    /**
     * 获取文件指定文件的大小
     *
     * @param file
     *            目标文件
     * @throws Exception
     */
    public static long getFileLength(File file) throws Exception {
        long size = 0;
        // Size comes from the channel of a newly opened stream. A missing file, or one that cannot
        // be opened or queried, yields 0 because those exceptions are swallowed here.
        if (file.exists()) {
            FileChannel fc= null;
            try {
                fc= new FileInputStream(file).getChannel();
                size = fc.size();
            } catch (FileNotFoundException e) {
            } catch (IOException e) {

            } finally {
                // Runs even when size() throws, so the channel opened above is closed on every
                // path that opened it.
                if (null!=fc) {
                    try {
                        fc.close();
                    } catch (IOException e) {

                    }
                }
            }
        } else {
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    /**
     * 获取文件夹大小
     *
     * @param file
     *            File实例
     * @return long
     * @throws Exception
     */
    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        File[] fileList = file.listFiles();
        // listFiles returns null for a folder that cannot be listed, and the loop guard then
        // counts it as 0. Subfolders are summed recursively and files through getFileLength.
        for (int i = 0; fileList != null && i < fileList.length; i++) {
            // 如果下面还有文件
            if (fileList[i].isDirectory()) {
                size = size + getFolderSize(fileList[i]);
            } else {
                size = size + getFileLength(fileList[i]);
            }
        }
        return size;
    }

    /** 获取当前可用内部存储区 */
    public static String formatAvailableDataSize(Context context) {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Free space is block size × available blocks, with both held as long before multiplying.
        // Formatter renders the product with the unit names of the context's locale.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return Formatter.formatFileSize(context, blockSize * availableBlocks);
    }

    /** 获取内部存储的总容量 */
    public static long getTotalDataSize(Context context) {
        // Raw byte count of the data partition, total blocks × block size, returned unformatted,
        // unlike formatAvailableDataSize.
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long blockCount = stat.getBlockCount();
        return blockCount*blockSize;
    }

    /****
     * 获取当前可用外部存储区
     */
    public static long getAvailableSdSize(Context context) {
        // Available bytes on the primary external storage volume, as a raw count.
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return blockSize * availableBlocks;
    }

    /** 获取外部存储的总容量 */
    public static String formatTotalSdSize(Context context) {
        // Total bytes on external storage, formatted by Formatter with the context's locale.
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long blockCount = stat.getBlockCount();
        return Formatter.formatFileSize(context, blockSize * blockCount);
    }

    public static String formatSizeShort(long size) {
        DecimalFormat df = new DecimalFormat("###.##");

        // Sizes under 1 MiB are shown in K and everything else in M, even above 1024 M. The
        // "###.##" pattern drops trailing zeros, so 1536 gives "1.5K" and 3145728 gives "3M".
        // Float division limits precision for very large sizes.
        float f = ((float) size / (1024 * 1024));
        if (f < 1.0) {
            String tempFloatStr = df.format(((float) size / (1024)));
            return tempFloatStr + "K";
        } else {
            String tempFloatStr = df.format(((float) size / (1024 * 1024)));
            return tempFloatStr + "M";
        }
    }
}
