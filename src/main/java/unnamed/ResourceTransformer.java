package unnamed;

import com.bumptech.glide.load.Options;

/**
 * Transforms a resource of one type into a resource of another type.
 *
 * @param <Z> The type of resource that will be transcoded.
 * @param <R> The type of resource that will be transcoded to.
 */
public interface ResourceTransformer<Z, R> {
  /**
   * Transcodes the given resource.
   *
   * @param toTranscode The resource to transcode.
   */
  ValueHolder<R> transform(ValueHolder<Z> toTranscode, Options options);
}
