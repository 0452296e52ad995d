/*
 * Shows a category screen by binding its layout by hand and reacting to NewsFeedViewModel.
 * onCreateView must run before onViewCreated, because the observers read the lateinit binding.
 * When non-null posts arrive, the spinner is hidden, the observers are removed, and a
 * NewsFeedFragment or ChannelFragment is added. That fragment goes into this fragment's container
 * through the parent fragment's childFragmentManager. A null posts value opens a retry dialog, and
 * errorLiveData switches the inline error layout. Loading starts last, when the ARG_URL argument
 * is passed to setTabSlug.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer

import com.tallatia.editorial.viewmodel.NewsFeedViewModel
import com.hypebae.editorial.R

class CategoryHostFragment : BaseFragment() {

    /**
     * Set only in onCreateView, once all four child views are found.
     */
    lateinit var binding: CateHostFragmentBinding
    val viewModel: NewsFeedViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.cate_host_fragment, container, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = R.id.errorLayout
        val errorView = ViewFinder.findChildViewById(view, R.id.errorLayout)
        if (errorView != null) {
            val errorLayout = ErrorLayoutBinding.bind(errorView)
            missingId = R.id.fragmentContainer
            val fragmentContainer =
                ViewFinder.findChildViewById(view, R.id.fragmentContainer) as FragmentContainerView?
            if (fragmentContainer != null) {
                missingId = R.id.loadingCircleLayout
                val loadingCircleLayout =
                    ViewFinder.findChildViewById(view, R.id.loadingCircleLayout) as RelativeLayout?
                if (loadingCircleLayout != null) {
                    missingId = R.id.lylib_ui_loading_circle
                    val loadingCircle =
                        ViewFinder.findChildViewById(view, R.id.lylib_ui_loading_circle) as ProgressBar?
                    if (loadingCircle != null) {
                        // The root view is cast to RelativeLayout, so the layout root must be one.
                        binding = CateHostFragmentBinding(
                            view as RelativeLayout,
                            errorLayout,
                            fragmentContainer,
                            loadingCircleLayout,
                            loadingCircle
                        )
                        return binding.root
                    }
                }
            }
        }
        // Reached when any lookup fails; for example, if errorLayout exists but fragmentContainer
        // does not, missingId holds the fragmentContainer id and its resource name goes into the
        // exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.postsLiveData.observe(viewLifecycleOwner, Observer { posts ->
            if (posts == null) {
                // No dialog is shown while the fragment is detached from an activity; the retry
                // action is routed back to this fragment.
                activity?.let {
                    ErrorDialogBuilder(it).run {
                        setRetryText(R.string.retry)
                        setOnRetry(RetryDialogAction(this@CategoryHostFragment))
                        show(
                            "ERROR",
                            this@CategoryHostFragment.resources.getString(R.string.web_request_failed)
                        )
                    }
                }
            } else {
                binding.loadingCircleLayout.visibility = View.GONE
                // Null or empty tabs lead to a NewsFeedFragment that loads the self link;
                // otherwise a ChannelFragment gets the term name.
                if (posts.tabs.isNullOrEmpty()) {
                    // Removing the observers first means a later emission cannot add another child
                    // under the same tag.
                    viewModel.postsLiveData.removeObservers(viewLifecycleOwner)
                    // This branch adds the child only when arguments are non-null.
                    arguments?.run {
                        (this@CategoryHostFragment.parentFragment)?.run {
                            val tran = childFragmentManager.beginTransaction()
                            tran.add(
                                binding.fragmentContainer.id, NewsFeedFragment().also {
                                    // A null self URL becomes an empty string.
                                    it.listApiUrl = posts.posts.links.self.url ?: ""
                                }, "listbycategory"
                            )
                            tran.commit()
                        }
                    }
                } else {
                    viewModel.postsLiveData.removeObservers(viewLifecycleOwner)
                    (this@CategoryHostFragment.parentFragment)?.run {
                        val tran = childFragmentManager.beginTransaction()
                        tran.add(
                            binding.fragmentContainer.id, ChannelFragment().also {
                                // categoryName is null when term is null.
                                it.categoryName = posts.term?.name
                            }, "listbycategory"
                        )
                        tran.commit()
                    }
                }
            }
        })

        // True shows the error overlay and false hides it; either way the spinner is hidden and
        // the retry listener and message are set.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            binding.errorLayout.errorBgClick.visibility = if (it) View.VISIBLE else View.GONE
            binding.loadingCircleLayout.visibility = View.GONE
            binding.errorLayout.ic_error_button.setOnClickListener(ErrorRetryClickListener(this@CategoryHostFragment))
            binding.errorLayout.errorDesc.text = resources.getText(R.string.web_request_failed)
        })

        arguments?.let {
            // Runs after both observers are attached; a missing ARG_URL gives an empty slug.
            viewModel.setTabSlug(it.getString("ARG_URL", ""))
        }
    }
}
