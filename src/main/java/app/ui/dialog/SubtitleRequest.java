package app.ui.dialog;

import com.ixtevex.android.tv.ui.activity.VideoActivity;

import chooser.FileChooserConfig;

/**
 * One subtitle pick from the subtitle dialog: who takes the subtitle, the dialog to close and the
 * file chooser opened for it.
 */
public final class SubtitleRequest {
    public VideoActivity callback;
    public SubtitleDialog dialog;
    public FileChooserConfig chooser;
}
