/*
 * Builds a class-file constant pool as a growing byte array, appending entries and handing out
 * their pool indexes in order. utf8Ref encodes strings in modified UTF-8 and reuses the index of a
 * string already added. classRef and nameAndTypeRef first obtain the UTF-8 entries they point to,
 * then append their own tag and index bytes, so referenced entries always get lower indexes. The
 * ClassFile supplies a shared char buffer and the helper that writes index bytes. size and
 * nextIndex advance together for each entry appended.
 */
package app.bytecode;

import org.mozilla.javascript.ObjToIntMap;
import org.mozilla.javascript.UintMap;

public final class ConstantPool {
    public ConstantPool(ClassFile classFile) {
        this.values = new UintMap();
        this.tags = new UintMap();
        this.refs = new UintMap();
        this.utf8Indexes = new ObjToIntMap();
        this.classIndexes = new ObjToIntMap();
        this.nameTypeIndexes = new ObjToIntMap();
        this.memberIndexes = new ObjToIntMap();
        // Allocated but never kept
        new ObjToIntMap();
        this.classFile = classFile;
        // Index 0 is never handed out, since pool indexes start at 1.
        this.nextIndex = 1;
        // Starting capacity only; ensureCapacity grows it before each append.
        this.buffer = new byte[256];
        this.size = 0;
    }

    public final ClassFile classFile;

    /**
     * values maps an index to the string it was made from, and tags maps it to its tag: 1 for
     * UTF-8, 7 for class, 12 for name-and-type.
     */
    public final UintMap values;
    public final UintMap tags;
    public final UintMap refs;

    /**
     * Map a string to its existing index so repeated requests reuse one entry.
     */
    public final ObjToIntMap utf8Indexes;
    public final ObjToIntMap classIndexes;
    public final ObjToIntMap nameTypeIndexes;
    public final ObjToIntMap memberIndexes;

    /**
     * Index the next appended entry will receive.
     */
    public int nextIndex;

    public byte[] buffer;
    /**
     * Count of bytes in use in buffer; each new entry is written starting at this offset.
     */
    public int size;

    // Returns the end index up to which str still fits into 65535 bytes of modified UTF-8
    public static int fitLength(int start, int end, String str) {
        int remaining = 65535;
        // Fast path: no char takes more than 3 bytes, so up to 21845 chars always fit.
        if ((end - start) * 3 <= 65535) {
            return end;
        }
        while (start != end) {
            char charAt = str.charAt(start);
            // NUL and non-ASCII chars cost 2 bytes up to 0x7FF and 3 above; for example 'é' (0xE9)
            // costs 2.
            if (charAt == 0 || charAt > 127) {
                if (charAt <= 2047) {
                    remaining -= 2;
                } else {
                    remaining -= 3;
                }
            } else {
                remaining--;
            }

            if (remaining >= 0) {
                start++;
            } else {
                // Returns the index of the first char that would push the total past 65535.
                return start;
            }
        }
        return end;
    }

    /**
     * Returns the class entry for a name, creating the UTF-8 name entry and the class entry only
     * on first use.
     */
    public final short classRef(String str) {
        ObjToIntMap indexes = this.classIndexes;
        int index = indexes.get(str, -1);
        if (index == -1) {
            String internalName;
            // Dotted names are stored under their slash form, and the dotted spelling maps to the
            // same index.
            if (str.indexOf('.') > 0) {
                internalName = str.replace('.', '/');

                index = indexes.get(internalName, -1);
                if (index != -1) {
                    indexes.put(str, index);
                }
            } else {
                internalName = str;
            }

            if (index == -1) {
                short nameIndex = utf8Ref(internalName);
                // Three bytes: tag 7 followed by the two-byte name index.
                ensureCapacity(3);

                byte[] buf = this.buffer;
                int pos = this.size;

                this.size = pos + 1;
                buf[pos] = 7;
                this.size = ClassFile.writeIndex(nameIndex, buf, this.size);

                index = this.nextIndex;
                this.nextIndex = index + 1;
                indexes.put(internalName, index);

                if (!str.equals(internalName)) {
                    indexes.put(str, index);
                }
            }
        }

        // Runs on hits too, so values holds the spelling from the latest call, dotted or slashed.
        this.values.put(index, str);
        this.tags.put(index, 7);

        return (short) index;
    }

