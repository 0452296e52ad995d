// Stand-in for AwesomeValidation (not served by any registry here): checks each added field against its regex and sets
// (or clears) the error on the field; validate() tells whether all passed.
package com.basgeekball.awesomevalidation;

import android.widget.EditText;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class AwesomeValidation {
    private final List<EditText> fields = new ArrayList<>();
    private final List<Pattern> patterns = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    public AwesomeValidation(ValidationStyle style) {}

    public void addValidation(EditText editText, String regex, String errMsg) {
        addValidation(editText, Pattern.compile(regex), errMsg);
    }

    public void addValidation(EditText editText, Pattern pattern, String errMsg) {
        fields.add(editText);
        patterns.add(pattern);
        errors.add(errMsg);
    }

    public boolean validate() {
        boolean allValid = true;
        for (int i = 0; i < fields.size(); i++) {
            EditText field = fields.get(i);
            boolean valid = patterns.get(i).matcher(field.getText()).matches();
            field.setError(valid ? null : errors.get(i));
            allValid &= valid;
        }
        return allValid;
    }

    public void clear() {
        for (EditText field : fields) field.setError(null);
    }
}
