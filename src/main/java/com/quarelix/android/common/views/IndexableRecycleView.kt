package com.quarelix.android.common.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.TradingPostAction
import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment

/**
 * The alphabet index beside the brand list: touching or dragging over a letter shows it in the
 * overlay and scrolls the list to that letter's first row; lifting the finger hides the overlay.
 */
class IndexableRecycleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private var lastLetter: String? = null

    /** The index takes every touch itself instead of scrolling. */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = true

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                val letter = findChildViewUnder(e.x, e.y)
                    ?.findViewById<TextView>(R.id.text)?.text?.toString()
                val index = (adapter as? TradingPostBrandListFragment.IndexRecyclerViewAdapter)?.getIndex()
                if (letter != null && letter != lastLetter && index != null) {
                    index[letter]?.let { position ->
                        lastLetter = letter
                        TradingPostAction.showAlphabetEventSubject.onNext(
                            TradingPostAction.ShowAlphabetEvent(true, letter))
                        TradingPostAction.eventSubject.onNext(TradingPostAction.Event(position))
                    }
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastLetter = null
                TradingPostAction.showAlphabetEventSubject.onNext(
                    TradingPostAction.ShowAlphabetEvent(false))
                return true
            }
        }
        return super.onTouchEvent(e)
    }
}
