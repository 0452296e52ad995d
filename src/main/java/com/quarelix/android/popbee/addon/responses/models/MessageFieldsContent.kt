/*
 * Carries one message string, read by Gson from the key msg.
 */
package com.quarelix.android.popbee.addon.responses.models

data class MessageFieldsContent(
    var msg: String? = null
) : BaseFieldsContent()
