/*
 * Carries one string read by Gson from the sponsor_logo key and is Serializable so it can be
 * stored or passed whole; the field stays null when the key is absent.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This class holds information about sponsor for splash screen
 */
public class SplashScreen implements Serializable {
    private static final long serialVersionUID = -2267097109745062282L;

    @SerializedName("sponsor_logo")
    public String sponsorLogo;

    public String getSponsorLogo() {
        return sponsorLogo;
    }

    public void setSponsorLogo(String sponsorLogo) {
        this.sponsorLogo = sponsorLogo;
    }
}
