/*
 * Holds direct references to the views of one inflated layout whose root is a RelativeLayout, so
 * callers reach each view through a named field instead of looking it up. The single constructor
 * receives every reference and stores it unchanged in a final field; nothing here inflates, finds
 * or checks the views. getRoot returns the root layout, which is the only view not exposed as a
 * public field.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public final class LayoutBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot.
   */
  private final RelativeLayout rootView;

  public final TextView titleText;

  public final TextView descriptionText;

  public final TextView headerText;

  public final TextView subtitleText;

  public final TextView detailText;

  public final TextView summaryText;

  public final RelativeLayout headerLayout;

  public final ImageView logoImage;

  public final TextView labelText;

  public final LinearLayout buttonLayout;

  public final Button acceptButton;

  public final Button rejectButton;

  public final LinearLayout footerLayout;

  public final ImageView closeImage;

  public final Button settingsButton;

  public final TextView policyText;

  public final TextView vendorText;

  public final TextView purposeText;

  public final Button confirmButton;

  public final ScrollView scrollView;

  public final TextView noticeText;

  public final ImageView brandImage;

  public final TextView footerText;

  public final RelativeLayout contentLayout;

  /**
   * Parameters follow the same order as the fields, and many share a type, so swapping two
   * arguments still compiles but binds the wrong view to a name.
   */
  public LayoutBinding(RelativeLayout rootView, TextView titleText, TextView descriptionText,
      TextView headerText, TextView subtitleText, TextView detailText, TextView summaryText,
      RelativeLayout headerLayout, ImageView logoImage, TextView labelText, LinearLayout buttonLayout,
      Button acceptButton, Button rejectButton, LinearLayout footerLayout, ImageView closeImage,
      Button settingsButton, TextView policyText, TextView vendorText, TextView purposeText,
      Button confirmButton, ScrollView scrollView, TextView noticeText, ImageView brandImage,
      TextView footerText, RelativeLayout contentLayout) {
    // Each reference is stored as given, so a null argument leaves that field null for every
    // caller.
    this.rootView = rootView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.summaryText = summaryText;
    this.headerLayout = headerLayout;
    this.logoImage = logoImage;
    this.labelText = labelText;
    this.buttonLayout = buttonLayout;
    this.acceptButton = acceptButton;
    this.rejectButton = rejectButton;
    this.footerLayout = footerLayout;
    this.closeImage = closeImage;
    this.settingsButton = settingsButton;
    this.policyText = policyText;
    this.vendorText = vendorText;
    this.purposeText = purposeText;
    this.confirmButton = confirmButton;
    this.scrollView = scrollView;
    this.noticeText = noticeText;
    this.brandImage = brandImage;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
  }

  /**
   * Declared as RelativeLayout rather than View, so callers can use layout-specific methods
   * without a cast.
   */
  public RelativeLayout getRoot() {
    return rootView;
  }
}
