/*
 * Builds one horizontal strip of editorial content inside an outer list: a row of products,
 * brands, posts or drops taken from a WidgetBreaks value. The companion's bindWidgetBreak is the
 * entry point; it sets the header, the more button and layout tweaks, then attaches a new
 * WidgetBreakAdapter and scroll listener to the inner RecyclerView. The inner adapter picks one
 * layout and one holder type for every item from the widget break's type, and binds images, text
 * and click listeners per position. The holder keeps state between binds (the widget id, the post
 * title height and the scroll listener), and the adapter reads that state while binding.
 */
package unnamed

import android.content.res.Resources
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat.getColor
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tallatia.editorial.utils.ArticleAdapterHelper
import com.hypebae.editorial.R
import com.zensatix.sdk.api.model.common.BrandItems
import com.zensatix.sdk.api.model.common.ProductItems
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import java.text.DateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * A View Holder showing a WidgetBreak with its horizontal list of items
 */
class WidgetBreakViewHolder(val binding: ItemBinding): RecyclerView.ViewHolder(binding.root) {

    /**
     * A View Holder for a Product Brand WidgetItem
     */
    class BrandViewHolder(val brandBinding: ListItemBinding): RecyclerView.ViewHolder(brandBinding.root)

    /**
     * A View Holder for a Product Drop WidgetItem
     */
    class DropViewHolder(val dropBinding: ListItemBinding): RecyclerView.ViewHolder(dropBinding.root)

    /**
     * A View Holder for a Post WidgetItem
     */
    class PostViewHolder(val postBinding: FragmentHypenetBinding): RecyclerView.ViewHolder(postBinding.root)

    /**
     * A View Holder for a Product WidgetItem
     */
    class ProductViewHolder(val productBinding: GalleryItemBinding): RecyclerView.ViewHolder(productBinding.root) {}

    /**
     * A RecyclerView Adapter which gets WidgetBreak Data
     */
    inner class WidgetBreakAdapter(private val widgetBreak: WidgetBreaks): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Every position in one adapter has the same kind, so the count is simply the size of the
         * list matching the type; an unknown type yields zero items, which means no holder is ever
         * created or bound for it.
         */
        override fun getItemCount() =
            when (widgetBreak.type) {
                WidgetBreaks.WidgetBreakType.Products.type -> widgetBreak.productItems.size
                WidgetBreaks.WidgetBreakType.Brands.type   -> widgetBreak.brandsItems.size
                WidgetBreaks.WidgetBreakType.Post.type     -> widgetBreak.postItems.size
                WidgetBreaks.WidgetBreakType.Drops.type    -> widgetBreak.dropsItems.size
                else -> ArrayList<WidgetBreaks>().size
            }

        /**
         * Layout resource ids double as view type ids, so onCreateViewHolder and onBindViewHolder
         * can switch on the same values. The result depends only on the widget break's type, never
         * on position.
         */
        override fun getItemViewType(position: Int): Int =
            when (widgetBreak.type) {
                WidgetBreaks.WidgetBreakType.Products.type -> R.layout.widget_break_hbx_product
                WidgetBreaks.WidgetBreakType.Brands.type -> R.layout.widget_break_brands
                WidgetBreaks.WidgetBreakType.Post.type -> R.layout.widget_break_post
                WidgetBreaks.WidgetBreakType.Drops.type -> R.layout.widget_break_drops
                else -> R.layout.widget_break_container
            }

