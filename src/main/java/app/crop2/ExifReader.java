/*
 * Pulls the orientation value out of an image stream: it walks JPEG segments to the one marked
 * 0xE1, reads that segment whole, checks the EXIF header and scans the first IFD for tag 0x0112.
 * getOrientation wraps readOrientation and closes the stream only when the path constructor opened
 * it. readOrientation on its own leaves the stream open and partly consumed. Most malformed or
 * truncated input ends in -1, while I/O errors from the stream propagate as IOException.
 */
package app.crop2;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

public final class ExifReader {
    public static final byte[] EXIF_HEADER = "Exif\0\0".getBytes(Charset.forName("UTF-8"));
    /**
     * Bytes per component for each IFD value type from 1 to 12, indexed by an entry's type field;
     * index 0 goes unused because types below 1 are rejected.
     */
    public static final int[] FORMAT_SIZES = {0, 1, 1, 2, 4, 8, 1, 1, 2, 4, 8, 4, 8};

    /**
     * Read by ImageUtils before each decode; nothing turns it off.
     */
    public static boolean enabled = true;

    /**
     * Every read goes through this stream, starting from wherever its position is when
     * readOrientation is called.
     */
    public final ExifStream reader;
    /**
     * Set when the reader opened the stream itself (from a path), so getOrientation closes it.
     */
    private final boolean ownsStream;


    /**
     * The caller keeps ownership of the stream, so getOrientation leaves it open.
     */
    public ExifReader(InputStream input) {
        reader = new ExifStream(input);
        ownsStream = false;
    }

    /**
     * Reads the file at path. An empty or unreadable path reads as an empty stream, which has no
     * orientation.
     */
    public ExifReader(String path) {
        InputStream input;
        try {
            input = new FileInputStream(path);
        } catch (IOException e) {
            input = new ByteArrayInputStream(new byte[0]);
        }
        reader = new ExifStream(input);
        ownsStream = true;
    }

    /**
     * readOrientation, then the stream is closed if this reader opened it.
     */
    public final int getOrientation() throws IOException {
        try {
            return readOrientation();
        } finally {
            if (ownsStream) reader.stream.close();
        }
    }

    /**
     * Consumes the stream once from its current position, so a second call only sees the bytes
     * that follow the first call's reads.
     */
    public final int readOrientation() throws IOException {
        ExifStream exifStream = reader;
        InputStream stream = exifStream.stream;

        // Joins the first two bytes big-endian, so 0xFF 0xD8 gives 0xFFD8. The test is a bit mask,
        // so an empty stream also passes: both reads return -1 and header comes out 0xFFFF. That
        // case still ends in -1, because the segment skip below falls short.
        int header = (stream.read() << 8 & 0xFF00) | (stream.read() & 0xFF);
        if ((header & 0xFFD8) != 0xFFD8 && header != 0x4D4D && header != 0x4949) return -1;

        // Find EXIF segment
        int segmentSize = -1;
        // Each pass reads 0xFF, a marker byte and a two-byte big-endian length. The scan stops at
        // any other leading byte, at marker 0xDA or 0xD9, at 0xE1 (keeping its payload length), or
        // when a skip comes up short.
        while (true) {
            short marker = (short) (exifStream.stream.read() & 0xFF);
            if (marker != 0xFF) break;

            marker = (short) (stream.read() & 0xFF);
            if (marker == 0xDA || marker == 0xD9) break;

            // The length field counts its own two bytes, so a length of 0x00 0x10 leaves 14
            // payload bytes.
            int length = ((stream.read() << 8 & 0xFF00) | (stream.read() & 0xFF)) - 2;
            if (marker == 0xE1) {
                segmentSize = length;
                break;
            }

            // skip may return 0 before the end of the stream, so one read tells a stall from EOF
            // and counts as one skipped byte. A negative length skips the loop and leaves skipped
            // at 0, which ends the scan.
            long remaining = length;
            long skipped = 0L;
            if (remaining >= 0L) {
                while (remaining > 0L) {
                    long skip = stream.skip(remaining);
                    if (skip <= 0L) {
                        if (stream.read() == -1) break;
                        skip = 1L;
                    }
                    remaining -= skip;
                }
                skipped = length - remaining;
            }
            if (skipped != length) break;
        }

        if (segmentSize == -1) return -1;

        // Loops because read may return fewer bytes than asked for; -1 stops early and is caught
        // by the check below.
        byte[] buffer = new byte[segmentSize];
        int bytesToRead = segmentSize;
        while (bytesToRead > 0) {
            int read = exifStream.stream.read(buffer, segmentSize - bytesToRead, bytesToRead);
            if (read == -1) break;
            bytesToRead -= read;
        }

        // Rejects a short read and any segment no longer than the six header bytes.
        if (segmentSize - bytesToRead != segmentSize || segmentSize <= EXIF_HEADER.length) return -1;

        // Validate EXIF header
        boolean matchesHeader = true;
        for (int i = 0; i < EXIF_HEADER.length; i++) {
            if (buffer[i] != EXIF_HEADER[i]) {
                matchesHeader = false;
                break;
            }
        }
        if (!matchesHeader) return -1;

        // Wrap in ByteBuffer
        ByteBuffer buffer2 = (ByteBuffer) ((Buffer) ByteBuffer.wrap(buffer).order(ByteOrder.BIG_ENDIAN)).limit(segmentSize);

        // Absolute gets leave the position at 0 and the limit is the array length, so remaining()
        // stays segmentSize. The two bytes after the header pick the order: 'MM' is big-endian,
        // 'II' little-endian, and anything else keeps big-endian.
        short byteOrder = buffer2.getShort(EXIF_HEADER.length);
        ByteOrder order = byteOrder == 0x4D4D ? ByteOrder.BIG_ENDIAN :
                byteOrder == 0x4949 ? ByteOrder.LITTLE_ENDIAN : buffer2.order();
        buffer2.order(order);

        // The IFD offset at index 10 is relative to the TIFF header, which starts after the six
        // header bytes, so an offset of 8 lands at index 14.
        int ifdOffset = buffer2.getInt(EXIF_HEADER.length + 4) + EXIF_HEADER.length;
        short numEntries = buffer2.getShort(ifdOffset);
        ifdOffset += 2;

        int orientation = -1;
        // Entries are 12 bytes each and follow the two-byte count: tag, type, count, then a
        // four-byte value field. A count that reads as a negative short skips the loop.
        for (int i = 0; i < numEntries; i++) {
            int entryOffset = ifdOffset + 12 * i;
            short tag = buffer2.getShort(entryOffset);
            if (tag == 0x0112) {
                short type = buffer2.getShort(entryOffset + 2);
                if (type >= 1 && type <= 12) {
                    int count = buffer2.getInt(entryOffset + 4);
                    if (count >= 0) {
                        // A product that overflows int turns negative and fails the size >= 0
                        // check below.
                        int size = count * FORMAT_SIZES[type];
                        // A value is read in place only when it fits the four-byte field. Type 3
                        // with count 1 gives size 2, and the short at entryOffset + 8 is returned
                        // in the segment's byte order.
                        if (size <= 4 && (entryOffset + 8) >= 0 &&
                                (entryOffset + 8 <= buffer2.remaining()) &&
                                size >= 0 && (size + entryOffset + 8 <= buffer2.remaining())) {
                            return buffer2.getShort(entryOffset + 8);
                        }
                    }
                }
            }
        }
        // Reached when no 0x0112 entry passed the checks, so the result is -1.
        return orientation;
    }

    public static final class ExifStream {
        public final InputStream stream;

        public ExifStream(InputStream s) {
            stream = s;
        }
    }
}
