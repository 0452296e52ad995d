/*
 * Holds the links, option labels, language code, display mode and page texts for the login module;
 * implementing Serializable lets the whole object be passed wherever Java serialization is
 * accepted.
 */
package com.jalritor.loginmodule.config

import java.io.Serializable

/**
 * Every field is mutable and nullable; displayType defaults to SignUp, the three page texts
 * default to empty strings, and the rest default to null.
 */
data class UnifiedModuleConfig(
    var urlForgotPassword: String? = null,
    var urlTermsOfUse: String? = null,
    var urlPrivacyPolicy: String? = null,
    var defaultOptionsString: String? = null,
    var moreOptionsString: String? = null,
    var RightButtonText: String? = null,
    var languageCode: String? = null,
    var displayType: DisplayType? = DisplayType.SignUp,
    var loginPageTitle: String? = "",
    var loginPageSubtitle: String? = "",
    var signupPageSubtitle: String? = "",
) : Serializable
