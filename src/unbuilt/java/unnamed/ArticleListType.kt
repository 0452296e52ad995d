package unnamed

/**
 * Captures ArrayList<Endpoint> as a full generic type, which erasure would otherwise lose.
 */
class ArticleListType : TypeCapture<java.util.ArrayList<Endpoint>>()
