/*
 * Stand-in for the vendor's API server: builds the pictures it serves (part of the ApiServer
 * stand-in).
 */
package com.stub.apiserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Writes PNG files by hand (8-bit RGB, no interlace), without java.awt.
 */
final class Png {

    private Png() {
    }

    /**
     * A width x height picture in one colour (0xAARRGGBB; alpha is ignored).
     */
    static byte[] solid(int width, int height, int argb) {
        try {
            byte[] row = new byte[1 + width * 3];
            // row[0] = 0: filter type None
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (argb >> 16);
                row[2 + x * 3] = (byte) (argb >> 8);
                row[3 + x * 3] = (byte) argb;
            }
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            DeflaterOutputStream deflater = new DeflaterOutputStream(pixels);
            for (int y = 0; y < height; y++) {
                deflater.write(row);
            }
            deflater.close();

            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream ihdr = new DataOutputStream(header);
            ihdr.writeInt(width);
            ihdr.writeInt(height);
            ihdr.writeByte(8);  // bit depth
            ihdr.writeByte(2);  // colour type: RGB
            ihdr.writeByte(0);  // compression
            ihdr.writeByte(0);  // filter
            ihdr.writeByte(0);  // interlace

            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
