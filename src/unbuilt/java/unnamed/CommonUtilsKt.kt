/*
 * Shared helpers for JSON primitives and JSON error messages, serializer shortcuts, reuse of
 * cancellable continuations, time-unit conversion and duration formatting, and small array and
 * text utilities. The JSON error builders pass input or output through excerpt, so long text is
 * cut down to a window around the failure point before it goes into a message. The decoding errors
 * also go through jsonDecodingException, which adds an offset prefix only when the offset is
 * known.
 */
package unnamed

import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.util.Arrays
import java.util.concurrent.Executor

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.json.internal.JsonEncodingException

@JvmField
var pendingThread: Thread? = null

fun Executor.asCoroutineDispatcher(): TaskDispatcher = ExecutorTaskDispatcher(this)

/**
 * Matches "true" and "false" in any letter case, so "TRUE" gives true; anything else, such as "1"
 * or "yes", gives null rather than throwing.
 */
fun JsonPrimitive.toBooleanOrNull(): Boolean? {
    val value = content
    return when {
        value.equals("true", ignoreCase = true) -> true
        value.equals("false", ignoreCase = true) -> false
        else -> null
    }
}

/**
 * Integer.parseInt throws NumberFormatException for content that is not an integer, such as "1.5",
 * or that lies outside the Int range.
 */
fun JsonPrimitive.toInt(): Int {
    return Integer.parseInt(content)
}

/**
 * A non-primitive element, such as an object or array, throws IllegalArgumentException naming its
 * class.
 */
fun JsonElement.asJsonPrimitive(): JsonPrimitive = this as? JsonPrimitive ?: throwUnexpectedElement(this, "JsonPrimitive")

/**
 * A null argument counts as absent, so minNullable(null, 3) is 3; only two nulls give null.
 */
fun <K : Comparable<K>> minNullable(a: K?, b: K?): K? {
    return if (a == null) b else if (b == null) a else minOf(a, b)
}

/**
 * Wraps only when the descriptor is not already nullable, so a nullable serializer is not wrapped
 * twice.
 */
fun <T> ValueSerializer<T>.wrapNullable(): ValueSerializer<T> {
    return if (descriptor.isNullable) this else NullableValueSerializer(this)
}

/**
 * A continuation that is not a DispatchedWrapper gets a fresh ResumableContinuation built with 1;
 * a wrapped one first tries to recycle the instance stored in its reusable-state slot.
 */
fun <T> Continuation<T>.getOrCreateCancellableContinuation(): ResumableContinuation<T> {
    if (this !is DispatchedWrapper) {
        return ResumableContinuation(this, 1)
    }
    // Try to claim a previously created continuation for reuse
    var claimed: ResumableContinuation<T>?
    while (true) {
        val cur = DispatchedWrapper.reusableStateUpdater.get(this)
        // An empty slot is marked with claimedMarker and nothing is reused, so a fresh instance is
        // built at the end.
        if (cur == null) {
            DispatchedWrapper.reusableStateUpdater.set(this, claimedMarker)
            claimed = null
            break
        }
        // claimedMarker or a Throwable makes the loop re-read the slot; any other value that is
        // not a ResumableContinuation fails as an inconsistent state.
        if (cur !is ResumableContinuation<*>) {
            if (cur !== claimedMarker && cur !is Throwable) {
                error("Inconsistent state $cur")
            }
            continue
        }
        // compareAndSet makes the claim atomic: if the slot changed after it was read, the loop
        // retries with the new value.
        if (DispatchedWrapper.reusableStateUpdater.compareAndSet(this, cur, claimedMarker)) {
            @Suppress("UNCHECKED_CAST")
            claimed = cur as ResumableContinuation<T>
            break
        }
    }
    if (claimed != null) {
        // A claimed instance that already completed with a resume token is detached and dropped;
        // otherwise its decision and state fields are reset so it can act as an active
        // continuation again.
        val state = ResumableContinuation.stateUpdater.get(claimed)
        val reusable = if (state is CompletedState && state.resumeToken != null) {
            claimed.detachChild()
            false
        } else {
            ResumableContinuation.decisionUpdater.set(claimed, 536870911)
            ResumableContinuation.stateUpdater.set(claimed, ActiveMarker)
            true
        }
        if (reusable) {
            return claimed
        }
    }
    // Reached when the slot was empty or the claimed instance could not be reused.
    return ResumableContinuation(this, 2)
}

