package unnamed

import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.TextView

internal object AutofillFieldChecker {

    @JvmStatic
    fun isSensitiveField(view: View): Boolean {
        if (CrashGuard.isObjectCrashing(AutofillFieldChecker::class.java)) return false
        try {
            return when (view) {
                is TextView -> {
                    (textViewHasPasswordInput(view)
                        || isValidCardNumber(view)
                        || textViewHasPersonNameInput(view)
                        || textViewHasPostalAddressInput(view)
                        || textViewHasPhoneNumberInput(view)
                        || textViewHasEmailAddressInput(view))
                }


                else -> false
            }
        } catch (t: kotlin.Throwable) {
            CrashGuard.handleThrowable(t, AutofillFieldChecker::class.java)
            return false
        }
    }

    fun isValidCardNumber(creditCardTextField: TextView): Boolean {
        if (CrashGuard.isObjectCrashing(this)) return false
        try {

            // remove whitespace
            val cleanedCCValue = ViewTextReader.readText(creditCardTextField).replace("\\s".toRegex(), "")

            // check for valid
            val len = cleanedCCValue.length
            if (len !in 12..19) return false

            // now check checksum using the Luhn algorithm
            // step 1.  double every other one, starting from the right
            // Step 2.  Sum all digits.  If checksum % 10 == 0, it's valid
            var sum = 0
            var doubleDigit = false
            for (i in len - 1 downTo 0) {

                // all chars should be digits
                if (!cleanedCCValue[i].isDigit()) {
                    return false
                }

                // answer should be a digit 0-9
                val one = cleanedCCValue[i].digitToInt()
                var two = one
                if (doubleDigit) {
                    val doubled = two * 2
                    two = if (doubled > 9) {
                        (doubled % 10) + 1
                    } else {
                        doubled
                    }
                    sum += two
                } else {
                    sum += two
                }
                doubleDigit = !doubleDigit
            }

            // check for valid checksum
            return sum % 10 == 0
        } catch (t: kotlin.Throwable) {
            CrashGuard.handleThrowable(t, this)
            return false
        }
    }

    private fun textViewHasPasswordInput(textView: TextView): Boolean {
        if (CrashGuard.isObjectCrashing(this)) return false
        try {
            return when {
                textView.inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD ->
                    true

                else -> {

                    // view is a password field, we can skip it
                    textView.transformationMethod is PasswordTransformationMethod
                }
            }
        } catch (t: kotlin.Throwable) {
            CrashGuard.handleThrowable(t, this)
            return false
        }
    }

    private fun textViewHasPersonNameInput(textView: TextView): Boolean {
        if (CrashGuard.isObjectCrashing(this)) return false
        try {
            return textView.inputType == InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        } catch (t: kotlin.Throwable) {
            CrashGuard.handleThrowable(t, this)
            return false
        }
    }

    private fun textViewHasPostalAddressInput(textView: TextView): Boolean {
        if (CrashGuard.isObjectCrashing(this)) return false
        try {
            return textView.inputType == InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        } catch (t: kotlin.Throwable) {
            CrashGuard.handleThrowable(t, this)
            return false
        }
    }

    private fun textViewHasPhoneNumberInput(textView: TextView): Boolean {
        if (CrashGuard.isObjectCrashing(this)) return false
        try {
            return textView.inputType == InputType.TYPE_CLASS_PHONE
        } catch (t: kotlin.Throwable) {
            CrashGuard.handleThrowable(t, this)
            return false
        }
    }

    private fun textViewHasEmailAddressInput(textView: TextView): Boolean {
        if (CrashGuard.isObjectCrashing(this)) return false
        try {
            return if (textView.inputType == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS) {
                true
            } else {
                val textInput = ViewTextReader.readText(textView)
                textInput != null && !(textInput.isEmpty()) && Patterns.EMAIL_ADDRESS.matcher(
                    textInput
                ).matches()
            }
        } catch (t: kotlin.Throwable) {
            CrashGuard.handleThrowable(t, this)
            return false
        }
    }

}
