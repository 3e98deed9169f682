/*
 * Turns a float into text with exactly the given number of decimal places.
 */
package hlhj.fhp.special.utils

import java.text.DecimalFormat

object NumUtil {

    /**
     * 格式化数字  如：formatNum(43.123f,3)     返回  43.123
     */
    fun formatNum(num: Float, decimals: Int): String {
        var format = "0."
        // With decimals 2 the pattern becomes "0.00", so 3.14159f formats as 3.14 and 5f as 5.00.
        for (i in 0..decimals - 1) {
            format += "0"
        }

        val df = DecimalFormat(format)
        return df.format(num)
    }

}