fun Char.isWhitespaceOrSpace(): Boolean {
    return Character.isWhitespace(this) || Character.isSpaceChar(this)
}

operator fun <T> Array<T>.iterator(): Iterator<T> = ArrayElementIterator(this)

fun <A> Comparator<A>.listComparator(): Comparator<List<A>> = ListComparator(this, 0)

/**
 * b is copied last, so on a shared key its value wins: {x=1} merged with {x=2} gives {x=2}.
 */
fun <T, U> mergeMaps(a: Map<T, out U>, b: Map<T, out U>): Map<T, U> =
    buildMap {
        putAll(a)
        putAll(b)
    }

private const val DOTS = "....."
private const val MAX_CHARS_NUM = 200

/**
 * Text under 200 chars is returned whole. With pos -1 the last 60 chars are kept behind a dots
 * prefix; otherwise a window from pos-30 to pos+30 is kept, clamped to the text, with dots only on
 * the sides that were cut. Example: length 300 and pos 100 give dots, chars 70 to 129, dots; pos
 * 10 gives chars 0 to 39, then dots.
 */
fun CharSequence.excerpt(pos: Int): CharSequence = when {
    this.length < MAX_CHARS_NUM -> this
    pos == -1 -> {
        val start = length - 60
        if (start <= 0) this
        else DOTS + subSequence(start, length).toString()
    }
    else -> {
        val startPrefix = pos - 30
        val endPrefix = pos + 30
        val prefix = if (startPrefix <= 0) "" else DOTS
        val suffix = if (endPrefix >= length) "" else DOTS
        StringBuilder().apply {
            append(prefix)
            append(subSequence(if (startPrefix < 0) 0 else startPrefix,
                    if (endPrefix > length) length else endPrefix).toString())
            append(suffix)
        }.toString()
    }
}

/**
 * Copies the reader chunk by chunk until read returns -1 at end of stream; the reader is not
 * closed here and IOExceptions propagate.
 */
@Throws(IOException::class)
fun Reader.readText(): String {
    val result = StringWriter()
    val buffer = CharArray(DEFAULT_BUFFER_SIZE)
    var read = read(buffer)
    while (read >= 0) {
        result.write(buffer, 0, read)
        read = read(buffer)
    }
    return result.toString()
}

/**
 * Casting to Array<Any?> lets null be stored through the generic array type; an index outside the
 * array still throws.
 */
fun <E> Array<E?>.nullAt(index: Int) {
    @Suppress("UNCHECKED_CAST")
    (this as Array<Any?>)[index] = null
}

/**
 * Clears fromIndex inclusive up to toIndex exclusive; when fromIndex >= toIndex nothing is
 * cleared.
 */
fun <E> Array<E?>.clearRange(fromIndex: Int, toIndex: Int) {
    for (i in fromIndex until toIndex) {
        nullAt(i)
    }
}

/**
 * Companion-object shortcuts that return the shared serializer object for each primitive and
 * unsigned value type.
 */
val Byte.Companion.serializer: ValueSerializer<Byte> get() = ByteValueSerializer

val Int.Companion.serializer: ValueSerializer<Int> get() = IntValueSerializer

val Long.Companion.serializer: ValueSerializer<Long> get() = LongValueSerializer

val Short.Companion.serializer: ValueSerializer<Short> get() = ShortValueSerializer

val String.Companion.serializer: ValueSerializer<String> get() = StringValueSerializer

val UByteValue.Companion.serializer: ValueSerializer<UByteValue> get() = UByteValueSerializer

