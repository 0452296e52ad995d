/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.quarelix.android.common.general.requests.models;

public class EmptyRequestBody {
}
