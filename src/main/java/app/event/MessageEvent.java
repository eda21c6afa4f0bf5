/*
 * Carries an immutable pair of ints: a type and a value.
 */
package app.event;

public class MessageEvent {

    public final int type;
    public final int value;

    public MessageEvent(int type, int value) {
        this.type = type;
        this.value = value;
    }
}