    /**
     * No lookup is done here, so each call appends a new 5-byte entry (tag 12 plus two indexes),
     * even for a pair seen before; only the UTF-8 parts are shared.
     */
    public final short nameAndTypeRef(String name, String descriptor) {
        short nameIndex = utf8Ref(name);
        short descriptorIndex = utf8Ref(descriptor);

        ensureCapacity(5);
        byte[] buf = this.buffer;
        int pos = this.size;

        this.size = pos + 1;
        buf[pos] = 12;

        this.size = ClassFile.writeIndex(nameIndex, buf, this.size);
        this.size = ClassFile.writeIndex(descriptorIndex, this.buffer, this.size);

        this.tags.put(this.nextIndex, 12);
        int index = this.nextIndex;

        this.nextIndex = index + 1;
        return (short) index;
    }

    public final short utf8Ref(String str) {
        int index = this.utf8Indexes.get(str, -1);
        if (index == -1) {
            int length = str.length();
            boolean tooBig = false;

            // More than 65535 chars cannot fit, since each char needs at least one byte.
            if (length > 65535) {
                tooBig = true;
            } else {
                // Worst case of 3 bytes per char, plus the tag and the two length bytes.
                ensureCapacity((length * 3) + 3);

                int start = this.size;
                this.buffer[start] = 1;

                // Skips the two length bytes, which are filled in after encoding, once the byte
                // count is known.
                int pos = start + 3;

                ClassFile classFile = this.classFile;
                // Grows the shared char buffer to at least double its size, or to the string
                // length if that is larger.
                if (length > classFile.charBuffer.length) {
                    int doubled = classFile.charBuffer.length * 2;
                    classFile.charBuffer = new char[length > doubled ? length : doubled];
                }

                char[] chars = this.classFile.charBuffer;
                str.getChars(0, length, chars, 0);

                // Modified UTF-8: NUL and characters above 0x7f take several bytes
                for (int charIndex = 0; charIndex != length; charIndex++) {
                    char c = chars[charIndex];

                    if (c == 0 || c > 127) {
                        // Three-byte form; for example '€' (0x20AC) becomes E2 82 AC.
                        if (c > 2047) {
                            byte[] buf = this.buffer;

                            int next = pos + 1;
                            buf[pos] = (byte) ((c >> 12) | 224);
                            this.buffer[next] = (byte) (((c >> 6) & 0x3f) | 128);

                            pos = next + 1;
                            this.buffer[pos] = (byte) ((c & 0x3f) | 128);
                        } else {
                            byte[] buf = this.buffer;
                            int next = pos + 1;

                            // Two-byte form, which also encodes NUL, as C0 80.
                            buf[pos] = (byte) ((c >> 6) | 192);
                            this.buffer[next] = (byte) ((c & 0x3f) | 128);

                            pos = next;
                        }
                    } else {
                        byte[] buf = this.buffer;

                        buf[pos] = (byte) c;
                    }

                    pos++;
                }

                // Number of encoded bytes; it is written as a high byte and then a low byte.
                int byteLength = pos - (this.size + 3);
                if (byteLength <= 65535) {
                    this.buffer[this.size + 1] = (byte) (byteLength >>> 8);
                    this.buffer[this.size + 2] = (byte) byteLength;

                    this.size = pos;
                    index = this.nextIndex;

                    this.nextIndex = index + 1;

                    this.utf8Indexes.put(str, index);
                } else {
                    // size and nextIndex stay unchanged, so the bytes already written past size
                    // are overwritten by the next entry.
                    tooBig = true;
                }
            }
            if (tooBig) {
                throw new IllegalArgumentException("Too big string");
            }
        }
        this.values.put(index, str);
        this.tags.put(index, 1);
        return (short) index;
    }

    /**
     * Grows to whichever is larger, double the length or the exact size needed, and copies only
     * the used bytes.
     */
    public final void ensureCapacity(int extra) {
        int used = this.size;
        byte[] buf = this.buffer;
        if (this.size + extra > this.buffer.length) {
            int length = buf.length * 2;

            buf = new byte[(used + extra > length ? used + extra : length)];

            System.arraycopy(this.buffer, 0, buf, 0, used);
            this.buffer = buf;
        }
    }
}
