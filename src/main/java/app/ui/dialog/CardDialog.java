package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.ixtevex.android.tv.lvdou.Payment;

import bindings.DialogCardBinding;

/**
 * Full-screen card dialog: a card click selects it, its button buys it (through Payment); closing
 * the dialog lets the callback refresh the account, as cards are also redeemed on the card page.
 */
public final class CardDialog implements DialogInterface.OnDismissListener {
    public static final String[] CARDS = {"天卡", "周卡", "月卡", "季卡", "半年卡", "年卡"};

    public final Activity activity;
    public final CardPayCallback callback;
    public final DialogCardBinding binding;
    public final Dialog dialog;
    public int selected;

    public CardDialog(Activity activity, CardPayCallback callback) {
        this.activity = activity;
        this.callback = callback;
        binding = new DialogCardBinding(activity, CARDS);
        dialog = new Dialog(activity);
        dialog.setContentView(binding.getRoot());
    }

    public void select(int index) {
        selected = index;
        TextView[] cards = {binding.card0, binding.card1, binding.card2, binding.card3, binding.card4, binding.card5};
        for (int i = 0; i < cards.length; i++) cards[i].setSelected(i == index);
    }

    public void buy(int index) {
        select(index);
        Payment.get().start(activity, callback);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.dialog.activity.refresh();
    }
}
