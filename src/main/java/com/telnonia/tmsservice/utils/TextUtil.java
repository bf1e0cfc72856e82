/*
 * Small text helpers: a blank check that also treats the literal word null as empty, and a
 * file-size formatter that uses 1024-based units.
 */
package com.telnonia.tmsservice.utils;

import java.text.DecimalFormat;

public class TextUtil {

    /**
     * For example, null, "  " and " NULL " all count as empty.
     */
    public static boolean isEmpty(String paramString) {
        return (paramString == null)
                || ("".equalsIgnoreCase(paramString.trim()))
                || ("null".equalsIgnoreCase(paramString.trim()));
    }

    public static String formatSize(long size) {
        return formatSize(size, false);
    }

    /**
     * Each band divides in integer math before scaling back, so digits are truncated, not rounded:
     * 1536 bytes gives 150 and then 1.5KB, and 15360 bytes gives 15.0KB.
     */
    public static String formatSize(long size, boolean isFloat) {
        DecimalFormat formatKB = new DecimalFormat("#.00");//x.yyMB
        DecimalFormat formatONE = new DecimalFormat("#.0");// xx.yMB
        long KB = 1024;
        long MB = KB * 1024;
        long GB = MB * 1024;
        // Negative sizes also land here and print as bytes.
        if (size < KB) {//<1KB,显示字节xxxxB
            return String.valueOf(size + "B");
        }
        if (size < 10 * KB) {//1K<=...<10K,显示x.yyKB
            float number = size * 100 / KB;
            return String.valueOf(number / 100.0f) + "KB";
        }
        if (size < 100 * KB) {//10K<=...<100K,显示xx.yKB
            float number = size * 10 / KB;
            return String.valueOf(number / 10.0f) + "KB";
        }
        // From 100KB up to 1MB only whole kilobytes are shown, so 200000 bytes gives 195KB.
        if (size < MB) {//100K<...<MB,显示xxxKB
            return String.valueOf(size / KB) + "KB";
        }
        if (size < 10 * MB) {//1MB<=...<10MB,显示x.yyMB
            long number = size * 100 / KB / KB;
            float displaySpace = number / 100.0f;
            // With isFloat the MB value keeps two fixed decimals, so 1572864 bytes gives 1.50MB
            // instead of 1.5MB.
            return isFloat ? formatKB.format(displaySpace) + "MB" :
                    String.valueOf(displaySpace) + "MB";
        }
        if (size < 100 * MB) {//10MB<=...<100MB,显示xx.yMB
            long number = size * 10 / KB / KB;
            float displaySpace = number / 10.0f;
            return isFloat ? formatONE.format(displaySpace) + "MB" :
                    String.valueOf(displaySpace) + "MB";
        }
        if (size < GB) {//100MB<...<GB,显示xxxMB
            return String.valueOf(size / KB / KB) + "MB";
        }
        long number = size * 100 / KB / KB / KB;
        float displaySpace = number / 100.0f;
        return String.valueOf(displaySpace) + "GB";
    }
}
