/*
 * Supplies thumbnail loads for content URIs that have a "video" path segment. handles picks out
 * those URIs. buildLoadData returns a load keyed by the URI, using a video thumbnail fetcher, only
 * when the size is valid and the options request target frame -1; otherwise it returns null.
 * Factory creates a new loader on every build call.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class VideoUriLoader implements ModelLoader {
   public final Context context;

   public VideoUriLoader(Context context) {
      // Keeping the application context rather than the caller's avoids holding on to an activity
      // for as long as the loader lives.
      this.context = context.getApplicationContext();
   }

   @Override
   public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
      Uri uri = (Uri) model;
      boolean isThumbnail = false;
      if (Util.isValidDimensions(width, height)) {
         Long videoMillis = options.get(com.bumptech.glide.load.resource.bitmap.VideoDecoder.TARGET_FRAME);
         // Only an explicit -1 counts; a missing option or any other frame time, such as 1000,
         // makes buildLoadData return null.
         isThumbnail = videoMillis != null && videoMillis == -1L;
      }

      if (isThumbnail) {
         Context appContext = this.context;
         ContentResolver resolver = appContext.getContentResolver();
         ThumbFetcher.VideoThumbnailQuery query = new ThumbFetcher.VideoThumbnailQuery(resolver);
         ThumbFetcher fetcher = ThumbFetcher.buildVideoFetcher(appContext, uri, query);
         // The key is built from the URI alone, so loads of one URI at different sizes share that
         // key.
         return new ModelLoader.LoadData<>(new ObjectKey(uri), fetcher);
      } else {
         return null;
      }
   }

   @Override
   public boolean handles(Object model) {
      Uri uri = (Uri) model;
      boolean handled;
      // A URI matches only if it is a content URI and one of its path segments is exactly "video";
      // a segment such as "videos" does not match.
      if (Util.isContentUri(uri) && uri.getPathSegments().contains("video")) {
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
      public final Context context;

      public Factory(Context context) {
         this.context = context;
      }

      @Override
      public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
         return new VideoUriLoader(this.context);
      }

      @Override
      public void teardown() {
      }
   }
}
