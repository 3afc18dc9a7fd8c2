// Stand-in server: the placeholder image for every picture URL, a small solid-color PNG with one color per name.
package stub.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Instead of a real picture, png(name) returns a 96x96 PNG filled with one color taken from the
 * name's hash. Each name's bytes are cached in a concurrent map, so repeat calls return the same
 * array.
 */
final class Placeholder {
    private static final int SIZE = 96;
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private Placeholder() {
    }

    static byte[] png(String name) {
        byte[] png = CACHE.get(name);
        if (png == null) {
            png = encode(color(name));
            CACHE.put(name, png);
        }
        return png;
    }

    /** A mid-bright color from the name's hash, so different pictures are told apart on screen. */
    private static int color(String name) {
        int h = name.hashCode() * 0x9E3779B1;
        int r = 64 + ((h >>> 16) & 0xff) % 160, g = 64 + ((h >>> 8) & 0xff) % 160, b = 64 + (h & 0xff) % 160;
        return (r << 16) | (g << 8) | b;
    }

    private static byte[] encode(int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + SIZE * 3]; // filter byte 0, then RGB triples
                for (int x = 0; x < SIZE; x++) {
                    row[1 + x * 3] = (byte) (rgb >> 16);
                    row[2 + x * 3] = (byte) (rgb >> 8);
                    row[3 + x * 3] = (byte) rgb;
                }
                for (int y = 0; y < SIZE; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(SIZE);
            h.writeInt(SIZE);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit truecolor, deflate, no filter method, no interlace
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", pixels.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
