/*
 * File that always reports itself as a visible directory with lastModified 0 and shows displayName
 * as its name, whatever the real path holds. Because of the zero, FileListAdapter hides its date.
 */
package ui.files;

import java.io.File;

public final class NamedDirectory extends File {
    public final String displayName;

    public NamedDirectory(String path, String displayName) {
        super(path);
        this.displayName = displayName;
    }

    @Override // java.io.File
    public boolean isDirectory() {
        return true;
    }

    @Override // java.io.File
    public boolean isHidden() {
        return false;
    }

    @Override // java.io.File
    public long lastModified() {
        return 0L;
    }

    @Override // java.io.File
    public String getName() {
        return this.displayName;
    }
}
