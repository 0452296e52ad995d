/*
 * Callback interface that receives a CateDecisionHostFragment as its single result.
 */
package unnamed;

import com.tallatia.editorial.pages.catelog.category.CateDecisionHostFragment;

public interface ResultListener {
    void onResult(CateDecisionHostFragment category);
}
