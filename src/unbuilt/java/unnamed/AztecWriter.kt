/*
 * Combines several unrelated interfaces in one class, with the kind field choosing behavior in
 * some methods. encode turns text into an Aztec symbol: a state search over the bytes finds the
 * cheapest token sequence, the tokens are written as bits, a layer count is picked or checked, and
 * then data, mode message, bullseye and reference grid are laid into a BitMatrix that is scaled
 * into the requested size. encodeData packs a run of characters into codewords in one of two ways
 * chosen by kind, advancing context.pos. The JSON helpers read style and text settings, picking
 * dark-theme values when the theme is 11, and storeOtData saves data sections after making sure an
 * active profile ID exists.
 */
package unnamed

import android.content.Context
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.bumptech.glide.load.EncodeStrategy
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import java.io.File
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.LinkedList
import java.util.Locale
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Executors
import org.json.JSONException
import org.json.JSONObject

/**
 * kind is fixed at construction; createInstance, variant and encodeData branch on it (8, 9 and 12
 * are the values tested), while encode and the JSON helpers ignore it.
 */
open class AztecWriter(@JvmField val kind: Int) : ResourceFileEncoder, CallbackLifecycle, InstanceProvider, Writer, CodewordEncoder {
    /**
     * Hints are read through toString, so both string and numeric values work; a non-numeric
     * ERROR_CORRECTION or AZTEC_LAYERS throws NumberFormatException, and an unknown charset name
     * makes Charset.forName throw. Without hints the defaults are ISO-8859-1, 33 percent and
     * layers 0.
     */
    override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int, hints: Map<EncodeHintType, *>?): BitMatrix {
        var charset = StandardCharsets.ISO_8859_1
        var eccPercent = 33
        var layers = 0
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                charset = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET)!!.toString())
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                eccPercent = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION)!!.toString())
            }
            if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                layers = Integer.parseInt(hints.get(EncodeHintType.AZTEC_LAYERS)!!.toString())
            }
        }
        // The format is checked only after the hints are parsed, so a bad hint value fails before
        // a wrong format does.
        if (format != BarcodeFormat.AZTEC) {
            throw IllegalArgumentException("Can only encode AZTEC, but got $format")
        } else {
            val data = contents.toByteArray(charset)
            val high_level = SortKeyHolder(data)
            // The search keeps a set of candidate states, each a different way of having encoded
            // the bytes so far; it starts from RankedItem.START alone, and every step replaces the
            // whole set with its extensions.
            var current: Collection<RankedItem> = Collections.singletonList(RankedItem.START)
            var index = 0
            while (index < high_level.data.size) {
                // next is 0 past the last byte, so a pair can never reach beyond the data.
                val next = if (index + 1 < high_level.data.size) high_level.data[index + 1].toInt() else 0
                val looked_ahead = high_level.data[index].toInt()
                // Two-character punctuation pairs get their own codes.
                var pair_code: Int
                // Pairs detected, as ASCII: CR LF gives 2, '. ' gives 3, ', ' gives 4, ': ' gives
                // 5, anything else 0. Example: bytes 0x2C 0x20 give pair_code 4.
                when {
                    (looked_ahead != 0x0D || next != 10) -> if ((looked_ahead != 0x2E || next != 0x20)) {
                        if (looked_ahead == 0x2C && next == 0x20) {
                            pair_code = 4
                        } else if (looked_ahead == 0x3A && next == 0x20) {
                            pair_code = 5
                        } else {
                            pair_code = 0
                        }
                    } else {
                        pair_code = 3
                    }
                    else -> {
                        pair_code = 2
                    }
                }
                // For a pair, each state offers up to four candidates: a latch to mode 4 emitting
                // the pair code; a shift to mode 4 unless it is already in mode 4; for codes 3 and
                // 4 only, a latch to mode 2 emitting 16 - pair_code (13 or 12) and then 1; and,
                // when count is above 0, its binary run extended by both bytes.
                if (pair_code > 0) {
                    val merged_state: MutableList<RankedItem> = LinkedList()
                    val states: Iterator<*> = current.iterator()
                    while (states.hasNext()) {
                        val mystate = states.next() as RankedItem
                        val basestate = mystate.beginAt(index)
                        merged_state.add(basestate.latch(4, pair_code))
                        if (mystate.mode != 4) {
                            merged_state.add(basestate.shift(4, pair_code))
                        }
                        if (pair_code == 3 || pair_code == 4) {
                            merged_state.add(basestate.latch(2, 16 - pair_code).latch(2, 1))
                        }
                        if (mystate.count > 0) {
                            merged_state.add(mystate.addBinary(index).addBinary(index + 1))
                        }
                    }
                    current = SortKeyHolder.simplify(merged_state)
                    // Together with the ++index at the end of the loop, this steps over both bytes
                    // of the pair.
                    ++index
                } else {
                    val merged_state: MutableList<RankedItem> = LinkedList()
                    val states: Iterator<*> = current.iterator()
                    while (states.hasNext()) {
                        val mystate = states.next() as RankedItem
                        // Masking with 255 turns the signed byte into a table index in 0..255; for
                        // example byte -1 becomes 255.
                        val cur_char = high_level.data[index].toInt() and 255
                        // other_binary is true when the character has a nonzero LATCH_TABLE entry
                        // in the state's own mode; in that case only latches to that same mode or
                        // to mode 2 are added, and shifts are skipped.
                        val other_binary = SortKeyHolder.LATCH_TABLE[mystate.mode][cur_char] > 0
                        // basestate is built at most once per state, only when some mode can take
                        // the character, and is reused for every latch and shift from that state.
                        var basestate: RankedItem? = null
                        var to_mode = 0
                        while (to_mode <= 4) {
                            val latch_count = SortKeyHolder.LATCH_TABLE[to_mode][cur_char]
                            if (latch_count > 0) {
                                if (basestate == null) {
                                    basestate = mystate.beginAt(index)
                                }
                                if (!other_binary || to_mode == mystate.mode || to_mode == 2) {
                                    merged_state.add(basestate!!.latch(to_mode, latch_count))
                                }
                                // A negative SHIFT_TABLE entry means no shift exists from the
                                // current mode to to_mode.
                                if (!other_binary && SortKeyHolder.SHIFT_TABLE[mystate.mode][to_mode] >= 0) {
                                    merged_state.add(basestate!!.shift(to_mode, latch_count))
                                }
                            }
                            ++to_mode
                        }
                        // The byte goes into binary when a binary run is already open (count above
                        // 0) or the current mode's table entry for it is 0, so a state whose mode
                        // cannot take the byte still yields a candidate.
                        if (mystate.count > 0 || SortKeyHolder.LATCH_TABLE[mystate.mode][cur_char] == 0) {
                            merged_state.add(mystate.addBinary(index))
                        }
                    }
                    // The next byte starts from whatever simplify keeps out of all the candidates.
                    current = SortKeyHolder.simplify(merged_state)
                }
                ++index
            }
            // The winning state is the smallest under CountComparator; beginAt(bytes.size) closes
            // it at the end of the data before its tokens are read.
            val last_state = Collections.min(current, CountComparator(high_level))
            val bytes = high_level.data
            val output = LinkedList<Token>()
            // Tokens are linked backwards through prev, so addFirst rebuilds them in forward order
            // for writing.
            var token: Token? = last_state.beginAt(bytes.size).token
            while (token != null) {
                output.addFirst(token)
                token = token.prev
            }
            val bits = BitBuffer()
            val tokens: Iterator<*> = output.iterator()
            while (tokens.hasNext()) {
                val t = tokens.next() as Token
                t.write(bits, bytes)
            }
            // ecc_bits holds the data bit count; total_bits adds the check bits that EccCalc
            // derives from it and the percentage.
            val ecc_bits = bits.size
            val total_eccbits = EccCalc.computeEccBits(eccPercent, ecc_bits, 100, 11)
            val total_bits = bits.size + total_eccbits
            var compact = false
            var data_words = 0
            var max_total_bits_in_layer = 0
            var adjusted_words = 0
            var stuffed_bits: BitBuffer? = null
            if (layers == 0) {
                // Find the smallest symbol that holds the data and its check words.
                var c = 0
                // c 0..3 tries compact symbols with 1..4 layers and c 4..32 tries full symbols
                // with 4..32 layers, so a 4-layer compact symbol is tried before a 4-layer full
                // one.
                while (c <= 32) {
                    compact = c <= 3
                    data_words = if (compact) {
                        c + 1
                    } else {
                        c
                    }
                    // Capacity in bits is (88 or 112, plus 16 per layer) times the layer count
                    // held in data_words; e.g. 1 compact layer holds (88+16)*1 = 104 bits and 4
                    // full layers hold (112+64)*4 = 704.
                    max_total_bits_in_layer = ((if (compact) 88 else 112) + (data_words shl 4)) * data_words
                    if (total_bits <= max_total_bits_in_layer) {
                        // Bit stuffing depends only on the word size from AztecCodes.TABLE, so it
                        // is redone only when that size changes between candidates.
                        if (stuffed_bits == null || adjusted_words != AztecCodes.TABLE[data_words]) {
                            adjusted_words = AztecCodes.TABLE[data_words]
                            stuffed_bits = AztecCodes.encodeLayers(bits, adjusted_words)
                        }
                        // Capacity is rounded down to whole words; compact symbols also cap the
                        // stuffed data at 64 words, since their mode message stores the word count
                        // in 6 bits.
                        val usable_bits = max_total_bits_in_layer - max_total_bits_in_layer % adjusted_words
                        if ((!compact || stuffed_bits!!.size <= (adjusted_words shl 6))
                                && stuffed_bits!!.size + total_eccbits <= usable_bits) {
                            break
                        }
                    }
                    ++c
                }
                // c reaches 33 only when no size fit.
                if (c > 32) {
                    throw IllegalArgumentException("Data too large for an Aztec code")
                }
            } else {
                // A negative hint selects compact and its absolute value the layer count, limited
                // to 4 compact or 32 full; e.g. -2 asks for a 2-layer compact symbol.
                compact = layers < 0
                data_words = Math.abs(layers)
                if (data_words > if (compact) 4 else 32) {
                    throw IllegalArgumentException(String.format("Illegal value %s for layers", layers))
                }
                max_total_bits_in_layer = ((if (compact) 88 else 112) + (data_words shl 4)) * data_words
                adjusted_words = AztecCodes.TABLE[data_words]
                val usable_bits = max_total_bits_in_layer - max_total_bits_in_layer % adjusted_words
                stuffed_bits = AztecCodes.encodeLayers(bits, adjusted_words)
                val stuffed_size = stuffed_bits.size
                // These are the same fit tests as the automatic search, but a failure throws
                // instead of trying a bigger size.
                if (total_eccbits + stuffed_size > usable_bits) {
                    throw IllegalArgumentException("Data to large for user specified layer")
                }
                if (compact && stuffed_size > (adjusted_words shl 6)) {
                    throw IllegalArgumentException("Data to large for user specified layer")
                }
            }
            // messageBits is read across the whole layer capacity by the placement loop below, in
            // words of adjusted_words bits.
            val messageBits = AztecCodes.padTo(stuffed_bits!!, max_total_bits_in_layer, adjusted_words)
            // The word count stored in the mode message comes from the stuffed data alone.
            val message_size_in_words = stuffed_bits.size / adjusted_words
            val documentBuffer = BitBuffer()
            // Mode message: layers - 1 and words - 1 in 2 and 6 bits for compact (8 bits padded to
            // 28), or in 5 and 11 bits for full (16 bits padded to 40); e.g. 2 compact layers
            // holding 10 words store 1 and 9.
            val buffer = if (compact) {
                documentBuffer.appendBits(data_words - 1, 2)
                documentBuffer.appendBits(message_size_in_words - 1, 6)
                AztecCodes.padTo(documentBuffer, 28, 4)
            } else {
                documentBuffer.appendBits(data_words - 1, 5)
                documentBuffer.appendBits(message_size_in_words - 1, 11)
                AztecCodes.padTo(documentBuffer, 40, 4)
            }
            // total_size is the side length without reference grid lines: 11 or 14, plus 4 per
            // layer.
            var total_size = (if (compact) 11 else 14)
            total_size += data_words shl 2
            val mapping = IntArray(total_size)
            val parts: Int
            if (compact) {
                parts = total_size
                for (i in 0 until total_size) {
                    mapping[i] = i
                }
            } else {
                // Full symbols add a center line plus one line per 15 modules on each side, and
                // mapping turns grid-free coordinates into matrix coordinates by skipping those
                // lines. Example: 4 layers give total_size 30 and parts 31; 32 layers give 142 and
                // 151.
                parts = total_size + 1 + 2 * ((total_size / 2 - 1) / 15)
                val word_size = total_size / 2
                val orig_center = parts / 2
                var i = 0
                while (i < word_size) {
                    // j adds one skipped grid line for every 15 modules moving out from the
                    // center.
                    val j = i + i / 15
                    mapping[word_size - i - 1] = orig_center - j - 1
                    mapping[word_size + i] = orig_center + j + 1
                    ++i
                }
            }
            val matrix = BitMatrix(parts, parts)
            var bitOffset = 0
            // Layers are filled from the outside in; layer j has four sides of rowSize modules,
            // two deep, so it uses 8 * rowSize bits. Example: 1 compact layer has rowSize 13 and
            // uses 104 bits, matching its capacity.
            for (j in 0 until data_words) {
                val rowSize = ((data_words - j) shl 2) + (if (compact) 9 else 12)
                for (i in 0 until rowSize) {
                    val rowOffset = i shl 1
                    // k picks the inner or outer module of each two-deep pair; the four calls
                    // place one side each, reading successive blocks of 2 * rowSize bits.
                    for (k in 0..1) {
                        if (messageBits.get(bitOffset + rowOffset + k)) {
                            matrix.set(mapping[j * 2 + k], mapping[j * 2 + i])
                        }
                        if (messageBits.get((rowSize shl 1) + bitOffset + rowOffset + k)) {
                            matrix.set(mapping[j * 2 + i], mapping[total_size - 1 - j * 2 - k])
                        }
                        if (messageBits.get((rowSize shl 2) + bitOffset + rowOffset + k)) {
                            matrix.set(mapping[total_size - 1 - j * 2 - k], mapping[total_size - 1 - j * 2 - i])
                        }
                        if (messageBits.get(rowSize * 6 + bitOffset + rowOffset + k)) {
                            matrix.set(mapping[total_size - 1 - j * 2 - i], mapping[j * 2 + k])
                        }
                    }
                }
                bitOffset += rowSize shl 3
            }
            // Mode message around the center.
            val row = parts / 2
            if (compact) {
                // Compact: 7 bits per side at distance 5 from the center; the later sides are read
                // in reverse (20 - i, 27 - i) so the 28 bits run around the ring.
                for (i in 0 until 7) {
                    val offset = row - 3 + i
                    if (buffer.get(i)) {
                        matrix.set(offset, row - 5)
                    }
                    if (buffer.get(i + 7)) {
                        matrix.set(row + 5, offset)
                    }
                    if (buffer.get(20 - i)) {
                        matrix.set(offset, row + 5)
                    }
                    if (buffer.get(27 - i)) {
                        matrix.set(row - 5, offset)
                    }
                }
            } else {
                // Full: 10 bits per side at distance 7; i / 5 adds one after the first five so the
                // center line is skipped.
                for (i in 0 until 10) {
                    val offset = i / 5 + (row - 5 + i)
                    if (buffer.get(i)) {
                        matrix.set(offset, row - 7)
                    }
                    if (buffer.get(i + 10)) {
                        matrix.set(row + 7, offset)
                    }
                    if (buffer.get(29 - i)) {
                        matrix.set(offset, row + 7)
                    }
                    if (buffer.get(39 - i)) {
                        matrix.set(row - 7, offset)
                    }
                }
            }
            if (compact) {
                // drawBullseye gets the center and the same distance the mode message used, 5 for
                // compact and 7 for full.
                AztecCodes.drawBullseye(matrix, row, 5)
            } else {
                AztecCodes.drawBullseye(matrix, row, 7)
                var j = 0
                var k = 0
                // Full symbols get reference lines at offsets 0, 16, 32 and so on from the center,
                // marking every second module with the same parity as the center, one offset per
                // 15 grid-free modules.
                while (j < total_size / 2 - 1) {
                    for (i in row and 1 until parts step 2) {
                        matrix.set(row - k, i)
                        matrix.set(row + k, i)
                        matrix.set(i, row - k)
                        matrix.set(i, row + k)
                    }
                    j += 15
                    k += 16
                }
            }
            // Scale and center the symbol in the requested size.
            val matrixWidth = matrix.width
            val matrixHeight = matrix.height
            // A requested size smaller than the symbol is raised to it, and multiple is the
            // largest whole scale fitting both directions. Example: a 15-module symbol in 100x80
            // gives scale 5, left padding 12 and top padding 2.
            val outputWidth = Math.max(width, matrixWidth)
            val outputHeight = Math.max(height, matrixHeight)
            val multiple = Math.min(outputWidth / matrixWidth, outputHeight / matrixHeight)
            val leftPadding = (outputWidth - matrixWidth * multiple) / 2
            var topPadding = (outputHeight - matrixHeight * multiple) / 2
            val newMatrix = BitMatrix(outputWidth, outputHeight)
            var y = 0
            while (y < matrixHeight) {
                var x = 0
                var outputX = leftPadding
                while (x < matrixWidth) {
                    if (matrix.get(x, y)) {
                        // Each set module becomes a multiple-by-multiple square; topPadding
                        // doubles as the running output row.
                        newMatrix.setRegion(outputX, topPadding, multiple, multiple)
                    }
                    ++x
                    outputX += multiple
                }
                ++y
                topPadding += multiple
            }
            return newMatrix
        }
    }

    override fun encodeToFile(data: Any?, file: File?, options: Options?): Boolean {
        // data must be a ValueHolder wrapping an AnimatedDrawable, or the casts throw; the
        // decoder's buffer is written through a read-only view, and an IOException becomes false
        // instead of propagating.
        val drawable = (data as ValueHolder<*>).get() as AnimatedDrawable
        var success = true
        try {
            ByteBufferUtils.toFile(drawable.decoder.state.buffer.read().asReadOnlyBuffer(), file)
        } catch (e: IOException) {
            success = false
        }
        return success
    }

    override fun getEncodeStrategy(options: Options?): EncodeStrategy {
        // SOURCE is returned whatever the options.
        return EncodeStrategy.SOURCE
    }

    override fun createInstance() : Any {
        // kind 8 and 9 give a new ProvidedComponent or ProvidedModule; every other kind gets a new
        // single-thread executor built with ThreadFactories.DEFAULT, and a null executor ends in
        // the NullPointerException from requireNonNull.
        return when (kind) {
            8 -> {
                ProvidedComponent();
            }
            9 -> {
                ProvidedModule();
            }
            else -> {
                val service = Executors.newSingleThreadExecutor(ThreadFactories.DEFAULT);
                Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method");
                service
            }
        };
    }

    /**
     * start calls onStart at once; stop leaves the listener untouched.
     */
    override fun start(listener: LoginCallback) {
        listener.onStart();
    }

    override fun stop(listener: LoginCallback) {
    }

    /**
     * variant is the value CharSetUtil.isSame must return for encodeData to keep reading
     * characters.
     */
    fun variant(): Int = if (this.kind != 12) 4 else 5;

    /**
     * Both paths read characters from context.pos until input runs out or CharSetUtil.isSame stops
     * returning variant(); kind 12 copies raw characters, other kinds pack 6-bit values.
     */
    override fun encodeData(context: EncoderContext) {
        var binaryBuilder: StringBuilder;
        var letter: Char;
        var ch: Char;
        if (this.kind != 12) {
            binaryBuilder = StringBuilder();

            while (context.hasMore()) {
                val code = context.currentChar().code
                // Codes 32..63 are kept as they are and 64..94 lose 64, so every kept value fits
                // in 6 bits; e.g. 'A' (65) becomes 1.
                if (code in 32..63) {
                    letter = code.toChar();
                    binaryBuilder.append(letter);
                } else {
                    if (code < 64 || code > 94) {
                        val binInput = code.toChar();
                        CharSetUtil.rejectChar(binInput);
                        throw NullPointerException();
                    }

                    ch = (code - 64).toChar();
                    binaryBuilder.append(ch);
                }

                ++context.pos;
                // Every full group of four values becomes three codewords through decodeQuad; the
                // isSame check runs only after a group is written, so the loop stops early only at
                // a group boundary.
                if (binaryBuilder.length >= 4) {
                    val letters = decodeQuad(binaryBuilder, 0);
                    context.codewords.append(letters);
                    binaryBuilder.delete(0, 4);
                    if (CharSetUtil.isSame(context.msg, context.pos, variant()) != variant()) {
                        context.signal = 0
                        break
                    }
                }
            }

            // The appended 0x1F value closes the run and counts toward the last group.
            binaryBuilder.append('\u001f');

            try {
                val count = binaryBuilder.length;
                if (count != 0) {
                    // When only that closing value is left, symbol info is refreshed and grown by
                    // one if the remaining input does not fit; if the rest then fits in at most
                    // two remaining codewords, nothing is written.
                    if (count == 1) {
                        context.resetSymbolInfo();
                        var available = context.symbolInfo.limit - context.getPosition();
                        val remaining = context.charCount();
                        if (remaining > available) {
                            context.updateSymbolInfo(context.getPosition() + 1);
                            available = context.symbolInfo.limit - context.getPosition();
                        }

                        if (remaining <= available && available <= 2) {
                            return;
                        }
                    }

                    if (count > 4) {
                        throw IllegalStateException("Count must not exceed 4".toString());
                    } else {
                        // restCount is the number of data values before the closing one (0..3);
                        // decodeQuad turns all of them, closing value included, into 1 to 3
                        // codewords.
                        val restCount = count - 1;
                        val encoded = decodeQuad(binaryBuilder, 0);
                        // Falling back applies only when input is exhausted and at most two values
                        // are pending, and is cancelled if at least three codewords remain after
                        // the pending characters are accounted for.
                        var fallBackToAscii = !context.hasMore() && restCount <= 2;
                        if (restCount <= 2) {
                            context.updateSymbolInfo(context.getPosition() + restCount);
                            if (context.symbolInfo.limit - context.getPosition() >= 3) {
                                context.updateSymbolInfo(context.getPosition() + encoded.length);
                                fallBackToAscii = false;
                            }
                        }

                        if (fallBackToAscii) {
                            // Falling back drops the symbol info and moves pos back over the
                            // pending characters so they are read again instead of being written
                            // here.
                            context.symbolInfo = null;
                            context.pos -= restCount;
                        } else {
                            context.codewords.append(encoded);
                        }
                    }
                }
            } finally {
                // finally clears signal even when the count check throws.
                context.signal = 0
            }
        } else {
            // Slot 0 is a placeholder for the length header.
            val buffer = CharBuilders.withChar(0.toChar())

            while (context.hasMore()) {
                buffer.append(context.currentChar())
                ++context.pos
                val nextEncoder = CharSetUtil.isSame(context.msg, context.pos, variant())
                if (nextEncoder != variant()) {
                    context.signal = 0;
                    break;
                }
            }

            // Length header, then each value is offset by its position.
            val dataCount = buffer.length - 1
            // The header is written only if more input follows or the symbol has codewords left
            // beyond currentSize; otherwise it stays 0.
            val currentSize = context.getPosition() + dataCount + 1
            context.updateSymbolInfo(currentSize)
            val hasNext = context.symbolInfo.limit - currentSize > 0
            if (context.hasMore() || hasNext) {
                // Lengths up to 249 take one value; 250..1555 take two, 249 + n / 250 and n % 250,
                // e.g. 300 gives 250 and 50. At 1555 the first value is 249 + 6 = 255, the largest
                // that fits.
                if (dataCount <= 249) {
                    buffer.setCharAt(0, dataCount.toChar())
                } else {
                    if (dataCount > 1555) {
                        throw IllegalStateException("Message length not in valid ranges: $dataCount".toString())
                    }

                    buffer.setCharAt(0, (249 + dataCount / 250).toChar())
                    buffer.insert(1, (dataCount % 250).toChar())
                }
            }

            val length = buffer.length
            var index = 0
            while (index < length) {
                val encodedValue = buffer.get(index).code
                // Each value is offset by 149 * (getPosition() + 1) % 255 + 1 and brought back
                // into 0..255 by subtracting 256; e.g. at getPosition() 0 a value 65 becomes 149 +
                // 1 + 65 = 215.
                var value = 149 * (context.getPosition() + 1) % 255 + 1 + encodedValue
                if (value > 255) {
                    value -= 256
                }
                context.codewords.append(value.toChar())
                ++index
            }
        }
    }

    /**
     * Returns an empty MetadataFields when buttonType is absent; otherwise theme 11 picks
     * textColorDark and any other theme textColor, with a missing or empty color stored as "".
     * getJSONObject throws if buttonType is not an object.
     */
    @Throws(JSONException::class)
    fun parseButtonStyle(
        oJson :JSONObject,
        preferenceCenterTheme:Int,
        buttonType:String,
    ): MetadataFields {
        val buttonStyle = MetadataFields()
        if (oJson.has(buttonType)) {
            val styleJSONObject = oJson.getJSONObject(buttonType)
            val textColor = styleJSONObject.optString("textColor")
            val textColorDark = styleJSONObject.optString("textColorDark")
            if (preferenceCenterTheme == 11) {
                buttonStyle.textColor = if (!StringChecks.isEmptyOrNull(textColorDark))
                    textColorDark
                else
                    ""
            } else {
                buttonStyle.textColor = if (!StringChecks.isEmptyOrNull(textColor)) textColor else ""
            }
            buttonStyle.font = parseFontSize(styleJSONObject)
        }
        return buttonStyle
    }

    /**
     * text is read only when getContextById is true: with a context, stored OTT_PC_DATA decides
     * whether [VENDOR_NUMBER] is replaced, and without one the text is taken unchanged. textAlign,
     * show, the theme-chosen color and the font are read either way.
     */
    @Throws(JSONException::class)
    fun parseTextProperty(
        oJson :JSONObject,
        preferenceCenterTheme:Int,
        getContextById:Boolean,
        context: Context?
    ): MetadataFields {
        val textProperty = MetadataFields();
        if (oJson.has("text") && getContextById) {
            if (context != null) {
                var textString = oJson.getString("text");
                val userPrefs = UserPrefs(context, "OTT_DEFAULT_USER");
                var isIabType: Boolean;
                // Missing stored data counts as not IabType, and a JSONException while reading it
                // is logged and also counts as not IabType.
                try {
                    var otPCData: JSONObject? = null;
                    val otPCDataString =
                            userPrefs.prefs().getString("OTT_PC_DATA", null)
                    if (!StringChecks.isEmptyOrNull(otPCDataString)) {
                        otPCData = JSONObject(otPCDataString!!)
                    }
                    isIabType = if (otPCData != null) {
                        StringChecks.isTrue(otPCData.optString("IabType"))
                    } else {
                        false
                    }
                } catch (e: JSONException) {
                    LogUtils.logException(e, StringBuilderFactory.create("Error on getting iab type : "), 6, "IAB2V2Flow")
                    isIabType = false
                }
                if (isIabType && !StringChecks.isEmptyOrNull(textString)) {
                    val vendorCountForCategoryString =
                            userPrefs.prefs().getString("OT_VENDOR_COUNT_FOR_CATEGORIES", "")
                    OTLogger.a(
                            3,
                            "IAB2V2Flow",
                            "Getting vendorCountForCategoryString = $vendorCountForCategoryString"
                    )
                    var vendorCountForCategory: JSONObject? = null
                    // A missing or malformed vendor count falls back to an empty JSONObject, so
                    // the replacement still runs with whatever getCount returns for it.
                    if (!StringChecks.isEmptyOrNull(vendorCountForCategoryString)) {
                        try {
                            vendorCountForCategory =
                                    JSONObject(vendorCountForCategoryString!!)
                        } catch (e: JSONException) {
                            LogUtils.logException(e, StringBuilderFactory.create("Error on getting vendor count for categories : "), 6, "OTSPUtils")
                        }
                    }
                    if (vendorCountForCategory == null) {
                        vendorCountForCategory = JSONObject()
                    }
                    // Every [VENDOR_NUMBER] occurrence becomes the count in bold followed by a
                    // space.
                    textString = textString.replace(
                            "[VENDOR_NUMBER]",
                            "<b>" + ContextUtils2.getCount(vendorCountForCategory, "activeIabVendorsCount").toString() + "</b> "
                    )
                }
                textProperty.text = textString
            } else {
                textProperty.text = oJson.getString("text")
            }
        }
        if (oJson.has("textAlign")) {
            textProperty.textAlign = ContextUtils2.parseAlign(oJson.getString("textAlign"))
        }
        if (oJson.has("show")) {
            textProperty.show = oJson.getString("show")
        }
        val textColor = oJson.optString("textColor")
        val textColorDark = oJson.optString("textColorDark")
        if (preferenceCenterTheme == 11) {
            textProperty.textColor = if (!StringChecks.isEmptyOrNull(textColorDark)) textColorDark else ""
        } else {
            textProperty.textColor = if (!StringChecks.isEmptyOrNull(textColor)) textColor else ""
        }
        textProperty.font = parseFontSize(oJson)
        return textProperty
    }

    /**
     * Unlike the other parsers it catches JSONException itself, logs it and returns whatever
     * fields were set before the failure; theme 11 selects colorDark and textColorDark.
     */
    fun parseButtonProperty(obj: JSONObject, preferenceCenterTheme: Int): VendorActiveGroupFilter {
        val buttonProperty = VendorActiveGroupFilter()
        try {
            if (obj.has("borderRadius")) {
                buttonProperty.borderRadius = obj.getString("borderRadius")
            }
            if (obj.has("text")) {
                buttonProperty.text = obj.getString("text")
            }
            if (obj.has("show")) {
                buttonProperty.show = obj.getString("show")
            }
            val color = obj.optString("color")
            val colorDark = obj.optString("colorDark")
            if (preferenceCenterTheme == 11) {
                buttonProperty.color = if (!StringChecks.isEmptyOrNull(colorDark))
                    colorDark
                else
                    ""
            } else {
                buttonProperty.color = if (!StringChecks.isEmptyOrNull(color)) color else ""
            }

            val textColor = obj.optString("textColor")
            val textColorDark = obj.optString("textColorDark")
            if (preferenceCenterTheme == 11) {
                buttonProperty.textColor = if (!StringChecks.isEmptyOrNull(textColorDark))
                    textColorDark
                else
                    ""
            } else {
                buttonProperty.textColor = if (!StringChecks.isEmptyOrNull(textColor)) textColor else ""
            }
            buttonProperty.font = parseFontSize(obj)
        } catch (e: JSONException) {
            LogUtils.logException(e, StringBuilderFactory.create("Error in parsing button property :"), 6, "OneTrust")
        }
        return buttonProperty
    }

    @Throws(JSONException::class)
    fun storeOtData(context: Context, otPublishersHeadlessSDK: OTPublishersHeadlessSDK, dataObject: JSONObject) {
        var groupData: JSONObject? = null
        if (dataObject.has("otData")) {
            groupData = dataObject.getJSONObject("otData")
        }
        var iab: JSONObject? = null
        var gVendorListData: JSONObject? = null
        if (dataObject.has("vendorListData")) {
            val vendorListData = dataObject.getJSONObject("vendorListData")
            if (vendorListData.has("iabData")) {
                iab = vendorListData.getJSONObject("iabData")
            }
            if (vendorListData.has("googleData")) {
                gVendorListData = vendorListData.getJSONObject("googleData")
            }
        }
        val pref = context.getSharedPreferences("com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", Context.MODE_PRIVATE)
        val profileId = pref.getString("OT_ACTIVE_PROFILE_ID", "")
        // With no active profile ID, a stored generic identifier is reused or a random UUID is
        // created and saved, then stored lowercased as the active ID; e.g. a saved "ABC-1" becomes
        // "abc-1".
        if (StringChecks.isEmptyOrNull(profileId)) {
            var savedIdentifier = pref.getString("OT_GENERIC_PROFILE_IDENTIFIER", null)
            if (StringChecks.isEmptyOrNull(savedIdentifier)) {
                savedIdentifier = UUID.randomUUID().toString()
                PreferenceUtils.saveString(
                        pref,
                        "OT_GENERIC_PROFILE_IDENTIFIER", savedIdentifier
                )
            }
            pref.edit().putString(
                    "OT_ACTIVE_PROFILE_ID",
                    savedIdentifier!!.lowercase(Locale.US)
            ).apply()
        }
        // Each present section is handed to its handler as a JSON string.
        if (groupData != null) {
            OtDataHandler(context).saveData(null, groupData.toString(), null, null, otPublishersHeadlessSDK, false)
        }
        if (iab != null) {
            IabDataHandler(context).saveIabData(context, iab.toString())
        }
        if (gVendorListData != null) {
            GoogleDataHandler(context).saveGoogleData(context, gVendorListData.toString())
        }
    }

    @Throws(JSONException::class)
    fun parseTextOverride(oJson :JSONObject, property:MetadataFields, group:String){
        if (oJson.has(group)) {
            val subgroup = oJson.getJSONObject(group)
            if (subgroup.has("text")) {
                property.text = subgroup.getString("text")
            }
            if (subgroup.has("show")) {
                property.show = subgroup.getString("show")
            }
        }
    }

    fun applyShadow(target: ShadowTarget, dx: Float, dy: Float, radius: Float) {
        throw NullPointerException()
    }

    companion object {
        // Packs four 6-bit values into up to three 8-bit characters.
        @JvmStatic
        fun decodeQuad(text: CharSequence, startPos: Int): String {
            // Only the first four characters from startPos are used; 1, 2 or 3+ characters yield
            // 1, 2 or 3 output characters. Example: values 1, 2, 3, 4 pack to 0x420C4, giving
            // characters 4, 32 and 196.
            var endPos = text.length
            endPos -= startPos
            if (endPos == 0) {
                throw IllegalStateException("StringBuilder must not be empty")
            } else {
                // Masking with 16777215 keeps each shifted part within 24 bits.
                val second = (if (endPos >= 2) text[startPos + 1].code else 0) shl 12 and 16777215
                val third = (if (endPos >= 3) text[startPos + 2].code else 0) shl 6
                val packed =
                    (text[startPos].code shl 18 and 16777215) + second + third + (if (endPos >= 4) text[startPos + 3].code else 0)
                val a = (packed shr 16 and 255).toChar()
                val b = (packed shr 8 and 255).toChar()
                val c = (packed shr 0 and 255).toChar()
                val result = StringBuilder(3)
                result.append(a)
                if (endPos >= 2) {
                    result.append(b)
                }
                if (endPos >= 3) {
                    result.append(c)
                }
                return result.toString()
            }
        }

        @JvmStatic
        @Throws(JSONException::class)
        public final fun parseFontSize(fontJson: JSONObject): ContactFields {
            val fontProperty = ContactFields(0)
            if (fontJson.has("fontSize")) {
                fontProperty.fontSize = fontJson.getString("fontSize")
            }

            return fontProperty
        }

        @JvmStatic
        fun findLineStart(text: CharSequence, index: Int): Int {
            var position = index - 1

            while (position > 0) {
                if (text[position - 1] == '\n') {
                    return position
                }

                --position
            }

            return 0
        }

        @JvmStatic
        fun findLineEnd(text: CharSequence, index: Int): Int {
            var position = index + 1;
            val length = text.length;
            while (position < length) {
                if (text[position] == '\n') {
                    return position;
                }

                ++position;
            }

            return text.length;
        }
    }
}
