/*
 * Holds a GraphQL query that asks the server for one page of users for matching, leaving out the
 * given user info ids, and turns the JSON reply into typed objects. The caller builds the query
 * from page, limit and the id list, either through the constructor or through Builder, and these
 * values are kept in Variables and written into the request body. On the way back, Data.Mapper
 * reads the result list and gives each item to DiscoveryUsersForMatch.Mapper. That mapper reads
 * __typename and then hands the same reader to Fragments.Mapper, which fills
 * DiscoveryUserFieldsFragment. The marshallers run the same path in reverse to write the typed
 * result back out.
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

import fragment.DiscoveryUserFieldsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class DiscoveryUserForMatchQuery implements Query<DiscoveryUserForMatchQuery.Data, DiscoveryUserForMatchQuery.Data, DiscoveryUserForMatchQuery.Variables> {
  /**
   * Returned by operationId() as a fixed identifier for the document below. OPERATION_NAME,
   * QUERY_DOCUMENT and this value are static and are shared by every instance of the query.
   */
  public static final String OPERATION_ID = "0dc6b38a79d998cbff26385b5cd8a517dbd5f42d3ea0699f26154fcd69d5cd08";

  /**
   * The query text and the fragment it spreads are sent as one document. The variable names $page,
   * $limit and $avoidUserInfoIds must match the keys written by Variables and the argument
   * references in Data.fields, or the server and the reader would not line up.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query DiscoveryUserForMatchQuery($page: Int!, $limit: Int!, $avoidUserInfoIds: [String]"
        + "!) {\n"
        + "  discoveryUsersForMatch(page: $page, limit: $limit, avoidUserInfoIds: $avoidUserInfoIds)"
        + " {\n"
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
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "DiscoveryUserForMatchQuery";
    }
  };

  private final DiscoveryUserForMatchQuery.Variables variables;

  /**
   * Wraps the three inputs in an immutable Variables at once, so a query object never changes
   * after it is built. A null id list is rejected here, before any request is composed. An empty
   * list is still accepted.
   */
  public DiscoveryUserForMatchQuery(final int page, final int limit,
      @NotNull List<String> avoidUserInfoIds) {
    Utils.checkNotNull(avoidUserInfoIds, "avoidUserInfoIds == null");
    variables = new DiscoveryUserForMatchQuery.Variables(page,limit,avoidUserInfoIds);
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
  public DiscoveryUserForMatchQuery.Data wrapData(DiscoveryUserForMatchQuery.Data data) {
    return data;
  }

  @Override
  public DiscoveryUserForMatchQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DiscoveryUserForMatchQuery.Data> responseFieldMapper() {
    return new DiscoveryUserForMatchQuery.Data.Mapper();
  }

  @Override
  public @NotNull ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Uses autoPersistQueries=false and withQueryDocument=true, so the composed body carries the
    // full query text along with the variables.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public @NotNull ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public @NotNull ByteString composeRequestBody() {
    // Same defaults as the overload above, plus ScalarTypeAdapters.DEFAULT, because this query
    // declares only built-in scalars.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<DiscoveryUserForMatchQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads the response from the source with the mapper from responseFieldMapper() and returns it
    // wrapped in a Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<DiscoveryUserForMatchQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<DiscoveryUserForMatchQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer so that the ByteString overloads fall through to
    // the BufferedSource parser.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<DiscoveryUserForMatchQuery.Data> parse(@NotNull ByteString byteString)
      throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable staging for the three inputs. If page or limit is never set it stays at the int
   * default of 0. Each setter returns this so calls can be chained.
   */
  public static final class Builder {
    private int page;

    private int limit;

    private @NotNull List<String> avoidUserInfoIds;

    Builder() {
    }

    public Builder page(int page) {
      this.page = page;
      return this;
    }

    public Builder limit(int limit) {
      this.limit = limit;
      return this;
    }

    public Builder avoidUserInfoIds(@NotNull List<String> avoidUserInfoIds) {
      this.avoidUserInfoIds = avoidUserInfoIds;
      return this;
    }

    public DiscoveryUserForMatchQuery build() {
      // Only the list is checked, since the ints always have a value. Calling build() without
      // avoidUserInfoIds fails here rather than later while the request is being composed.
      Utils.checkNotNull(avoidUserInfoIds, "avoidUserInfoIds == null");
      return new DiscoveryUserForMatchQuery(page, limit, avoidUserInfoIds);
    }
  }

  /**
   * Holds the inputs in two forms: typed fields for the accessors and the marshaller, and a
   * name-to-value map for valueMap().
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists page, limit and avoidUserInfoIds in
     * that order. It is transient, so it is left out of Java serialization.
     */
    private final transient Map<String, Object> variableValues = new LinkedHashMap<>();

    private final int page;

    private final int limit;

    private final @NotNull List<String> avoidUserInfoIds;

    Variables(int page, int limit, @NotNull List<String> avoidUserInfoIds) {
      this.page = page;
      this.limit = limit;
      // The list reference is stored as passed in, so the field and the map entry point to the
      // same list object.
      this.avoidUserInfoIds = avoidUserInfoIds;
      this.variableValues.put("page", page);
      this.variableValues.put("limit", limit);
      this.variableValues.put("avoidUserInfoIds", avoidUserInfoIds);
    }

    public int page() {
      return page;
    }

    public int limit() {
      return limit;
    }

    public @NotNull List<String> avoidUserInfoIds() {
      return avoidUserInfoIds;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add or remove variables through it.
      return Collections.unmodifiableMap(variableValues);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes page, then limit, then the list. Each list item is written as a string element,
          // in the list's own order. An empty list is written as an empty JSON array.
          writer.writeInt("page", page);
          writer.writeInt("limit", limit);
          writer.writeList("avoidUserInfoIds", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (final String $item : avoidUserInfoIds) {
                listItemWriter.writeString($item);
              }
            }
          });
        }
      };
    }
  }

  /**
   * One element of the discoveryUsersForMatch result list. It holds the concrete __typename and
   * the user fields read through the fragment.
   */
  public static class DiscoveryUsersForMatch {
    /**
     * Only fields[0] is read or written by this class.
     */
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
    };

    final @NotNull String typename;

    private final @NotNull DiscoveryUserForMatchQuery.DiscoveryUsersForMatch.Fragments fragments;

    /**
     * Both arguments are required, and a null for either is rejected here.
     */
    public DiscoveryUsersForMatch(@NotNull String typename,
        @NotNull DiscoveryUserForMatchQuery.DiscoveryUsersForMatch.Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String get__typename() {
      return this.typename;
    }

    public @NotNull DiscoveryUserForMatchQuery.DiscoveryUsersForMatch.Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          final DiscoveryUserForMatchQuery.DiscoveryUsersForMatch.Fragments $fragments = fragments;
          $fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      // Caching is sound because both fields are final. If two threads race here, each may build
      // the same string, and either result is correct.
      if ($toString == null) {
        $toString = "DiscoveryUsersForMatch{"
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
      if (o instanceof DiscoveryUserForMatchQuery.DiscoveryUsersForMatch) {
        DiscoveryUserForMatchQuery.DiscoveryUsersForMatch that = (DiscoveryUserForMatchQuery.DiscoveryUsersForMatch) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The result is memoized. For example, h starts at 1 and becomes 1000003 after the first
      // multiply. It is then XORed with typename's hash, multiplied by 1000003 again (int overflow
      // simply wraps), and XORed with the fragments hash. $hash is written before the volatile
      // flag, so a thread that sees the flag as true also sees the stored value.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Builds one list element from a reader already placed on that element's JSON object.
     */
    public static final class Mapper implements ResponseFieldMapper<DiscoveryUserForMatchQuery.DiscoveryUsersForMatch> {
      final DiscoveryUserForMatchQuery.DiscoveryUsersForMatch.Fragments.Mapper fragmentsFieldMapper = new DiscoveryUserForMatchQuery.DiscoveryUsersForMatch.Fragments.Mapper();

      @Override
      public DiscoveryUserForMatchQuery.DiscoveryUsersForMatch map(ResponseReader reader) {
        // __typename is read before the fragment because both come from the same object. The
        // fragment mapper reuses this reader rather than a nested one.
        final String typename = reader.readString(fields[0]);
        final DiscoveryUserForMatchQuery.DiscoveryUsersForMatch.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new DiscoveryUserForMatchQuery.DiscoveryUsersForMatch(typename, fragments);
      }
    }

    /**
     * Groups the fragments spread into this selection. Here there is just one, and it is required.
     */
    public static class Fragments {
      final @NotNull DiscoveryUserFieldsFragment discoveryUserFieldsFragment;

      private transient volatile String $toString;

      private transient volatile int $hash;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull DiscoveryUserFieldsFragment discoveryUserFieldsFragment) {
        this.discoveryUserFieldsFragment = Utils.checkNotNull(discoveryUserFieldsFragment, "discoveryUserFieldsFragment == null");
      }

      public @NotNull DiscoveryUserFieldsFragment getDiscoveryUserFieldsFragment() {
        return this.discoveryUserFieldsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final DiscoveryUserFieldsFragment $discoveryUserFieldsFragment = discoveryUserFieldsFragment;
            // writeFragment puts the fragment's fields into the current object rather than nesting
            // them under a key.
            writer.writeFragment($discoveryUserFieldsFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "discoveryUserFieldsFragment=" + discoveryUserFieldsFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof DiscoveryUserForMatchQuery.DiscoveryUsersForMatch.Fragments) {
          DiscoveryUserForMatchQuery.DiscoveryUsersForMatch.Fragments that = (DiscoveryUserForMatchQuery.DiscoveryUsersForMatch.Fragments) o;
          return this.discoveryUserFieldsFragment.equals(that.discoveryUserFieldsFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        // Same memoized pattern as the outer class, with a single step: h becomes 1000003 and is
        // then XORed with the fragment's hash.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= discoveryUserFieldsFragment.hashCode();
          $hash = h;
          $hashCodeMemoized = true;
        }
        return $hash;
      }

      public static final class Mapper implements ResponseFieldMapper<DiscoveryUserForMatchQuery.DiscoveryUsersForMatch.Fragments> {
        /**
         * A fragment entry keyed on __typename. It tells readFragment to apply the fragment to the
         * current object, not to look up a child field.
         */
        static final ResponseField[] $fields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
        };

        final DiscoveryUserFieldsFragment.Mapper discoveryUserFieldsFragmentFieldMapper = new DiscoveryUserFieldsFragment.Mapper();

        @Override
        public @NotNull DiscoveryUserForMatchQuery.DiscoveryUsersForMatch.Fragments map(ResponseReader reader) {
          // The anonymous ObjectReader passes the reader on to the fragment's own Mapper, which
          // reads the user fields listed in the fragment.
          DiscoveryUserFieldsFragment discoveryUserFieldsFragment = reader.readFragment($fields[0], new ResponseReader.ObjectReader<DiscoveryUserFieldsFragment>() {
            @Override
            public DiscoveryUserFieldsFragment read(ResponseReader reader) {
              return discoveryUserFieldsFragmentFieldMapper.map(reader);
            }
          });
          return new DiscoveryUserForMatchQuery.DiscoveryUsersForMatch.Fragments(discoveryUserFieldsFragment);
        }
      }
    }
  }

  /**
   * query data
   */
  public static class Data implements Operation.Data {
    /**
     * The single root field. Each argument is stored as a reference to the variable of the same
     * name, not as a literal value. The false flag marks the list as non-null.
     */
    static final ResponseField[] fields = {
      ResponseField.forList("discoveryUsersForMatch", "discoveryUsersForMatch", new UnmodifiableMapBuilder<String, Object>(3)
        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "page")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
        .put("avoidUserInfoIds", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "avoidUserInfoIds")
        .build())
      .build(), false, Collections.emptyList())
    };

    final @NotNull List<DiscoveryUserForMatchQuery.DiscoveryUsersForMatch> discoveryUsersForMatch;

    /**
     * A null list is rejected, but an empty list is a valid result for a page with no users.
     */
    public Data(@NotNull List<DiscoveryUserForMatchQuery.DiscoveryUsersForMatch> discoveryUsersForMatch) {
      this.discoveryUsersForMatch = Utils.checkNotNull(discoveryUsersForMatch, "discoveryUsersForMatch == null");
    }

    public @NotNull List<DiscoveryUserForMatchQuery.DiscoveryUsersForMatch> getDiscoveryUsersForMatch(
    ) {
      return this.discoveryUsersForMatch;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each element is cast back to DiscoveryUsersForMatch and written through its own
          // marshaller, so the whole tree is written in the same order that the mappers read it.
          writer.writeList(fields[0], discoveryUsersForMatch, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final Object $item: items) {
                listItemWriter.writeObject(((DiscoveryUserForMatchQuery.DiscoveryUsersForMatch) $item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "discoveryUsersForMatch=" + discoveryUsersForMatch
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DiscoveryUserForMatchQuery.Data) {
        DiscoveryUserForMatchQuery.Data that = (DiscoveryUserForMatchQuery.Data) o;
        return this.discoveryUsersForMatch.equals(that.discoveryUsersForMatch);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Hashes the list as a whole, so two Data objects with equal lists in the same order also
      // have the same hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= discoveryUsersForMatch.hashCode();
        $hash = h;
        $hashCodeMemoized = true;
      }
      return $hash;
    }

    private transient volatile String $toString;

    private transient volatile int $hash;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The root mapper, returned fresh by responseFieldMapper() for each parse.
     */
    public static final class Mapper implements ResponseFieldMapper<DiscoveryUserForMatchQuery.Data> {
      /**
       * One child mapper is made per Data.Mapper and reused for every element of the list.
       */
      final DiscoveryUserForMatchQuery.DiscoveryUsersForMatch.Mapper discoveryUsersForMatchFieldMapper = new DiscoveryUserForMatchQuery.DiscoveryUsersForMatch.Mapper();

      @Override
      public DiscoveryUserForMatchQuery.Data map(ResponseReader reader) {
        // readList calls this ListReader once per array element. Each element is read as a nested
        // object and passed to the child mapper, and the list is built in response order.
        final List<DiscoveryUserForMatchQuery.DiscoveryUsersForMatch> discoveryUsersForMatch = reader.readList(fields[0], new ResponseReader.ListReader<DiscoveryUserForMatchQuery.DiscoveryUsersForMatch>() {
          @Override
          public DiscoveryUserForMatchQuery.DiscoveryUsersForMatch read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<DiscoveryUserForMatchQuery.DiscoveryUsersForMatch>() {
              @Override
              public DiscoveryUserForMatchQuery.DiscoveryUsersForMatch read(ResponseReader reader) {
                return discoveryUsersForMatchFieldMapper.map(reader);
              }
            });
          }
        });
        return new DiscoveryUserForMatchQuery.Data(discoveryUsersForMatch);
      }
    }
  }
}
