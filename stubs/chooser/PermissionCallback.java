// Stand-in for the file chooser library's permission callback (not served): once storage access is answered, the
// chooser it belongs to is shown.
package chooser;

public class PermissionCallback {
    public final FileChooserConfig config;

    public PermissionCallback(FileChooserConfig config) {
        this.config = config;
    }

    public void onPermissionGranted(String[] granted) {
        config.show();
    }
}
