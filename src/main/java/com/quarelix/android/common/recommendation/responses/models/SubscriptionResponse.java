/*
 * Adds no fields to GeneralResponse and only gives these calls a distinct response type with its
 * own serialVersionUID.
 */
package com.quarelix.android.common.recommendation.responses.models;

import com.quarelix.android.common.eventLogging.response.models.GeneralResponse;

public class SubscriptionResponse extends GeneralResponse {

    private static final long serialVersionUID = 5365167192761166329L;

}
