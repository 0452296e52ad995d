/*
 * Function object that builds a FeatureBannerState from a GenericViewModel's client, logging
 * helper, pages and helper, plus the URL, banner flag and tablet flag given to its constructor.
 */
package unnamed

import com.tallatia.editorial.generic.GenericViewModel

class CreateFeatureBannerState(
    private val viewModel: GenericViewModel,
    private val url: String?,
    private val shouldShowFeatureBanner: Boolean,
    private val isTablet: Boolean
) : () -> FeatureBannerState {

    /**
     * Each call builds a new state and a new callback and reads the view model's pages at call
     * time.
     */
    override fun invoke(): FeatureBannerState {
        return FeatureBannerState(
            zensatixClient = viewModel.zensatixClient,
            loggingManagerHelper = viewModel.loggingManagerHelper,
            pageId = url,
            pages = viewModel.genericResponse.pages,
            shouldShowFeatureBanner = shouldShowFeatureBanner,
            helper = viewModel.helper,
            callback = FeatureBannerCallback(viewModel, isTablet)
        )
    }

}
