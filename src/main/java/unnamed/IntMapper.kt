/*
 * Declares a pair of int conversions, map and unmap, plus a shared identity instance whose two
 * methods both return their argument unchanged.
 */
package unnamed

interface IntMapper{

    fun map(value1:Int):Int

    fun unmap(value2:Int):Int


    companion object {
        const val BEGIN: Int = 0
    }

    object Mappers {
        @JvmField
        val IDENTITY: IntMapper = object : IntMapper{

            override fun map( value1: Int): Int {
                return value1
            }

            override fun unmap(value2: Int): Int {
                return value2
            }
        }
    }


}
