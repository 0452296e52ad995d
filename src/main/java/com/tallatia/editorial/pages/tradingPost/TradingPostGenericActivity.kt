package com.tallatia.editorial.pages.tradingPost

import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.fragment.app.Fragment

import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel

import dagger.hilt.android.AndroidEntryPoint

/**
 * A trading-post page opened by its url ("ARG_URL", with an optional toolbar title): a product or
 * drop opens its detail page, any other page (a "see more" list, a highlight) its list.
 */
@AndroidEntryPoint
class TradingPostGenericActivity : Hilt_TradingPostGenericActivity() {

    override var TAG: String = TradingPostGenericActivity::class.java.simpleName

    val viewModel: TradingPostGenericActivityViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tradingpost_generic_activity)

        viewModel.toolbarTitle =
            intent.getStringExtra(TradingPostRootFragment.ARG_TRADINGPOST_HIGHLIGHTS_TOOLBAR_TITLE) ?: ""

        // The page is shown once its first answer is in; the fragments read it from the shared
        // view model.
        viewModel.genericResponseMutableLiveData.observe(this) { response ->
            if (response == null || supportFragmentManager.findFragmentById(R.id.main_content) != null) {
                return@observe
            }
            findViewById<View>(R.id.loadingCircleLayout)?.visibility = View.GONE
            val page: Fragment = if (response.product != null || response.drop != null) {
                TradingPostProductDetailFragment()
            } else {
                TradingPostGenericFragment()
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.main_content, page)
                .commitAllowingStateLoss()
        }

        if (viewModel.genericResponseMutableLiveData.value == null) {
            viewModel.getResponse(intent.getStringExtra("ARG_URL"))
        }
    }
}
