package com.brirebex.smarthome.api.codec;

import okio.Buffer;

public class UrlEncoder {

    public static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    /**
     * 对 [pos, limit) 内的字符做百分号编码：
     * 控制字符、0x7f、asciiOnly 时的非 ASCII 字符、safeChars 中列出的字符、
     * 未标记 alreadyEncoded 时的 '%'，以及 plusIsSpace 时的 '+' 会被编码，其余字符原样保留
     */
    public static String encode(String input, int pos, int limit, String safeChars,
                                boolean alreadyEncoded, boolean plusIsSpace, boolean asciiOnly) {
        int codePoint;
        // Steps by code point, so a surrogate pair is encoded as one character.
        for (int i = pos; i < limit; i += Character.charCount(codePoint)) {
            codePoint = input.codePointAt(i);
            // Must match encodeTo's rules: a character encodeTo would change but this check misses
            // would pass through the fast path unchanged.
            if (codePoint < 0x20
                    || codePoint == 0x7f
                    || (codePoint >= 0x80 && asciiOnly)
                    || safeChars.indexOf(codePoint) != -1
                    || (codePoint == '%' && !alreadyEncoded)
                    || (codePoint == '+' && plusIsSpace)){

                // Slow path: the character at i requires encoding!
                Buffer out = new Buffer();
                // Characters before i passed the check, so they are copied unchanged and only [i,
                // limit) goes through encodeTo.
                out.writeUtf8(input, pos, i);
                encodeTo(out, input, i, limit, safeChars, alreadyEncoded, plusIsSpace, asciiOnly);
                return out.readUtf8();
            }
        }

        // Fast path: no characters in [pos..limit) required encoding.
        return input.substring(pos, limit);
    }

    public static void encodeTo(Buffer out, String input, int pos, int limit, String safeChars,
                                 boolean alreadyEncoded, boolean plusIsSpace, boolean asciiOnly) {
        Buffer codePointBuffer = null;
        int codePoint;
        for (int i = pos; i < limit; i += Character.charCount(codePoint) ) {
            codePoint = input.codePointAt(i);
            // With alreadyEncoded, tab, LF, FF and CR are dropped rather than encoded.
            if (alreadyEncoded
                    && (codePoint == '\t' || codePoint == '\n' || codePoint == '\f' || codePoint == '\r')) {
                // Skip this character.
            } else if (codePoint == '+' && plusIsSpace) {//加号
                // Keep '+' when already encoded, otherwise encode it as '%2B'.
                out.writeUtf8(alreadyEncoded ? "+" : "%2B");
            } else if (codePoint < 0x20
                    || codePoint == 0x7f
                    || (codePoint >= 0x80 && asciiOnly)
                    || safeChars.indexOf(codePoint) != -1
                    || (codePoint == '%' && !alreadyEncoded)) {
                // Percent encode this character.
                if (codePointBuffer == null) {
                    codePointBuffer = new Buffer();
                }
                // Each UTF-8 byte becomes %XX in upper case: 'é' (U+00E9) gives C3 A9, written
                // "%C3%A9". The buffer is drained each time, so it starts empty for the next
                // character.
                codePointBuffer.writeUtf8CodePoint(codePoint);
                while (!codePointBuffer.exhausted()) {
                    int b = codePointBuffer.readByte() & 0xff;
                    out.writeByte('%');
                    // High nibble first: 0xC3 >> 4 is 12, giving 'C', then 0xC3 & 0xf is 3.
                    out.writeByte(HEX_DIGITS[(b >> 4) & 0xf]);
                    out.writeByte(HEX_DIGITS[b & 0xf]);
                }
            } else {
                // This character doesn't need encoding. Just copy it over.
                out.writeUtf8CodePoint(codePoint);
            }
        }
    }
}
