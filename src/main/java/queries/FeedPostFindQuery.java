/*
 * Defines a GraphQL query operation that asks the server for a page of feed posts for one target
 * user, filtered by a list of type strings, together with the typed model its response is read
 * into. A caller builds the query through the constructor or the Builder; both null-check the two
 * object arguments and store all four values in Variables. composeRequestBody hands this operation
 * to OperationRequestBodyComposer, which takes the query text, the variables marshaller and the
 * operation name from this class. On the way back, parse passes the response to
 * SimpleOperationResponseParser, which drives Data.Mapper: it reads the findFeedPosts list, and
 * for each item FindFeedPost.Mapper reads __typename and then the FeedPostFieldsFragment fields
 * from the same object. The marshallers walk the same tree in reverse to write a model back out,
 * and each model class caches its toString and hashCode after first use.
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

import fragment.FeedPostFieldsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

/**
 * The type arguments are Query<Data, Data, Variables>, so the raw response data type and the
 * result type are the same class, and wrapData can pass the value straight through.
 */
public final class FeedPostFindQuery implements Query<FeedPostFindQuery.Data, FeedPostFindQuery.Data, FeedPostFindQuery.Variables> {
    /**
     * Opaque identifier reported by operationId() and so available to the request composer; the
     * code only ever treats it as a string.
     */
    public static final String OPERATION_ID = "f723def5e85e5929fb8ea9d5d4c4c23d89242cd0c70a74357a4d9780f4933138";

    /**
     * Minified once at class load. The top-level selection asks only for __typename and the
     * FeedPostFieldsFragment spread, which is exactly what FindFeedPost.Mapper reads. The two
     * fragments nested inside it are defined here as well, because a GraphQL document must carry
     * every fragment it spreads. Any field added to this text also needs a matching ResponseField
     * and mapper step, or it will be fetched but never read.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query FeedPostFind($targetUserInfoId: String!, $types: [String]!, $page: Int!, $limit: Int!) {\n"
                    + "  findFeedPosts(targetUserInfoId: $targetUserInfoId, types: $types, page: $page, limit: $limit) {\n"
                    + "    __typename\n"
                    + "    ...FeedPostFieldsFragment\n"
                    + "  }\n"
                    + "}\n"
                    + "fragment FeedPostFieldsFragment on FeedPost {\n"
                    + "  __typename\n"
                    + "  id\n"
                    + "  type\n"
                    + "  publishedAt\n"
                    + "  photo {\n"
                    + "    __typename\n"
                    + "    ...PhotoFieldsFragment\n"
                    + "  }\n"
                    + "  discoveryUser {\n"
                    + "    __typename\n"
                    + "    ...DiscoveryUserFieldsFragment\n"
                    + "  }\n"
                    + "  likesCount\n"
                    + "  commentsCount\n"
                    + "}\n"
                    + "fragment PhotoFieldsFragment on Photo {\n"
                    + "  __typename\n"
                    + "  id\n"
                    + "  thumbnailUrl\n"
                    + "  originalUrl\n"
                    + "  originalWidth\n"
                    + "  originalHeight\n"
                    + "  likesCount\n"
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
                    + "}"
    );

    /**
     * Name reported by name(); it matches the operation name written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override public String name() {
            return "FeedPostFind";
        }
    };

    /**
     * Built once in the constructor and never replaced, so every request body composed from this
     * instance carries the same four values.
     */
    private final FeedPostFindQuery.Variables variables;

