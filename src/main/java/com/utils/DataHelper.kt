package com.utils

import java.text.DecimalFormat
import java.text.NumberFormat

object DataHelper {
    fun reservedDecimal(number: Double): String {
        val nf = DecimalFormat("0.00")
        // The "0.00" pattern keeps the leading zero, so 0.5 gives "0.50" and -0.5 "-0.50".
        // Exactly zero returns "0" rather than "0.00", and 12.345 gives "12.35".
        return if (0.0 == number) "0" else nf.format(number)
    }

    fun transformationDouble(number: Double): String {
        val instance = NumberFormat.getInstance()
        // Grouping is off, so 1234567.0 formats as "1234567" rather than with separators. The
        // default instance keeps at most three fraction digits.
        instance.isGroupingUsed = false
        return instance.format(number)
    }
}
