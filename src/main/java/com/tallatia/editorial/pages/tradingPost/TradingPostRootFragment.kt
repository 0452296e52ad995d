/*
 * Hosts the trading post screens as a stack of child fragments inside one container view.
 * onViewCreated adds the home fragment once, under a fixed tag. While the fragment is started, it
 * listens to TradingPostAction.pushFragmentEventSubject. For each event it instantiates the
 * event's fragment class, passes the titles, description and URL as arguments, and adds that
 * fragment on top with a back stack entry named after the class. The subscription is cleared in
 * onStop and rebuilt on the next onResume.
 */
package com.tallatia.editorial.pages.tradingPost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.tallatia.editorial.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

class TradingPostRootFragment : Fragment() {

    /**
     * Holds the push-event subscription; its size tells onResume whether one is already live.
     */
    val compositeDisposable = CompositeDisposable()
    lateinit var fragment : Fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tradingpost_root_fragment, container, false)
        // Inflate the layout for this fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The home fragment is added only when the child manager does not hold it yet; one already
        // held in the field is reused instead of building a new one.
        if (childFragmentManager.findFragmentByTag("tradingpostHomeFragment") == null) {
            if(! ::fragment.isInitialized ) fragment = TradingPostHomeFragment()
            // replace removes whatever already sits in the container, and the back stack entry
            // lets back navigation pop the home fragment too.
            childFragmentManager.beginTransaction().replace(com.hypebae.editorial.R.id.fragmentContent, fragment, "tradingpostHomeFragment")
                .addToBackStack("tradingpostHomeFragment")
                .commitAllowingStateLoss()
        }
    }

    override fun onResume() {
        super.onResume()

        // onStop clears the container, dropping its size to zero, so each resume after a stop
        // subscribes once again.
        if (compositeDisposable.size() == 0) {
            compositeDisposable.addAll(TradingPostAction.pushFragmentEventSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : DisposableObserver<TradingPostAction.PushFragmentEvent>() {
                    override fun onError(e: Throwable) {}

                    override fun onNext(t: TradingPostAction.PushFragmentEvent) {
                        // newInstance needs a public no-argument constructor on the event's class;
                        // the URL goes under the literal key "ARG_URL" rather than a companion
                        // constant.
                        val fragment = t.fragmentClass.newInstance() as Fragment
                        val bundle = Bundle()
                        bundle.putString(ARG_TRADINGPOST_HIGHLIGHTS_TITLE, t.highlightTitle)
                        bundle.putString(ARG_TRADINGPOST_HIGHLIGHTS_TOOLBAR_TITLE, t.toolbarTitle)
                        bundle.putString(ARG_TRADINGPOST_HIGHLIGHTS_DESCRIPTION, t.highlightDesc)
                        bundle.putString("ARG_URL", t.url)
                        fragment.arguments = bundle

                        // add keeps the fragments beneath in place, and commitAllowingStateLoss
                        // lets the commit proceed even after state has been saved.
                        childFragmentManager.beginTransaction()
                            .add(com.hypebae.editorial.R.id.fragmentContent, fragment, t.fragmentClass.simpleName)
                            .addToBackStack(t.fragmentClass.simpleName)
                            .commitAllowingStateLoss()
                    }

                    override fun onComplete() {

                    }

                }))
        }
    }

    override fun onStop() {
        super.onStop()
        compositeDisposable.clear()
    }

    companion object {
        val ARG_TRADINGPOST_HIGHLIGHTS_TITLE = "arg_tradingpost_highlights_title"
        val ARG_TRADINGPOST_HIGHLIGHTS_TOOLBAR_TITLE = "arg_tradingpost_toolbar_title"
        val ARG_TRADINGPOST_HIGHLIGHTS_DESCRIPTION = "arg_tradingpost_desc"
    }
}
