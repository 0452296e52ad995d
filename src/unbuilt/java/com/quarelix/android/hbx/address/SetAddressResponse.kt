/*
 * Pairs the shipping address that Gson reads from the shipping_address key with the list of error
 * strings under errors.
 */
package com.quarelix.android.hbx.address

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class SetAddressResponse(@SerializedName("shipping_address") var address: Address, @SerializedName("errors") var errors: ArrayList<String> = arrayListOf()):Serializable {

    /**
     * Returns true once errors holds one or more entries; the default empty list gives false.
     */
    fun hasError():Boolean{
        return errors.size > 0
    }

}
