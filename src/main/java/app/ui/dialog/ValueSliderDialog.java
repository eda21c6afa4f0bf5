/*
 * Holds only the listener that receives each new integer value.
 */
package app.ui.dialog;

public final class ValueSliderDialog {

    public interface Listener {
        void onValueChanged(int value);
    }

    public Listener listener;
}
