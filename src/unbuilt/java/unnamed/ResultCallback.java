/*
 * Single-method callback that hands a TradingPostFragment to its implementation.
 */
package unnamed;

public interface ResultCallback {

    void accept(TradingPostFragment fragment);

}
