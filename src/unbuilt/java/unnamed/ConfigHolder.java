package unnamed;

public final class ConfigHolder {
    /**
     * A single shared default instance, created once when the class loads.
     */
    public static final Config defaults = new Config(6);
}
