/*
 * Turns an OkHttp response body into a T for OkGo. When a Class was passed to the constructor it
 * goes straight to pariseBean. Otherwise the target type comes from the constructor's Type or from
 * the generic superclass. A plain Class target goes through pariseBean, while any other Type, such
 * as a parameterized list, is parsed by Gson directly.
 */
package hlhj.fhp.special.network;

import android.app.Activity;
import android.util.JsonReader;

import com.google.gson.Gson;
import com.lzy.okgo.convert.Converter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {
    private Activity activity;

    public JsonConvert() {
    }

    public JsonConvert(Activity activity) {
        this.activity = activity;
    }

    /**
     * Each constructor sets at most one of type and clazz. The no-argument and Activity
     * constructors set neither, so those instances depend on the generic superclass.
     */
    private Type type;
    private Class<T> clazz;

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // The target type comes from the constructor when one was given; otherwise it is read
        // from the generic superclass, which requires an anonymous subclass such as
        // new JsonConvert<Foo>(){}.
        if (clazz != null) {
            return pariseBean(clazz, response);
        }
        Type target = type;
        if (target == null) {
            // For new JsonConvert<List<Foo>>(){} this yields List<Foo>, which is not a Class and
            // so takes the Gson branch below.
            target = ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        }
        if (target instanceof Class) {
            return pariseBean((Class<T>) target, response);
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        // string() reads the whole body into memory before Gson parses it.
        T result = new Gson().fromJson(body.string(), target);
        response.close();
        return result;
    }

    /**
     * Returns null when the type or the body is null. String, JSONObject and JSONArray targets are
     * built from the raw text, and any other class is parsed by Gson.
     */
    private T pariseBean(Class<T> type, Response rawResponse) throws IOException, JSONException {
        if (type == null) {
            return null;
        }

        ResponseBody body = rawResponse.body();
        if (body == null) {
            return null;
        }

        JsonReader jsonReader = new JsonReader(body.charStream());

        if (type == String.class) {
            return (T) body.string();
        } else if (type == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (type == JSONArray.class) {
            return (T) new JSONArray(body.string());
        } else {
            String str = body.string();
            Gson gson = new Gson();
            T response = gson.fromJson(str, type);
            rawResponse.close();
            return response;
        }
    }
}
