/*
 * Wraps another Moshi adapter and turns JSON null into an error in both directions; any value that
 * is not null goes straight to the delegate.
 */
package json.adapters;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

public final class NonNullJsonAdapter extends JsonAdapter {

    private final JsonAdapter delegate;

    public NonNullJsonAdapter(JsonAdapter delegate) {
        this.delegate = delegate;
    }

    @Override // com.squareup.moshi.JsonAdapter
    public Object fromJson(JsonReader reader) throws IOException {
        // peek does not consume the token, so the delegate still reads the value from its start.
        if (reader.peek() != JsonReader.Token.NULL) {
            return this.delegate.fromJson(reader);
        }
        // The message carries the reader path, so a null under key "a" of the root object reads
        // "Unexpected null at $.a".
        throw new JsonDataException("Unexpected null at " + reader.getPath());
    }

    @Override // com.squareup.moshi.JsonAdapter
    public void toJson(JsonWriter writer, Object obj) throws IOException {
        if (obj != null) {
            this.delegate.toJson(writer, obj);
            return;
        }
        // Writing a null fails in the same way, using the writer's current path.
        throw new JsonDataException("Unexpected null at " + writer.getPath());
    }

    public String toString() {
        // Shows the delegate's own text followed by ".nonNull()", which marks the wrapping when
        // adapters are nested.
        return this.delegate + ".nonNull()";
    }
}