val UIntValue.Companion.serializer: ValueSerializer<UIntValue> get() = UIntValueSerializer

val ULongValue.Companion.serializer: ValueSerializer<ULongValue> get() = ULongValueSerializer

val UShortValue.Companion.serializer: ValueSerializer<UShortValue> get() = UShortValueSerializer

/**
 * Reports a non-finite number through the lexer's fail; the Nothing return means parsing stops
 * here, and the hint says how to allow such values.
 */
fun JsonLexerBase.throwInvalidFloatingPoint(result: Number): Nothing {
    fail("Unexpected special floating-point value $result. " +
            "By default, non-finite floating point values are prohibited because they do not conform JSON specification",
            hint = "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'")
}

/**
 * Collects the names of fields that are set in the important mask but not in the strategic mask.
 * Only element indexes 0 to 31 can be reported, and the descriptor must be a PluginTypeDescriptor
 * or the cast throws ClassCastException.
 */
fun throwMissingFields(
    zeroMaskStrategic: Int,
    zeroMaskImportant: Int,
    elementDescriptor: TypeDescriptor
): Nothing {
    val zeroIndexes = ArrayList<String>()
    // Bits set in the important mask but not in the strategic mask mark missing fields
    var i = zeroMaskStrategic.inv() and zeroMaskImportant
    // Example: strategic 0b101 and important 0b111 give 0b010, so only index 1 is collected; ushr
    // shifts in zeros, so a set top bit is not repeated on later passes.
    for (curIndex in 0 until 32) {
        if ((i and 1) != 0) zeroIndexes += (elementDescriptor as PluginTypeDescriptor).elementNames[curIndex]

        i = i.ushr(1)
    }
    throw MissingFieldException(zeroIndexes, (elementDescriptor as PluginTypeDescriptor).serialName)
}

/**
 * Offset -1 leaves the message without an offset prefix, and excerpt(-1) cuts long output down to
 * its last 60 chars.
 */
fun Number.unexpectedFloatingPointInKey(key: String?, output: String): JsonDecodingException {
    return jsonDecodingException(-1,
            "Unexpected special floating-point value ${this} with key $key. " +
                    "By default, non-finite floating point values are prohibited because they do not conform JSON specification. " +
                    "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                    "Current output: ${output.excerpt(-1)}"
    )
}

/**
 * Calls enterThreadContext and keeps the old value it returns, then starts block undispatched in
 * the current frame with a StackFrameWrapper continuation. The finally passes that old value to
 * leaveThreadContext whether block returns a result, suspends or throws.
 */
suspend fun <T, V> withThreadLocalContext(
    context: TaskContext,
    v: V,
    key: Any?,
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldValue = enterThreadContext(context, key)
    try {
        block.startCoroutineUninterceptedOrReturn(v, StackFrameWrapper(continuation, context))
    } finally {
        leaveThreadContext(context, oldValue)
    }
}

/**
 * Encoding counterpart of unexpectedFloatingPointInKey; the message quotes only the tail of the
 * output written so far.
 */
fun Number.invalidFloatingPointEncoding(output: String): JsonEncodingException {
    return JsonEncodingException("Unexpected special floating-point value ${this}. " +
            "By default, non-finite floating point values are prohibited because they do not conform JSON specification. " +
            "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
            "Current output: ${output.excerpt(-1)}"
    )
}

/**
 * Builds the error for a map key type that cannot serve as a JSON key, naming its serialName and
 * kind and pointing to allowStructuredMapKeys.
 */
fun TypeDescriptor.invalidMapKeyException(): JsonEncodingException = JsonEncodingException(
        "Value of type '${this.serialName}' can't be used in JSON as a key in the map. " +
                "It should have either primitive or enum kind, " +
                "but its kind is '${this.kind}'.\n" +
                "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
)

/**
 * A negative offset such as -1 leaves the message unchanged; offset 12 adds a prefix naming offset
 * 12.
 */
