/*
 * A list fragment, made through newInstance with a caller's Bundle, that on resume sets the
 * activity title from "arg_title" and turns off shouldShowRelatedNews when its arguments contain
 * "ARG_DROP".
 */
package com.tallatia.editorial.pages.catelog

import android.os.Bundle

class ArticleListByCategoryFragment : GeneralArticleListFragment() {

    internal var TAG: String = ArticleListByCategoryFragment::class.java.simpleName

    /**
     * Kept per instance, so a fresh instance from newInstance applies the title again on its first
     * resume.
     */
    private var dropApplied = false

    override fun onResume() {
        super.onResume()
        if (arguments != null) {
            // Only the key's presence is checked, not its value; without it neither the title nor
            // the flag changes.
            if (!dropApplied && arguments!!.containsKey("ARG_DROP")) {
                if (activity != null) {
                    activity!!.setTitle(arguments!!.getString("arg_title"))
                }
                shouldShowRelatedNews = false
                // Marking this instance applies the title and flag only once, so later resumes keep
                // them unchanged.
                dropApplied = true
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(b: Bundle): ArticleListByCategoryFragment {
            val frag = ArticleListByCategoryFragment()
            // The Bundle is stored as the arguments that onResume later reads.
            frag.arguments = b
            return frag
        }
    }
}
