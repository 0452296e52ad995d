/*
 * Pairs each first-level source constant with the lowercase string label it reports.
 */
package com.tallatia.editorial.ga

enum class Source1Label constructor(var label: String) {
    Notification("notification"),
    AppWidget("app_widget"),
    DeepLink("deeplink"),
    Feed("feed"),
    Post("post"),
    Drop("drop")
}
