/*
 * Filters the brand list by a search string and publishes the result through the view model's
 * brandListData. An empty query publishes allBrands unchanged. Otherwise each group in
 * brandsByGroup is filtered with ln4.u0, and every group with matches contributes a header item
 * followed by one item per matching brand.
 */
package unnamed

import com.tallatia.editorial.pages.tradingPost.TradingPostBrandListFragment
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel
import java.util.LinkedList

class BrandSearchFilter(private val owner: TradingPostBrandListFragment) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        filter(p1)
    }

     private fun filter(brand: String) {
        val tag = owner.tag
        val _this: TradingPostBrandListViewModel = owner.viewModel
        val allBrandsData = _this.filteredBrands
        // filteredBrands is a list the view model owns and reuses, so it is cleared on every call,
        // including empty queries.
        allBrandsData.clear()
        if (brand.isEmpty()) {
            _this.brandListData.j(_this.allBrands)
        }else {
            // Groups are visited in the key set's iteration order, and that order becomes the
            // order of the published list.
            for (i in 0 until _this.brandsByGroup.keys.size) {
                val list = _this.brandsByGroup.get(_this.brandsByGroup.keys.toTypedArray()[i])!!
                val subList =list.filter {
                    ln4.u0(it.name,brand,true)
                }


                if (subList.isNotEmpty()) {
                    // The header is a ListItem built with 4 and the group key, followed by
                    // ListItem(0, brand) entries; groups with no matches are left out entirely.
                    allBrandsData.add(
                        ListItem(
                            4,
                            _this.brandsByGroup.keys.toTypedArray()[i]
                        )
                    )
                    val data2 = LinkedList<ListItem>()
                    subList.forEach {
                        data2.add(ListItem(0, it))
                    }

                    allBrandsData.addAll(data2)
                }
            }
            _this.brandListData.j(allBrandsData)

        }

    }
}
