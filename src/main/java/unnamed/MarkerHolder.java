/*
 * Holds an empty static nested class that carries no state or behavior.
 */
package unnamed;

public class MarkerHolder {
    public static class Marker {
    }
}