    /**
     * Only the two object arguments are null-checked. page and limit go through as given, so 0 or
     * negative values reach the server unchanged.
     */
    public FeedPostFindQuery(@NotNull String targetUserInfoId, @NotNull List<String> types, int page,
            int limit) {
        Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
        Utils.checkNotNull(types, "types == null");
        variables = new FeedPostFindQuery.Variables(targetUserInfoId, types, page, limit);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override public FeedPostFindQuery.Data wrapData(FeedPostFindQuery.Data data) {
        return data;
    }

    @Override
    public FeedPostFindQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<FeedPostFindQuery.Data> responseFieldMapper() {
        // A new mapper is created on each call; the parser uses it as the root of the read tree.
        return new FeedPostFindQuery.Data.Mapper();
    }

    @Override
    @NotNull public ByteString composeRequestBody() {
        // Defaults: no automatic persisted-query flag, the full query document included, and the
        // default scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true,
                ScalarTypeAdapters.DEFAULT);
    }

    @Override
    @NotNull public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    @NotNull public ByteString composeRequestBody(boolean autoPersistQueries,
            boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    @NotNull public Response<FeedPostFindQuery.Data> parse(@NotNull final ByteString byteString) throws IOException {
        // Both single-argument parse overloads fall back to ScalarTypeAdapters.DEFAULT and funnel
        // into the BufferedSource overload.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    @NotNull public Response<FeedPostFindQuery.Data> parse(@NotNull final BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    @NotNull public Response<FeedPostFindQuery.Data> parse(@NotNull final ByteString byteString,
            @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer so that the ByteString path ends in the same parser
        // call as the stream path.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    @NotNull public Response<FeedPostFindQuery.Data> parse(@NotNull final BufferedSource source,
            @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The parser uses responseFieldMapper() to build Data; an IOException from the source
        // propagates to the caller.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * A fresh Builder starts with page and limit at 0 and with the two object fields unset.
     */
    public static FeedPostFindQuery.Builder builder() {
        return new FeedPostFindQuery.Builder();
    }

    /**
     * Holds the four query arguments both as typed fields and as an ordered name-to-value map. The
     * map keys must match the variableName entries in Data.$responseFields, so keep the two in
     * step when renaming.
     */
    public static final class Variables extends Operation.Variables {
        @NotNull
        private final String targetUserInfoId;

        @NotNull
        private final List<String> types;

        private final int page;

        private final int limit;

        /**
         * LinkedHashMap keeps the insertion order set in the constructor.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(@NotNull String targetUserInfoId, @NotNull List<String> types, int page,
                int limit) {
            this.targetUserInfoId = targetUserInfoId;
            this.types = types;
            this.page = page;
            this.limit = limit;
            // Entries go in as targetUserInfoId, types, page, limit, and valueMap() iterates them
            // in that order; page and limit are autoboxed to Integer.
            this.valueMap.put("targetUserInfoId", targetUserInfoId);
            this.valueMap.put("types", types);
            this.valueMap.put("page", page);
            this.valueMap.put("limit", limit);
        }

        @NotNull
        public String targetUserInfoId() {
            return targetUserInfoId;
        }

        @NotNull
        public List<String> types() {
            return types;
        }

        public int page() {
            return page;
        }

        public int limit() {
            return limit;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view over the same map, so callers cannot add or drop variables.
            return Collections.unmodifiableMap(valueMap);
        }

        /**
         * Writes the variables in the same order as valueMap. types becomes a list with one
         * writeString per element, in list order, so an empty list gives an empty array.
         */
        @Override public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override public void marshal(
                        InputFieldWriter writer) throws IOException {
                    writer.writeString("targetUserInfoId", targetUserInfoId);
                    writer.writeList("types", new InputFieldWriter.ListWriter() {
                        @Override public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                            for (final String $item : types) {
                                listItemWriter.writeString($item);
                            }
                        }
                    });
                    writer.writeInt("page", page);
                    writer.writeInt("limit", limit);
                }
            };
        }
    }

    /**
     * One element of the findFeedPosts list: its __typename plus the fields carried by
     * FeedPostFieldsFragment, both read from the same JSON object.
     */
    public static class FindFeedPost {
        /**
         * Only index 0 is read and written by this class.
         */
        static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        };

        @NotNull
        final String typename;

        @NotNull
        private final FeedPostFindQuery.FindFeedPost.Fragments fragments;

        /**
         * The three cached fields are filled lazily. Every other field is final, so a computed
         * value stays valid for the object's life.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHash;

        private transient volatile boolean hashCalculated;

        public FindFeedPost(@NotNull String typename,
                @NotNull FeedPostFindQuery.FindFeedPost.Fragments fragments) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fragments = Utils.checkNotNull(fragments, "fragments == null");
        }

        @NotNull
        public String get__typename() {
            return this.typename;
        }

        @NotNull
        public FeedPostFindQuery.FindFeedPost.Fragments getFragments() {
            return this.fragments;
        }

        /**
         * Writes __typename first, then lets the fragment write its fields into the same object,
         * mirroring the read order in Mapper.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(
                        ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    fragments.marshaller().marshal(writer);
                }
            };
        }

        @Override
        public String toString() {
            // Two threads may both build the string; they produce equal results, so the race only
            // costs repeated work.
            if (this.cachedToString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("FindFeedPost{");
                builder.append("__typename=").append(typename).append(", ");
                builder.append("fragments=").append(fragments);
                builder.append("}");
                this.cachedToString = builder.toString();
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof FeedPostFindQuery.FindFeedPost) {
                FeedPostFindQuery.FindFeedPost that = (FeedPostFindQuery.FindFeedPost) o;
                // Both fields are non-null by the constructor checks, so equals can be called on
                // them directly.
                return ((this.typename.equals(that.typename))) && ((this.fragments.equals(that.fragments)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // hashCalculated is written after cachedHash. Because both fields are volatile, a
            // thread that reads true also sees the stored hash.
            if (!this.hashCalculated) {
                int h = 1;
                // The result is h = ((1 * 1000003) ^ typenameHash) * 1000003 ^ fragmentsHash, with
                // int overflow wrapping. For example, if both field hashes were 0, h would be
                // 1000003 * 1000003 = 1000006000009, which wraps to -721379959.
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fragments.hashCode();
                this.cachedHash = h;
                this.hashCalculated = true;
            }
            return this.cachedHash;
        }

        /**
         * Wraps the one fragment this selection spreads; equality and hashing depend only on it.
         */
        public static class Fragments {
            @NotNull
            final FeedPostFieldsFragment feedPostFieldsFragment;

            private transient volatile String cachedToString;

            private transient volatile int cachedHash;

            private transient volatile boolean hashCalculated;

            public Fragments(@NotNull FeedPostFieldsFragment feedPostFieldsFragment) {
                this.feedPostFieldsFragment = Utils.checkNotNull(feedPostFieldsFragment, "feedPostFieldsFragment == null");
            }

            @NotNull
            public FeedPostFieldsFragment getFeedPostFieldsFragment() {
                return this.feedPostFieldsFragment;
            }

            public ResponseFieldMarshaller marshaller() {
                return new ResponseFieldMarshaller() {
                    @Override public void marshal(
                            ResponseWriter writer) {
                        // writeFragment lets the fragment's own marshaller write into the current
                        // object rather than into a nested one.
                        writer.writeFragment(feedPostFieldsFragment.marshaller());
                    }
                };
            }

            @Override
            public String toString() {
                if (this.cachedToString == null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("Fragments{");
                    builder.append("feedPostFieldsFragment=").append(feedPostFieldsFragment);
                    builder.append("}");
                    this.cachedToString = builder.toString();
                }
                return this.cachedToString;
            }

            @Override
            public boolean equals(Object o) {
                if (o == this) {
                    return true;
                }
                if (o instanceof FeedPostFindQuery.FindFeedPost.Fragments) {
                    FeedPostFindQuery.FindFeedPost.Fragments that = (FeedPostFindQuery.FindFeedPost.Fragments) o;
                    return ((this.feedPostFieldsFragment.equals(that.feedPostFieldsFragment)));
                }
                return false;
            }

            @Override
            public int hashCode() {
                if (!this.hashCalculated) {
                    int h = 1;
                    h *= 1000003;
                    h ^= feedPostFieldsFragment.hashCode();
                    this.cachedHash = h;
                    this.hashCalculated = true;
                }
                return this.cachedHash;
            }

            /**
             * Reads the fragment data for one list item; it is invoked by FindFeedPost.Mapper with
             * the same reader that already consumed __typename.
             */
            public static final class Mapper implements ResponseFieldMapper<FeedPostFindQuery.FindFeedPost.Fragments> {
                /**
                 * One child mapper, reused for every item mapped by this instance.
                 */
                final FeedPostFieldsFragment.Mapper feedPostFieldsFragmentMapper = new FeedPostFieldsFragment.Mapper();

                /**
                 * A fragment field keyed on __typename with an empty condition list; readFragment
                 * uses it to hand the current object to the ObjectReader.
                 */
                static final ResponseField[] $responseFields = {
                        ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
                };

                @NotNull
                @Override public FeedPostFindQuery.FindFeedPost.Fragments map(
                        ResponseReader reader) {
                    // The reader passed to the callback reads the same JSON object as the outer
                    // reader, so FeedPostFieldsFragment.Mapper sees the fragment's fields
                    // directly. A null result would be rejected by the Fragments constructor.
                    final FeedPostFieldsFragment feedPostFieldsFragment = reader
                            .readFragment($responseFields[0], new ResponseReader.ObjectReader<FeedPostFieldsFragment>() {
                                        @Override
                                        public FeedPostFieldsFragment read(
                                                ResponseReader reader) {
                                            return feedPostFieldsFragmentMapper.map(reader);
                                        }
                                    });

                    return new FeedPostFindQuery.FindFeedPost.Fragments(feedPostFieldsFragment);
                }
            }
        }

        /**
         * Builds one FindFeedPost from the object the list reader is positioned on.
         */
        public static final class Mapper implements ResponseFieldMapper<FeedPostFindQuery.FindFeedPost> {
            final FeedPostFindQuery.FindFeedPost.Fragments.Mapper fragmentsMapper = new FeedPostFindQuery.FindFeedPost.Fragments.Mapper();

            @Override public FeedPostFindQuery.FindFeedPost map(
                    ResponseReader reader) {
                // __typename is read first through the outer field table, then the same reader
                // goes to the fragments mapper; both read from one object.
                final String typename = reader.readString($responseFields[0]);
                final FeedPostFindQuery.FindFeedPost.Fragments fragments = fragmentsMapper.map(reader);
                return new FeedPostFindQuery.FindFeedPost(typename, fragments
                );
            }
        }
    }

    /**
     * Root of the response data: the single findFeedPosts field of the query.
     */
    public static class Data implements Operation.Data {
        /**
         * Describes findFeedPosts as a non-optional list (the false argument) whose four arguments
         * each refer to the variable of the same name. The argument maps are built unmodifiable,
         * with capacity hints equal to their entry counts.
         */
        static final ResponseField $responseFields[] = {
                ResponseField.forList("findFeedPosts", "findFeedPosts",
                        new UnmodifiableMapBuilder<String, Object>(4)
                                .put("targetUserInfoId", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "targetUserInfoId")
                                .build())
                                .put("types", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "types")
                                        .build())
                                .put("page", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "page")
                                        .build())
                                .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "limit")
                                        .build())
                                .build(),
                        false, Collections.emptyList())
        };

        @NotNull
        final List<FeedPostFindQuery.FindFeedPost> findFeedPosts;

        private transient volatile String cachedToString;

        private transient volatile int cachedHash;

        private transient volatile boolean hashCalculated;

        /**
         * A null list is rejected; an empty list is accepted and gives an object with no items.
         */
        public Data(@NotNull List<FeedPostFindQuery.FindFeedPost> findFeedPosts) {
            this.findFeedPosts = Utils.checkNotNull(findFeedPosts, "findFeedPosts == null");
        }

        @NotNull
        public List<FeedPostFindQuery.FindFeedPost> getFindFeedPosts() {
            return this.findFeedPosts;
        }

        /**
         * Produces a marshaller that writes findFeedPosts back out using the same field
         * description the mapper reads with.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Each element is cast to FindFeedPost and written as a nested object through
                    // its own marshaller. The callback receives a raw List, which is why the cast
                    // is needed.
                    writer.writeList($responseFields[0], findFeedPosts, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object $item : items) {
                                listItemWriter.writeObject(((FindFeedPost) $item).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("Data{");
                builder.append("findFeedPosts=").append(findFeedPosts);
                builder.append("}");
                this.cachedToString = builder.toString();
            }
            return this.cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof FeedPostFindQuery.Data) {
                FeedPostFindQuery.Data that = (FeedPostFindQuery.Data) o;
                return ((this.findFeedPosts.equals(that.findFeedPosts)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The cached hash reflects the list contents at the first call, so it stays correct
            // only while the list is not changed afterwards.
            if (!this.hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= findFeedPosts.hashCode();
                this.cachedHash = h;
                this.hashCalculated = true;
            }
            return this.cachedHash;
        }

        /**
         * Root mapper returned by responseFieldMapper(); it owns the item mapper, which in turn
         * owns the fragments mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<FeedPostFindQuery.Data> {
            final FeedPostFindQuery.FindFeedPost.Mapper findFeedPostMapper = new FeedPostFindQuery.FindFeedPost.Mapper();

            @Override
            public FeedPostFindQuery.Data map(ResponseReader reader) {
                // Each list item is read as an object and mapped by findFeedPostMapper. The
                // resulting list goes straight to the Data constructor, which rejects null.
                final List<FeedPostFindQuery.FindFeedPost> findFeedPosts = reader
                        .readList($responseFields[0],
                                new ResponseReader.ListReader<FeedPostFindQuery.FindFeedPost>() {
                                    @Override
                                    public FeedPostFindQuery.FindFeedPost read(
                                            ResponseReader.ListItemReader reader) {
                                        final FeedPostFindQuery.FindFeedPost result = reader
                                                .readObject(new ResponseReader.ObjectReader<FeedPostFindQuery.FindFeedPost>() {
                                                    @Override
                                                    public FeedPostFindQuery.FindFeedPost read(
                                                            ResponseReader reader) {
                                                        return findFeedPostMapper
                                                                .map(reader);
                                                    }
                                                });
                                        return result;
                                    }
                                });
                return new FeedPostFindQuery.Data(findFeedPosts);
            }
        }
    }

    /**
     * Mutable, unsynchronized collector for the four arguments; each field keeps the last value
     * set.
     */
    public static final class Builder {
        @NotNull
        private String targetUserInfoId;

        @NotNull
        private List<String> types;

        private int page;

        private int limit;

        /**
         * Package-private; callers obtain one through FeedPostFindQuery.builder().
         */
        Builder() {
        }

        public FeedPostFindQuery.Builder targetUserInfoId(@NotNull String targetUserInfoId) {
            this.targetUserInfoId = targetUserInfoId;
            return this;
        }

        public FeedPostFindQuery.Builder types(@NotNull List<String> types) {
            this.types = types;
            return this;
        }

        public FeedPostFindQuery.Builder page(int page) {
            this.page = page;
            return this;
        }

        public FeedPostFindQuery.Builder limit(int limit) {
            this.limit = limit;
            return this;
        }

        /**
         * Fails if targetUserInfoId or types was never set, while unset page and limit stay 0.
         * Each call creates a new query from the current values, so the Builder can be reused.
         */
        public FeedPostFindQuery build() {
            Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
            Utils.checkNotNull(types, "types == null");
            return new FeedPostFindQuery(targetUserInfoId, types, page, limit);
        }
    }
}
