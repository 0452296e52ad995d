/*
 * Pairs each launch source with a mutable string label.
 */
package com.tallatia.editorial.analytics

enum class LaunchSource(var label: String) {
    Notification("notification"),
    AppWidget("app_widget"),
    DeepLink("deeplink"),
    Feed("feed"),
    Post("post"),
    Drop("drop")
}
