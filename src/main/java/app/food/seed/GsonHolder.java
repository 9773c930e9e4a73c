/*
 * Lazily builds one shared Gson whose registered factory takes over String handling. Strings are
 * written as-is or as JSON null, while a JSON null read into a String comes back as the empty
 * string instead of null. For any other type the factory returns null, so Gson falls back to its
 * built-in adapters.
 */
package app.food.seed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GsonHolder {
    public static Gson gson;

    public static GsonHolder instance;

    public static GsonHolder getInstance() {
        // The null check sits inside the lock on every call, so concurrent first callers still end
        // up with a single holder.
        synchronized (GsonHolder.class) {
            if (instance == null) {
                instance = new GsonHolder();
            }
        }
        return instance;
    }

    public Gson getGson() {
        // Built on first use and cached in the static field shared by every holder.
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapterFactory(new NullableStringAdapterFactory())
                    .create();
        }
        return gson;
    }

    public class NullableStringAdapterFactory<T> implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() == String.class) {
                return (TypeAdapter<T>) new NullableStringAdapter();
            }
            return null;
        }
    }

    public class NullableStringAdapter extends TypeAdapter<String> {
        @Override
        public void write(JsonWriter out, String value) throws IOException {
            if (value == null) {
                out.nullValue();
            } else {
                out.value(value);
            }
        }

        @Override
        public String read(JsonReader in) throws IOException {
            if (in.peek() == JsonToken.NULL) {
                // The null token must be consumed before returning, or the reader would stay
                // positioned on it; for example {"name":null} yields name "".
                in.nextNull();
                return "";
            }
            return in.nextString();
        }
    }
}
