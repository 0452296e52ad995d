/*
 * RecyclerView adapter that shows one row per Purpose, giving each row a title, a status line and
 * a click handler. The constructor parses ucpData once through ParsedResult, using a mode read
 * from ContextUtils2, and keeps the result in purposeDetails for every later bind.
 * onBindViewHolder styles each row from uiConfig, using fallbackColor whenever a configured color
 * is null or empty. It then attaches a ClickDispatcher2 holding a new ConsentOptionFragment.
 * onItemClick forwards positions to the supplied listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hypebae.editorial.R;
import com.onetrust.otpublishers.headless.Public.DataModel.OTConfiguration;

import java.util.ArrayList;

import org.json.JSONException;

 public class UcPurposesAdapter extends RecyclerView.Adapter implements ItemClickListener {
  /**
   * May be null; onItemClick then drops the click.
   */
  public final ItemClickListener listener;

  public Context context;
  public ArrayList<Purpose> purposes;
  public UcpData ucpData;
  public String fallbackColor;
  public String title;
  public String textColor;
  public UiConfig uiConfig;
  public OTConfiguration otConfig;
  public PurposeDetails purposeDetails;
  public ParsedResult dataParser;
  public boolean enabled;

  public UcPurposesAdapter(Context context, ArrayList<Purpose> purposes, String title, String textColor, UiConfig uiConfig, String fallbackColor, ItemClickListener listener, UcpData ucpData, boolean enabled, OTConfiguration otConfig) {
   this.context = context;
   this.purposes = purposes;
   this.title = title;
   this.textColor = textColor;
   this.fallbackColor = fallbackColor;
   this.uiConfig = uiConfig;
   this.listener = listener;
   this.ucpData = ucpData;
   this.enabled = enabled;
   // If parsing throws JSONException, the error is only logged and purposeDetails stays null, so
   // every row's status text is left unset.
   try {
    dataParser = new ParsedResult(context);
    int mode = ContextUtils2.getMode(this.context, null);
    this.purposeDetails = dataParser.parse(this.ucpData, mode);
   } catch (JSONException e) {
    OtLogger.log(e, StringBuilderFactory.create("error in parsing ucp data "), Log.ERROR, "OneTrust");
   }
   // the configuration passed in is not used; the fragment always gets null
   otConfig = null ;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
   PurposeViewHolder uiComponent = ((PurposeViewHolder) holder);
   Purpose purposeData = this.purposes.get(uiComponent.f());

   // Color resolution: a null or empty item text color falls back to fallbackColor; if both are
   // null, the text colors are left unchanged. Color.parseColor throws IllegalArgumentException
   // for strings it cannot parse.
   String color = this.uiConfig.itemStyle.textColor;
   if (StringChecks.isNullOrEmpty(color)) {
    color = this.fallbackColor;
   }

   TextView titleView = uiComponent.titleView;
   String title = purposeData.name;
   if (title != null) {
    titleView.setText(title);
   }

   if(color!=null){
    titleView.setTextColor(Color.parseColor(color));
   }

   // The font size string is read as scaled pixels, so "14" gives 14sp; a non-numeric value throws
   // NumberFormatException.
   if(!StringChecks.isNullOrEmpty ((String) ((FontProperties) this.uiConfig.textProperty.font).fontSize)){
    titleView.setTextSize(Float.parseFloat((String) ((FontProperties) this.uiConfig.textProperty.font).fontSize));
   }

   TextView statusView = uiComponent.statusView;
   // Status text comes from the single parsed result, so every row shows the same text.
   String status = this.purposeDetails != null ? this.purposeDetails.statusText : null;
   if (status != null) {
    statusView.setText(status);
   }

   if(color!=null) {
    statusView.setTextColor(Color.parseColor(color));
   }

   if(!StringChecks.isNullOrEmpty((String) ((FontProperties) this.uiConfig.textProperty.font).fontSize)) {
    statusView.setTextSize(Float.parseFloat((String) ((FontProperties) this.uiConfig.textProperty.font).fontSize));
   }

   // The accent color uses the same fallback and is applied to the status view, not the title.
   String switchColor = this.uiConfig.accentColor;
   if (StringChecks.isNullOrEmpty(switchColor)) {
    switchColor = this.fallbackColor;
   }

   if(switchColor!=null) {
    TextViewUtils.applyColor(uiComponent.statusView, switchColor);
   }

   OTConfiguration otConfiguration = otConfig;
   // A new fragment is built on every bind and tagged through its arguments. ClickDispatcher2
   // receives it together with this adapter and the holder.
   ConsentOptionFragment consentOptionFragment = new ConsentOptionFragment();
   Bundle args = new Bundle();
   args.putString("FRAGMENT_TAG", "OT_CONSENT_PREF_FRAGMENT_TAG");
   consentOptionFragment.setArguments(args);
   consentOptionFragment.otConfiguration = otConfiguration;

   uiComponent.mainLayout.setOnClickListener(new ClickDispatcher2(this, consentOptionFragment, uiComponent));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
   // Not attached to the parent here, because RecyclerView attaches row views itself.
   View view = LayoutInflaterUtils.inflate(parent, R.layout.ot_uc_purposes_item_list, parent, false);
   return new PurposeViewHolder(view);
  }

  @Override
  public int getItemCount() {
   // purposes must be non-null, or this throws.
   return this.purposes.size();
  }

  @Override
  public void onItemClick(int position) {
   ItemClickListener listener = this.listener;
   if (listener != null) {
    listener.onItemClick(position);
   }
  }

  /**
   * Looks up the three row views by id once per holder so binds can reuse them.
   */
  public static class PurposeViewHolder extends RecyclerView.ViewHolder{

   public TextView titleView;
   public TextView statusView;
   public LinearLayout mainLayout;

   public PurposeViewHolder(View itemView) {
    super(itemView);
    titleView = itemView.findViewById(R.id.item_title);
    statusView = itemView.findViewById(R.id.item_status);
    mainLayout = itemView.findViewById(R.id.main_layout);
   }
  }
 }
