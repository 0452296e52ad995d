// Stand-in for AwesomeValidation (not served by any registry here): how errors are shown.
package com.basgeekball.awesomevalidation;

public enum ValidationStyle {
    BASIC, COLORATION, UNDERLABEL, TEXT_INPUT_LAYOUT
}
