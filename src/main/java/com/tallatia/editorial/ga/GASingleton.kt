/*
 * Shared analytics state kept for the whole process; every switched and first-launch flag starts
 * true, and each query-event array holds two booleans.
 */
package com.tallatia.editorial.ga

object GASingleton {
    var isHomePageSwitched = true
    var isHomePageFirstLaunch = true

    var isDropSectionSwitched = true
    var isDropSectionFirstLaunch = true

    var isDropSearchSectionSwitched = true
    var isDropSearchSectionFirstLaunch = true

    var isDropRefineSectionSwitched = true
    var isDropRefineSectionFirstLaunch = true

    var campaignData = ""
    var shouldSendDropSearchQueryEvent = arrayOf(true, true)
    var shouldSendDropRefineQueryEvent = arrayOf(true, true)
}
