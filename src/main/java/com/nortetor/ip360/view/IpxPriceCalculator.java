package com.nortetor.ip360.view;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact sums of prices given as text ("12.50"), and prices in IPX points; results are plain
 * decimal text without trailing zeros ("25", "12.5").
 */
public class IpxPriceCalculator {

    private static BigDecimal of(String value) {
        return value == null || value.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(value.trim());
    }

    private static String text(BigDecimal value) {
        BigDecimal v = value.stripTrailingZeros();
        return v.scale() < 0 ? v.setScale(0).toPlainString() : v.toPlainString();
    }

    public static String add(String a, String b) {
        return text(of(a).add(of(b)));
    }

    public static String subtract(String a, String b) {
        return text(of(a).subtract(of(b)));
    }

    public static String multiply(String a, String b) {
        return text(of(a).multiply(of(b)));
    }

    /** The IPX points for an amount of money at ratio points per yuan, to two decimals. */
    public static String toIpx(String money, String ratio) {
        return text(of(money).multiply(of(ratio)).setScale(2, RoundingMode.HALF_UP));
    }
}
