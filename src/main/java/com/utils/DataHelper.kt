package com.utils

import java.text.DecimalFormat
import java.text.NumberFormat

object DataHelper {
    fun reservedDecimal(number: Double): String {
        val nf = DecimalFormat("#.00")
        // The "#.00" pattern drops the leading zero, so 0.5 formats as ".50" and becomes "0.50".
        // Exactly zero returns "0" rather than ".00", and 12.345 gives "12.35".
        return if (0.toDouble() == number) "0" else if (nf.format(number).startsWith(".")) "0" + nf.format(number) else nf.format(number)
    }

    fun transformationDouble(number: Double): String {
        val instance = NumberFormat.getInstance()
        // Grouping is off, so 1234567.0 formats as "1234567" rather than with separators. The
        // default instance keeps at most three fraction digits.
        instance.isGroupingUsed = false
        return instance.format(number)
    }
}
