/*
 * Provides fixed answers: disabled, type 0, and a null default instance, whatever the caller asks.
 */
package unnamed;

public final class NullOptionsProvider implements OptionsProvider {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public com.google.protobuf.f0 getDefaultInstance() {
        return null;
    }
}
