// Stand-in for a string decoder of another product (not in this tree). It decodes nothing:
// it returns the given bytes as text, so hidden strings stay hidden (empty where their bytes were emptied).
package mimo_1011.string.decoder;

import java.nio.charset.StandardCharsets;

public class StringDecoder {
    public static String decode(byte[] bytes, String key) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
