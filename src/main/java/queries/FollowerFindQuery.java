/*
 * Builds and parses the GraphQL query that asks the server for one page of a target user's
 * followers, and turns the JSON reply into immutable objects. The query object holds its three
 * variables, and Apollo's request composer reads queryDocument(), operationId() and the variables'
 * marshaller to build a request body. parse hands the reply to SimpleOperationResponseParser,
 * which maps it through responseFieldMapper() in three steps. Data.Mapper reads the findFollowers
 * list, FindFollower.Mapper reads each item's __typename, and Fragments.Mapper passes the rest to
 * FollowerAllFieldsFragment.Mapper. Each value class's marshaller walks the same tree back out,
 * and each class caches its toString and hashCode on first use.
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

import fragment.FollowerAllFieldsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class FollowerFindQuery implements Query<FollowerFindQuery.Data, FollowerFindQuery.Data, FollowerFindQuery.Variables> {
    /**
     * Opaque identifier returned by operationId() and handed to the request composer together with
     * the document text.
     */
    public static final String OPERATION_ID = "2aa1ec6af1349c2001a9e1cf30442ea553f6bb88aa414b7a21d3a1505142477e";

    /**
     * Minified once, at class load. The fields selected here under the two fragments are the ones
     * the fragment mappers read back by name.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query FollowerFind($targetUserInfoId: String!, $page: Int!, $limit: Int!) {\n"
                    + "  findFollowers(targetUserInfoId: $targetUserInfoId, page: $page, limit: $limit) {\n"
                    + "    __typename\n"
                    + "    ...FollowerAllFieldsFragment\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment FollowerAllFieldsFragment on Follower {\n"
                    + "  __typename\n"
                    + "  id\n"
                    + "  createdAt\n"
                    + "  discoveryUser {\n"
                    + "    __typename\n"
                    + "    ...DiscoveryUserFieldsFragment\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment DiscoveryUserFieldsFragment on DiscoveryUser {\n"
                    + "  __typename\n"
                    + "  userId\n"
                    + "  userInfoId\n"
                    + "  displayName\n"
                    + "  age\n"
                    + "  online\n"
                    + "  sys\n"
                    + "  banned\n"
                    + "  followersCount\n"
                    + "  location {\n"
                    + "    __typename\n"
                    + "    distance\n"
                    + "    country\n"
                    + "    city\n"
                    + "  }\n"
                    + "  profilePhoto {\n"
                    + "    __typename\n"
                    + "    id\n"
                    + "    thumbnailUrl\n"
                    + "    originalUrl\n"
                    + "  }\n"
                    + "  profilePhotosCount\n"
                    + "  children\n"
                    + "  lastActiveAt\n"
                    + "  occupation\n"
                    + "  maritalStatus\n"
                    + "  lookingForRelationship\n"
                    + "  education\n"
                    + "}");

    /**
     * Returned by name(). It repeats the operation name declared in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "FollowerFind";
        }
    };

    private final FollowerFindQuery.Variables variables;

    /**
     * A null targetUserInfoId is rejected before Variables is built. page and limit are not
     * range-checked, so any int, including zero or a negative value, goes to the server as given.
     */
    public FollowerFindQuery(@NotNull String targetUserInfoId, int page, int limit) {
        Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
        this.variables = new FollowerFindQuery.Variables(targetUserInfoId, page, limit);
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
    public FollowerFindQuery.Data wrapData(FollowerFindQuery.Data data) {
        return data;
    }

    @Override
    public FollowerFindQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<FollowerFindQuery.Data> responseFieldMapper() {
        return new FollowerFindQuery.Data.Mapper();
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
        // Lets the caller choose both flags, for example enablePersistedQueries=true with
        // withQueryDocument=false to send the operation without its document text.
        return OperationRequestBodyComposer.compose(this, enablePersistedQueries,
                withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<FollowerFindQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
        // Uses the default scalar adapters, which is enough here because the only scalars are
        // String, Int and the fragment's own fields.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    Response<FollowerFindQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public @NotNull
    Response<FollowerFindQuery.Data> parse(@NotNull final BufferedSource source,
                                           @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The parser reads the JSON reply and builds Data through responseFieldMapper(), so every
        // parse overload ends up here.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public @NotNull
    Response<FollowerFindQuery.Data> parse(@NotNull final ByteString byteString,
                                           @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer so that the ByteString overloads share the
        // BufferedSource parsing path.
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
     * Collects the variables one at a time. An unset targetUserInfoId makes build() fail, while
     * page and limit keep the int default of 0 if their setters are never called.
     */
    public static final class Builder {
        private @NotNull
        String targetUserInfoId;

        private int page;

        private int limit;

        Builder() {
        }

        public Builder targetUserInfoId(@NotNull String targetUserInfoId) {
            this.targetUserInfoId = targetUserInfoId;
            return this;
        }

        public Builder page(int page) {
            this.page = page;
            return this;
        }

        public Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        public FollowerFindQuery build() {
            // Same null check as the constructor, repeated so that a missing targetUserInfoId
            // fails here with its own message.
            Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
            return new FollowerFindQuery(targetUserInfoId, page, limit);
        }
    }

    /**
     * Immutable holder of the three operation variables, exposed both as a name-to-value map and
     * as a marshaller that writes them into the request.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * A LinkedHashMap keeps insertion order, so valueMap() yields targetUserInfoId, page,
         * limit in that order. Being transient, it is skipped by Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        private final @NotNull String targetUserInfoId;

        private final int page;

        private final int limit;

        Variables(@NotNull String targetUserInfoId, int page, int limit) {
            this.targetUserInfoId = targetUserInfoId;
            this.page = page;
            this.limit = limit;
            this.valueMap.put("targetUserInfoId", targetUserInfoId);
            // page and limit are autoboxed to Integer when stored in the map.
            this.valueMap.put("page", page);
            this.valueMap.put("limit", limit);
        }

        public @NotNull
        String targetUserInfoId() {
            return targetUserInfoId;
        }

        public int page() {
            return page;
        }

        public int limit() {
            return limit;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the internal map, so callers cannot change the variables through
            // it.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes straight from the final fields, not from valueMap. The names must
                    // match the $-variables declared in QUERY_DOCUMENT.
                    writer.writeString("targetUserInfoId", targetUserInfoId);
                    writer.writeInt("page", page);
                    writer.writeInt("limit", limit);
                }
            };
        }
    }

    public static class Data implements Operation.Data {
        /**
         * One non-null list field. Each argument is a {kind: Variable, variableName} map, so at
         * runtime the argument page is filled from the variable page, and so on. Index 0 is the
         * slot that both the marshaller and Mapper use.
         */
        static final ResponseField[] fields = {
                ResponseField.forList("findFollowers", "findFollowers", new UnmodifiableMapBuilder<String, Object>(3)
                        .put("targetUserInfoId",
                                new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "targetUserInfoId")
                                        .build())
                        .put("page",
                                new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "page")
                                        .build())
                        .put("limit",
                                new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "limit")
                                        .build())
                        .build(), false,
                        Collections.<ResponseField.Condition>emptyList())
        };

        final @NotNull
        List<FollowerFindQuery.FindFollower> findFollowers;

        /**
         * The cache fields are transient and volatile so the cached values are left out of
         * serialization and are visible across threads. A race only recomputes the same value,
         * because every input is final.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(@NotNull List<FollowerFindQuery.FindFollower> findFollowers) {
            // A null list is rejected, but an empty list, meaning no followers on this page, is
            // accepted.
            this.findFollowers = Utils.checkNotNull(findFollowers, "findFollowers == null");
        }

        public @NotNull
        List<FollowerFindQuery.FindFollower> getFindFollowers() {
            return this.findFollowers;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeList(fields[0], findFollowers, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
                            // The ListWriter receives a raw List, so it is cast back before each
                            // item writes itself through its own marshaller.
                            for (FollowerFindQuery.FindFollower $item : (List<FollowerFindQuery.FindFollower>) value) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            // Built on first call. findFollowers is final, so a second build would give the same
            // text.
            if ($toString == null) {
                $toString = "Data{"
                        + "findFollowers=" + findFollowers
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof FollowerFindQuery.Data) {
                FollowerFindQuery.Data that = (FollowerFindQuery.Data) o;
                return this.findFollowers.equals(that.findFollowers);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Example: h = 1 * 1000003 = 1000003, then XOR with the list hash. An empty list
                // hashes to 1, giving 1000003 ^ 1 = 1000002.
                int h = 1;
                h *= 1000003;
                h ^= findFollowers.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one FindFollower.Mapper that is reused for every list element.
         */
        public static final class Mapper implements ResponseFieldMapper<FollowerFindQuery.Data> {
            final FollowerFindQuery.FindFollower.Mapper findFollowerMapper = new FollowerFindQuery.FindFollower.Mapper();

            @Override
            public FollowerFindQuery.Data map(ResponseReader reader) {
                // Reads the list at fields[0]. Each element is opened as a nested object, and its
                // reader goes to findFollowerMapper.
                final List<FollowerFindQuery.FindFollower> findFollowers = reader.readList(fields[0], new ResponseReader.ListReader<FollowerFindQuery.FindFollower>() {
                    @Override
                    public FollowerFindQuery.FindFollower read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<FollowerFindQuery.FindFollower>() {
                            @Override
                            public FollowerFindQuery.FindFollower read(ResponseReader reader) {
                                return findFollowerMapper.map(reader);
                            }
                        });
                    }
                });
                return new FollowerFindQuery.Data(findFollowers);
            }
        }
    }

    /**
     * One follower entry: the server's __typename plus the fragment data, which holds the actual
     * follower fields.
     */
    public static class FindFollower {
        /**
         * Only index 0 is read, for __typename, by both the marshaller and Mapper below.
         */
        static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        final String typename;

        private final @NotNull
        FollowerFindQuery.FindFollower.Fragments fragments;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public FindFollower(@NotNull String typename, @NotNull FollowerFindQuery.FindFollower.Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        /**
         * Writes __typename first, then lets the fragments write their fields into the same object
         * rather than under a nested key.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "FindFollower{"
                        + "__typename=" + typename + ", "
                        + "fragments=" + fragments
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof FollowerFindQuery.FindFollower) {
                FollowerFindQuery.FindFollower that = (FollowerFindQuery.FindFollower) o;
                return this.typename.equals(that.typename)
                        && this.fragments.equals(that.fragments);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Two rounds: h = ((1000003 ^ typename hash) * 1000003) ^ fragments hash. The
                // multiplication may overflow and wrap, which is fine for a hash.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public @NotNull
        String get__typename() {
            return this.typename;
        }

        public @NotNull
        FollowerFindQuery.FindFollower.Fragments getFragments() {
            return this.fragments;
        }

        /**
         * Holds one Fragments.Mapper that is reused for every follower this mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<FollowerFindQuery.FindFollower> {
            final FollowerFindQuery.FindFollower.Fragments.Mapper fragmentsFieldMapper = new FollowerFindQuery.FindFollower.Fragments.Mapper();

            @Override
            public FollowerFindQuery.FindFollower map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // The same reader is passed on, so the fragment's fields come from the same JSON
                // object as __typename.
                final FollowerFindQuery.FindFollower.Fragments fragments = fragmentsFieldMapper.map(reader);
                return new FollowerFindQuery.FindFollower(typename, fragments);
            }
        }

        /**
         * Wraps the fragment mapped from the same JSON object as its FindFollower, so callers
         * reach the follower's fields through getFollowerAllFieldsFragment().
         */
        public static class Fragments {
            @NotNull
            final FollowerAllFieldsFragment followerAllFieldsFragment;

            private transient volatile String $toString;

            private transient volatile int $hashCode;

            private transient volatile boolean $hashCodeMemoized;

            public Fragments(@NotNull FollowerAllFieldsFragment followerAllFieldsFragment) {
                this.followerAllFieldsFragment = Utils.checkNotNull(followerAllFieldsFragment, "followerAllFieldsFragment == null");
            }

            public @NotNull
            FollowerAllFieldsFragment getFollowerAllFieldsFragment() {
                return this.followerAllFieldsFragment;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override
                    public void marshal(ResponseWriter writer) {
                        final ResponseFieldMarshaller followerAllFieldsFragmentMarshaller = followerAllFieldsFragment.marshaller();
                        // writeFragment writes the fragment's fields inline into the current
                        // object.
                        writer.writeFragment(followerAllFieldsFragmentMarshaller);
                    }
                };
            }

            @Override
            public String toString() {
                if ($toString == null) {
                    $toString = "Fragments{"
                            + "followerAllFieldsFragment=" + followerAllFieldsFragment
                            + "}";
                }
                return $toString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof FollowerFindQuery.FindFollower.Fragments) {
                    FollowerFindQuery.FindFollower.Fragments that = (FollowerFindQuery.FindFollower.Fragments) o;
                    return this.followerAllFieldsFragment.equals(that.followerAllFieldsFragment);
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!$hashCodeMemoized) {
                    int h = 1;
                    h *= 1000003;
                    h ^= followerAllFieldsFragment.hashCode();
                    $hashCode = h;
                    $hashCodeMemoized = true;
                }
                return $hashCode;
            }

            public static final class Mapper implements ResponseFieldMapper<FollowerFindQuery.FindFollower.Fragments> {
                /**
                 * A fragment field keyed on __typename, used by readFragment to read the fragment
                 * out of the current object.
                 */
                static final ResponseField[] fields = {
                        ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
                };

                final FollowerAllFieldsFragment.Mapper followerAllFieldsFragmentFieldMapper = new FollowerAllFieldsFragment.Mapper();

                @Override
                public @NotNull
                FollowerFindQuery.FindFollower.Fragments map(ResponseReader reader) {
                    // Whatever the inner reader returns is passed to the Fragments constructor,
                    // which rejects null.
                    final FollowerAllFieldsFragment followerAllFieldsFragment = reader.readFragment(fields[0], new ResponseReader.ObjectReader<FollowerAllFieldsFragment>() {
                        @Override
                        public FollowerAllFieldsFragment read(ResponseReader reader) {
                            return Mapper.this.followerAllFieldsFragmentFieldMapper.map(reader);
                        }
                    });
                    return new FollowerFindQuery.FindFollower.Fragments(followerAllFieldsFragment);
                }
            }
        }
    }
}
