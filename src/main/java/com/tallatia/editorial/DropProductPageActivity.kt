package com.tallatia.editorial

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.quarelix.android.zensatix.regions.RegionOption
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.DropProductPageFragment
import dagger.hilt.android.AndroidEntryPoint

/**
 * The drop product page: hosts DropProductPageFragment in main_content with the extras it was
 * started with ("arg_article_url", "arg_article_blogid"); where to buy and in the news replace
 * main_content on the back stack, so Back returns to the product.
 */
@AndroidEntryPoint
class DropProductPageActivity : Hilt_DropProductPageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_frame_with_toolbar)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        toolbar.elevation = 0f
        HBUtil.applyDarkThemeOverlay(this, toolbar, resources.getDimension(R.dimen.topbar_elevation))

        if (savedInstanceState == null) {
            val args = intent.extras ?: Bundle()
            // The fragment reads the product's region under "arg_article_regoion"; the callers
            // pass the blog id, which names the region as it does for the article page.
            if (!args.containsKey("arg_article_regoion")) {
                args.putSerializable("arg_article_regoion",
                        RegionOption.withKey(AppConfig.languageKeys.getOrNull(args.getInt("arg_article_blogid", 0))))
            }
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.main_content, DropProductPageFragment.getInstance(args))
                    .commit()
        }
    }

    /**
     * The title goes to the toolbar's own text view; the action bar title stays empty.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        supportActionBar?.setTitle("")
        findViewById<TextView>(R.id.activityToolbarTitle)?.text = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
