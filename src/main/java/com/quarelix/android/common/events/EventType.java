/*
 * Constants travel in parcels by name, since BaseEvent writes name(), so renaming one breaks
 * reading parcels written with the old name, while reordering does not.
 */
package com.quarelix.android.common.events;

/**
 * Kinds of app-wide events carried by {@link BaseEvent}.
 */
public enum EventType {
    ArticleShareRequested,
    BookmarkRequested,
    BookmarkUpdated,
    CloudMessageReceived,
    DeviceOrientationChanged,
    KeyboardStateChanged,
    Logout,
    MobileConfigSyncRequest,
    MobileConfigSyncSuccessful,
    NavigationFragmentStackUpdate,
    ProductSelectionChanged,
    ScrollToTopRequest,
    SearchButtonVisibilityChangeRequest,
    TabSelectionUpdateRequestEvent,
    VideoFullScreenModeUpdateEvent
}
