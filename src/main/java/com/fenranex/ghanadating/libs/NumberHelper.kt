package com.fenranex.ghanadating.libs

object NumberHelper {
    /**
     * Rounds toward negative infinity, e.g. floorDiv(-7, 2) = -4 where -7 / 2 = -3.
     */
    fun floorDiv(x: Int, y: Int): Int {
        var result = x / y
        // if the signs are different and modulo not zero, round down
        if (x xor y < 0 && result * y != x) {
            result--
        }
        return result
    }
}