        /**
         * Each branch inflates the layout that matches its view type, with attachToRoot false, and
         * wraps it in its binding and holder. The fallback branch is only reached for the
         * container type, which getItemCount already limits to zero items.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                R.layout.widget_break_hbx_product -> ProductViewHolder(GalleryItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.widget_break_hbx_product, parent, false)))
                R.layout.widget_break_brands -> BrandViewHolder(ListItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.widget_break_brands, parent, false)))
                R.layout.widget_break_post -> PostViewHolder(FragmentHypenetBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.widget_break_post, parent, false)))
                R.layout.widget_break_drops -> DropViewHolder(ListItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.widget_break_drops, parent, false)))
                else -> DropViewHolder(ListItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.widget_break_drops, parent, false)))
            }

        /**
         * The type is computed again from the widget break rather than read from the holder; this
         * gives the same value because it is constant for the adapter. Each cast relies on
         * onCreateViewHolder having built the matching holder class, or it throws
         * ClassCastException.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                R.layout.widget_break_hbx_product -> {
                    val hbxProductViewHolder = holder as ProductViewHolder

                    // Product clicks report widgetHref, which bindWidgetBreak stored on the outer
                    // holder, whereas post and drop clicks use a name built from the display text.
                    val href = widgetBreak.href
                    val widgetBreakId = widgetHref
                    val widgetBreakDisplayName = widgetBreak.display
                    val widgetProduct = widgetBreak.productItems[position] as ProductItems
                    // onItemClickListener is lateinit on the outer holder, so setItemClickListener
                    // must run before any item is bound or this read throws
                    // UninitializedPropertyAccessException.
                    val itemClickListener = onItemClickListener

                    // Typography when the legacy typography flag is off
                    if (!FeatureFlags.legacyTypography) {
                        // tvProductBrands
                        val tvProductBrandsTypeface = ColorResources2.loadFont(hbxProductViewHolder.itemView.context, R.font.nimbus_san_reg)
                        hbxProductViewHolder.productBinding.tvProductBrands.typeface = tvProductBrandsTypeface
                        // Re-applying the loaded typeface with Typeface.BOLD makes the brand line
                        // a bold form of the regular font loaded just above.
                        hbxProductViewHolder.productBinding.tvProductBrands.setTypeface(hbxProductViewHolder.productBinding.tvProductBrands.typeface, Typeface.BOLD)
                        // tvProductName
                        val tvProductNameTypeface = ColorResources2.loadFont(hbxProductViewHolder.itemView.context, R.font.nimbus_san_reg)
                        hbxProductViewHolder.productBinding.tvProductName.typeface = tvProductNameTypeface
                        // tvProductPrice
                        val tvProductPriceTypeface = ColorResources2.loadFont(hbxProductViewHolder.itemView.context, R.font.nimbus_san_reg)
                        hbxProductViewHolder.productBinding.tvProductPrice.typeface = tvProductPriceTypeface
                        // tvProductName
                        hbxProductViewHolder.productBinding.tvProductName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                        // tvProductName
                        hbxProductViewHolder.productBinding.tvProductName.setTextColor(getColor(hbxProductViewHolder.itemView.context, R.color.secondary))
                        // tvProductPrice
                        hbxProductViewHolder.productBinding.tvProductPrice.setTextColor(getColor(hbxProductViewHolder.itemView.context, R.color.primary))
                    }

                        // The listener captures this product, its position and the widget's href,
                        // id and display name at bind time, so a recycled view always reports the
                        // item it currently shows.
                        hbxProductViewHolder.itemView.setOnClickListener(ProductClickListener(
                                itemClickListener,
                                href,
                                widgetProduct,
                                widgetBreakId,
                                widgetBreakDisplayName,
                                position
                        ))

                        // Image
                        val productImage = widgetProduct.images.getOrNull(0)
                        // Only the first image is loaded. With no images, the view is cleared.
                        productImage?.let {
                            // Clearing in the no-image case stops a recycled view from still
                            // showing the image of the product it displayed earlier.
                            Glide.with(hbxProductViewHolder.itemView.context)
                                    .load(it.links.small.href)
                                    .into(hbxProductViewHolder.productBinding.imgProduct)
                        } ?: Glide.with(hbxProductViewHolder.itemView.context)
                                .clear(hbxProductViewHolder.productBinding.imgProduct)

                        // Brands
                        val brands = widgetProduct.brands.getOrNull(0)

                        // With no brand, the brand text is cleared.
                        hbxProductViewHolder.productBinding.tvProductBrands.text = brands?.name ?: ""

                        // Product Name
                        hbxProductViewHolder.productBinding.tvProductName.text = widgetProduct.name

                        // Price
                        val price = widgetProduct.price
                        // Only the price's display string is shown; no formatting is done here.
                        hbxProductViewHolder.productBinding.tvProductPrice.text = price.display
                }
                R.layout.widget_break_brands -> {
                    val brandViewHolder = holder as BrandViewHolder

                    val href = widgetBreak.href
                    // brandsItems is cast per item to BrandItems; an element of another type would
                    // throw here.
                    val brand = widgetBreak.brandsItems[position] as BrandItems
                    val itemClickListener = onItemClickListener
                    val widgetBreakId = widgetHref
                    brandViewHolder.itemView.setOnClickListener(
                        BrandClickListener(itemClickListener,
                            href,
                            brand,
                            position,
                            widgetBreakId
                        )
                    )

                    // Photo
                    if (brand.image.isNotEmpty()) {
                        // Loading only starts when the image string is non-empty; with an empty
                        // string no request is made for this view.
                        Glide.with(brandViewHolder.itemView.context)
                            .load(brand.image)
                            .t(em0.b, hy())
                            .into(brandViewHolder.brandBinding.imgItem)
                    }

                    // Name
                    brandViewHolder.brandBinding.tvItemText.text = brand.name
                }
                R.layout.widget_break_post -> {
                    val postViewHolder = holder as PostViewHolder

                    val href = widgetBreak.href
                    // The widget id for posts is the display name with a "widget_break_" prefix,
                    // passed through StringUtils.normalize.
                    val widgetBreakId = StringUtils.normalize("widget_break_${widgetBreak.display}")
                    val post = widgetBreak.postItems[position] as ArticleData
                    val itemClickListener = onItemClickListener
                    // Typography when the legacy typography flag is off
                    if (!FeatureFlags.legacyTypography) {
                        // tvPostTitle
                        val tvPostTitleTypeface = ColorResources2.loadFont(postViewHolder.itemView.context, R.font.nimbus_san_reg)
                        postViewHolder.postBinding.tvPostTitle.typeface = tvPostTitleTypeface
                        // tvPostTitle
                        postViewHolder.postBinding.tvPostTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    }

                    postViewHolder.postBinding.tvPostTitle.apply {
                        // tallestHeight is a pixel value passed in through bindWidgetBreak; zero
                        // means none was given, and the title keeps the height its layout gives
                        // it.
                        if (tallestHeight > 0) {
                            setHeight(tallestHeight)
                        }
                    }

                    // Post clicks go through the same listener class as brand clicks, with the
                    // article as the item and the normalized display name as the id.
                    postViewHolder.itemView.setOnClickListener(
                        BrandClickListener(itemClickListener,
                            href,
                            post,
                            position,
                            widgetBreakId
                        )
                    )

                    // The thumbnail URL is read straight from the article's links, with no null or
                    // empty check before loading.
                    Glide.with(postViewHolder.itemView.context)
                        .load(post._links.thumbnail.url)
                        .into(postViewHolder.postBinding.imgPost)
                    postViewHolder.postBinding.tvPostTitle.text = post.title
                }
                R.layout.widget_break_drops -> {
                    val dropViewHolder = holder as DropViewHolder

                    val href = widgetBreak.href
                    // dropsItems is cast per item to DropItem; an element of another type would
                    // throw here.
                    val widgetBreakTypeDrops = widgetBreak.dropsItems[position] as DropItem
                    val itemClickListener = onItemClickListener
                    // Same normalized "widget_break_" plus display name form as the post branch,
                    // used as the id for drop clicks.
                    val lowerCaseWidgetBreakDisplayNameStr = StringUtils.normalize("widget_break_${widgetBreak.display}")

                    dropViewHolder.itemView.setOnClickListener(
                        BrandClickListener(
                            itemClickListener,
                            href,
                            widgetBreakTypeDrops,
                            position,
                            lowerCaseWidgetBreakDisplayNameStr
                        ))

                    dropViewHolder.dropBinding.tvItemTitle.text = widgetBreakTypeDrops.title

                    // A known release date is shown as a formatted calendar day; otherwise the
                    // expected release date text is shown unchanged.
                    if (!TextUtils.isEmpty(widgetBreakTypeDrops.dropProductReleaseDate.date)) {
                        // The pattern expects a full timestamp with a numeric zone offset; a
                        // string in any other shape makes DateTime.parse throw during binding.
                        val dropDf = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                        val dateStringUTC = widgetBreakTypeDrops.dropProductReleaseDate.date
                        // The instant is moved to the EST5EDT zone, so the day shown is the day
                        // there: an instant at 03:00 +0000 becomes 22:00 or 23:00 of the previous
                        // day, and shows as that previous day.
                        val dateStringLocal = DateTime.parse(dateStringUTC, dropDf).withZone(DateTimeZone.forID("EST5EDT"))

                        val localDateFormat: DateFormat =
                            DateFormat.getDateInstance(DateFormat.MEDIUM)
                        // The java.text formatter is given the same zone; without it the Date
                        // would be printed in the device zone and could land on a different day
                        // from the one computed above.
                        localDateFormat.timeZone = DateTimeZone.forID("EST5EDT").toTimeZone()

                        // MEDIUM style follows the device locale, so the order and punctuation of
                        // day, month and year vary with the locale.
                        val dropDateStringLocal = localDateFormat.format(dateStringLocal.toDate())

                        var modifiedDate = dropDateStringLocal

                        // Dates in the current year are shown without the year
                        if (Calendar.getInstance().get(Calendar.YEAR) == dateStringLocal.year) {
                            // The year is removed first, then the ", " that came before it. If the
                            // locale's medium format does not end with the year, removeSuffix
                            // matches nothing and the full date stays.
                            modifiedDate = modifiedDate
                                .removeSuffix(Calendar.getInstance().get(Calendar.YEAR).toString())
                                .removeSuffix(", ")
                        }

                        dropViewHolder.dropBinding.tvItemText.text = modifiedDate
                    } else {
                        // This fallback text is shown exactly as received, with no parsing.
                        dropViewHolder.dropBinding.tvItemText.text = widgetBreakTypeDrops.expectedReleaseDate
                    }

                    dropViewHolder.dropBinding.imgItem.let {
                        // Every step in the thumbnail chain is null-safe, so a missing part
                        // anywhere gives a null url and no image request.
                        val mDrop: MDrop? = widgetBreakTypeDrops.embedded
                        val url = mDrop?.thumbnail?.mediumDetail?.sizes?.smallSize?.sourceUrl

                        url?.let {
                            // The request is only made when a small-size source URL exists; the
                            // placeholder drawable is loaded twice from resources, as two separate
                            // arguments.
                            Glide.with(dropViewHolder.itemView.context)
                                .k()
                                .load(url)
                                .a(
                                    rf4.a()
                                        .e(jk0.a)
                                        .l(dropViewHolder.itemView.context.resources.getDrawable(R.drawable.ic_placeholder_shopping_10x13, null))
                                        .f(dropViewHolder.itemView.context.resources.getDrawable(R.drawable.ic_placeholder_shopping_10x13, null))
                                )
                                .into(dropViewHolder.dropBinding.imgItem)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kept so the next bind of this holder can remove the listener it added, since the inner
     * RecyclerView is reused when the outer holder is recycled.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Read by the inner adapter on every item bind, so it must be assigned through
     * setItemClickListener before bindWidgetBreak attaches an adapter.
     */
    lateinit var onItemClickListener: ArticleAdapterHelper.OnItemClickListener
    lateinit var onMoreClickListener: ArticleAdapterHelper.OnMoreClickListener
    /**
     * Set at the start of every bindWidgetBreak, null included, and read by the product branch as
     * the widget id.
     */
    var widgetHref: String? = null

