// Stands in for Glide's Util hex tables: the hex digits and the shared buffer for a SHA-256 hex key.
package cacheutil;

public final class CharArrays {
	public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();
	public static final char[] HEX_CHAR_BUFFER = new char[64];
}
