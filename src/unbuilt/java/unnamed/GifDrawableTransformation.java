/*
 * Lets a transformation of Bitmaps apply to AnimatedDrawable resources. It runs the wrapped
 * transformation once on the drawable's first frame. It then passes that transformation and the
 * transformed frame to the drawable's frame loader, and returns the original resource. Cache key,
 * equality and hash code all defer to the wrapped transformation, so two wrappers match exactly
 * when their inner transformations do.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.security.MessageDigest;
import java.util.Objects;

public class GifDrawableTransformation implements ResourceTransformation<AnimatedDrawable> {
   public final ResourceTransformation<Bitmap> transformation;

   public GifDrawableTransformation(ResourceTransformation<Bitmap> transformation) {
      Objects.requireNonNull(transformation, "Argument must not be null");
      this.transformation = transformation;
   }

   @Override
   public void updateDiskCacheKey(MessageDigest messageDigest) {
      this.transformation.updateDiskCacheKey(messageDigest);
   }

   @Override
   public Resource<AnimatedDrawable> transform(Context context, Resource<AnimatedDrawable> resource, int outWidth, int outHeight) {
      AnimatedDrawable drawable = resource.get();
      BitmapPool bitmapPool = com.bumptech.glide.Glide.get(context).bitmapPool;
      Bitmap bitmap = drawable.getFirstFrame();
      // The first frame is wrapped together with the Glide bitmap pool so that this temporary
      // resource can be released once it is no longer used.
      BitmapContainer bitmapResource = new BitmapContainer(bitmap, bitmapPool);
      Resource<Bitmap> transformed = this.transformation.transform(context, bitmapResource, outWidth, outHeight);
      // Released only when the wrapped transformation returned a different resource; if it
      // returned this same wrapper, that object is still in use as transformed.
      if (!bitmapResource.equals(transformed)) {
         bitmapResource.release();
      }

      Bitmap firstFrame = transformed.get();
      ResourceTransformation<Bitmap> frameTransformation = this.transformation;
      drawable.state.frameLoader.setFrameTransformation(frameTransformation, firstFrame);
      // The input resource itself is returned, because the change takes effect through the frame
      // loader rather than through a new resource.
      return resource;
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof GifDrawableTransformation)) {
         return false;
      } else {
         GifDrawableTransformation other = (GifDrawableTransformation)o;
         return this.transformation.equals(other.transformation);
      }
   }

   @Override
   public int hashCode() {
      return this.transformation.hashCode();
   }
}
