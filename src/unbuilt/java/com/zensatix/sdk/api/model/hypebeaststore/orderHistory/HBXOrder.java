/*
 * Gson model of one order from the store's order history: identifiers, state strings, completion
 * date, line items, coupons, embedded extra info, a link map and a set of money totals held as
 * long values. The getters return stored references directly, so the lists and the link map are
 * shared with callers. The class does no computation of its own; every value is whatever the
 * parsed JSON or a setter supplied.
 */
package com.zensatix.sdk.api.model.hypebeaststore.orderHistory;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.symfony.OrderItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import unnamed.LinkModel;

public class HBXOrder implements Serializable {

    /**
     * String key constants that the class itself never reads. orderLinkSet is keyed by whatever
     * names arrive under _links.
     */
    public static String KEY_SHIPMENT_TRACKING_LINK = "shipment_tracking_link";

    public static String KEY_RETURN_LINK = "return_link";

    private static final long serialVersionUID = 6804413852801491504L;

    /**
     * All totals below are long values copied as-is from the JSON numbers. The class does no
     * arithmetic, so it never checks that total agrees with subtotal plus the adjustment totals.
     */
    @SerializedName("adjustments_total")
    public long adjustmentsTotal;

    /**
     * Parsed by Gson's Date handling, so the JSON value must match the date format the Gson
     * instance is configured with, or parsing fails.
     */
    @SerializedName("completed_at")
    public Date completedAt;

    @SerializedName("_embedded")
    public EmbeddedOrderInfo embeddedOrderInfo;

    /**
     * Numeric id that stays 0 when the key is missing, as do the other long fields.
     */
    @SerializedName("id")
    public long id;

    /**
     * Line items read from items; unlike orderLinkSet, this is null if the key is missing.
     */
    @SerializedName("items")
    public ArrayList<OrderItem> items;

    @SerializedName("items_total")
    public long itemsTotal;

    @SerializedName("number")
    public String orderNumber;

    @SerializedName("state")
    public String orderStatus;

    @SerializedName("promotion_adjustments_total")
    public long promotionAdjustmentsTotal;

    @SerializedName("promotion_coupons")
    public ArrayList<PromotionCoupon> promotionCoupons;

    @SerializedName("shipping_adjustments_total")
    public long shippingAdjustmentsTotal;

    @SerializedName("shipping_state")
    public String shippingStatus;

    @SerializedName("subtotal")
    public long subtotal;

    @SerializedName("tax_adjustments_total")
    public long taxAdjustmentsTotal;

    @SerializedName("total")
    public long total;

    /**
     * The initializer makes the null default explicit, and a missing public_hash key leaves it
     * null. The getter and setter both call this value publishHash.
     */
    @SerializedName("public_hash")
    public String publishHash = null;

    /**
     * Starts as an empty map, so getOrderLinkSet is non-null for an order built with new or parsed
     * without _links. An explicit null in the JSON or setOrderLinkSet(null) replaces it with null.
     */
    @SerializedName("_links")
    public HashMap<String, LinkModel> orderLinkSet = new HashMap<String, LinkModel>();

    public long getAdjustmentsTotal() {
        return adjustmentsTotal;
    }

    public Date getCompletedAt() {
        return completedAt;
    }

    public EmbeddedOrderInfo getEmbeddedOrderInfo() {
        return embeddedOrderInfo;
    }

    public long getId() {
        return id;
    }

    public ArrayList<OrderItem> getItems() {
        return items;
    }

    public long getItemsTotal() {
        return itemsTotal;
    }

    public HashMap<String, LinkModel> getOrderLinkSet() {
        return orderLinkSet;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public long getPromotionAdjustmentsTotal() {
        return promotionAdjustmentsTotal;
    }

    public ArrayList<PromotionCoupon> getPromotionCoupons() {
        return promotionCoupons;
    }

    public String getPublishHash() {
        return publishHash;
    }

    public long getShippingAdjustmentsTotal() {
        return shippingAdjustmentsTotal;
    }

    public String getShippingStatus() {
        return shippingStatus;
    }

    public long getSubtotal() {
        return subtotal;
    }

    public long getTaxAdjustmentsTotal() {
        return taxAdjustmentsTotal;
    }

    public long getTotal() {
        return total;
    }

    public void setAdjustmentsTotal(long adjustmentsTotal) {
        this.adjustmentsTotal = adjustmentsTotal;
    }

    public void setCompletedAt(Date completedAt) {
        this.completedAt = completedAt;
    }

    public void setEmbeddedOrderInfo(EmbeddedOrderInfo embeddedOrderInfo) {
        this.embeddedOrderInfo = embeddedOrderInfo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItems(ArrayList<OrderItem> items) {
        this.items = items;
    }

    public void setItemsTotal(long itemsTotal) {
        this.itemsTotal = itemsTotal;
    }

    public void setOrderLinkSet(HashMap<String, LinkModel> orderLinkSet) {
        this.orderLinkSet = orderLinkSet;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPromotionAdjustmentsTotal(long promotionAdjustmentsTotal) {
        this.promotionAdjustmentsTotal = promotionAdjustmentsTotal;
    }

    public void setPromotionCoupons(ArrayList<PromotionCoupon> promotionCoupons) {
        this.promotionCoupons = promotionCoupons;
    }

    public void setPublishHash(String publishHash) {
        this.publishHash = publishHash;
    }

    public void setShippingAdjustmentsTotal(long shippingAdjustmentsTotal) {
        this.shippingAdjustmentsTotal = shippingAdjustmentsTotal;
    }

    public void setShippingStatus(String shippingStatus) {
        this.shippingStatus = shippingStatus;
    }

    public void setSubtotal(long subtotal) {
        this.subtotal = subtotal;
    }

    public void setTaxAdjustmentsTotal(long taxAdjustmentsTotal) {
        this.taxAdjustmentsTotal = taxAdjustmentsTotal;
    }

    public void setTotal(long total) {
        this.total = total;
    }

}
