package com.quarelix.android.common.models.hypenet

import android.graphics.Bitmap
import android.util.Log
import android.util.LruCache

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList

import com.tallatia.editorial.HypenetEventAction
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetArticle

object HypenetManager {

    var TAG = HypenetManager::class.java.simpleName
    val ARG_LAST_READ_POSITION = "arg_last_read_position"
    // Hypenet related
    private var hypeNetCache: MutableMap<Int, Int>? = LinkedHashMap()


    var currentPage: Int = 1
    var nextPageUrl: String? = ""
    var data = ObservableArrayList<HypenetArticle>()
    var transformedHypenetArticle: TransformedHypenetArticle? = null

    var canLoadMore = false

    // Seen posts
    var allSeenPostList = mutableListOf<HypenetEntry>()
    var lastReadArticlePosition = 0

    // Slide templates that can be displayed
    val supportedTemplateList = listOf("text_template", "image_template_text_left", "image_template_text_right")

    /**
     * The capacity counts bytes, 2,097,152 of them, since sizeOf returns each bitmap's byte count.
     */
    val memCache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(1024 * 1024 * 2) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    /**
     * position indexes the flattened slide list, not data. Returns an empty string when the slide
     * has no button URL.
     */
    fun buttonUrl(position: Int): String {
        val slide = getTransformedArticle().slides.get(position).slide
        return if (slide.buttonConfig != null && slide.buttonConfig.url != null) slide.buttonConfig.url else ""
    }

    init {
        data.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableArrayList<HypenetArticle>>() {

            override fun onChanged(sender: ObservableArrayList<HypenetArticle>) {

            }

            override fun onItemRangeChanged(sender: ObservableArrayList<HypenetArticle>, positionStart: Int, itemCount: Int) {
                Log.d("HypenetManager", "item range changed, positionStart= " + positionStart)
            }

            override fun onItemRangeInserted(sender: ObservableArrayList<HypenetArticle>?, positionStart: Int, itemCount: Int) {
                Log.d("HypenetManager", "item range inserted, positionStart= " + positionStart)
                // Only an insertion at the start with a non-empty first title posts updatePreview.
                // Appends after it do not.
                if (positionStart == 0 && data.get(0).title.length > 0) {
                    HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.updatePreview)
                }

            }

            override fun onItemRangeMoved(sender: ObservableArrayList<HypenetArticle>, fromPosition: Int, toPosition: Int, itemCount: Int) {

            }

            override fun onItemRangeRemoved(sender: ObservableArrayList<HypenetArticle>?, positionStart: Int, itemCount: Int) {
                Log.d("HypenetManager", "item range removed")
            }
        })
    }

    fun put(key: Int, value: Int) {
        hypeNetCache!!.put(key, value)
    }

    operator fun get(key: Int): Int? {
        return hypeNetCache!![key]
    }

    fun getIdIndexMap(): MutableMap<Int, Int>? = hypeNetCache

    /**
     * Removes, in place, every article with null slides or any slide of an unsupported template, then
     * appends the rest to data. The caller's list is changed too.
     */
    fun addAll(list: ArrayList<HypenetArticle>) {
        val listItr = list.listIterator()
        while (listItr.hasNext()) {
            val item = listItr.next()
            // An article with null slides has nothing to show and is removed; filtering goes on.
            val slides = item.slides
            if (slides == null) {
                listItr.remove()
                continue
            }
            for (slide in slides) {
                if (!supportedTemplateList.toTypedArray().contains(slide.template)) {
                    listItr.remove()
                    // One unsupported slide drops the article, and break stops a second remove on
                    // the same item, which the iterator would reject.
                    break
                }
            }
        }
        transformedHypenetArticle = null
        data.addAll(list)
    }

    /**
     * Built once from data and then reused until data changes (addAll and initLoadingConfig set
     * transformedHypenetArticle back to null). Each slide becomes one flat entry, so articles with
     * 3 and 2 slides give 5.
     */
    fun getTransformedArticle(): TransformedHypenetArticle {
        if (transformedHypenetArticle == null) {
            val slideArrayList = ArrayList<TransformedHypenetSlide>()
            for (article in data) {
                for (slide in article.slides) {
                    val transformedHypenetSlide = TransformedHypenetSlide(article.id,
                        article.blogId,
                        article.title,
                            article.date,
                            article.postType,
                            article.links,
                            slide)
                    slideArrayList.add(transformedHypenetSlide)
                }
            }
            transformedHypenetArticle = TransformedHypenetArticle(slideArrayList)
        }
        return transformedHypenetArticle!!
    }




    /**
     * numberOfArticles must not exceed data.size. Empty or null titles add "". Eight spaces
     * separate titles, so 3 articles get 2 gaps.
     */
    fun getTickerTitle(numberOfArticles: Int): String = buildString {
        for (i in 0 until numberOfArticles) {
            append(data[i].embedPayload.tickerTitle?.takeIf {
                it.isNotEmpty()
            }?.let {
                data[i].embedPayload.tickerTitle
            } ?: "")
            if (i < numberOfArticles - 1) {
                //Add specific amount of trailer space to show all the title
                append("        ")
            }
        }
    }

    //update the seen post list, the list should be sorted with using postTimestamp in descending order
    fun saveSeenPostEntry(entry: HypenetEntry) {
        // contains uses HypenetEntry.equals, so a repeated postId is neither added again nor given
        // the newer timestamp.
        if (!allSeenPostList.contains(entry)){
            allSeenPostList.add(entry)
        }

        if (allSeenPostList.size > 1){
            // Newest first, so getFirst100SeenPostId takes the most recent posts.
            allSeenPostList.sortByDescending { it.postTimestamp }
        }
    }

    /**
     * Returns null rather than an empty list when nothing has been seen.
     */
    fun getFirst100SeenPostId(): ArrayList<Long>? {
        if (allSeenPostList.isNotEmpty()){
            val result = ArrayList<Long>()
            allSeenPostList.take(100).forEach{
                result.add(it.postId)
            }
            return result
        }
        return null
    }

    /**
     * Does not touch canLoadMore, the seen list or hypeNetCache.
     */
    fun initLoadingConfig(){
        currentPage = 1
        nextPageUrl = ""
        data.clear()
        transformedHypenetArticle = null
    }


    fun clearCache() {
        hypeNetCache?.clear()
    }

    /**
     * Unlike initLoadingConfig, this also empties hypeNetCache.
     */
    fun reset() {
        initLoadingConfig()
        clearCache()
    }

}
