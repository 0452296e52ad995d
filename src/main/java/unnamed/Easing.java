/*
 * A named easing whose toString returns its name, "identity" by default, plus four listed names.
 */
package unnamed;

public class Easing {
    public static Easing Identity = new Easing();
    public static String[] names = {"standard", "accelerate", "decelerate", "linear"};
    public String name = "identity";

    @Override
    public String toString() {
        return name;
    }
}
