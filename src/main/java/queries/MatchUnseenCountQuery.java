/*
 * Describes the MatchUnseenCountQuery GraphQL query, which takes no arguments and returns one
 * non-null integer, countUnseenMatches. The query is sent with empty variables. parse passes the
 * response to Data.Mapper, which reads that integer into an immutable Data, and Data's marshaller
 * writes it back out. Data caches its string form and hash code after their first use.
 */
package queries;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;

import java.io.IOException;
import java.util.Collections;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class MatchUnseenCountQuery implements Query<MatchUnseenCountQuery.Data, MatchUnseenCountQuery.Data, Operation.Variables> {
  /**
   * Fixed identifier returned by operationId(); the request composer can include it when automatic
   * persisted queries are requested.
   */
  public static final String OPERATION_ID = "253b1f13f4b5acac45a28aa42f580494c7a32c3b1ea661bcf79de14a3bde1aae";

  /**
   * Minified once, at class load; the operation declares no variables, so the document has no
   * argument list.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query MatchUnseenCountQuery {\n"
      + "  countUnseenMatches\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "MatchUnseenCountQuery";
    }
  };

  /**
   * The query has no arguments, so the shared empty variables instance is used and the request's
   * variables object is empty.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public MatchUnseenCountQuery.Data wrapData(MatchUnseenCountQuery.Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MatchUnseenCountQuery.Data> responseFieldMapper() {
    return new MatchUnseenCountQuery.Data.Mapper();
  }

  @Override
  public @NotNull ByteString composeRequestBody() {
    // Defaults to sending the full document without the persisted-query flag, using the default
    // scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public @NotNull ByteString composeRequestBody(boolean autoPersistQuery, boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQuery, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<MatchUnseenCountQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<MatchUnseenCountQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<MatchUnseenCountQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<MatchUnseenCountQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so both ByteString overloads share the BufferedSource
    // path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Takes no settings; build() gives the same result as calling the constructor directly.
   */
  public static final class Builder {
    Builder() {
    }

    public MatchUnseenCountQuery build() {
      return new MatchUnseenCountQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The false flag marks countUnseenMatches as non-optional, matching the primitive int field.
     */
    static final ResponseField[] $fields = {
      ResponseField.forInt("countUnseenMatches", "countUnseenMatches", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final int countUnseenMatches;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(int countUnseenMatches) {
      this.countUnseenMatches = countUnseenMatches;
    }

    /**
     * Return number of unseen matches
     */
    public int getCountUnseenMatches() {
      return this.countUnseenMatches;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeInt($fields[0], countUnseenMatches);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "countUnseenMatches=" + countUnseenMatches
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MatchUnseenCountQuery.Data) {
        MatchUnseenCountQuery.Data that = (MatchUnseenCountQuery.Data) o;
        // Compares only the count, so any two responses reporting the same number are equal.
        return this.countUnseenMatches == that.countUnseenMatches;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computes once: start at 1, multiply by 1000003, then XOR the count. For a count of 5 this
      // gives 1000003 ^ 5 = 1000006, because 1000003 ends in binary 0011 and 0011 XOR 0101 is
      // 0110.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= countUnseenMatches;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MatchUnseenCountQuery.Data> {
      @Override
      public MatchUnseenCountQuery.Data map(ResponseReader reader) {
        // The value read is unboxed into a primitive int, so this relies on the field being
        // non-null as declared in $fields.
        final int countUnseenMatches = reader.readInt($fields[0]);

        return new MatchUnseenCountQuery.Data(countUnseenMatches);
      }
    }
  }
}
