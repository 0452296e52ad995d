/*
 * Exposes whether EmojiCompat is ready as a readable Boolean flag. If EmojiCompat is not
 * configured, the flag is null. Otherwise createEmojiReady returns a constant true flag when
 * compat.b() equals 1. In any other case it returns a false state flag and registers a callback
 * that later updates it.
 */
package unnamed

import androidx.emoji2.text.EmojiCompat

class EmojiReadyChecker : ReadyAware {
    var emojiReady: ReadableFlag<Boolean>? =
        if (EmojiCompat.isConfigured()) createEmojiReady() else null

    fun createEmojiReady(): ReadableFlag<Boolean> {
        val compat = EmojiCompat.get()
        return if (compat.b() == 1) {
            ConstantFlag(true)
        } else {
            val flag: MutableFlag<Boolean> = ComposeStateUtilsKt.mutableStateOf(false)
            val callback = EmojiInitCallback(
                flag,
                this,
            )
            compat.j(callback)
            flag
        }
    }

    class EmojiInitCallback(
        private val flag: MutableFlag<Boolean>,
        private val owner: EmojiReadyChecker,
    ) : EmojiCompat.InitCallback() {
        /**
         * On failure, the field is swapped for Defaults.DEFAULT_INSTANCE, and the mutable flag
         * handed out earlier stays false.
         */
        override fun onFailed(throwable: Throwable?) {
            owner.emojiReady = Defaults.DEFAULT_INSTANCE
        }

        /**
         * The old flag is set to true before the field is replaced, so readers still holding it
         * also see true.
         */
        override fun onInitialized() {
            flag.set(true)
            owner.emojiReady = ConstantFlag(true)
        }
    }
}
