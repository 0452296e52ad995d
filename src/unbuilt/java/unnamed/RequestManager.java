/*
 * Ties image requests to a lifecycle. The constructor registers this manager and a connectivity
 * monitor as lifecycle listeners, takes a locked clone of the shared default options, and adds
 * itself to the glide instance's manager list. Lifecycle callbacks then drive the request tracker:
 * onStart restarts requests, onStop pauses running ones, and onDestroy clears every tracked target
 * and request, removes both listeners and unregisters the manager. Builders made by as() and its
 * helpers hold a reference to this manager, and clearRequest asks the other registered managers
 * when this one cannot untrack a target.
 */
package unnamed;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideContext;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A class for managing and starting requests for Glide. Can use lifecycle and connectivity
 * events to stop, start, and restart requests.
 */
public class RequestManager implements ComponentCallbacks2, LifecycleListener {
  /**
   * Options shared by every asBitmap and asGif builder; each fixes the resource class and is
   * marked locked before it is published.
   */
  public static final RequestOptions DECODE_TYPE_BITMAP;
  public static final RequestOptions DECODE_TYPE_GIF;

  static {
    RequestOptions bitmapOptions = new RequestOptions().setResourceClass(Bitmap.class);
    bitmapOptions.locked = true;
    DECODE_TYPE_BITMAP = bitmapOptions;
    RequestOptions gifOptions = new RequestOptions().setResourceClass(AnimatedDrawable.class);
    gifOptions.locked = true;
    DECODE_TYPE_GIF = gifOptions;
    // Built but never stored.
    RequestOptions downloadOnlyOptions =
      new RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.DATA)
        .priority(Priority.LOW)
        .skipMemoryCache(true);
  }

  public final Glide glide;

  public final Context context;

  public final Lifecycle lifecycle;

  public final RequestTracker requestTracker;

  public final ConnectivityMonitor connectivityMonitor;

  public final TargetTracker targetTracker = new TargetTracker();

  public final RequestManagerTreeNode treeNode;

  /**
   * On the main thread the constructor posts this runnable instead of registering at once;
   * onDestroy removes it, so a manager destroyed before it runs is never added as a listener.
   */
  public final Runnable addSelfRunnable = new Runnable() {
    @Override
    public void run() {
      lifecycle.addListener(RequestManager.this);
    }
  };

  /**
   * The constructor copies the glide context's list into this one, so later changes to either list
   * do not affect the other.
   */
  public final CopyOnWriteArrayList<RequestListener<Object>> defaultRequestListeners;

  /**
   * An auto-locked clone of the context's default options, assigned under this manager's lock.
   */
  public RequestOptions requestOptions;

  /**
   * Constructor for a RequestManager.
   *
   * @param glide The Glide instance.
   * @param lifecycle The Lifecycle that should drive the state of this RequestManager.
   * @param treeNode The RequestManagerTreeNode of this RequestManager.
   * @param context The Context.
   */
  public RequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
    RequestTracker requestTracker = new RequestTracker(1);
    ConnectivityMonitorFactory factory = glide.connectivityMonitorFactory;

    this.glide = glide;
    this.lifecycle = lifecycle;
    this.treeNode = treeNode;
    this.requestTracker = requestTracker;
    this.context = context;

    Context appContext = context.getApplicationContext();
    ConnectivityListener listener = new ConnectivityListener(this.requestTracker);
    // Throws if the factory is null, and the cast throws a ClassCastException if it is not a
    // DefaultConnectivityMonitorFactory.
    Objects.requireNonNull((DefaultConnectivityMonitorFactory) factory);
    // Connectivity is only monitored when the network state permission is granted.
    ConnectivityMonitor connectivityMonitor =
      PermissionCompat.checkSelfPermission(appContext, "android.permission.ACCESS_NETWORK_STATE") == 0
        ? new DefaultConnectivityMonitor(appContext, listener)
        : new NullConnectivityMonitor();
    this.connectivityMonitor = connectivityMonitor;

    // On the main thread the add is posted through addSelfRunnable and runs in a later turn of the
    // main loop; on any other thread it happens at once.
    if (Util.isOnMainThread()) {
      Util.getMainHandler().post(addSelfRunnable);
    } else {
      lifecycle.addListener(this);
    }
    // The connectivity monitor is registered at once on every thread, unlike the manager itself.
    lifecycle.addListener(connectivityMonitor);

    this.defaultRequestListeners =
      new CopyOnWriteArrayList<>(glide.glideContext.defaultRequestListeners);
    GlideContext glideContext = glide.glideContext;
    BaseRequestOptions<?> baseRequestOptions;
    // Creates the shared defaults lazily under the context's lock, so concurrent constructors make
    // at most one instance.
    synchronized (glideContext) {
      // The default options are created and locked on first use.
      if (glideContext.defaultRequestOptions == null) {
        Objects.requireNonNull((com.bumptech.glide.b.a) glideContext.defaultRequestOptionsFactory);
        RequestOptions defaultOptions = new RequestOptions();
        defaultOptions.locked = true;
        glideContext.defaultRequestOptions = defaultOptions;
      }
      baseRequestOptions = glideContext.defaultRequestOptions;
    }
    synchronized (this) {
      // Only the clone is locked, so the shared defaults keep their flags. The check throws when
      // the clone is locked but not auto-locked.
      RequestOptions requestOptions = (RequestOptions) baseRequestOptions.clone();
      if (requestOptions.locked && !requestOptions.autoLocked) {
        throw new IllegalStateException("You cannot auto lock an already locked options object,"
          + " try clone() first");
      }
      requestOptions.autoLocked = true;
      requestOptions.locked = true;
      this.requestOptions = requestOptions;
    }

    // Duplicate registration throws. onDestroy removes the entry and throws if it is missing, so
    // each manager can be destroyed once.
    synchronized (glide.managers) {
      if (glide.managers.contains(this)) {
        throw new IllegalStateException("Cannot register already registered manager");
      }
      glide.managers.add(this);
    }
  }

  public <ResourceType> RequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    return new RequestBuilder<>(this.glide, this, resourceClass, this.context);
  }

  @Override
  public void onConfigurationChanged(Configuration configuration) {
  }

  public RequestBuilder<Bitmap> asBitmap() {
    return as(Bitmap.class).apply(DECODE_TYPE_BITMAP);
  }

  public RequestBuilder<Drawable> asDrawable() {
    return as(Drawable.class);
  }

  public RequestBuilder<AnimatedDrawable> asGif() {
    return as(AnimatedDrawable.class).apply(DECODE_TYPE_GIF);
  }

  /**
   * Null targets are ignored. When this manager cannot untrack the target, every registered
   * manager, this one included, gets a chance. Only if none succeeds and the target has a request
   * is that request detached from the target and cleared directly.
   */
  public void clearRequest(Target<?> target) {
    if (target == null) {
      return;
    }

    // untrackRequest also returns true for a target with no request, so such targets stop here.
    boolean b = untrackRequest(target);
    Request request = target.getRequest();
    if (!b) {
      Glide glide = this.glide;
      List<RequestManager> managers = glide.managers;
      boolean bool = false;
      synchronized (managers) {
        for (RequestManager manager : glide.managers) {
          if (manager.untrackRequest(target)) {
            bool = true;
            break;
          }
        }
      }
      if (!bool && request != null) {
        target.setRequest(null);
        request.clear();
      }
    }
  }

  @Override
  public void onLowMemory() {
  }

  public RequestBuilder<Drawable> load(String string) {
    return asDrawable().load(string);
  }

  @Override
  public void onTrimMemory(int level) {
  }

  /**
   * Marks the tracker paused, then pauses each running request and adds it to pendingRequests.
   * Looping over a snapshot keeps the loop apart from changes to the request set.
   */
  public synchronized void pauseRequests() {
    RequestTracker requestTracker = this.requestTracker;
    requestTracker.isPaused = true;
    for (Request request : (ArrayList<Request>) Util.getSnapshot((Set) requestTracker.requests)) {
      if (request.isRunning()) {
        request.pause();
        ((List)requestTracker.pendingRequests).add(request);
      }
    }
  }

  @Override
  public synchronized void onDestroy() {
    // Targets are told about the destruction first. Then each target's request is cleared through
    // clearRequest, and the target set is emptied.
    this.targetTracker.onDestroy();
    for (Target<?> target : Util.getSnapshot(this.targetTracker.targets)) {
      clearRequest(target);
    }
    this.targetTracker.targets.clear();

    RequestTracker requestTracker = this.requestTracker;
    Set requests = (Set) requestTracker.requests;

    // Every tracked request is cleared and removed from a snapshot, and the pending list is
    // dropped.
    for (Request request : (ArrayList<Request>) Util.getSnapshot(requests)) {
      requestTracker.clearAndRemove(request);
    }
    ((List)requestTracker.pendingRequests).clear();

    // Removing both listeners and any queued addSelfRunnable stops the lifecycle from calling back
    // into this destroyed manager.
    this.lifecycle.removeListener(this);
    this.lifecycle.removeListener(this.connectivityMonitor);
    Util.getMainHandler().removeCallbacks(this.addSelfRunnable);
    Glide glide = this.glide;
    synchronized (glide.managers) {
      if (!glide.managers.contains(this)) {
        throw new IllegalStateException("Cannot unregister not yet registered manager");
      }
      glide.managers.remove(this);
    }
  }

  @Override
  public void onStart() {
    // Restarts the tracker's requests, then tells the targets, all under this manager's lock; the
    // inner block enters the same monitor again.
    synchronized (this) {
      synchronized (this) {
        requestTracker.restartRequests();
      }
      targetTracker.onStart();
      try {
        return;
      } catch (Throwable throwable) {
        throw new IllegalMonitorStateException();
      }
    }
  }

  @Override
  public synchronized void onStop() {
    // Pauses requests before telling targets of the stop, while holding this manager's lock.
    pauseRequests();
    targetTracker.onStop();
  }

  /**
   * Returns true when the target has no request, or when the tracker clears and removes it; then
   * the target leaves the target tracker and loses its request. Otherwise it returns false and
   * leaves the target unchanged.
   */
  public synchronized boolean untrackRequest(Target<?> target) {
    Request request = target.getRequest();
    if (request == null) {
      return true;
    }

    if (requestTracker.clearAndRemove(request)) {
      targetTracker.targets.remove(target);
      target.setRequest(null);
      return true;
    }

    return false;
  }

  @Override
  public synchronized String toString() {
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append(super.toString());
    stringBuilder.append("{tracker=");
    stringBuilder.append(this.requestTracker);
    stringBuilder.append(", treeNode=");
    stringBuilder.append(this.treeNode);
    stringBuilder.append("}");
    return stringBuilder.toString();
  }

  /**
   * Target that ignores both a load failure and the loaded resource.
   */
  public static class ViewPreloadTarget extends CustomViewTarget<View, Object> {
    public ViewPreloadTarget(View view) {
      super(view);
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
    }

    @Override
    public void onResourceReady(Object object, Transition<? super Object> transition) {
    }
  }

  /**
   * Holds the request tracker that the constructor passes in when it builds the connectivity
   * monitor.
   */
  public class ConnectivityListener implements ConnectivityMonitor.Listener {

    public final RequestTracker requestTracker;

    public ConnectivityListener(RequestTracker requestTracker) {
      this.requestTracker = requestTracker;
    }
  }
}
