/*
 * Converts bytes to uppercase ASCII hex and back, using two lookup tables filled once in the
 * static block. encode writes two table entries per input byte. decode reads two characters per
 * output byte and returns null rather than throwing when the input has odd length or holds a
 * non-hex character.
 */
package app.util;

/**
 * 高效十六进制编解码（查表法）
 */
public final class HexCodec {

    public static final byte[] ENCODE_TABLE = new byte[16];
    public static final byte[] DECODE_TABLE = new byte[0xFF];

    static {
        // 初始化编码表
        for (int i = 0; i < 10; i++) {
            ENCODE_TABLE[i] = (byte) ('0' + i);
        }
        for (int i = 10; i <= 15; i++) {
            ENCODE_TABLE[i] = (byte) ('A' + (i - 10));
        }

        // 初始化解码表（默认 -1 表示非法）
        for (int i = 0; i < 0xFF; i++) {
            // -1 marks every slot that is not a hex digit, so decode can reject a character with a
            // single lookup.
            DECODE_TABLE[i] = -1;
        }
        for (int i = '0'; i <= '9'; i++) {
            DECODE_TABLE[i] = (byte) (i - '0');
        }
        for (int i = 'A'; i <= 'F'; i++) {
            DECODE_TABLE[i] = (byte) (i - 'A' + 10);
        }
        for (int i = 'a'; i <= 'f'; i++) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 10);
        }
    }

    /**
     * 字节数组 -> 十六进制字符（ASCII 字节）
     */
    public static byte[] encode(byte[] data) {
        if (data == null) return null;
        byte[] out = new byte[data.length << 1];
        for (int i = 0; i < data.length; i++) {
            // The mask removes sign extension: 0xAB is -85, -85 >> 4 is -6, and -6 & 0x0F is 10,
            // which encodes as 'A'.
            out[(i << 1)] = ENCODE_TABLE[(data[i] >> 4) & 0x0F];
            out[(i << 1) + 1] = ENCODE_TABLE[data[i] & 0x0F];
        }
        return out;
    }

    /**
     * 十六进制字符（ASCII 字节） -> 字节数组
     */
    public static byte[] decode(byte[] hex) {
        if (hex == null) return null;
        if ((hex.length & 1) != 0) return null; // 必须是偶数长度

        byte[] out = new byte[hex.length >> 1];
        for (int i = 0; i < out.length; i++) {
            // Bytes above 0x7F are negative in Java and would be negative indexes, so they map to
            // -1 before any lookup.
            int hi = hex[(i << 1)] < 0 ? -1 : DECODE_TABLE[hex[(i << 1)]];
            if (hi == -1) return null; // 非法字符
            int lo = hex[(i << 1) + 1] < 0 ? -1 : DECODE_TABLE[hex[(i << 1) + 1]];
            if (lo == -1) return null; // 非法字符
            // For "1f", hi is 1 and lo is 15, so the output byte is 0x1F.
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
