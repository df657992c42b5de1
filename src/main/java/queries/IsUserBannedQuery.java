/*
 * Builds and parses the GraphQL query asking the server whether a given user id is banned, whose
 * reply is one non-null boolean. The query object wraps a single-variable Variables that Apollo's
 * composer reads, together with queryDocument() and operationId(), to build the request body.
 * parse feeds the reply to SimpleOperationResponseParser, which uses Data.Mapper to read the
 * boolean. Data's marshaller writes it back out, and Data caches its toString and hashCode.
 */
package queries;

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
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class IsUserBannedQuery
        implements Query<IsUserBannedQuery.Data, IsUserBannedQuery.Data, IsUserBannedQuery.Variables> {
    /**
     * Opaque identifier returned by operationId() and handed to the request composer with the
     * document text.
     */
    public static final String OPERATION_ID = "1c80a77264e790fb7ce191e5c8a8d5588ae0c9744a7eeb824ce35c6957f75760";

    /**
     * Minified once, at class load. The one field it selects, isUserBanned, is the name
     * Data.fields reads.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query IsUserBanned($targetUserId: String!) {\n"
                    + "  isUserBanned(targetUserId: $targetUserId)\n"
                    + "}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "IsUserBanned";
        }
    };

    private final IsUserBannedQuery.Variables variables;

    /**
     * A null targetUserId is rejected here, before Variables exists. An empty string is not
     * checked and passes through.
     */
    public IsUserBannedQuery(@NotNull String targetUserId) {
        Utils.checkNotNull(targetUserId, "targetUserId == null");
        this.variables = new IsUserBannedQuery.Variables(targetUserId);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public IsUserBannedQuery.Data wrapData(IsUserBannedQuery.Data data) {
        return data;
    }

    @Override
    public IsUserBannedQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<IsUserBannedQuery.Data> responseFieldMapper() {
        return new IsUserBannedQuery.Data.Mapper();
    }

    @Override
    public @NotNull
    ByteString composeRequestBody() {
        // The first flag turns persisted queries off and the second keeps the full document text
        // in the body.
        return OperationRequestBodyComposer.compose(this, false, true,
                ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true,
                scalarTypeAdapters);
    }

    @Override
    public @NotNull
    ByteString composeRequestBody(boolean enablePersistedQueries, boolean withQueryDocument,
                                  @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, enablePersistedQueries,
                withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<IsUserBannedQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    Response<IsUserBannedQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    Response<IsUserBannedQuery.Data> parse(@NotNull final BufferedSource source,
                                           @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<IsUserBannedQuery.Data> parse(@NotNull final ByteString byteString,
                                           @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer so that both byte-based overloads share one parsing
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
     * targetUserId starts as null until set, so calling build() without targetUserId() fails its
     * null check.
     */
    public static final class Builder {
        private @NotNull
        String targetUserId;

        Builder() {
        }

        public Builder targetUserId(@NotNull String targetUserId) {
            this.targetUserId = targetUserId;
            return this;
        }

        public IsUserBannedQuery build() {
            Utils.checkNotNull(targetUserId, "targetUserId == null");
            return new IsUserBannedQuery(targetUserId);
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered, and transient so it is left out of Java serialization. It holds the
         * single targetUserId entry.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final @NotNull
        String targetUserId;

        Variables(@NotNull String targetUserId) {
            this.targetUserId = targetUserId;
            this.valueMap.put("targetUserId", targetUserId);
        }

        public @NotNull
        String targetUserId() {
            return targetUserId;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view, so callers cannot change the variable through the map.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The name written here must match $targetUserId in QUERY_DOCUMENT.
                    writer.writeString("targetUserId", targetUserId);
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * One non-null Boolean field whose targetUserId argument is a Variable reference, filled
         * from the operation's targetUserId at runtime. Index 0 is used by both the marshaller and
         * Mapper.
         */
        static final ResponseField[] fields = {
                ResponseField.forBoolean("isUserBanned", "isUserBanned", new UnmodifiableMapBuilder<String, Object>(1)
                        .put("targetUserId",
                                new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "targetUserId")
                                        .build())
                        .build(), false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * A primitive boolean, so a Data instance cannot hold a missing value.
         */
        final boolean isUserBanned;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(boolean isUserBanned) {
            this.isUserBanned = isUserBanned;
        }

        public boolean isUserBanned() {
            return this.isUserBanned;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the boolean under the same ResponseField that Mapper reads, so
                    // marshalling and mapping round-trip.
                    writer.writeBoolean(fields[0], isUserBanned);
                }
            };
        }

        @Override
        public String toString() {
            // Built on first call. isUserBanned is final, so a rebuild would give the same text.
            if ($toString == null) {
                $toString = "Data{"
                        + "isUserBanned=" + isUserBanned
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof IsUserBannedQuery.Data) {
                IsUserBannedQuery.Data that = (IsUserBannedQuery.Data) o;
                return this.isUserBanned == that.isUserBanned;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Example: h = 1 * 1000003 = 1000003. Boolean true hashes to 1231, giving 1000003
                // ^ 1231 = 1001100. False hashes to 1237, giving 1001110.
                int h = 1;
                h *= 1000003;
                h ^= Boolean.valueOf(isUserBanned).hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            @Override
            public IsUserBannedQuery.Data map(ResponseReader reader) {
                // Reads fields[0] from the reply and unboxes it into the primitive boolean.
                final boolean isUserBanned = reader.readBoolean(fields[0]);
                return new IsUserBannedQuery.Data(isUserBanned);
            }
        }
    }
}
