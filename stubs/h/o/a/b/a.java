// Stand-in for the unserved file picker's composite filter: passes a file only when every filter passes it.
package h.o.a.b;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;

public class a implements FileFilter, Serializable {
    private final ArrayList<FileFilter> filters;

    public a(ArrayList<FileFilter> filters) {
        this.filters = filters;
    }

    @Override
    public boolean accept(File file) {
        for (FileFilter filter : filters) {
            if (!filter.accept(file)) {
                return false;
            }
        }
        return true;
    }
}
