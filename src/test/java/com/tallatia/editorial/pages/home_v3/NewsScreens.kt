package com.tallatia.editorial.pages.home_v3

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.saveMobileConfig

/** The app as it opens (config saved as the splash does, then the main screen on its news tab). */
fun openMainHome(): MainHome {
    saveMobileConfig()
    val home = Robolectric.buildActivity(MainHome::class.java).setup().get()
    settle()
    return home
}

/** Runs the main looper while the stand-in answers. */
fun settle(until: () -> Boolean = { false }) {
    val end = System.currentTimeMillis() + 10_000
    var rounds = 0
    while (System.currentTimeMillis() < end && (rounds++ < 60 || !until())) {
        if (rounds > 60 && until()) break
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

fun MainHome.homePage() = supportFragmentManager.fragments.first { it is HomePageFragment } as HomePageFragment

/** Lays the list out at phone size so that its rows are bound. */
fun RecyclerView.layOut(): RecyclerView {
    measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY))
    layout(0, 0, 720, 4000)
    return this
}

fun RecyclerView.rowTitles(): List<String> = (0 until childCount).mapNotNull {
    getChildAt(it).findViewById<android.widget.TextView>(R.id.article_title_label)?.text?.toString()
}
