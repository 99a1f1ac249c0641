package pattern;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/** Text forms of a drawn pattern. */
public final class PatternUtils {

    private PatternUtils() {
    }

    /**
     * The dots of {@code pattern} as their ids in drawing order, one digit each on a 3 x 3 grid
     * (row * size + column), e.g. an "L" down the left and along the bottom is "03678".
     */
    public static String getPatternText(BasePatternView view, List pattern) {
        StringBuilder sb = new StringBuilder();
        for (Object o : pattern) {
            BasePatternView.Dot dot = (BasePatternView.Dot) o;
            sb.append(dot.row * view.getDotCount() + dot.column);
        }
        return sb.toString();
    }

    /** The SHA-1 of {@link #getPatternText} in hex: two drawings match when their keys do. */
    public static String getPatternKey(BasePatternView view, List pattern) {
        String text = getPatternText(view, pattern);
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return text;
        }
    }
}
