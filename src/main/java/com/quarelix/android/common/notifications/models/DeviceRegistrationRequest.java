/*
 * Request body for device registration, which Gson writes under the JSON keys named in the
 * annotations. Each setter returns this, so a request is built by chaining the calls and then
 * passed to updateDeviceStatus.
 */
package com.quarelix.android.common.notifications.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeviceRegistrationRequest implements Serializable {

	private static final long serialVersionUID = 7544840203966739429L;

	@SerializedName("regionName")
	String regionName;

    @SerializedName("systemName")
    String systemName;

    /**
     * Sent under the JSON key timezone as a plain integer in whatever unit the caller passes, and
     * 0 if it is never set.
     */
    @SerializedName("timezone")
	int timeZoneOffset;

	@SerializedName("token")
	String token;

	@SerializedName("platform")
	String platform;

	@SerializedName("version")
	String version;
	
	public String getRegionName() {
		return regionName;
	}

	/**
	 * Returning this allows one chained expression, e.g. new
	 * DeviceRegistrationRequest().setToken(t).setPlatform(p).setVersion(v).
	 */
	public DeviceRegistrationRequest setRegionName(String regionName) {
		this.regionName = regionName;
		return this;
	}

    public String getSystemName() {
        return systemName;
    }

    public DeviceRegistrationRequest setSystemName(String systemName) {
        this.systemName = systemName;
        return this;
    }

	public int getTimeZoneOffset() {
		return timeZoneOffset;
	}

	public DeviceRegistrationRequest setTimeZoneOffset(int timeZoneOffset) {
		this.timeZoneOffset = timeZoneOffset;
		return this;
	}

	public String getToken() {
		return token;
	}

	public DeviceRegistrationRequest setToken(String token) {
		this.token = token;
		return this;
	}

	public String getPlatform() {
		return platform;
	}

	public DeviceRegistrationRequest setPlatform(String platform) {
		this.platform = platform;
		return this;
	}

	public String getVersion() {
		return version;
	}

	public DeviceRegistrationRequest setVersion(String version) {
		this.version = version;
		return this;
	}
}
