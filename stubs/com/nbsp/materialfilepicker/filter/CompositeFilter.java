// Stand-in for the unserved file picker's composite filter: passes a file only when every filter passes it.
package com.nbsp.materialfilepicker.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.ArrayList;

public class CompositeFilter implements FileFilter, Serializable {
    private final ArrayList<FileFilter> filters;

    public CompositeFilter(ArrayList<FileFilter> filters) {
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
