/*
 * Wraps a JSON string as a request body whose media type declares UTF-8, so the text is encoded as
 * UTF-8.
 */
package t.m.s;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Request bodies (obfuscated name kept): a JSON text as an application/json body.
 */
public class X {

    public static RequestBody a(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }
}
