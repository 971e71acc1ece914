/*
 * Static helpers for building log and error strings, logging through android.util.Log, a linear
 * value remap, and turning a failed network call into a BaseResponse. The append helpers write
 * into the caller's StringBuilder and return its whole content, so any text already in the builder
 * stays ahead of the new part.
 */
package app.util.text;

import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calnevio.base.net.http.BaseResponse;
import com.google.gson.Gson;
import com.umeng.commonsdk.debug.UMLogUtils;

import org.xmlpull.v1.XmlPullParser;

import retrofit2.HttpException;

public class StringUtils {

    /**
     * Shifts val so that fromValue lands on zero, scales by multiply, then adds toValue: val 5,
     * fromValue 2, multiply 3 and toValue 10 give (5 - 2) * 3 + 10 = 19.
     */
    public static float mapValue(float val, float fromValue, float multiply, float toValue) {
        return ((val - fromValue) * multiply) + toValue;
    }

    public static String appendRecyclerState(RecyclerView view, StringBuilder sb) {
        sb.append(view);
        return sb.toString();
    }

    public static String appendUrl(String url, StringBuilder sb) {
        sb.append(UMLogUtils.makeUrl(url));
        return sb.toString();
    }

    public static String appendStrings(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder buildIndexed(String prefix, int index, String suffix) {
        return new StringBuilder().append(prefix).append(index).append(suffix);
    }

    public static StringBuilder newBuilderWith(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Both log at error level with the throwable's toString placed straight after message, so
     * message needs its own separator, as "parseError: " has.
     */
    public static void logError(String message, Exception e, String tag) {
        Log.e(tag, message + e);
    }

    public static void logThrowable(String message, Throwable t, String tag) {
        Log.e(tag, message + t);
    }

    /**
     * Logs at debug level the builder's full content after appending the fragment's toString.
     */
    public static void logFragment(StringBuilder sb, Fragment fragment, String tag) {
        sb.append(fragment);
        Log.d(tag, sb.toString());
    }

    public static void appendChars(StringBuilder sb, String first, char c, String second) {
        sb.append(first);
        sb.append(c);
        sb.append(second);
    }

    /**
     * Writes the class's simple name twice: for class Foo, with first " in " and second ".", the
     * builder gains "Foo in Foo.".
     */
    public static String appendSimpleNames(Class cls, StringBuilder sb, String first, String second) {
        sb.append(cls.getSimpleName());
        sb.append(first);
        sb.append(cls.getSimpleName());
        sb.append(second);
        return sb.toString();
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatObject(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * The server's message for a failed request: for an HTTP error, the "message" of its JSON
     * body; otherwise, or when the body can't be read, no message (callers then show their own
     * text).
     */
    public static BaseResponse<?> parseError(Throwable throwable) {
        BaseResponse<?> error = new BaseResponse<>();
        if (throwable instanceof HttpException) {
            try {
                // Gson returns null for an empty body, hence the check below. A null errorBody, an
                // unreadable body or malformed JSON throws and lands in the catch, which leaves
                // the empty response in place.
                BaseResponse<?> body = new Gson().fromJson(((HttpException) throwable).response().errorBody().string(), BaseResponse.class);
                if (body != null) {
                    error = body;
                }
            } catch (Exception e) {
                logThrowable("parseError: ", e, "StringUtils");
            }
        }
        return error;
    }
}
