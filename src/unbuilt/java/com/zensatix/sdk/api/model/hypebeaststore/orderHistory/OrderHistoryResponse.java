/*
 * Serializable Gson wrapper around the orders array of an order history reply, holding
 * OrderSummary entries. getOrders returns the stored list itself, which is null when the orders
 * key is absent.
 */
package com.zensatix.sdk.api.model.hypebeaststore.orderHistory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.OrderSummary;

public class OrderHistoryResponse implements Serializable {

    private static final long serialVersionUID = 2022513500446868525L;

    @SerializedName("orders")
    public ArrayList<OrderSummary> orders;

    public ArrayList<OrderSummary> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<OrderSummary> orders) {
        this.orders = orders;
    }
}
