// Stand-in for com.wevey.selector's DialogOnItemClickListener (no registry serves it): told which item Button of a NormalSelectionDialog was tapped.
package com.wevey.selector.dialog;

import android.widget.Button;

public interface DialogOnItemClickListener {
    void onItemClick(Button button, int position);
}
