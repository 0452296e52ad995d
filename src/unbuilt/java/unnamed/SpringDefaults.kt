/*
 * Maps each spring converter to a default float, built once when the object is first used;
 * floatConverter gets 0.01 and offset, size and rect get 1.
 */
package unnamed

object SpringDefaults {
    val defaultSpecs: Map<Converter<*, *>, Float>

    init {
        // requireNoNulls throws if any of the nine slots stays empty, so a new converter needs a
        // larger array; for a duplicate key, toMap keeps the later value.
        val pairArr = arrayOfNulls<Pair<Converter<*, *>, Float>>(9)
        pairArr[0] = Pair(SpringConverters.offsetConverter, 1f)
        pairArr[1] = Pair(SpringConverters.sizeConverter, 1f)
        pairArr[2] = Pair(SpringConverters.rectConverter, 1f)
        pairArr[3] = Pair(SpringConverters.floatConverter, 0.01f)
        pairArr[4] = Pair(SpringConverters.dpConverter, 0.5f)
        pairArr[5] = Pair(SpringConverters.colorConverter, 0.5f)
        pairArr[6] = Pair(SpringConverters.intOffsetConverter, 0.5f)
        pairArr[7] = Pair(SpringConverters.pointConverter, 0.1f)
        pairArr[8] = Pair(SpringConverters.intSizeConverter, 0.1f)
        defaultSpecs = pairArr.requireNoNulls().toMap()
    }

    fun packedSize(companion: RectProvider.Companion): Long {
        val packed = BundleUtils.pack(1, 1)
        return packed
    }

    fun packedOffset(companion: IntRectProvider.Companion): Long {
        val packed = IntRectUtils.pack(1, 1)
        return packed
    }
}
