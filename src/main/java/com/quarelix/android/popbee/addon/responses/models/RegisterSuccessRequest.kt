/*
 * Holds user profile fields (names, email, birthday, avatar and several multi-choice answers) as a
 * data class that Gson maps to snake_case JSON keys through @SerializedName.
 */
package com.quarelix.android.popbee.addon.responses.models

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so callers can build it with named arguments
 * for just the fields they have.
 */
data class RegisterSuccessRequest
    (@SerializedName("avatar_url")
     var avatarUrl: String? = null,

     @SerializedName("beauty_expenditure")
     var beautyExpenditure: List<String>? = null,

     @SerializedName("birthday_day")
     var birthdayDay: String? = null,

     @SerializedName("birthday_month")
     var birthdayMonth: String? = null,

     @SerializedName("email")
     var email: String? = null,

     @SerializedName("fashion_expenditure")
     var fashionExpenditure: List<String>? = null,

     @SerializedName("first_name")
     var firstName: String? = null,

     @SerializedName("income")
     var income: List<String>? = null,

     @SerializedName("interest")
     var interest: List<String>? = null,

     @SerializedName("last_name")
     var lastName: String? = null,

     @SerializedName("occupation")
     var occupation: List<String>? = null,

     @SerializedName("referrer")
     var referrer: List<String>? = null,

     @SerializedName("leisure_expenditure")
     var leisureExpenditure: List<String>? = null)
