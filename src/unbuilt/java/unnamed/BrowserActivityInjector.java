package unnamed;

import android.content.Context;

import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity;

public class BrowserActivityInjector implements ContextListener {

  public final BrowserComponentHolder holder;

  public BrowserActivityInjector(BrowserComponentHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onContextAvailable(Context context) {
    BrowserComponentHolder holder = this.holder;
    // The flag makes injection run only once even if the context callback fires again. The holder
    // must be a ZensatixInAppBrowserActivity, or the cast fails.
    if (!holder.injected) {
      holder.injected = true;
      ((InAppBrowserActivityInjector) holder.generatedComponent()).inject((ZensatixInAppBrowserActivity) holder);
    }
  }
}
