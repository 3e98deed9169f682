/*
 * Formats counts for display: small values as they are, ten-thousands with "w", and values near or
 * above a hundred million with "亿", each rounded half-up to one decimal. findMaxNum returns the
 * largest of several Integers, never less than zero.
 */
package com.pelnelix.ventures.tm_news.util;

import java.math.BigDecimal;

public class NumberUtil {

    /**
     * 将大数字转建议小数的形式
     */
    public static String formatNumber(long number) {
        // The threshold is 95,000,000 rather than 100,000,000, so 96,000,000 shows as "1.0亿"
        // instead of "9600.0w"; 12,345 shows as "1.2w".
        if (number >= 95000000) {
            BigDecimal d1 = new BigDecimal(number);
            BigDecimal d2 = new BigDecimal(100000000);
            //保留1位小数点
            return d1.divide(d2, 1, BigDecimal.ROUND_HALF_UP).toPlainString() + "亿";
        } else if (number >= 10000) {
            BigDecimal d1 = new BigDecimal(number);
            BigDecimal d2 = new BigDecimal(10000);
            //保留1位小数点
            BigDecimal d3 = d1.divide(d2, 1, BigDecimal.ROUND_HALF_UP);
            if (d3.intValue() >= 10000) {
                return d3.doubleValue() / 10000 + "亿";
            } else {
                return d3.toPlainString() + "w";
            }
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * 比较找出最大值
     */
    public static int findMaxNum(Integer... args) {
        // Because max starts at 0, all-negative input or no arguments at all returns 0.
        int max = 0;
        for (Integer i : args) {
            if (i > max) max = i;
        }
        return max;
    }
}
