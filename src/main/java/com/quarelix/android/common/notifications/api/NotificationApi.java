/*
 * Declares the asynchronous Retrofit calls to the notification service: registering or updating a
 * device, posting a system's channel subscriptions, and reading them back. Each method returns
 * nothing and delivers its parsed response or error through the given Callback.
 */
package com.quarelix.android.common.notifications.api;

import com.quarelix.android.common.notifications.models.BasicNotificationServiceResponse;
import com.quarelix.android.common.notifications.models.ChannelSubscriptionRequest;
import com.quarelix.android.common.notifications.models.DeviceRegistrationRequest;
import com.quarelix.android.common.notifications.models.SubscribedChannelsResponse;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;

public interface NotificationApi {

	@POST("/devices/")
	void updateDeviceStatus(
			@Body DeviceRegistrationRequest request,
			Callback<BasicNotificationServiceResponse> callback);

	/**
	 * The systemName argument fills the {systemName} segment, and the GET below shares this path.
	 */
	@POST("/systems/{systemName}/subscriptions/")
	void updateSubscriptions(
			@Path("systemName") String systemName,
			@Body ChannelSubscriptionRequest request,
			Callback<BasicNotificationServiceResponse> callback);

	@GET("/systems/{systemName}/subscriptions/")
	void getSubscriptions(
			@Path("systemName") String systemName,
			Callback<SubscribedChannelsResponse> callback);
}