fun jsonDecodingException(offset: Int, message: String): JsonDecodingException  =
    JsonDecodingException(if (offset >= 0) "Unexpected JSON token at offset $offset: $message" else message)

/**
 * The excerpt is centred on offset, or is the tail of input when offset is -1.
 */
fun jsonDecodingExceptionWithInput(offset: Int, message: String, input: CharSequence): JsonDecodingException {
    return jsonDecodingException(offset, "$message\nJSON input: ${input.excerpt(offset)}")
}

/**
 * Null maps to JsonNull; a number becomes an unquoted literal, so JsonPrimitive(5) prints as 5.
 */
@Suppress("FunctionName")
fun JsonPrimitive(value: Number?): JsonPrimitive {
    if (value == null) return JsonNull
    return JsonLiteralValue(value, false)
}

/**
 * Strings become literals flagged isString, so they print quoted; null still maps to JsonNull.
 */
@Suppress("FunctionName")
fun JsonPrimitive(value: String?): JsonPrimitive {
    if (value == null) return JsonNull
    return JsonLiteralValue(value, true)
}

fun <T> ValueSerializer<T>.listSerializer(): ValueSerializer<List<T>> = CollectionValueSerializer(this, 0)

fun <K, V> ValueSerializer<K>.mapSerializer(valueSerializer: ValueSerializer<V>): ValueSerializer<Map<K, V>> =
    PairedValueSerializer(this, valueSerializer, 1)

fun createNoopBuffer(lexer: BufferLexer?, flags: Int): OutputBuffer = NoopOutputBuffer(null)

/**
 * %-22s pads the message on the right to 22 chars so task names line up after the colon; longer
 * messages are not shortened.
 */
fun logFormatted(task: ScheduledTask, queue: TaskQueueRef, message: String) {
    TaskRunnerLog.logger.fine("${queue.name} ${"%-22s".format(message)}: ${task.name}")
}

/**
 * A transform, when given, is used first. A null element matches the CharSequence? branch, and
 * Appendable then appends the text null; values other than CharSequence and Char go through
 * toString.
 */
@Throws(IOException::class)
fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

/**
 * A negative capacity throws IllegalArgumentException and zero gives an empty array; the array is
 * created as Array<Any?> and only cast, so its runtime element type is Any whatever E is.
 */
fun <E : Any> createArray(capacity: Int): Array<E?> {
    if (capacity < 0) throw IllegalArgumentException("capacity must be non-negative.")
    @Suppress("UNCHECKED_CAST")
    return arrayOfNulls<Any>(capacity) as Array<E?>
}

/**
 * Throws IllegalStateException naming the class's canonical name when value is null; a non-null
 * value returns quietly.
 */
fun <T> checkRequirementSet(value: T?, type: Class<T>) {
    if (value == null) {
        throw IllegalStateException(type.canonicalName + " must be set")
    }
}

/**
 * require throws IllegalArgumentException for zero or negative levels.
 */
fun checkParallelism(parallelism: Int) {
    require(parallelism >= 1) { "Expected positive parallelism level, but got $parallelism" }
}

private const val MIN_RADIX = 2

private const val MAX_RADIX = 36

/**
 * Accepts 2 through 36 inclusive and returns the radix unchanged so the call can be used inline; 1
 * or 37 throws IllegalArgumentException.
 */
fun checkRadix(radix: Int): Int {
    if (radix !in MIN_RADIX..MAX_RADIX) {
        throw IllegalArgumentException("radix $radix was not in valid range ${MIN_RADIX..MAX_RADIX}")
    }
    return radix
}

/**
 * TimeUnit.convert truncates, so one source unit converted to a coarser target gives 0, and the
 * value is then divided by the reverse factor. Seconds to ms: coeff 1000, so the result is
 * value*1000. Ms to seconds: coeff 0, so the result is value/1000.
 */
