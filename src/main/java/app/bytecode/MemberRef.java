/*
 * Holds a member's name and descriptor with their pool indexes and the index of the owning class;
 * only data can change after construction, and it starts null.
 */
package app.bytecode;

public final class MemberRef {

    public MemberRef(String name, short nameIndex, String descriptor, short descriptorIndex, short classIndex) {
        this.name = name;
        this.nameIndex = nameIndex;
        this.descriptor = descriptor;
        this.descriptorIndex = descriptorIndex;
        this.classIndex = classIndex;
    }

    public byte[] data;

    public final String name;
    public final short nameIndex;
    public final short classIndex;
    public final short descriptorIndex;

    public final String descriptor;

}
