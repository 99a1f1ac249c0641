/*
 * Parses PGS subtitle data into bitmap cues. The input is copied into a reusable buffer and
 * inflated first if it begins with a zlib header byte. It is then walked as a sequence of
 * segments, each with a type and a length. Palette, object and display segments fill a shared
 * PgsState, and an end segment turns that state into one bitmap cue and clears it. All cues found
 * in a call go to the consumer together as one result. Buffers, the inflater and the state are
 * kept in fields, so calls on one instance share them.
 */
package pgs;

import app.codec.DebugPrefs;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.Inflater;

import q1.CuesWithTiming;
import q1.Subtitle;
import q1.SubtitleParser;

import y0.Cue;

import z0.Consumer;
import z0.ParsableByteArray;
import z0.Util;

/**
 * A {@link SubtitleParser} for PGS subtitles.
 */
public final class PgsDecoder implements SubtitleParser {

    /**
     * Holds the input for the current parse and is reused across calls.
     */
    public final ParsableByteArray buffer;
    public final ParsableByteArray inflatedBuffer;

    /**
     * Created on the first compressed input and kept for later calls.
     */
    public Inflater inflater;
    /**
     * Collects palette, object and display values across segments until an end segment uses them.
     */
    public final PgsState state;

    /**
     * Creates a new instance.
     */
    public PgsDecoder() {
        buffer = new ParsableByteArray();
        inflatedBuffer = new ParsableByteArray();
        state = new PgsState();
    }

    @Override
    public void reset() {
    }

    /**
     * Copies exactly the given range, so the callee sees only those bytes. Arrays.copyOfRange
     * throws if offset is past the array end and pads with zeros if the range runs past it.
     */
    @Override
    public Subtitle a(int offset, int length, byte[] data) {
        return DebugPrefs.parseFrames(this, Arrays.copyOfRange(data, offset, offset + length), length);
    }

