package app.codec;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Base64 for the login header and for images the server sends as text.
 */
public class Base64Utils {

    /**
     * Encodes data; chunked output breaks lines every 76 characters, URL-safe output uses '-' and
     * '_' without padding. Null or empty data is returned as it is.
     */
    public static byte[] encode(byte[] data, boolean isChunked, boolean urlSafe) {
        if (data == null || data.length == 0) {
            return data;
        }
        int flags = (isChunked ? Base64.CRLF : Base64.NO_WRAP) | (urlSafe ? Base64.URL_SAFE | Base64.NO_PADDING : 0);
        return Base64.encode(data, flags);
    }

    /**
     * Turns a Base64 image, with or without its "data:image/...;base64," prefix, into a Bitmap.
     */
    public static Bitmap decodeBitmap(String base64) {
        byte[] bytes = Base64.decode(base64.substring(base64.indexOf(',') + 1), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
