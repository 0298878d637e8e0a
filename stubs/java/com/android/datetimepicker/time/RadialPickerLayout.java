// Stand-in for the AOSP datetimepicker's RadialPickerLayout (no registry serves it): a plain View, only used as a callback parameter type.
package com.android.datetimepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A blank view, unlike the library's clock face.
 */
public class RadialPickerLayout extends View {
    public RadialPickerLayout(Context context) {
        super(context);
    }

    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