    /**
     * Only overwritten when the bound widget break has post items, so a bind without posts keeps
     * the value from this holder's previous bind.
     */
    private var tallestHeight: Int = 0


    companion object {


        /**
         * JvmStatic exposes bindWidgetBreak as a static method to Java callers, and the default
         * parameters give the optional arguments values when Kotlin callers leave them out.
         */
        @JvmStatic
        fun bindWidgetBreak(
                widgetBreakViewHolder: WidgetBreakViewHolder,
                widgetBreak: WidgetBreaks?,
                adapterPosition: Int,
                hasCommercial: Boolean = false,
                tallestHeight: Int = 0,
                widgetBreakId: String? = null,
                onWidgetBreakScrollListener: (WidgetBreakItem) -> Unit = {}
        ) {
            // Assigned before any early return, so a later product click never reports an id left
            // over from an earlier bind.
            widgetBreakViewHolder.widgetHref = widgetBreakId

            // The height is only taken when posts exist, because only the post branch reads it.
            if (widgetBreak != null && widgetBreak.getPostItems() != null && !widgetBreak.getPostItems().isEmpty()) {
                println("tallestHeight: setWidgetBreak $tallestHeight")
                widgetBreakViewHolder.tallestHeight = tallestHeight
            }

            widgetBreakViewHolder.binding.title.visibility = View.GONE

            //-- Manage visibility of product group --//
            widgetBreakViewHolder.binding.productsGroup.visibility = if (widgetBreak != null) View.VISIBLE else View.GONE

            // Null or invalid data hides every group, detaches the adapter and clears the more
            // button's text and listener. This keeps a recycled holder from showing or responding
            // to the previous widget, and the early return skips all the layout work below.
            if (widgetBreak == null || !widgetBreak.isValidWidgetBreakData) {
                widgetBreakViewHolder.binding.productsGroup.visibility = View.GONE
                widgetBreakViewHolder.binding.contentGroup.visibility = View.GONE
                widgetBreakViewHolder.binding.brandsGroup.visibility = View.GONE
                widgetBreakViewHolder.binding.brandsView.visibility = View.GONE

                widgetBreakViewHolder.binding.recyclerView.adapter = null
                widgetBreakViewHolder.binding.moreButton.text = ""
                widgetBreakViewHolder.binding.displayText.text = ""
                widgetBreakViewHolder.binding.moreButton.setOnClickListener(null)
                widgetBreakViewHolder.binding.moreButton.visibility = View.GONE
                return
            } else {
                // On the valid path productsGroup still ends hidden, and contentGroup holds what
                // is visible.
                widgetBreakViewHolder.binding.productsGroup.visibility = View.GONE
                widgetBreakViewHolder.binding.contentGroup.visibility = View.VISIBLE

                // Set Height dynamic for container if its children of type product.
                if (widgetBreak.type == WidgetBreaks.WidgetBreakType.Products.type) {
                    // Product rows get a minimum height to reserve space for their cards: 180 dp
                    // on tablets and 290 dp on phones. Every other type resets it to 0, so a
                    // recycled holder does not keep a product height.
                    if (HBUtil.isTablet(widgetBreakViewHolder.itemView.context)) {
                        widgetBreakViewHolder.binding.recyclerView.minimumHeight = widgetBreakViewHolder.dpToPx(180)
                    } else {
                        widgetBreakViewHolder.binding.recyclerView.minimumHeight = widgetBreakViewHolder.dpToPx(290)
                    }
                } else {
                    widgetBreakViewHolder.binding.recyclerView.minimumHeight = 0
                }

                // Set hasCommercial views
                if (hasCommercial) {
                    // Display Text
                    widgetBreakViewHolder.binding.displayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)

                    // If its a Brand having Display & More Title
                    if (widgetBreak.type == WidgetBreaks.WidgetBreakType.Brands.type) {
                        // displayText
                        val params: ViewGroup.MarginLayoutParams =
                                widgetBreakViewHolder.binding.displayText.layoutParams as ConstraintLayout.LayoutParams
                        // The cast requires displayText to sit inside a ConstraintLayout; all four
                        // margins are reset to zero.
                        params.setMargins(0, 0, 0,0)
                        widgetBreakViewHolder.binding.displayText.setLayoutParams(params)

                        // Container
                        val brandViewLayoutParam: ViewGroup.MarginLayoutParams =
                                widgetBreakViewHolder.binding.widgetContainer.layoutParams as RecyclerView.LayoutParams
                        // The negative bottom margin pulls the container up by 16 dp, which is -32
                        // px at density 2.0. The cast requires widgetContainer's layout params to
                        // be RecyclerView.LayoutParams.
                        brandViewLayoutParam.setMargins(0, 0, 0,widgetBreakViewHolder.dpToPx(-16))
                        widgetBreakViewHolder.binding.widgetContainer.setLayoutParams(brandViewLayoutParam)
                    }
                }

                // Typography when the legacy typography flag is off
                if (!FeatureFlags.legacyTypography) {
                    // Display Text
                    if (hasCommercial) {
                        // This overrides the 16 sp set in the commercial block above, so with new
                        // typography a non-commercial header is 19 sp.
                        widgetBreakViewHolder.binding.displayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                    } else {
                        widgetBreakViewHolder.binding.displayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f)
                    }
                    val displayTextTypeface = ColorResources2.loadFont(widgetBreakViewHolder.itemView.context, R.font.nimbus_san_reg)
                    widgetBreakViewHolder.binding.displayText.typeface = displayTextTypeface
                    // As with the product brand line, the regular font is loaded and then
                    // re-applied with the bold style.
                    widgetBreakViewHolder.binding.displayText.setTypeface(widgetBreakViewHolder.binding.displayText.typeface, Typeface.BOLD)
                    // Letter spacing is measured in ems, so 0.05 adds one twentieth of the text
                    // size between characters.
                    widgetBreakViewHolder.binding.displayText.setLetterSpacing(0.05f)
                    // More Button
                    widgetBreakViewHolder.binding.moreButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
                    val params = widgetBreakViewHolder.binding.moreButton.layoutParams as ConstraintLayout.LayoutParams
                    // Anchor the more button to the display text
                    params.g = widgetBreakViewHolder.binding.displayText.id
                    params.j_2 = widgetBreakViewHolder.binding.displayText.id
                    // Changing the layout params fields alone does not move the view;
                    // requestLayout makes the new constraints take effect.
                    widgetBreakViewHolder.binding.moreButton.requestLayout()
                }

                //-- Manage visibility of Brands table --//
                if (HBUtil.isTablet(widgetBreakViewHolder.itemView.context)) {
                    // On tablets the outcomes are: commercial Brands hides both views, commercial
                    // other types show brandsGroup, and non-commercial shows brandsView instead of
                    // brandsGroup.
                    if (hasCommercial) {
                        // If current type in not Brands then Brands Table widget should show for tablet.
                        if (widgetBreak.type == WidgetBreaks.WidgetBreakType.Brands.type) {
                            widgetBreakViewHolder.binding.brandsView.visibility = View.GONE
                            widgetBreakViewHolder.binding.brandsGroup.visibility = View.GONE
                        } else {
                            widgetBreakViewHolder.binding.brandsView.visibility = View.GONE
                            widgetBreakViewHolder.binding.brandsGroup.visibility = View.VISIBLE
                        }
                    } else {
                        widgetBreakViewHolder.binding.brandsView.visibility = View.VISIBLE
                        widgetBreakViewHolder.binding.brandsGroup.visibility = View.GONE
                    }
                    // displayText
                    val params: ViewGroup.MarginLayoutParams =
                            widgetBreakViewHolder.binding.displayText.layoutParams as ConstraintLayout.LayoutParams
                    // Tablets also give the header a 16 dp top margin and zero on the other sides,
                    // replacing any margins set earlier in this bind.
                    params.setMargins(0, widgetBreakViewHolder.dpToPx(16),0,0)
                    widgetBreakViewHolder.binding.displayText.setLayoutParams(params)
                } else {
                    // If current type in not Brands then Brands Table widget should show for phone.
                    if (hasCommercial) {
                        // On phones brandsView is always hidden; brandsGroup is hidden only for
                        // commercial Brands widgets.
                        if (widgetBreak.type == WidgetBreaks.WidgetBreakType.Brands.type) {
                            widgetBreakViewHolder.binding.brandsView.visibility = View.GONE
                            widgetBreakViewHolder.binding.brandsGroup.visibility = View.GONE
                        } else {
                            widgetBreakViewHolder.binding.brandsView.visibility = View.GONE
                            widgetBreakViewHolder.binding.brandsGroup.visibility = View.VISIBLE
                        }
                    } else {
                        widgetBreakViewHolder.binding.brandsView.visibility = View.GONE
                        widgetBreakViewHolder.binding.brandsGroup.visibility = View.VISIBLE
                    }
                }

                //-- More Button Visibility & Set Title --//
                // If the Widget is Brand have no More Button.
                // If more title and href is not empty, the set text and click listener to more button and show it to UI.
                val shouldShowMoreButton = widgetBreak.type != WidgetBreaks.WidgetBreakType.Brands.type &&
                        widgetBreak.moreTitle.isNotEmpty() &&
                        widgetBreak.moreHref.isNotEmpty()

                // Visibility is set on every bind, so a recycled holder never keeps the button
                // shown for a widget that does not qualify.
                widgetBreakViewHolder.binding.moreButton.visibility = if (shouldShowMoreButton) View.VISIBLE else View.GONE

                if (shouldShowMoreButton) {
                    widgetBreakViewHolder.binding.moreButton.text = widgetBreak.moreTitle
                    // The dispatcher receives this widget break and this holder at bind time.
                    widgetBreakViewHolder.binding.moreButton.setOnClickListener(
                        ViewClickDispatcher(widgetBreak,
                            widgetBreakViewHolder
                        )
                    )
                } else {
                    // Clearing both the text and the listener stops a hidden button from keeping
                    // the previous widget's action.
                    widgetBreakViewHolder.binding.moreButton.text = ""
                    widgetBreakViewHolder.binding.moreButton.setOnClickListener(null)
                }

                //-- Display Title --//
                if (widgetBreak.type == WidgetBreaks.WidgetBreakType.Products.type) {
                    // Product widgets take their header from productDisplay; every other type uses
                    // display.
                    widgetBreakViewHolder.binding.displayText.text = widgetBreak.productDisplay
                } else {
                    widgetBreakViewHolder.binding.displayText.text = widgetBreak.display
                }

                //-- Manage RecyclerView --//
                with (widgetBreakViewHolder) {
                    val recyclerView = binding.recyclerView as RecyclerView
                    // A fresh horizontal, non-reversed layout manager and a fresh adapter are
                    // created on every bind, so the inner list always reflects the current widget
                    // break.
                    recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
                    // Setting the Data Adapter for the recycler view
                    recyclerView.adapter = WidgetBreakAdapter(widgetBreak)
                    // Replacing the previous scroll listener on the RecyclerView
                    scrollListener?.let {
                        // Removing the previous listener first stops listeners from piling up on
                        // the reused RecyclerView, where each one would fire for every scroll.
                        recyclerView.removeOnScrollListener(it)
                    }

                    // The new listener receives the callback, this widget break and the outer
                    // adapter position, so the scroll events it reports belong to the current
                    // bind.
                    scrollListener = WidgetBreakScrollListener(recyclerView, onWidgetBreakScrollListener, widgetBreak, adapterPosition)

                    recyclerView.addOnScrollListener(scrollListener!!)
                }
            }
        }
    }

    /**
     * Uses the system display density, not the view's context. For example, 16 dp at density 2.75
     * gives 44.0 and converts to 44 px; toInt truncates any fraction and keeps the sign of
     * negative inputs.
     */
    fun dpToPx(dp : Int) = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Stores the listener in the lateinit field; it must be called before that field is read.
     */
    fun setMoreClickListener(onClickListener: ArticleAdapterHelper.OnMoreClickListener) {
        onMoreClickListener = onClickListener
    }

    /**
     * Must be called before bindWidgetBreak, because the inner adapter reads this field during
     * every item bind.
     */
    fun setItemClickListener(onClickListener: ArticleAdapterHelper.OnItemClickListener) {
        onItemClickListener = onClickListener
    }

}
