package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Each list holds DropStore entries. A missing JSON key leaves that list empty.
 */
data class DropWhereToBuy(
    @SerializedName("online_stores") var onlineStoreList: ArrayList<DropStore> = ArrayList(),
    @SerializedName("physical_stores") var physicalStoreList: ArrayList<DropStore> = ArrayList(),
    @SerializedName("raffle") var raffleList: ArrayList<DropStore> = ArrayList(),
    @SerializedName("marketplace") var marketplaceList: ArrayList<DropStore> = ArrayList()
)
