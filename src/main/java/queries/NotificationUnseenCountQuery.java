/*
 * Builds and parses one GraphQL query that asks the server for the count of unseen notifications,
 * optionally filtered by a list of type strings. A caller builds the query with Builder or the
 * constructor, which puts the filter into an immutable Variables. The Apollo runtime calls
 * composeRequestBody to serialize the document and variables, and later calls parse, which gets
 * Data.Mapper through responseFieldMapper and turns the reply into a Data holding the count. The
 * static constants are shared by all instances, and an instance holds no state but its Variables.
 */
package queries;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotificationUnseenCountQuery implements Query<NotificationUnseenCountQuery.Data, NotificationUnseenCountQuery.Data, NotificationUnseenCountQuery.Variables> {
  /**
   * Sent as the persisted-query hash when a body is composed with autoPersistQuery true, so it has
   * to stay paired with QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "d3c623baedb9ac1bd5722644627b4325a5f6aa37ba4172d91c51a745878a20df";

  /**
   * Minified once at class load; $types is a nullable list of non-null strings, which matches the
   * Input wrapper the constructor takes.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query NotificationUnseenCountQuery($types: [String!]) {\n"
      + "  countUnseenNotifications(types: $types)\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "NotificationUnseenCountQuery";
    }
  };

  private final NotificationUnseenCountQuery.Variables queryVariables;

  /**
   * Only a null wrapper is rejected here. A wrapper that is absent or holds null is accepted, and
   * which of those two it is decides whether the types variable is sent at all.
   */
  public NotificationUnseenCountQuery(@NotNull Input<List<String>> types) {
    Utils.checkNotNull(types, "types == null");
    queryVariables = new NotificationUnseenCountQuery.Variables(types);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  @NotNull
  public ByteString composeRequestBody() {
    // Never uses persisted-query mode and always sends the full document, with the default scalar
    // adapters.
    return OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        ScalarTypeAdapters.DEFAULT
    );
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        scalarTypeAdapters
    );
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(
      boolean autoPersistQuery,
      boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters
  ) {
    return OperationRequestBodyComposer.compose(
        this,
        autoPersistQuery,
        withQueryDocument,
        scalarTypeAdapters
    );
  }

  /**
   * Data is both the raw and the wrapped result type, so it is returned unchanged.
   */
  @Override
  public NotificationUnseenCountQuery.Data wrapData(NotificationUnseenCountQuery.Data data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<NotificationUnseenCountQuery.Data> responseFieldMapper() {
    return new NotificationUnseenCountQuery.Data.Mapper();
  }

  @Override
  @NotNull
  public Response<NotificationUnseenCountQuery.Data> parse(@NotNull BufferedSource source) throws
      IOException {
    // Every parse overload ends in the two-argument BufferedSource form, which hands this
    // operation to SimpleOperationResponseParser so it can reach Data.Mapper.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<NotificationUnseenCountQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<NotificationUnseenCountQuery.Data> parse(@NotNull ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<NotificationUnseenCountQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an in-memory okio Buffer so that ByteString input can use the
    // stream-based overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Variables variables() {
    return queryVariables;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts absent, so a builder whose setters are never called yields a query that leaves the
     * variable out instead of sending null.
     */
    private Input<List<String>> types = Input.absent();

    Builder() {
    }

    public Builder types(@Nullable List<String> types) {
      // Wraps the plain list with Input.fromNullable; typesInput takes an Input built any other
      // way, such as an absent one.
      this.types = Input.fromNullable(types);
      return this;
    }

    public Builder typesInput(@NotNull Input<List<String>> types) {
      this.types = Utils.checkNotNull(types, "types == null");
      return this;
    }

    public NotificationUnseenCountQuery build() {
      return new NotificationUnseenCountQuery(types);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<List<String>> types;

    /**
     * Transient and filled only by the constructor, so it holds types only when the input was
     * defined; otherwise the map is empty.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<List<String>> types) {
      this.types = types;
      if (types.defined) {
        this.valueMap.put("types", types.value);
      }
    }

    public Input<List<String>> types() {
      return this.types;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (types.defined) {
            // When types is defined but holds null, a null ListWriter is passed instead of a list;
            // otherwise each string is written as one list item, in iteration order.
            writer.writeList("types", types.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                for (String $item : types.value) {
                  listItemWriter.writeString($item);
                }
              }
            } : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single response field is an Int under the same response and field name, marked
     * non-optional, with its types argument bound to the $types variable.
     */
    static final ResponseField[] $fieldDefinitions = {
        ResponseField.forInt("countUnseenNotifications", "countUnseenNotifications", new UnmodifiableMapBuilder<String, Object>(1)
          .put("types", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "types")
          .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final int countUnseenNotifications;

    /**
     * The memo fields are transient and volatile; threads that call first at the same time may
     * each compute the value, but they all get the same result from the final field.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(int countUnseenNotifications) {
      this.countUnseenNotifications = countUnseenNotifications;
    }

    public int getCountUnseenNotifications() {
      return this.countUnseenNotifications;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeInt($fieldDefinitions[0], countUnseenNotifications);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "countUnseenNotifications=" + countUnseenNotifications
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof NotificationUnseenCountQuery.Data) {
        NotificationUnseenCountQuery.Data that = (NotificationUnseenCountQuery.Data) o;
        return (this.countUnseenNotifications == that.countUnseenNotifications);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // With a count of 5 the result is (1 * 1000003) ^ 5 = 1000006; every hashCode in these
        // classes uses this multiply-then-xor step.
        h *= 1000003;
        h ^= countUnseenNotifications;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<NotificationUnseenCountQuery.Data> {
      @Override
      public NotificationUnseenCountQuery.Data map(ResponseReader reader) {
        // Reads by the field definition above, so the response key must match it; the value is
        // stored as a primitive int.
        final int countUnseenNotifications = reader.readInt($fieldDefinitions[0]);
        return new NotificationUnseenCountQuery.Data(countUnseenNotifications);
      }
    }
  }
}
