/*
 * Shows the supported currencies from a view model shared with the parent fragment in a
 * bottom-sheet dialog. The row whose key matches the view model's current currency key gets a
 * check mark. Tapping a different row saves that currency through the view model. Every tap closes
 * the dialog, and each dismissal asks the view model to post a currency change.
 */
package com.tallatia.editorial.pages.tradingPost

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.BasicKeyLabelObject

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TradingPostChooseCurrencyFragment : Hilt_TradingPostChooseCurrencyFragment() {

    /**
     * Scoped to the parent fragment, so the selection saved here stays visible to the parent after
     * this dialog is gone.
     */
    val viewModel: TradingPostChooseCurrencyViewModel by viewModels(::requireParentFragment)

    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        // Stays -1 until a bound row's key matches the current currency key, and is then kept as
        // the tapped row's position on each click.
        var selectedPosition = -1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.region_list_item, parent, false)
            return CurrencyViewHolder(view)
        }

        // Reads the view model's list live on each call, so the adapter holds no copy of it.
        override fun getItemCount() = viewModel.supportedCurrencyList.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is CurrencyViewHolder) {
                holder.setCurrency(viewModel.supportedCurrencyList[position])
            }
        }

        inner class CurrencyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val currencyText: TextView = itemView.findViewById(R.id.region_list_label)
            val checkMark: ImageView = itemView.findViewById(R.id.region_list_checked_image_view)

            fun setCurrency(currency: BasicKeyLabelObject) {
                currencyText.text = currency.label
                // Compares keys ignoring case, so "usd" matches "USD".
                if (currency.key.equals(viewModel.currencyKey, true)) {
                    selectedPosition = bindingAdapterPosition
                    checkMark.visibility = View.VISIBLE
                } else {
                    checkMark.visibility = View.GONE
                }

                itemView.setOnClickListener {
                    // Tapping the row that is already selected skips the save and only closes the
                    // dialog.
                    if (selectedPosition != bindingAdapterPosition) {
                        if (checkMark.visibility == View.VISIBLE) {
                            checkMark.visibility = View.GONE
                        } else {
                            checkMark.visibility = View.VISIBLE
                        }
                        // Saves only when the flip left the check mark shown.
                        if (checkMark.visibility == View.VISIBLE) {
                            viewModel.saveCurrencySelection(currency)
                        }
                        // Rebinds the previously selected row so its check mark follows the
                        // current key; for example, with row 2 selected, tapping row 5 saves row
                        // 5, rebinds row 2 and sets selectedPosition to 5.
                        notifyItemChanged(selectedPosition)
                        selectedPosition = bindingAdapterPosition
                    }
                    // Runs on every tap, so onDismiss and its currency-changed post follow each
                    // choice.
                    dialog?.dismiss()
                }
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tradingpost_choose_currency, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupDialogHeight needs the dialog, which exists by the time onViewCreated runs for a
        // dialog fragment.
        setupToolbar()
        setDisclaimerText()
        setupRecyclerView()
        setupDialogHeight()

        HBUtil.applyDarkThemeOverlay(view.context, view.findViewById<Toolbar>(R.id.toolbar), resources.getDimension(R.dimen.topbar_elevation))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Posts after every dismissal, including the close button and a tap on the row already
        // selected.
        viewModel.postOnCurrencyChanged()
    }

    fun setDisclaimerText() {
        requireView()
            .findViewById<TextView>(R.id.disclaimerText)
            .run {
                // Replaces any text the layout sets with this fixed disclaimer.
                text = "Prices shown may be converted to the selected currency based on delayed rates. Please refer to the actual prices on vendor sites.\n\nProducts offered on this site are offered from independent retailers, Example Media may earn affiliate commission when you purchase something through our site and links provided."
            }
    }

    fun setupToolbar() {
        requireView().findViewById<ImageButton>(R.id.closeButton).setOnClickListener {
            dialog?.dismiss()
        }
    }

    fun setupRecyclerView() {

        requireView().findViewById<RecyclerView>(R.id.recyclerview).setPadding(0, resources.getDimension(R.dimen.general_layout_half_margin).toInt(), 0, 0)
        // A zero change duration stops the rebind of the old row from cross-fading its check mark.
        requireView().findViewById<RecyclerView>(R.id.recyclerview).itemAnimator?.changeDuration = 0
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(requireView().context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = Adapter()

    }

    // Expands the bottom sheet to the full screen height once shown
    fun setupDialogHeight() {
        // Returns when the fragment is not shown as a dialog, since then there is no sheet to
        // size.
        val dialog = dialog ?: return

        dialog.setOnShowListener {
            // If the dialog is not a BottomSheetDialog, the safe cast gives null and the height is
            // left unchanged.
            val dialog = this@TradingPostChooseCurrencyFragment.dialog as? BottomSheetDialog
            val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Using the full display height as the peek height opens the sheet at full height
                // instead of half.
                behavior.peekHeight = bottomSheet.resources.displayMetrics.heightPixels
            }
        }
    }

}