fun convertSafeDouble(value: Double, sourceUnit: DurationScale, targetUnit: DurationScale): Double {
    val coeff = targetUnit.timeUnit.convert(1, sourceUnit.timeUnit)
    if (coeff > 0) return value * coeff
    return value / sourceUnit.timeUnit.convert(1, targetUnit.timeUnit)
}

/**
 * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE on
 * overflow, so 1500 ms to seconds gives 1.
 */
fun convertTime(value: Long, sourceUnit: DurationScale, targetUnit: DurationScale): Long {
    return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
}

/**
 * Receiver form of convertTime, with the same truncation and saturation.
 */
fun Long.convert(sourceUnit: DurationScale, targetUnit: DurationScale): Long {
    return targetUnit.timeUnit.convert(this, sourceUnit.timeUnit)
}

/**
 * Arrays.copyOf truncates when newSize is smaller and pads with nulls when it is larger, which the
 * cast to Array<T> does not show.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Array<T>.copyOfArray(newSize: Int): Array<T> {
    return Arrays.copyOf(this, newSize) as Array<T>
}

/**
 * Character.digit with radix 10 also accepts non-ASCII Unicode decimal digits; any other char
 * throws IllegalArgumentException.
 */
fun Char.digitToIntImpl(): Int {
    val digit = Character.digit(code, 10)
    if (digit < 0) throw IllegalArgumentException("Char ${this} is not a decimal digit")
    return digit
}

/**
 * Case-insensitive matching compares the upper-case forms first, so 'a' and 'A' match at that
 * step.
 */
fun Char.equals(other: Char, ignoreCase: Boolean): Boolean {
    if (this == other) return true
    if (!ignoreCase) return false

    val upper1 = toUpperCase()
    val upper2 = other.toUpperCase()

    if (upper1 == upper2) return true

    // Some characters only match after lowercasing their upper-case forms
    return upper1.toLowerCase() == upper2.toLowerCase()
}

fun throwUnexpectedElement(element: JsonElement, key: String): Nothing =
    throw IllegalArgumentException("Element ${element::class} is not a $key")

/**
 * When findSerializerOrNull finds nothing, throwSubtypeNotRegistered throws, so the result is
 * never null.
 */
fun <T : Any> PolymorphicBase<T>.findPolymorphicSerializer(
    input: CompositeReader,
    klassName: String?
): ReadStrategy<out T> =
    findSerializerOrNull(input, klassName) ?: throwSubtypeNotRegistered(klassName, baseClass)

/**
 * Asks the encoder's module for a serializer for the value's runtime class. If there is none, the
 * error uses the simple class name, or toString for classes without one, such as anonymous
 * objects.
 */
fun <T : Any> PolymorphicBase<T>.findPolymorphicSaver(encoder: ValueWriter, value: T): WriteStrategy<T> =
    encoder.module.getPolymorphic(baseClass, value) ?: run {
        val subClass = value::class
        throwSubtypeNotRegistered(subClass.simpleName ?: subClass.toString(), baseClass)
    }

/**
 * Rounds to the nearest unit, halves away from zero, by adding or subtracting half a unit before
 * integer division, and moves to the next unit at 999.5 of the smaller one. Example: 999500 ns is
 * not below 999500, so it becomes (999500+500000)/1000000 = 1 ms, and -1500 ns gives -2 µs.
 * Seconds carry a trailing space so every unit takes two chars, and %6s right-aligns the result to
 * width 6.
 */
fun formatDuration(ns: Long): String {
    val value = when {
        ns <= -999500000L -> "${(ns - 500000000) / 1000000000} s "
        ns <= -999500L -> "${(ns - 500000) / 1000000} ms"
        ns <= 0L -> "${(ns - 500) / 1000} \u00b5s"
        ns < 999500L -> "${(ns + 500) / 1000} \u00b5s"
        ns < 999500000L -> "${(ns + 500000) / 1000000} ms"
        else -> "${(ns + 500000000) / 1000000000} s "
    }
    return String.format("%6s", value)
}
