/*
 * Turns an integer code into a name by testing it against 1 through 9 in turn; any other value,
 * such as 0, 10 or a negative, gives "Invalid".
 */
package unnamed

object InputTypeNames {

    @JvmStatic
    fun getInputTypeName(inputType: Int): String {
        if (isInputType(inputType, 1)) {
            return "Text"
        } else if (isInputType(inputType, 2)) {
            return "Ascii"
        } else if (isInputType(inputType, 3)) {
            return "Number"
        } else if (isInputType(inputType, 4)) {
            return "Phone"
        } else if (isInputType(inputType, 5)) {
            return "Uri"
        } else if (isInputType(inputType, 6)) {
            return "Email"
        } else if (isInputType(inputType, 7)) {
            return "Password"
        } else if (isInputType(inputType, 8)) {
            return "NumberPassword"
        } else if (isInputType(inputType, 9)) {
            return "Decimal"
        } else
            return "Invalid"
    }

    @JvmStatic
    fun isInputType(inputType: Int, type: Int): Boolean {
        // Plain equality, so only the exact code matches: isInputType(7, 7) is true and
        // isInputType(7, 8) is false.
        if (inputType == type) {
            return true
        } else {
            return false
        }
    }
}
