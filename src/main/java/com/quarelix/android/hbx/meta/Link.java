/*
 * Gson-mapped, Serializable holder for one link, whose href is read from the JSON field "href".
 */
package com.quarelix.android.hbx.meta;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import javax.annotation.Nullable;

public class Link implements Serializable {

  private static final long serialVersionUID = -2713284159076086136L;

  /**
   * href of the link
   */
  @SerializedName("href")
  protected String href;

  /**
   * @return href
   */
  @Nullable
  public String getHref() {
    // Null when the decoded JSON had no href field.
    return href;
  }

  public void setHref(String href) {
    this.href = href;
  }
}
