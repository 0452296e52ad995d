/*
 * Holds the per-field entries of a form as data that Gson fills from JSON and that Java
 * serialization can store. Most fields share FieldsContent, which carries one string default. The
 * two birthday fields use BirthdayFieldContent, and interest uses InterestFieldsContent, which
 * carries a list.
 */
package com.quarelix.android.popbee.addon.responses.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Fields(
    @SerializedName("avatar_url")
    var avatarUrl: FieldsContent? = null,
    @SerializedName("beauty_expenditure")
    var beautyExpenditure: FieldsContent? = null,
    @SerializedName("birthday_day")
    var birthdayDay: BirthdayFieldContent? = null,
    @SerializedName("birthday_month")
    var birthdayMonth: BirthdayFieldContent? = null,
    @SerializedName("email")
    var email: FieldsContent? = null,
    @SerializedName("fashion_expenditure")
    var fashionExpenditure: FieldsContent? = null,
    @SerializedName("first_name")
    var firstName: FieldsContent? = null,
    @SerializedName("income")
    var income: FieldsContent? = null,
    @SerializedName("interest")
    var interest: InterestFieldsContent? = null,
    @SerializedName("last_name")
    var lastName: FieldsContent? = null,
    @SerializedName("occupation")
    var occupation: FieldsContent? = null,
    @SerializedName("referrer")
    var referrer: FieldsContent? = null,
    @SerializedName("leisure_expenditure")
    var leisureExpenditure: FieldsContent? = null,
    @SerializedName("submit")
    var submit: FieldsContent? = null,
    var password: FieldsContent? = null,
    var confirmPassword: FieldsContent? = null
): Serializable
