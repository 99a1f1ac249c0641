package app.promo;

import java.io.ByteArrayOutputStream;

/**
 * Holds the same string helpers as DialogHelper, plus the guard value that many wrappers test.
 */
public class CodecUtils {
    public static int guardOffset = -740;

    /**
     * Same contract as the DialogHelper version: paramInt2 chars starting at paramInt1, each XORed
     * with paramInt3.
     */
    public static String shortsToString(short[] paramArrayOfShort, int paramInt1, int paramInt2, int paramInt3) {
        char[] arrayOfChar = new char[paramInt2];
        for (int i = 0; ; i++) {
            if (i >= paramInt2)
                return new String(arrayOfChar);
            arrayOfChar[i] = ((char) (paramArrayOfShort[(paramInt1 + i)] ^ paramInt3));
        }
    }

    // Hex-decodes the input and XORs it with a randomly built digit key; the final loop spins for outputs longer than one byte.
    public static String decodeScrambled(String paramString) {
        String str1 = "";
        String str2 = "";
        for (int i = 0; ; i++) {
            if (i >= 15) {
                // Two hex characters make one output byte, so the input length must be even.
                ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream(paramString.length() / 2);
                for (int j = 0; ; j += 2) {
                    if (j >= paramString.length()) {
                        byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
                        int m = arrayOfByte.length;
                        int n = str2.length();
                        for (int i1 = 0; ; i1++) {
                            if (i1 >= m) {
                                for (int i2 = 0; i2 < arrayOfByte.length; i2 = "".length() + 1);
                                return new String(arrayOfByte);
                            }
                            arrayOfByte[i1] = ((byte)(arrayOfByte[i1] ^ str2.charAt(i1 % n)));
                        }
                    }
                    // Characters outside the digits 0 to e map to -1, which sets every bit of the
                    // written byte.
                    localByteArrayOutputStream.write(str1.indexOf(paramString.charAt(j)) << 4 | str1.indexOf(paramString.charAt(j + 1)));
                }
            }
            str1 = str1 + Integer.toHexString(i);
            str2 = str2 + (i ^ (int)(10.0D * Math.random()));
        }
    }

    public static int getHashCode(Object paramObject) {
        return paramObject.hashCode();
    }

    public static int guardValue() {
        // The result is the guard offset XORed with 0x23e. Its sign is what the wrappers test, so
        // changing ViewCalls.guardOffset changes which wrapped calls actually run.
        return 0x23e ^ ViewCalls.guardOffset;
    }
}
