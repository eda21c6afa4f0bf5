/*
 * Key made of owner, name and descriptor, equal to another key only when all three strings are
 * equal; all three must be non-null, because equals and hashCode call methods on them.
 */
package app.bytecode;

public final class SignatureKey {

    public SignatureKey(String owner, String name, String descriptor) {
        this.owner = owner;
        this.name = name;
        this.descriptor = descriptor;
    }

    public final String owner;
    public final String name;
    public final String descriptor;

    public int hash;

    {
        // -1 means not yet computed; if the XOR itself is -1, the hash is recomputed on each call
        // with the same result.
        hash = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SignatureKey)) {
            return false;
        }

        SignatureKey key = (SignatureKey) obj;
        return owner.equals(key.owner) &&
                name.equals(key.name) &&
                descriptor.equals(key.descriptor);
    }

    @Override
    public final int hashCode() {
        if (hash == -1) {
            this.hash = owner.hashCode() ^ name.hashCode() ^ descriptor.hashCode();
        }

        return hash;
    }

}
