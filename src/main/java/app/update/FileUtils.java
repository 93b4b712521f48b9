/*
 * Static helpers that convert between bytes and lowercase hex text, and render a file or directory
 * size as a readable string. formatSize uses length() for a plain file and dirSize for a
 * directory. dirSize recurses through the children and measures each file by opening a stream on
 * it.
 */
package app.update;

import com.google.android.gms.internal.ads.zw;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public abstract class FileUtils
{
    final static public char HEX_DIGITS[] = { '0', '1', '2', '3', '4',
            '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

    public static String toHex(byte[] bytes)
    {
        char[] chars = new char[2*bytes.length];
        int index = 0;

        for (int i = 0; i < bytes.length; i++)
        {
            // Masking with 0xFF maps negative bytes into 0..255, e.g. byte -1 becomes 255 and
            // yields "ff" instead of a negative array index.
            int b = bytes[i] & 0xFF;
            chars[index++] =  HEX_DIGITS[b >>> 4];
            chars[index++] = HEX_DIGITS[b & 0xF];
        }

        return new String(chars);
    }

    public static byte[] fromHex(String hexString)
    {
        int len = hexString.length();
        if (len % 2 != 0)
            throw new IllegalArgumentException ("Hex string has odd number of characters");

        byte[] result = new byte[len / 2];
        for (int i = 0; i < len; i+=2)
        {
            // Each two-character pair is parsed in base 16, e.g. "7f" gives 127 and "ff" gives
            // 255, which the cast wraps to -1; a non-hex pair throws NumberFormatException.
            result[i/2] = (byte)Integer.parseInt(hexString.substring(i, i+2), 16);
        }

        return result;
    }


    public static zw instance;
    public static String formatSize(File f) {
        long size = 0;
        try {
            if (f.isDirectory()){
                size=dirSize(f);
            }else{
                size=f.length();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
        // The pattern always prints two decimals and drops a leading zero, e.g. 512 bytes gives
        // "512.00B" and 1536 bytes gives "1.50KB".
        DecimalFormat df= new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size == 0) {
            fileSizeString ="0B";
        }else if (size < 1024L) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576L) {
            fileSizeString = df.format((double) size / 1024.0)  + "KB";
        } else if (size < 1073741824L) {
            fileSizeString = df.format((double) size / 1048576.0) + "MB";
        } else {
            fileSizeString = df.format((double) size / 1073741824.0) + "GB";
        }
        return fileSizeString;
    }

    // Sums file sizes recursively; missing entries are created empty and count as 0.
    public static long dirSize(File file) throws IOException{
        long result = 0;
        // listFiles returns null when file is not a readable directory, and reading length on that
        // null throws NullPointerException; formatSize calls this only for directories.
        File[] fileList = file.listFiles();
        for(int i = 0; i < fileList.length; i++) {
            if(fileList[i].isDirectory()) {
                result += dirSize(fileList[i]);
            } else {
                File child = fileList[i];
                long childSize;
                if (child.exists()) {
                    try (FileInputStream in = new FileInputStream(child)) {
                        // The size of each file comes from available() on a freshly opened stream,
                        // not from length().
                        childSize = in.available();
                    }
                } else {
                    child.createNewFile();
                    childSize = 0L;
                }
                result += childSize;
            }
        }
        return result;
    }
}