    /**
     * Segments are handled in order because a cue can only be built at an end segment, after
     * earlier palette, object and display segments have filled the state. Segment types other than
     * the four handled here have no effect.
     */
    @Override
    public void b(byte[] buffer, int offset, int length, SubtitleParser.OutputOptions options, Consumer<CuesWithTiming> consumer) {

        ParsableByteArray inplBuf = this.buffer;
        inplBuf.D(offset + length, buffer);
        inplBuf.F(offset);

        // Compressed data starts with a zlib header byte (0x78)
        if (inplBuf.a() > 0 && (inplBuf.a[inplBuf.b] & 0xFF) == 120) {

            if (inflater == null) {
                inflater = new Inflater();
            }
            Inflater inflater = this.inflater;
            ParsableByteArray bufInflate = this.inflatedBuffer;

            if (Util.maybeInflate(inplBuf, bufInflate, inflater)) {
                byte[] arr = bufInflate.a;
                inplBuf.D(bufInflate.c, arr);
            }
        }

        // Clearing the state first keeps values left over from a previous call from being combined
        // with this input into a cue.
        PgsState stateSubt = this.state;
        stateSubt.screenWidth = 0;
        stateSubt.screenHeight = 0;
        stateSubt.offsetX = 0;
        stateSubt.offsetY = 0;
        stateSubt.objectWidth = 0;
        stateSubt.objectHeight = 0;

        ParsableByteArray indexedData = stateSubt.data;
        indexedData.C(0);
        stateSubt.hasPalette = false;

        ArrayList<Cue> list = new ArrayList<>();
        Cue frame;

        while (inplBuf.a() >= 3) {

            int pos = inplBuf.c;
            int type = inplBuf.t();
            int len = inplBuf.z();
            int limit = inplBuf.b + len;

            // This branch covers a segment whose computed end exceeds the value saved before its
            // header was read. It moves back to that saved value and yields no cue.
            if (limit > pos) {
                inplBuf.F(pos);
                frame = null;
            }
            else {

                frame = null;
                int[] cls;

                switch (type) {
                    case 0x14:
                        // A palette body has two leading bytes and then five per entry, so len 12
                        // passes the check and gives 12 / 5 = 2 entries.
                        if(len % 5 == 2) {

                            inplBuf.G(2);
                            cls = stateSubt.palette;
                            Arrays.fill(cls, 0);

                            int colorsCount = len / 5;
                            for (int i = 0; i < colorsCount; i++) {

                                int colorId = inplBuf.t();
                                int y = inplBuf.t();
                                int cr = inplBuf.t();
                                int cb = inplBuf.t();
                                int a = inplBuf.t();

                                // Converts YCbCr to RGB, clamped to 0..255. For example, y 100, cr
                                // 200 and cb 128 give dcr 72 and dcb 0, so r = 200, g = 48 and b =
                                // 100.
                                double dcb = (double) cb - 128;
                                double dcr = (double) cr - 128;

                                int r = Util.constrainValue((int) (y + (dcr * 1.402d)), 0, 255);
                                int g = Util.constrainValue((int) (y - (dcb * 0.34414d) - (dcr * 0.71414d)), 0, 255);
                                int b = Util.constrainValue((int) (y + (dcb * 1.772d)), 0, 255);

                                // Packs alpha, red, green and blue into one ARGB int. The palette
                                // was zeroed first, so ids the segment does not list stay fully
                                // transparent.
                                cls[colorId] = (a << 24) | (r << 16) | (g << 8) | b;
                            }
                            stateSubt.hasPalette = true;
                        }
                        break;

                    case 0x15:
                        if(len >= 4) {

                            inplBuf.G(3);
                            // The high bit marks the first fragment of an object; only a first
                            // fragment carries the data length and the object size.
                            boolean isFirst = (inplBuf.t() & 0x80) != 0;
                            int remainingSize = len - 4;

                            if (isFirst) {
                                if (remainingSize < 7) {
                                    break;
                                }
                                int dataLength = inplBuf.w();
                                if (dataLength < 4) {
                                    break;
                                }
                                stateSubt.objectWidth = inplBuf.z();
                                stateSubt.objectHeight = inplBuf.z();
                                // The declared data length less four is reserved for the
                                // run-length data. A first fragment's body also loses seven values
                                // to the header fields, so len 100 leaves 89 bytes of pixel data.
                                indexedData.C(dataLength - 4);
                                remainingSize = len - 11;
                            }
                            int dataPos = indexedData.b;
                            int dataLimit = indexedData.c;
                            // Copies no more than the space still free in the reserved data, so
                            // later fragments append after earlier ones and any surplus is
                            // dropped.
                            if (dataPos < dataLimit && remainingSize > 0) {
                                int bytesToRead = Math.min(remainingSize, dataLimit - dataPos);
                                inplBuf.e(dataPos, bytesToRead, indexedData.a);
                                indexedData.F(dataPos + bytesToRead);
                            }
                        }
                        break;

                    case 0x16:
                        // A display segment shorter than 19 leaves the screen size and offsets at
                        // zero, which later blocks the cue. The values between the screen size and
                        // the offsets are skipped.
                        if(len >= 19) {
                            stateSubt.screenWidth = inplBuf.z();
                            stateSubt.screenHeight = inplBuf.z();
                            inplBuf.G(11);
                            stateSubt.offsetX = inplBuf.z();
                            stateSubt.offsetY = inplBuf.z();
                        }
                        break;

                    case 0x80:
                        int objectDataLimit;
                        // A cue is built only if every size is nonzero, the object data is
                        // complete, a palette has arrived, and width times height fits an int. For
                        // example, 50000 by 50000 is 2.5 billion and is refused.
                        if (stateSubt.screenWidth != 0 && stateSubt.screenHeight != 0
                                && stateSubt.objectWidth != 0 && stateSubt.objectHeight != 0
                                && (objectDataLimit = indexedData.c) != 0 && indexedData.b == objectDataLimit
                                && stateSubt.hasPalette
                                && (long) stateSubt.objectWidth * stateSubt.objectHeight <= Integer.MAX_VALUE) {

                            indexedData.F(0);

                            int objectWidth = stateSubt.objectWidth;
                            int objectHeight = stateSubt.objectHeight;

                            // Decode the run-length encoded bitmap
                            cls = new int[objectWidth * objectHeight];
                            int bitmapIndex = 0;

                            // A nonzero value is one pixel of that palette colour. A zero starts a
                            // run, whose next value holds flags and the run length.
                            while (bitmapIndex < cls.length) {

                                int b = indexedData.t();
                                if (b != 0) {
                                    int intervalColor = stateSubt.palette[b];
                                    cls[bitmapIndex++] = intervalColor;
                                }
                                else {

                                    b = indexedData.t();
                                    // A zero pair marks a line end and writes no pixels, since
                                    // pixels sit in one flat row-major array.
                                    if (b == 0) {
                                        continue;
                                    }

                                    int sharedRun;
                                    int altColor;

                                    // Flag 0x40 extends the length to 14 bits with the following
                                    // value, and flag 0x80 reads an explicit colour id; otherwise
                                    // palette entry 0 is used. For example, 0x45 then 0x10 gives
                                    // (5 << 8) | 16 = 1296 pixels of entry 0.
                                    if ((b & 0x40) == 0) sharedRun = b & 0x3f;
                                    else sharedRun = (b & 0x3f) << 8 | indexedData.t();

                                    if ((b & 0x80) == 0) altColor = stateSubt.palette[0];
                                    else altColor = stateSubt.palette[indexedData.t()];

                                    int runLength = sharedRun;
                                    // Clamps the run to the array end, so a run longer than the
                                    // remaining pixels cannot write past the bitmap.
                                    int finalPosition = Math.min(runLength + bitmapIndex, cls.length);

                                    Arrays.fill(cls, bitmapIndex, finalPosition, altColor);
                                    bitmapIndex = finalPosition;
                                }
                            }

                            Bitmap bitmap = Bitmap.createBitmap(cls, objectWidth,
                                objectHeight, Bitmap.Config.ARGB_8888);

                            Cue.Builder builder = new Cue.Builder();
                            builder.b = bitmap;

                            // Offsets and object size are divided by the screen size, so offsetX
                            // 960 on a 1920-wide screen gives 0.5.
                            builder.h = (float) stateSubt.offsetX / stateSubt.screenWidth;
                            builder.i = 0;
                            builder.e = (float) stateSubt.offsetY / stateSubt.screenHeight;
                            builder.f = 0;
                            builder.g = 0;
                            builder.l = (float) stateSubt.objectWidth / stateSubt.screenWidth;
                            builder.m = (float) stateSubt.objectHeight / stateSubt.screenHeight;

                            frame = builder.a();
                        }
                        // Clears the state after every end segment, whether or not a cue was
                        // built, so the next display set starts empty.
                        stateSubt.screenWidth = 0;
                        stateSubt.screenHeight = 0;
                        stateSubt.offsetX = 0;
                        stateSubt.offsetY = 0;
                        stateSubt.objectWidth = 0;
                        stateSubt.objectHeight = 0;
                        indexedData.C(0);
                        stateSubt.hasPalette = false;
                        break;
                }
                inplBuf.F(limit);
            }

            if (frame != null) {
                list.add(frame);
            }
        }

        CuesWithTiming result = new CuesWithTiming(list, -9223372036854775807L, -9223372036854775807L);
        consumer.accept(result);
    }

    /**
     * Values for one display set, shared by the segment cases. The palette has 256 entries, one
     * per possible colour id.
     */
    public static final class PgsState {

        public final ParsableByteArray data;
        public final int[] palette;

        public int screenWidth;
        public int screenHeight;
        public int offsetX;
        public int offsetY;
        public int objectWidth;
        public int objectHeight;

        public boolean hasPalette;

        public PgsState() {
            this.data = new ParsableByteArray();
            this.palette = new int[256];
        }
    }
}
