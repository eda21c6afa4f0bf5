/*
 * Holds three shorts, fixed at construction and stored as first, second and third in argument
 * order.
 */
package app.bytecode;

public final class ShortTriple {

    public ShortTriple(short nameIndex, short descriptorIndex, short type) {
        this.first = nameIndex;
        this.second = descriptorIndex;
        this.third = type;
    }

    public final short first;
    public final short second;
    public final short third;

}
