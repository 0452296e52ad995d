/*
 * Requests a category response for the ARG_URL argument and, once it arrives, picks the list
 * fragment the parent shows. A null response opens an error dialog with a retry action. A response
 * without tabs swaps in ArticleListByCategoryFragment built from this fragment's arguments. A
 * response with tabs swaps in ArticleListTabbedFragment, which finds its view model through the
 * "hostfragment" tag.
 */
package com.tallatia.editorial.pages.catelog.category

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.quarelix.android.common.views.CustomDialog
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.catelog.ArticleListByCategoryFragment
import com.tallatia.editorial.pages.catelog.viewModel.ArticleListViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CateDecisionHostFragment : Hilt_CateDecisionHostFragment() {
    val TAG = javaClass.simpleName
    /**
     * Scoped to this fragment, so the response it holds lasts only as long as this fragment does.
     */
    val viewModel by viewModels<ArticleListViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(
            R.layout.cate_host_fragment,
            container,
            false
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null value counts as a failed load; Retry calls getPostResponse with no argument and
        // keeps this observer attached for the next result.
        viewModel.responseMutableLiveData.observe(viewLifecycleOwner, Observer {
            if (it == null) {
                activity?.let { context ->
                    CustomDialog(context)
                        .setPositiveButtonText(R.string.retry)
                        .withPositiveAction {
                            viewModel.getPostResponse()
                        }.show("ERROR", "Failed to load articles")
                }

            } else {
                requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.GONE
                val tabs = it.tabs
                if (tabs == null || tabs.isEmpty()) {
                    // Observers are removed before the swap so that a later emission cannot start
                    // a second replacement.
                    viewModel.responseMutableLiveData.removeObservers(viewLifecycleOwner)
                    //show Articlelist
                    arguments?.let {
                        parentFragment?.childFragmentManager?.let {
                            // Replaces the content of the parent's fragmentContainer;
                            // commitAllowingStateLoss avoids an exception if the parent's state
                            // was already saved. Nothing happens if there are no arguments or no
                            // parent.
                            it.beginTransaction()
                                ?.replace(
                                    R.id.fragmentContainer,
                                    ArticleListByCategoryFragment.newInstance(arguments!!),
                                    "listbycategory"
                                )
                                ?.commitAllowingStateLoss()
                        }
                    }
                } else {
                    Log.d("Articlelist-decision", "tabbed fragment transaction")
                    viewModel.responseMutableLiveData.removeObservers(viewLifecycleOwner)
                    // Uses the same container and tag as the branch without tabs, so either list
                    // replaces whatever was shown before.
                    parentFragment?.childFragmentManager?.beginTransaction()
                        ?.replace(
                            R.id.fragmentContainer,
                            ArticleListTabbedFragment(),
                            "listbycategory"
                        )
                        ?.commitAllowingStateLoss()

                }
            }


        })

        arguments?.let {
            // A missing ARG_URL is sent as an empty string; with no arguments at all, no request
            // is made and the spinner stays visible.
            viewModel.getPostResponse(it.getString("ARG_URL", ""))
        }
    }
}
