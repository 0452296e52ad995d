/*
 * Stand-in for androidx.viewbinding.ViewBinding (the view binding runtime of the Android Gradle
 * plugin; no registry here serves it): the type every generated binding implements.
 */
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
