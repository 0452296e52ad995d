/*
 * Shows a bottom sheet with two report actions for a trading post product, and either action opens
 * an email chooser with a prefilled message. onViewCreated reads the product URL, region key,
 * title and release date from the fragment arguments into the lateinit fields. It then wires both
 * text views to sendEmail, each with a different subject string. sendEmail builds one mailto
 * intent carrying those fields plus device, app, Play services and token details, copies it once
 * per matching activity and offers the copies in a chooser.
 */
package com.tallatia.editorial.pages.tradingPost

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.iid.FirebaseInstanceId
import com.tallatia.editorial.R

import io.reactivex.Observable

class TradingPostReportDialog : BottomSheetDialogFragment() {

    /**
     * Assigned only in onViewCreated, so reading any of these four lateinit fields before then
     * throws.
     */
    lateinit var selectedRegionKey: String
    lateinit var productUrl: String
    lateinit var productTitle: String
    lateinit var productReleaseDate: String

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        return inflater.inflate(R.layout.tradingpost_report_layout , container,  false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Missing arguments become empty strings, except the release date, which falls back to
        // "N/A"; requireArguments throws if no bundle was set.
        productUrl = requireArguments().getString(TradingPostProductDetailFragment.ARG_PRODUCT_URL) ?: ""
        selectedRegionKey = requireArguments().getString(TradingPostProductDetailFragment.ARG_SELECTED_REGION_KEY) ?: ""
        productTitle = requireArguments().getString(TradingPostProductDetailFragment.ARG_PRODUCT_TITLE) ?: ""
        productReleaseDate = requireArguments().getString(TradingPostProductDetailFragment.ARG_PRODUCT_RELEASE_DATE) ?: "N/A"

        // Both actions share sendEmail and differ only in the subject resource, which also becomes
        // the chooser title.
        this.view!!.findViewById<TextView>(R.id.submitAdditionalInfo).setOnClickListener {
            val emailTitle = resources.getString(R.string.drop_addition_info)
            sendEmail(emailTitle)
        }

        this.view!!.findViewById<TextView>(R.id.reportIncorrectInfo).setOnClickListener {
            val emailTitle = resources.getString(R.string.drop_incorrect_info)
            sendEmail(emailTitle)
        }

    }

    private fun sendEmail(emailTitle: String) {
        // SECURITY_PATCH exists only from API 23, so older devices report just the release string,
        // while newer ones append a space and the patch string.
        val androidVersion = if (Build.VERSION.SDK_INT < 23) {
            Build.VERSION.RELEASE
        } else {
            String.format("%s %s", Build.VERSION.RELEASE, Build.VERSION.SECURITY_PATCH)
        }

        val appEmailAdd = getString(R.string.app_report_bug_email)
        // ACTION_SENDTO with an empty mailto URI matches only apps that handle mailto links; the
        // recipient, subject and body travel as extras.
        val emailIntent =
            Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:") }.putExtra(
                Intent.EXTRA_EMAIL,
                arrayOf(appEmailAdd)
            )
                .putExtra(Intent.EXTRA_SUBJECT, String.format("%s APP: %s", getString(R.string.hb_app_name), emailTitle))
                .putExtra(
                    Intent.EXTRA_TEXT, String.format(
                        "Product name: %s\n" +
                                "Product release date: %s\n" + "\n" +
                                "Product link: %s\n" +
                                "\n\n\n\n\n" +
                                "%s" + "\n\n" +
                                "Device info: " + "%s" + " %s" + " " + "(" + "%s" + ")" +
                                "\nApp version: %s (%d)\n" +
                                "Region: %s\n" +
                                "Google Play Service version: %s\n" +
                                "Token: %s\n" +
                                "---"

                        , productTitle,
                        productReleaseDate,
                        productUrl,
                        getString(R.string.contact_us_technical_info_description),
                        Build.MANUFACTURER,
                        Build.MODEL,
                        androidVersion,
                        "3.3.4",
                        2197,
                        selectedRegionKey,
                        GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE,
                        FirebaseInstanceId.getInstance().token
                    )
                )

        // need this to prompts email client only

        val resolveInfoList =
            Observable.fromIterable(activity?.packageManager?.queryIntentActivities(emailIntent, 0))
                .filter {
                    // Any resolved activity whose package name contains this fixed substring is
                    // left out; blockingGet collects the remaining matches synchronously on the
                    // calling thread.
                    !it.activityInfo.packageName.contains(
                        "paypal"
                    )
                }
                .toList()
                .blockingGet()

        // Each remaining match gets its own clone of the email intent, pinned to that activity by
        // component and package, so choosing it launches that activity directly.
        val emailList = ArrayList<Intent>()
        resolveInfoList.forEach {
            val intent = emailIntent.clone() as Intent
            intent.component = ComponentName(it.activityInfo.packageName, it.activityInfo.name)
            intent.setPackage(it.activityInfo.packageName)
            emailList.add(intent)
        }

        // The chooser wraps an empty intent, and the per-app intents are supplied through
        // EXTRA_INITIAL_INTENTS.
        val chooserIntent = Intent.createChooser(Intent(), emailTitle).also {
            it.putExtra(Intent.EXTRA_INITIAL_INTENTS, emailList.toTypedArray<Parcelable>())
        }
        startActivity(chooserIntent)
    }

}
