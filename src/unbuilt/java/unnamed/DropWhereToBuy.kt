/*
 * Holds four Gson-mapped store lists for a drop: online, physical, raffle and marketplace. Each
 * list is nullable and stays null unless Gson fills it. Equality, hashing and toString use all
 * four lists, so two instances match when each pair of lists is equal or both are null.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class DropWhereToBuy {

    //region -- Properties --

    @SerializedName("online_stores")
    private var onlineStores: ArrayList<StoreModel>? = null

    @SerializedName("physical_stores")
    private var physicalStores: ArrayList<StoreModel>? = null

    @SerializedName("raffle")
    private var raffles: ArrayList<StoreModel>? = null

    @SerializedName("marketplace")
    private var marketplaces: ArrayList<StoreModel>? = null

    //endregion

    //region -- Overridden Methods --
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropWhereToBuy) return false

        if (this.onlineStores != other.onlineStores) return false
        if (this.physicalStores != other.physicalStores) return false
        if (this.raffles != other.raffles) return false
        if (this.marketplaces != other.marketplaces) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the four list hashes with the 31 multiplier and counts a null list as 0, so
        // equal objects hash equally.
        var result = onlineStores?.hashCode() ?: 0
        result = 31 * result + (physicalStores?.hashCode() ?: 0)
        result = 31 * result + (raffles?.hashCode() ?: 0)
        result = 31 * result + (marketplaces?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DropWhereToBuy(onlineStoreList=$onlineStores, physicalStoreList=$physicalStores, raffleList=$raffles, marketplaceList=$marketplaces)"
    }
    //endregion
}
