/*
 * Maps a key and map pair to the same key paired with the map's deepFreeze result.
 */
package unnamed

object StringMapPairMapper : LambdaBase(1), OneArgFunction<Pair<String, Any>, Any?> {
    override fun invoke(pair: Pair<String, Any>): Any? {
        val (key, map) = pair
        return key to (map as Map<out String, Any>).deepFreeze()
    }
}
