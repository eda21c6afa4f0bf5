/*
 * Immutable message carrying one of four request types together with a name and a text string.
 */
package event;

public class ServerEvent {

    public final Type type;
    public final String name;
    public final String text;

    public ServerEvent(Type type, String name, String text) {
        this.type = type;
        this.name = name;
        this.text = text;
    }

    public enum Type {
        SEARCH, PUSH, SETTING, LOGIN
    }
}
