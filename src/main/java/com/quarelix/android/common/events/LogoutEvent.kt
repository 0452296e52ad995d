/*
 * Deprecated event that gives itself the logout event type when it is constructed.
 */
package com.quarelix.android.common.events

@Deprecated(message = "use GenericUserAction.setLogoutEvent(reason) instead")
class LogoutEvent : BaseEvent() {
    init {
        eventType = EventType.Logout
    }
}
