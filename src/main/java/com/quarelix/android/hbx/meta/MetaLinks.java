/*
 * Gson-mapped, Serializable container of link metadata, holding the "more_in_sale" JSON entry
 * decoded as a Link.
 */
package com.quarelix.android.hbx.meta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetaLinks implements Serializable {

  private static final long serialVersionUID = -8875696228991627325L;

  /**
   * Stays null when the JSON has no more_in_sale entry.
   */
  @SerializedName("more_in_sale")
  protected Link moreInSale;

  /**
   * @return moreInSale
   */
  public Link getMoreInSale() {
    return moreInSale;
  }

  public void setMoreInSale(Link moreInSale) {
    this.moreInSale = moreInSale;
  }
}
