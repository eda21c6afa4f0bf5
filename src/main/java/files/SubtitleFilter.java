package files;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the files whose extension is one of the given ones, in any case.
 */
public class SubtitleFilter implements FileFilter {
    public final String[] extensions;

    public SubtitleFilter(String[] extensions) {
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File file) {
        String name = file.getName().toLowerCase();
        for (String ext : extensions) if (name.endsWith("." + ext.toLowerCase())) return true;
        return false;
    }
}
