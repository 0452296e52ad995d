/*
 * Shows one vendor's name, privacy notice and consent checkbox in a fragment driven by focus and
 * key events. onCreate keeps the context; onCreateView inflates the layout, with a theme wrapper
 * on television, loads vendorJson into the shared vendor list data, fills the texts and initial
 * consent, and applies the normal colors. Focus changes switch the consent card and notice between
 * focus-button and normal colors, while key handling toggles consent, opens the notice or forwards
 * actions. vendorJson and actions must be set before view creation and key events.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.hypebae.editorial.R;
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK;

import org.json.JSONObject;

public class VendorDetailsTvFragment extends Fragment implements View.OnKeyListener , View.OnFocusChangeListener {

    /**
     * Captured in onCreate and used by onCreateView for the television check and the theme
     * wrapper.
     */
    public Context context;

    /**
     * Set to true just before a key-driven toggle and to false just before the initial setChecked;
     * the checked-change listener is given this fragment.
     */
    public boolean consentChangedByKey = true;
    public ScrollView scrollView;
    public TextView privacyNoticeText;
    public TextView vendorNameText;
    public TextView consentLabelText;
    public RelativeLayout vendorLayout;
    public LinearLayout consentLayout;
    public CheckBox consentCheckBox;
    public LinearLayout vendorListLayout;
    public CardView consentCard;
    public OtData otData;
    public VendorListData vendorListData;
    /**
     * Result of darkening the background color in onCreateView; it is the unfocused background for
     * the consent row and privacy notice.
     */
    public String accentColor;
    /**
     * Must also be a KeyActionHandler at run time, because onKey casts it before forwarding
     * actions.
     */
    public Actions actions;
    /**
     * Must be set before onCreateView, which loads it and reads its consent field.
     */
    public JSONObject vendorJson;
    public OTPublishersHeadlessSDK otSdk;
    public ViewHelper helper;
    /**
     * Both the checked and default states map to the same text color, so the checkbox tint does
     * not change with its state; parseColor throws IllegalArgumentException on a string it cannot
     * parse.
     */
    public final void applyColors(String textColor, String backgroundColor) {

        int[][] states = new int[][] {
                new int[] { android.R.attr.state_checked }, // checked
                new int[] {}
        };

        int[] colors = new int[] {
                Color.parseColor(textColor),
                Color.parseColor(textColor)
        };

        ColorStateList colorStateList = new ColorStateList(states, colors);
        ButtonTintHelper.setTint(consentCheckBox, colorStateList);

        consentLabelText.setTextColor(Color.parseColor(textColor));
        consentLayout.setBackgroundColor(Color.parseColor(backgroundColor));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context=getContext();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;
        LayoutInflater local=inflater;

        // On television, inflation uses a context wrapped in an AppCompat light no-action-bar
        // theme; otherwise the given inflater is used as is.
        if (TvUtils.isTelevision(context)) {
            local=inflater.cloneInContext(new ContextThemeWrapper(context,com.zensatix.sdk.R.style.Theme_AppCompat_Light_NoActionBar));
        }
        view=local.inflate(R.layout.ot_vendor_details_tv_fragment,container,false);

        vendorListData=VendorListData.getInstance();
        vendorNameText=view.findViewById(R.id.vendor_name_tv);
        privacyNoticeText=view.findViewById(R.id.vendors_privacy_notice_tv);
        vendorLayout=view.findViewById(R.id.vd_linearLyt_tv);
        consentCard=view.findViewById(R.id.tv_vd_card_consent);

        consentLayout=view.findViewById(R.id.vd_consent_lyt);
        vendorListLayout = view.findViewById(R.id.vd_li_lyt);
        consentLabelText=view.findViewById(R.id.vd_consent_label_tv);
        consentCheckBox=view.findViewById(R.id.tv_vd_consent_cb);
        scrollView=view.findViewById(R.id.bg_main);

        // Attached before the initial setChecked below, so it may also fire for that programmatic
        // change.
        consentCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));

        consentCard.setOnKeyListener(this);
        consentCard.setOnFocusChangeListener(this);

        privacyNoticeText.setOnKeyListener(this);
        privacyNoticeText.setOnFocusChangeListener(this);

        vendorListLayout.setVisibility(View.GONE);
        // Must run before vendorName and privacyNotice are read from the shared data below.
        vendorListData.load(vendorJson, "google");
        otData=OtData.getInstance();
        scrollView.setSmoothScrollingEnabled(true);

        vendorNameText.setText((String) vendorListData.vendorName);
        privacyNoticeText.setText((String) vendorListData.privacyNotice);
        consentLabelText.setText(otData.getConsentLabel(false));
        consentCard.setVisibility(View.VISIBLE);
        consentChangedByKey=false;
        // optInt yields 0 when consent is missing or not numeric, so only an explicit 1 checks the
        // box.
        int consentStatus=vendorJson.optInt("consent");
        boolean isChecked = consentStatus == 1;
        consentCheckBox.setChecked(isChecked);
        // Computed once here and reused whenever focus is lost.
        accentColor = new VendorHelper().darken(otData.getBackgroundColor());
        String textColor = otData.getTextColor();
        vendorNameText.setTextColor(Color.parseColor(textColor));
        privacyNoticeText.setTextColor(Color.parseColor(textColor));
        vendorLayout.setBackgroundColor(Color.parseColor(otData.getBackgroundColor()));
        // 1 is the unfocused elevation; onFocusChange raises it to 6 while the card holds focus.
        consentCard.setCardElevation(1.0f);
        applyColors(textColor, accentColor);

        return view;
    }

    /**
     * Only the consent card and privacy notice react: gaining focus applies the focus-button
     * colors, and elevation 6 on the card; losing focus restores the text color and accentColor,
     * and elevation 1.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (v.getId()==R.id.tv_vd_card_consent) {

            if (hasFocus) {
                applyColors(otData.vendorDetails.focusButton.textColor,
                        otData.vendorDetails.focusButton.backgroundColor);
                consentCard.setCardElevation(6.0f);
            } else {
                applyColors(otData.getTextColor(), accentColor);
                consentCard.setCardElevation(1.0f);
            }

        }

        if (v.getId()==R.id.vendors_privacy_notice_tv) {
            if (hasFocus) {
                privacyNoticeText.setBackgroundColor(Color.parseColor(otData.vendorDetails.focusButton.backgroundColor));
                privacyNoticeText.setTextColor(Color.parseColor(otData.vendorDetails.focusButton.textColor));
            } else {
                privacyNoticeText.setBackgroundColor(Color.parseColor(accentColor));
                privacyNoticeText.setTextColor(Color.parseColor(otData.getTextColor()));
            }
        }
    }

    /**
     * Handles keys for the consent card and notice, and forwards back-on-release as 23 and action
     * 24 as 24. Only action 24 returns true, so every other key, including the toggle and notice
     * opening, is left unconsumed.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if (v.getId()==R.id.tv_vd_card_consent) {

            if (VendorHelper.getKeyAction(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Raised before setChecked because CompoundButton calls its listener synchronously
                // during that call.
                consentChangedByKey=true;
                consentCheckBox.setChecked(!consentCheckBox.isChecked());
            }
        }

        if (v.getId()==R.id.vendors_privacy_notice_tv) {
            if (VendorHelper.getKeyAction(keyCode, event) == KeyEvent.KEYCODE_DPAD_LEFT) {
                new VendorHelper().openPrivacyNotice(getActivity(),(String) vendorListData.vendorPolicyUrl, (String) vendorListData.privacyNotice, otData.vendorDetails.focusButton);
            }
        }

        // When back is pressed
        if (keyCode== KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_UP) {
            ((KeyActionHandler) actions).onKeyAction(23);
        }

        if (VendorHelper.getKeyAction(keyCode, event) ==24) {
            ((KeyActionHandler) actions).onKeyAction(24);
            return true;
        }

        return false;
    }

    /**
     * Declares no methods; onKey relies on the object also implementing KeyActionHandler, and
     * throws ClassCastException otherwise.
     */
    public interface Actions {

    }

    /**
     * Prefers the privacy notice when it exists and has non-empty text, otherwise the consent
     * card; does nothing before the views are created.
     */
    public void focusFirstItem() {

        if (privacyNoticeText!=null && StringChecks.isNotEmpty(privacyNoticeText.getText().toString())) {
            privacyNoticeText.requestFocus();
        } else if (consentCard!=null) {
            consentCard.requestFocus();
        }
    }
}
