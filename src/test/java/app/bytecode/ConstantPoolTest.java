package app.bytecode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ConstantPoolTest {

    @Test
    public void entriesAreWrittenAndReused() {
        ConstantPool pool = new ConstantPool(new ClassFile());
        assertEquals(1, pool.utf8Ref("a\u0000\u20ac"));
        assertEquals(3, pool.classRef("java.lang.Object"));
        assertEquals(3, pool.classRef("java/lang/Object"));
        assertEquals(5, pool.nameAndTypeRef("a\u0000\u20ac", "()V"));
        assertEquals(1, pool.utf8Ref("a\u0000\u20ac"));
        assertEquals(6, pool.nextIndex);
        assertArrayEquals(new byte[]{
                1, 0, 6, 'a', (byte) 0xC0, (byte) 0x80, (byte) 0xE2, (byte) 0x82, (byte) 0xAC,
                1, 0, 16, 'j', 'a', 'v', 'a', '/', 'l', 'a', 'n', 'g', '/', 'O', 'b', 'j', 'e', 'c', 't',
                7, 0, 2,
                1, 0, 3, '(', ')', 'V',
                12, 0, 1, 0, 4}, Arrays.copyOf(pool.buffer, pool.size));
    }

    @Test(expected = IllegalArgumentException.class)
    public void rejectsStringsOver65535Bytes() {
        char[] chars = new char[30000];
        Arrays.fill(chars, '\u0800');
        new ConstantPool(new ClassFile()).utf8Ref(new String(chars));
    }

    @Test
    public void fitLengthCountsTwoBytesUpTo0x7ff() {
        char[] chars = new char[32768];
        Arrays.fill(chars, '\u07ff');
        assertEquals(32767, ConstantPool.fitLength(0, chars.length, new String(chars)));
    }
}
