package unnamed;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.File;
import java.io.InputStream;

/**
 * A wrapper for a {@link ModelLoader} from {@link Uri}s to the given data type that translates {@link String}
 * models into {@link Uri}s.
 *
 * @param <Data> The type of data that the wrapped {@link ModelLoader} translates {@link Uri}s into
 */
public class StringUriLoader<Data> implements ModelLoader<String, Data> {
    /**
     * Wrapped loader that does the actual loading once the string has been turned into a Uri.
     */
    public final ModelLoader<Uri, Data> uriLoader;

    public StringUriLoader(ModelLoader<Uri, Data> uriLoader) {
        this.uriLoader = uriLoader;
    }

    /**
     * Returns the load data of the wrapped loader for the {@link Uri} made from the given string. Strings that start
     * with '/' or have no scheme are treated as file paths.
     *
     * @return The wrapped loader's {@link LoadData}, or null if the string is empty or the wrapped loader does not
     * handle the {@link Uri}
     */
    @Override
    public LoadData buildLoadData(String model, int width, int height, Options options) {
        Uri uri = null;
        if (!TextUtils.isEmpty(model)) {
            // A leading '/' marks an absolute path, so it becomes a file Uri without parsing. This
            // keeps characters such as '?' or '#' in the path from being read as a query or
            // fragment.
            if (model.charAt(0) == '/') {
                uri = Uri.fromFile(new File(model));
            } else {
                uri = Uri.parse(model);
                String scheme = uri.getScheme();
                // A string with no scheme, such as "images/a.png", is treated as a file path
                // rather than an opaque Uri.
                if (scheme == null) {
                    uri = Uri.fromFile(new File(model));
                }
            }
        }

        // Null or empty models leave uri null, so the result is null and the wrapped loader is
        // never asked.
        return uri != null && uriLoader.handles(uri)
                ? uriLoader.buildLoadData(uri, width, height, options)
                : null;
    }

    /**
     * Accepts every string; unsupported ones are filtered in buildLoadData, which then returns
     * null.
     */
    @Override
    public boolean handles(String model) {
        return true;
    }

    /**
     * Each factory wraps whatever Uri loader the multi factory builds for the same data type, and
     * has nothing to release on teardown.
     */
    public static class StreamFactory implements ModelLoaderFactory<String, InputStream> {
        @Override
        public ModelLoader<String, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static class ParcelFileDescriptorFactory
            implements ModelLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        public ModelLoader<String, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Factory for loading {@link AssetFileDescriptor}s from {@link String}s.
     */
    public static final class AssetFileDescriptorFactory
            implements ModelLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public ModelLoader<String, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            return new StringUriLoader<>(multiFactory.build(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
