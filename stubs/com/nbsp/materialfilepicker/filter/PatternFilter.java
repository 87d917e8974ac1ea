// Stand-in for the unserved file picker's name filter: passes files whose names match the pattern, and folders unless told to filter them too.
package com.nbsp.materialfilepicker.filter;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;
import java.util.regex.Pattern;

public class PatternFilter implements FileFilter, Serializable {
    private final Pattern pattern;
    private final boolean filterDirectories;

    public PatternFilter(Pattern pattern, boolean filterDirectories) {
        this.pattern = pattern;
        this.filterDirectories = filterDirectories;
    }

    @Override
    public boolean accept(File file) {
        if (file.isDirectory() && !filterDirectories) {
            return true;
        }
        return pattern.matcher(file.getName()).matches();
    }
}
