/*
 * Shared holder for three analytics source strings; reset blanks all three.
 */
package com.tallatia.editorial.ga

object FirebaseAnalyticsBundle{

    var source1 = ""
    var source2 = ""
    var source3 = ""

    fun reset(){
        source1 = ""
        source2 = ""
        source3 = ""
    }

}
