/*
 * Hosts a stack of child fragments in its own content area under its own toolbar, and keeps that
 * toolbar in step with the depth of the child back stack. Builder-style setters store the root
 * fragment, title resource and icon, and may be called before the view exists; onViewCreated then
 * pushes the pending root fragment. Titles from the app bar event stream wait in titleFromFragment
 * until the next back stack change files them under the new depth in titleFromFragmentMap. After
 * that filing, the back button, top-right icon and title are recomputed from the depth. The event
 * subscription is made in onResume and cleared in onStop.
 */
package com.quarelix.android.common.views

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

open class NavigationRootFragment : androidx.fragment.app.Fragment() {
    val TAG = this::class.java.simpleName
    /**
     * Root child fragment; if it is set before the view exists, onViewCreated adds it, otherwise
     * setNavigationFragment adds it at once.
     */
    var currentFragment : androidx.fragment.app.Fragment? = null
    /**
     * String resource id for the root-level title; 0 means none, and the title text is then set to
     * "".
     */
    var toolbarTitle = 0
    var topRightIconDrawable = 0
    val disposable = CompositeDisposable()
    /**
     * Pending title; the next back stack change consumes it and resets it to "".
     */
    var titleFromFragment = ""
    /**
     * Maps back stack depth to the title filed at that depth; cleared whenever the depth falls to
     * 1 or 0.
     */
    var titleFromFragmentMap : MutableMap<Int, String> = mutableMapOf()

    companion object {
        @JvmStatic
        fun newInstance(): NavigationRootFragment {
            return NavigationRootFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.navigation_root_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        childFragmentManager.addOnBackStackChangedListener {
            // Filed under the depth after the change, overwriting any earlier entry for that
            // depth, with "" if no title was pending. For example, a push that takes the depth to
            // 2 while "Details" is pending stores 2 -> "Details", and the back button update then
            // shows it.
            titleFromFragmentMap.put(childFragmentManager.backStackEntryCount, titleFromFragment)

            titleFromFragment = ""
            Log.d(TAG, "backstackentrycount= ${childFragmentManager.backStackEntryCount}, title= ${titleFromFragmentMap[childFragmentManager.backStackEntryCount]}")
            updateToolbarBackButton()

            updateToolbarTopRightIcon()
            updateToolbarTitle()
        }
        // setNavigationFragment skips its transaction while the view is null, so the pending root
        // fragment is pushed here.
        currentFragment?.let {
            childFragmentManager.beginTransaction()
            .add(com.hypebae.editorial.R.id.fragmentContent, it, "childfragment")
            .addToBackStack("childfragment")
                .commitAllowingStateLoss()
        }

    }

    override fun onResume() {
        super.onResume()
        setupToolbar()

        // Subscribes only while nothing is held; onStop clears the composite, which stays usable,
        // so each resume after a stop subscribes again.
        if (disposable.size() == 0) {
            GeneralAppEventAction.instance.getAppBarEventObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<GeneralAppEventAction.AppBarUpdateEvent>() {
                    override fun onComplete() {
                    }

                    override fun onNext(t: GeneralAppEventAction.AppBarUpdateEvent) {
                        // A null title is stored as "", which later counts as "no title" and
                        // leaves the shown title unchanged. A hidden tab's root leaves the shown
                        // tab's titles to it.
                        if (!isHidden) titleFromFragment = t.title ?: ""
                    }

                    override fun onError(e: Throwable) {

                    }
                }).let { disposable.addAll(it) }
        }
    }

    override fun onStop() {
        super.onStop()
        disposable.clear()
    }

    /**
     * Replaces the arguments even when null is passed, and returns this for chaining after
     * newInstance().
     */
    fun setNavigationFragment(fragment: Fragment, arguments: Bundle? = null) : NavigationRootFragment {
        currentFragment = fragment
        currentFragment?.arguments = arguments
        view?.let {
            childFragmentManager.beginTransaction()
            .add(com.hypebae.editorial.R.id.fragmentContent, fragment, "childfragment")
            .addToBackStack("childfragment")
                .commitAllowingStateLoss()
        }

        return this
    }

