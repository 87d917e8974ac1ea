// Stand-in for the unserved file picker's hidden-file filter: leaves out files and folders whose names start with a dot.
package com.nbsp.materialfilepicker.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;

public class HiddenFilter implements FileFilter, Serializable {
    @Override
    public boolean accept(File file) {
        return !file.isHidden() && !file.getName().startsWith(".");
    }
}
