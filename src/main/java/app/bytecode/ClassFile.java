/*
 * writeIndex stores a 16-bit index high byte first and returns the next position; for example,
 * 0x0102 at pos 5 sets buf[5]=1 and buf[6]=2 and returns 7.
 */
package app.bytecode;

public class ClassFile {
    public char[] charBuffer = new char[64];

    public static int writeIndex(short index, byte[] buf, int pos) {
        buf[pos] = (byte) (index >>> 8);
        buf[pos + 1] = (byte) index;
        return pos + 2;
    }
}
