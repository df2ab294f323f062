/*
 * Wraps another Moshi adapter so that JSON null maps to Java null in both directions, and the
 * delegate only ever sees values that are not null.
 */
package json.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class NullSafeJsonAdapter extends JsonAdapter {

    private final JsonAdapter delegate;

    public NullSafeJsonAdapter(JsonAdapter delegate) {
        this.delegate = delegate;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public Object fromJson(JsonReader reader) throws IOException {
        if (reader.peek() == JsonReader.Token.NULL) {
            // nextNull consumes the null token and returns null, which leaves the reader
            // positioned after it.
            return reader.nextNull();
        }
        return this.delegate.fromJson(reader);
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        if (obj == null) {
            // Writes a literal JSON null instead of calling the delegate.
            writer.nullValue();
        } else {
            this.delegate.toJson(writer, obj);
        }
    }

    public String toString() {
        return this.delegate + ".nullSafe()";
    }
}
