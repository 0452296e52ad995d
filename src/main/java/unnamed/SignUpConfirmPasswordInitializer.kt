/*
 * Creates a new Compose MutableState holding an empty string per call, seeding SignUpForm's
 * confirm-password value state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Lambda

object SignUpConfirmPasswordInitializer : Lambda<MutableState<String>>(0), () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
