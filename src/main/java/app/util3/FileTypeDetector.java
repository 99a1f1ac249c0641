/*
 * Identifies an image format from a stream's first 12 bytes by matching a table of hex signatures;
 * detectType returns an index into signatures, whose entries line up with extensions by position,
 * or -1. Signatures are parsed once at class load by hexToBytes, where "xx" pairs become
 * wildcardByte.
 */
package app.util3;

import androidx.annotation.WorkerThread;

import java.io.FileInputStream;
import java.io.IOException;

public final class FileTypeDetector {
   public static final int[][] signatures;
   public static final String[] extensions;

   @WorkerThread
   public static int detectType(final FileInputStream is) throws IOException {
      final int[][] sig = signatures;
      final int sigResultIndex = -1;
      final int dataLen = 12;
      final int[] data = new int[dataLen];
      final int sigLen = sig.length;
      for (int i = 0; i < dataLen; i++) {
         // Reads 12 bytes, advancing the stream; at end of stream read returns -1, which no parsed
         // signature value equals.
         final int r = is.read();
         data[i] = r;
         Integer.toHexString(r);
      }
      // Walks positions while several signatures share the byte seen; no match ends with -1, and a
      // single match is verified in full below.
      for (int d_i = 0; d_i < dataLen; d_i++) {
         final int byte1 = data[d_i];
         int theSigIndex = sigResultIndex;
         int saveTheSigIndexCount = 0;
         for (int i = 0; i < sigLen; i++) {
            final int[] thesig = sig[i];
            Integer.toHexString(byte1);
            if (byte1 == thesig[d_i]) {
               theSigIndex = i;
               saveTheSigIndexCount++;
            }
         }

         if (saveTheSigIndexCount == 0) {
            break;
         }
         else if (saveTheSigIndexCount == 1) {
            final int[] full_signature = sig[theSigIndex];
            final int signeLength = full_signature.length;
            // Checks from the current position to the shorter of 12 and the signature's length,
            // skipping wildcard positions.
            for (int b_i = d_i; b_i < dataLen && b_i < signeLength; b_i++) {//因为是单个数
               if (data[b_i] != full_signature[b_i]
                       && full_signature[b_i] != wildcardByte) {
                  return sigResultIndex;
               }
            }
            return theSigIndex;
         }
      }
      return sigResultIndex;
   }

   // 使用 'x' 字符为通配符
   public static final int wildcardByte;
   static {
      signatures = new int[][]{
              hexToBytes("FFD8FF"), // **.jpg
              hexToBytes("89504E470D0A1A0A"), // **.png
              hexToBytes("474946"), // **.gif
              hexToBytes("52494646xxxxxxxx57454250"), // **.webp
              hexToBytes("424D"), // **.bmp
      };

      extensions = new String[]{
              ".jpg",
              ".png",
              ".gif",
              ".webp",
              ".bmp",
      };

      final char wildcardChar = 'x';
      // Character.digit('x', 16) is -1, so this is (-1 << 4) + -1 = -17, the same value hexToBytes
      // gives for an "xx" pair and outside the 0–255 byte range.
      wildcardByte = (Character.digit(wildcardChar, 16) << 4)
              + Character.digit(wildcardChar, 16);
   }

   // 解析hex字符串 to decimal数组， each 2 字符代表一个字节。
   public static int[] hexToBytes(final String hex) {
      final int hexLength = hex.length();
      if (hexLength % 2 > 0) {
         throw new IllegalArgumentException(
                 String.format("length not multiple of 2, string: '%s'", hex));
      }
      final int[] bytes = new int[hexLength / 2];
      // Each pair becomes the high nibble shifted by 4 plus the low nibble, e.g. "1F" gives 16 +
      // 15 = 31.
      for (int i = 0; i < hex.length() - 1; i += 2) {
         final int index = i / 2;
         final int hexCharAtI = Character.digit(hex.charAt(i), 16) << 4;
         final int hexCharAtIPlus = Character.digit(hex.charAt(i + 1), 16);
         bytes[index] = (hexCharAtI + hexCharAtIPlus);
      }
      return bytes;
   }
}
