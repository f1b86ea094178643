/*
 * Keeps account-name input to letters, digits and whitespace by rejecting a whole insertion if any
 * character in it is something else.
 */
package com.solvanex.bodyfatcalculator;

import android.text.InputFilter;
import android.text.Spanned;

class AddAccountNameFilter implements InputFilter {

    final Main main;

    AddAccountNameFilter(Main main) {
        this.main = main;
    }


    @Override
    public CharSequence filter(CharSequence src, int start, int end,
                               Spanned dst, int dstart, int dend) {

        for (int i = start; i < end; i++) {

            // Returning an empty string drops the entire inserted range, so pasting "Ann-1"
            // inserts nothing.
            if (!Character.isLetterOrDigit(src.charAt(i)) && !Character.isWhitespace(src.charAt(i)))
                return "";

        }

        // Null tells the framework to keep the inserted text unchanged.
        return null;
    }

}
