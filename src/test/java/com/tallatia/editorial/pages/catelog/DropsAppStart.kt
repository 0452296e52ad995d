package com.tallatia.editorial.pages.catelog

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.saveMobileConfig

/** The app's start as the splash makes it, then the drops tab of the main screen. */
internal object DropsAppStart {

    /** The stand-in server; its port may still be held by another run for a while, so binding is retried. */
    fun startServer(): StandInServer {
        val end = System.currentTimeMillis() + 180_000
        while (true) {
            try {
                return StandInServer().start()
            } catch (busy: java.net.BindException) {
                if (System.currentTimeMillis() > end) throw busy
                Thread.sleep(500)
            }
        }
    }

    /** Runs the main looper until [done] holds (answers of the stand-in come on OkHttp threads). */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
        throw AssertionError("timed out")
    }

    fun loadConfig() {
        saveMobileConfig()
        DropEventAction.getInstance().clearFilterLists()
    }

    /** MainHome with its drops tab (the second item of the bottom navigation) selected. */
    fun openDropsTab(): Pair<MainHome, DropParentFragment> {
        loadConfig()
        val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
        home.findViewById<BottomNavigationView>(R.id.mainBottomNavigation).selectedItemId = 1
        shadowOf(Looper.getMainLooper()).idle()
        return home to home.supportFragmentManager.findFragmentByTag("tab1") as DropParentFragment
    }

    /** The page of a drops pager at [position], once the pager has made it. */
    inline fun <reified T : Fragment> page(parent: Fragment, position: Int): T {
        idleUntil { parent.childFragmentManager.fragments.any { it is T && it.view != null && it.requireArguments().getInt("ARG_FEED_POSITION") == position } }
        return parent.childFragmentManager.fragments.filterIsInstance<T>().first { it.requireArguments().getInt("ARG_FEED_POSITION") == position }
    }

    /** The rows of a list fragment once laid out: header and title texts in row order. */
    fun rowTexts(fragment: Fragment): List<String> {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.adapter!!.itemCount).mapNotNull { row(fragment, it).text() }
    }

    fun row(fragment: Fragment, position: Int): View {
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.text(): String? =
        (findViewById<TextView?>(R.id.header) ?: findViewById<TextView?>(R.id.article_title_label))?.text?.toString()
}
