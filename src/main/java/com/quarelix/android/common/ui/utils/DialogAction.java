/*
 * Button identifiers handed to DialogBuilder callbacks, kept apart from the library's own enum.
 */
package com.quarelix.android.common.ui.utils;

public enum  DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
