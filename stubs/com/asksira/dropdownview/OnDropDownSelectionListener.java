// Stand-in for the unserved DropDownView library's selection listener.
package com.asksira.dropdownview;

public interface OnDropDownSelectionListener {
    void onItemSelected(DropDownView dropDownView, int position);
}
