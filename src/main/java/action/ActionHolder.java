package action;

/** Target of ClickActionListener's default branch: the click is handed to owner. */
public final class ActionHolder {

    public interface Owner {
        void onAction();
    }

    public Owner owner;
}
