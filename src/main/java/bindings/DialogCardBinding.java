/*
 * Builds the card layout in code rather than from XML. The root holds the QR ImageView first, then
 * six rows, each with a focusable text and a button labelled "购买". The loop fills local arrays,
 * and the named fields are copied out afterwards, because each final field can be assigned only
 * once.
 */
package bindings;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View holder of the card dialog: the QR code of the card page and six cards, each with its buy button.
 */
public final class DialogCardBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView qrCode;
    public final TextView card0, card1, card2, card3, card4, card5;
    public final Button action0, action1, action2, action3, action4, action5;

    /**
     * cards needs at least six entries. Fewer throws ArrayIndexOutOfBoundsException, and any past
     * the sixth are ignored.
     */
    public DialogCardBinding(Context context, String[] cards) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(qrCode = new ImageView(context));
        TextView[] card = new TextView[6];
        Button[] action = new Button[6];
        for (int i = 0; i < 6; i++) {
            LinearLayout row = new LinearLayout(context);
            row.addView(card[i] = new TextView(context));
            row.addView(action[i] = new Button(context));
            card[i].setText(cards[i]);
            card[i].setFocusable(true);
            action[i].setText("购买");
            root.addView(row);
        }
        card0 = card[0]; card1 = card[1]; card2 = card[2]; card3 = card[3]; card4 = card[4]; card5 = card[5];
        action0 = action[0]; action1 = action[1]; action2 = action[2]; action3 = action[3]; action4 = action[4]; action5 = action[5];
    }

    @Override
    public View getRoot() {
        return root;
    }
}
