/*
 * Names the key "link" used for a notification's link value.
 */
package com.quarelix.android.zensatix.notifications.services;

public class NotificationConstants {

    public static final String KEY_NOTIFICATION_LINK = "link";
}
