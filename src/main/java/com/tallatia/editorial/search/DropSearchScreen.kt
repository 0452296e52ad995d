package com.tallatia.editorial.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.hypebae.editorial.R
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import unnamed.BaseActivity
import unnamed.ClickDispatcher
import unnamed.ConsentSwitchBinding
import unnamed.DropSearchConsumer
import unnamed.DropSearchSource
import unnamed.DropSearchSubscriber
import unnamed.DropState
import unnamed.HBUtil

class DropSearchScreen : BaseActivity() {
    lateinit var fragment: Fragment
    lateinit var binding: ConsentSwitchBinding

    companion object {
        const val STATE_NONE = 0
    }

    override fun finish() {
        // Both flags are set before super.finish(), so they are already in place when the activity
        // finishes.
        DropState.finished = arrayOf(true, true)
        DropState.searchClosed = true
        super.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConsentSwitchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initBaseViews()
        binding.loadingLayout.visibility = View.GONE
        binding.resultsView.visibility = View.VISIBLE
        binding.topBar.elevation = 0.0f
        // Opens the search field already expanded, so the user can type straight away.
        binding.searchView.isIconified = false
        binding.searchView.queryHint = getString(R.string.search_zensatix_drops)
        // Debounce holds back each query until 250 ms pass with no newer one, so fast typing
        // yields a single search.
        Observable
                .create(DropSearchSource(this))
                .debounce((250).toLong(), TimeUnit.MILLISECONDS)
                .subscribe(DropSearchSubscriber(DropSearchConsumer, 7))
        binding.backButton.setOnClickListener(ClickDispatcher(this))
    }

    override fun onResume() {
        super.onResume()
        HBUtil.instance.applyBackgroundColor(this, binding.topBar, resources.getDimension(R.dimen.topbar_elevation))
    }
}
