/*
 * Click listener that buys the card at a fixed index, which first selects it and then starts
 * payment.
 */
package app.ui.dialog;

import android.view.View;

public final class CardActionListener implements View.OnClickListener {
    public final CardDialog dialog;
    public final int index;

    public CardActionListener(CardDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        dialog.buy(index);
    }
}