    /**
     * Runs on every resume; the back button pops one level of the child stack.
     */
    fun setupToolbar(){
        view?.findViewById<ImageButton>(R.id.backButton)?.setOnClickListener {
            //go back
            childFragmentManager.popBackStack()
        }

        view?.findViewById<ImageView>(R.id.homeToolbarLogo)?.visibility = View.GONE

        // let on a non-null Int always runs, so the stored id, 0 included, is always passed.
        topRightIconDrawable.let {
            view?.findViewById<ImageButton>(R.id.homeToolbarTopRightIcon)?.setImageResource(it)
        }
        // A stack restored after a rebuild has its depth but not yet its back button and icon.
        updateToolbarBackButton()
        updateToolbarTopRightIcon()

    }

    fun updateToolbarBackButton() {
        // Depth above 1 is a pushed child; only a non-empty stored title for that depth changes
        // the text.
        if (childFragmentManager.backStackEntryCount > 1) {
            view?.findViewById<ImageButton>(R.id.backButton)?.visibility = View.VISIBLE

            if (!titleFromFragmentMap[childFragmentManager.backStackEntryCount].isNullOrEmpty()) {
                updateToolbarTitle(titleFromFragmentMap[childFragmentManager.backStackEntryCount] ?: "")
            }
        }
        else {
            view?.findViewById<ImageButton>(R.id.backButton)?.visibility = View.GONE
            // Back at the root or empty, so filed titles for deeper levels are dropped.
            titleFromFragmentMap.clear()
        }
    }

    fun updateToolbarTopRightIcon() {
        view?.findViewById<ImageButton>(R.id.homeToolbarTopRightIcon)?.let {
            // Shown only at depth exactly 1; hidden both when empty and when a child is pushed.
            if (childFragmentManager.backStackEntryCount == 1) {
                it.visibility = View.VISIBLE
            }
            else {
                it.visibility = View.GONE
            }
        }
    }

    fun updateToolbarTitle(title : String = "") {
        // A non-empty title is always applied; an empty one only restores the root title, at depth
        // 1.
        if (title.isNotEmpty()) {
            view?.findViewById<TextView>(R.id.homeToolbarTitle)?.text = title
        }
        else {
            if (childFragmentManager.backStackEntryCount == 1) {

                // toolbarTitle 0 writes "", clearing the text rather than leaving it.
                view?.findViewById<TextView>(R.id.homeToolbarTitle)?.text = if (toolbarTitle != 0) getString(toolbarTitle) else title
            }
        }
    }

    /**
     * Stores only the id; it is read in updateToolbarTitle, on back stack changes.
     */
    fun setTitle(toolbarTitle: Int) : NavigationRootFragment {
        this.toolbarTitle = toolbarTitle
        return this
    }

    /**
     * Stores only the id; setupToolbar applies it on the next resume.
     */
    fun setTopRightIcon(icon: Int) : NavigationRootFragment{
        this.topRightIconDrawable = icon
        return this
    }

    fun setToolbarElevation(elevation: Float) {
        // Sets this view's toolbar first, then hands the homeToolbar found in the activity and
        // that view's elevation to HBUtil.applyDarkThemeOverlay.
        view?.findViewById<Toolbar>(R.id.homeToolbar)?.elevation = elevation

        activity?.let {
            HBUtil.applyDarkThemeOverlay(it,
                it.findViewById<Toolbar>(R.id.homeToolbar),
                it.findViewById<Toolbar>(R.id.homeToolbar).elevation)

        }
    }

    /**
     * Does nothing while the view is null; setupToolbar does not replace this listener.
     */
    fun setTopRightIconOnClick(function: (View) -> Unit){
        view?.findViewById<ImageButton>(R.id.homeToolbarTopRightIcon)?.setOnClickListener(function)
    }
}
