// Stand-in for the unserved DropDownView library's selection listener.
package h.c.a;

import com.asksira.dropdownview.DropDownView;

public interface b {
    void onItemSelected(DropDownView dropDownView, int position);
}
