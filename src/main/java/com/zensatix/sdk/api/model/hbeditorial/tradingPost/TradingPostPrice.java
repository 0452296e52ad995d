/*
 * Pairs a currency code with a BigInteger amount in an immutable value, and the static of method
 * picks one currency's entry out of a map of prices. Both fields are final and set only by the
 * constructor.
 */
package com.zensatix.sdk.api.model.hbeditorial.tradingPost;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Map;

/**
 * A price in one currency, in hundredths of the currency unit.
 */
public class TradingPostPrice implements Serializable {
    public final String currency;
    public final BigInteger price;

    public TradingPostPrice(String currency, BigInteger price) {
        this.currency = currency;
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public BigInteger getPrice() {
        return price;
    }

    static TradingPostPrice of(Map<String, BigInteger> prices, String currency) {
        // Returns null when the map or the currency is null, or when the currency is not a key.
        // For example, {"USD"=12999} asked for "EUR" gives null, and asked for "USD" gives a price
        // of 12999. Because the check uses containsKey and not a null test on get, a key present
        // with a null value still yields an object whose price is null.
        if (prices == null || currency == null || !prices.containsKey(currency)) return null;
        return new TradingPostPrice(currency, prices.get(currency));
    }
}
