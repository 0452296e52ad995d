package unnamed;

/*
 * An object construction strategy that creates empty objects.
 */
public class ObjectFactory implements ObjectCreator<Object> {

    public ObjectFactory(ConstructorFactory constructorFactory) {}

    @Override
    public Object create() {
        return new com.google.gson.internal.c<>();
    }
}
