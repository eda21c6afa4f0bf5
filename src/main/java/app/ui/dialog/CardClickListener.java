/*
 * Click listener that marks the card at a fixed index as selected, without starting payment.
 */
package app.ui.dialog;

import android.view.View;

public final class CardClickListener implements View.OnClickListener {
    public final CardDialog dialog;
    public final int index;

    public CardClickListener(CardDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        dialog.select(index);
    }
}
