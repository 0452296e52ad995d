package unnamed;

/**
 * Model adapter for a database view. It is built with null for the superclass argument.
 */
public abstract class QueryModelView<TModelView> extends ModelAdapter<TModelView> {

    /**
     * @return The name of this {@link QueryModelView}.
     */
    public abstract String getViewName();

    /**
     * @return The creation query to create this view in the DB.
     */
    public abstract String getCreationQuery();

    protected QueryModelView() {
        super(null);
    }

}
