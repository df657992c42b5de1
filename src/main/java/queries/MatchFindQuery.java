/*
 * Describes the MatchFind GraphQL query for the Apollo client. It holds the minified query text
 * with its fragments, the page and limit arguments, and the types that turn a response into Java
 * objects and back. A caller builds the query with page and limit, and the client serializes the
 * Variables into the request body. parse hands the response to Data.Mapper, which reads the
 * findMatches list and passes each element to FindMatch.Mapper, then on to the match fragment's
 * own mapper. Data, FindMatch and Fragments are immutable value objects whose marshallers write
 * the same shape back out, and each lazily caches its string form and hash code.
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

import fragment.MatchFullFieldsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

public final class MatchFindQuery implements Query<MatchFindQuery.Data, MatchFindQuery.Data, MatchFindQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); the request composer can include it when automatic
   * persisted queries are requested.
   */
  public static final String OPERATION_ID = "195a3d457e078c325e24ae0e50296951eff504e95ad24b5b54ce4223cfc331b2";

  /**
   * Minified once, at class load. Both fragment definitions are embedded because a GraphQL
   * document must define every fragment it spreads. $page and $limit are declared Int!, so both
   * must always be sent, and Variables always puts both into its map.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query MatchFind($page: Int!, $limit: Int!) {\n"
      + "  findMatches(page: $page, limit: $limit) {\n"
      + "    __typename\n"
      + "    ...MatchFullFieldsFragment\n"
      + "  }\n"
      + "}\n"
      + "fragment MatchFullFieldsFragment on Match {\n"
      + "  __typename\n"
      + "  id\n"
      + "  matchesAt\n"
      + "  updatedAt\n"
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
      + "}"
  );

  /**
   * Returned by name(); it matches the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "MatchFind";
    }
  };

  private final MatchFindQuery.Variables variables;

  /**
   * Both values go straight into the variables with no range check, so zero or negative values
   * reach the server as given.
   */
  public MatchFindQuery(int page, int limit) {
    variables = new MatchFindQuery.Variables(page, limit);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data is already the query's result type, so it is returned unchanged.
   */
  @Override
  public MatchFindQuery.Data wrapData(MatchFindQuery.Data data) {
    return data;
  }

  @Override
  public MatchFindQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<MatchFindQuery.Data> responseFieldMapper() {
    return new MatchFindQuery.Data.Mapper();
  }

  /**
   * Defaults to sending the full document without the persisted-query flag, using the default
   * scalar adapters.
   */
  @Override
  public @NotNull ByteString composeRequestBody() {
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
  public @NotNull Response<MatchFindQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<MatchFindQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<MatchFindQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Passes this operation to the parser so the response can be built through
    // responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<MatchFindQuery.Data> parse(@NotNull ByteString byteString,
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
   * Both fields start at 0, so an unset page or limit builds a query that sends 0 for that
   * argument instead of failing.
   */
  public static final class Builder {
    private int page;

    private int limit;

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

    public MatchFindQuery build() {
      return new MatchFindQuery(page, limit);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final int page;

    private final int limit;

    /**
     * Insertion-ordered, so page comes before limit. It is filled once in the constructor, and
     * valueMap() exposes it only as a read-only view.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(int page, int limit) {
      this.page = page;
      this.limit = limit;
      this.valueMap.put("page", page);
      this.valueMap.put("limit", limit);
    }

    public int page() {
      return page;
    }

    public int limit() {
      return limit;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same two values as valueMap, in the same order, as JSON ints in the request's
      // variables object.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeInt("page", page);
          writer.writeInt("limit", limit);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The findMatches arguments refer to the page and limit variables by name rather than by
     * value, so their values are resolved from Variables.valueMap(). The false flag marks the list
     * as non-optional.
     */
    static final ResponseField[] $fields = {
      ResponseField.forList("findMatches", "findMatches", new UnmodifiableMapBuilder<String, Object>(2)
        .put("page", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "page")
        .build())
        .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "limit")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final List<FindMatch> findMatches;

    /**
     * Built lazily by toString() and volatile so other threads see it once set; a race at worst
     * builds the string twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Written after $hashCode, so a thread that sees this flag set also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@NotNull List<FindMatch> findMatches) {
      // Rejects a null list with the given message; an empty list is accepted.
      this.findMatches = Utils.checkNotNull(findMatches, "findMatches == null");
    }

    public @NotNull List<FindMatch> getFindMatches() {
      return this.findMatches;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each element is written as a nested object through its own marshaller, mirroring how
          // Mapper reads it.
          writer.writeList($fields[0], findMatches, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List cast holds because the list handed to writeList is findMatches
              // itself.
              for (FindMatch item : (List<FindMatch>) items) {
                listItemWriter.writeObject(item.marshaller());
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
          + "findMatches=" + findMatches
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MatchFindQuery.Data) {
        MatchFindQuery.Data that = (MatchFindQuery.Data) o;
        return this.findMatches.equals(that.findMatches);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computes once: start at 1, multiply by 1000003, then XOR the list's hash. For an empty
      // list, whose hash is 1, this gives 1000003 ^ 1 = 1000002.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= findMatches.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<MatchFindQuery.Data> {

      /**
       * Created once per Data mapper and reused for every element of the list.
       */
      final FindMatch.Mapper findMatchMapper = new FindMatch.Mapper();

      @Override
      public MatchFindQuery.Data map(ResponseReader reader) {
        // Reads the findMatches array and reads each element as an object, which findMatchMapper
        // converts into a FindMatch.
        final List<FindMatch> findMatches = reader.readList($fields[0], new ResponseReader.ListReader<FindMatch>() {
          @Override
          public FindMatch read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<FindMatch>() {
              @Override
              public FindMatch read(ResponseReader reader) {
                return findMatchMapper.map(reader);
              }
            });
          }
        });

        return new MatchFindQuery.Data(findMatches);
      }
    }
  }

  /**
   * One element of findMatches: its __typename plus the fragment data read from the same JSON
   * object.
   */
  public static class FindMatch {
    static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public FindMatch(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    /**
     * The name of the current Object type at runtime.
     */
    public @NotNull String get__typename() {
      return this.__typename;
    }

    public @NotNull Fragments getFragments() {
      return this.fragments;
    }

    @SuppressWarnings("rawtypes")
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // __typename goes first; the fragment's fields are then written into this same object,
          // not into a nested one.
          writer.writeString($fields[0], FindMatch.this.__typename);
          FindMatch.this.fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "FindMatch{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof FindMatch) {
        FindMatch that = (FindMatch) o;
        // Two elements are equal only if both the typename and the full fragment data match.
        return this.__typename.equals(that.__typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same scheme as Data.hashCode, with one more multiply-and-XOR round per field, so the order
      // of fields affects the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<FindMatch> {

      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public FindMatch map(ResponseReader reader) {
        // The typename and the fragment fields come from the same reader, so the fragment mapper
        // sees the same JSON object as this one.
        final String __typename = reader.readString($fields[0]);
        final Fragments fragments = fragmentsMapper.map(reader);
        return new FindMatch(__typename, fragments);
      }
    }

    /**
     * Groups the fragments spread on a match; here that is only MatchFullFieldsFragment, which the
     * constructor requires to be non-null.
     */
    public static class Fragments {
      @NotNull
      final MatchFullFieldsFragment matchFullFieldsFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull MatchFullFieldsFragment matchFullFieldsFragment) {
        this.matchFullFieldsFragment = Utils.checkNotNull(matchFullFieldsFragment, "matchFullFieldsFragment == null");
      }

      public @NotNull MatchFullFieldsFragment getMatchFullFieldsFragment() {
        return this.matchFullFieldsFragment;
      }

      @SuppressWarnings("rawtypes")
      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment places the fragment's fields into the enclosing match object.
            writer.writeFragment(matchFullFieldsFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "matchFullFieldsFragment=" + matchFullFieldsFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.matchFullFieldsFragment.equals(that.matchFullFieldsFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= matchFullFieldsFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Keyed on __typename with an empty condition list; readFragment uses it to read the match
         * fragment from the current object rather than from a child field.
         */
        static final ResponseField[] $fields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final MatchFullFieldsFragment.Mapper matchFullFieldsFragmentMapper = new MatchFullFieldsFragment.Mapper();

        @SuppressWarnings("unchecked")
        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // The reader passed in is the element's own reader, so the fragment mapper reads id,
          // dates and discoveryUser from the same object.
          final MatchFullFieldsFragment matchFullFieldsFragment = reader.readFragment($fields[0], new ResponseReader.ObjectReader<MatchFullFieldsFragment>() {
            @Override
            public MatchFullFieldsFragment read(ResponseReader reader) {
              return matchFullFieldsFragmentMapper.map(reader);
            }
          });
          return new Fragments(matchFullFieldsFragment);
        }
      }
    }
  }
}
