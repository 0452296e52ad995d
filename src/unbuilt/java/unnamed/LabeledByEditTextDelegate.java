/*
 * Accessibility delegate that first applies the default node setup, then marks the node as labeled
 * by the edit text reached through the controller; when there is no edit text, the node is left as
 * the default set it.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public class LabeledByEditTextDelegate extends View.AccessibilityDelegate {
    public final TextInputController inputLayout;

    public LabeledByEditTextDelegate(TextInputController inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        EditText input = inputLayout.editTextContainer.getEditText();
        if (input != null) {
            info.setLabeledBy(input);
        }
    }
}
