/*
 * Captures the full EventLoggingClient type, generics included, for Kodein lookups.
 */
package com.tallatia.editorial.pages.tradingPost

import com.quarelix.android.common.eventLogging.EventLoggingClient
import org.kodein.di.TypeReference

class EventLoggingClientTypeReference : TypeReference<EventLoggingClient>()
