/*
 * Gson TypeToken subclass that keeps ArrayList<Endpoint>'s element type available at runtime.
 */
package unnamed

import com.google.gson.reflect.TypeToken as TypeCapture
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.Endpoint

class ArticleListType : TypeCapture<java.util.ArrayList<Endpoint>>()
