// Stands in for Glide's Util.isValidDimensions: each side is > 0 or Target.SIZE_ORIGINAL (Integer.MIN_VALUE).
package util;

public final class SizeUtil {
	public static boolean isValidDimensions(int width, int height) {
		return (width > 0 || width == Integer.MIN_VALUE) && (height > 0 || height == Integer.MIN_VALUE);
	}
}
