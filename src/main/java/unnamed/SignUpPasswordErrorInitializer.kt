/*
 * Creates a new Compose MutableState holding an empty string per call, seeding SignUpForm's
 * password error state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlin.jvm.internal.Lambda

object SignUpPasswordErrorInitializer : Lambda<MutableState<String>>(0), () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("")
}
