/*
 * Describes one GraphQL query that sends a target user-info id and a like flag to the createMatch
 * field, and turns the reply back into Java objects. The constructor or Builder checks the inputs
 * and wraps them in Variables, whose marshaller writes them into the request body alongside
 * QUERY_DOCUMENT or OPERATION_ID. On the way back, parse hands the response to Data.Mapper.
 * Data.Mapper reads createMatch through CreateMatch.Mapper, which reads __typename and then lets
 * Fragments.Mapper read the MatchFieldsFragment fields from the same object. Each response class
 * is immutable and caches its toString and hashCode after first use.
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

import fragment.MatchFieldsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MatchCreateQuery implements Query<MatchCreateQuery.Data, MatchCreateQuery.Data, MatchCreateQuery.Variables> {
  /**
   * Fixed identifier for this operation, returned by operationId(); it is not derived from any
   * field at runtime.
   */
  public static final String OPERATION_ID = "b0b8eaa8608aaa9a73dedcc215f18c70e257265f87fb0d2387558421771a4743";

  /**
   * The fragment definition has to sit in the same document as the query so the server can resolve
   * the ...MatchFieldsFragment spread; the text is minified once, when the class loads.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query MatchCreate($targetUserInfoId: String!, $likes: Boolean!) {\n"
        + "  createMatch(targetUserInfoId: $targetUserInfoId, likes: $likes) {\n"
        + "    __typename\n"
        + "    ...MatchFieldsFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment MatchFieldsFragment on Match {\n"
        + "  __typename\n"
        + "  id\n"
        + "}");

  /**
   * Must stay equal to the operation name inside QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "MatchCreate";
    }
  };

  private final MatchCreateQuery.Variables variables;

  /**
   * Rejects a null id before Variables exists, so Variables never holds a null targetUserInfoId.
   */
  public MatchCreateQuery(@NotNull String targetUserInfoId, boolean likes) {
    Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
    variables = new MatchCreateQuery.Variables(targetUserInfoId, likes);
  }

  public OperationName name() {
    return OPERATION_NAME;
  }

  public String operationId() {
    return OPERATION_ID;
  }

  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data serves as both the raw and the wrapped result type, so the parsed data passes through
   * unchanged.
   */
  public MatchCreateQuery.Data wrapData(MatchCreateQuery.Data data) {
    return data;
  }

  public MatchCreateQuery.Variables variables() {
    return variables;
  }

  /**
   * Each call builds a new mapper tree (Data, CreateMatch, Fragments, MatchFieldsFragment
   * mappers), so no mapper state is shared between parses.
   */
  public ResponseFieldMapper<MatchCreateQuery.Data> responseFieldMapper() {
    return new MatchCreateQuery.Data.Mapper();
  }

  @NotNull
  public Response<MatchCreateQuery.Data> parse(@NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    // The parser reads the JSON response and maps its data object through responseFieldMapper().
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @NotNull
  public Response<MatchCreateQuery.Data> parse(@NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters)
      throws IOException {
    // Copies the bytes into an okio Buffer so both input forms share the BufferedSource path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @NotNull
  public Response<MatchCreateQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    // With DEFAULT adapters only built-in scalars are handled, which covers the String and Boolean
    // used here.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  public Response<MatchCreateQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // autoPersistQueries=false and withQueryDocument=true, so the body carries the full
    // QUERY_DOCUMENT text plus the variables.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static MatchCreateQuery.Builder builder() {
    return new MatchCreateQuery.Builder();
  }

  /**
   * Builds a query step by step; the fields stay unchecked until build().
   */
  public static final class Builder {
    @NotNull
    private String targetUserInfoId;

    /**
     * Left unset, likes keeps the Java default false, so build() sends likes=false.
     */
    private boolean likes;

    Builder() {
    }

    public MatchCreateQuery.Builder targetUserInfoId(@NotNull String targetUserInfoId) {
      this.targetUserInfoId = targetUserInfoId;
      return this;
    }

    public MatchCreateQuery.Builder likes(boolean likes) {
      this.likes = likes;
      return this;
    }

    /**
     * The only required input is targetUserInfoId; a missing id fails here instead of when the
     * request is sent.
     */
    public MatchCreateQuery build() {
      Utils.checkNotNull(targetUserInfoId, "targetUserInfoId == null");
      return new MatchCreateQuery(targetUserInfoId, likes);
    }
  }

  /**
   * Holds the two query arguments and exposes them both as a name-to-value map and as a writer
   * callback.
   */
  public static final class Variables extends Operation.Variables {
    @NotNull
    private final String targetUserInfoId;

    private final boolean likes;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists targetUserInfoId before likes;
     * transient keeps it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String targetUserInfoId, boolean likes) {
      this.targetUserInfoId = targetUserInfoId;
      this.likes = likes;
      this.valueMap.put("targetUserInfoId", targetUserInfoId);
      this.valueMap.put("likes", likes);
    }

    @NotNull
    public String targetUserInfoId() {
      return targetUserInfoId;
    }

    public boolean likes() {
      return likes;
    }

    /**
     * Returns a read-only view, so callers cannot change the values that were recorded at
     * construction.
     */
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        // Writes the variables under the names QUERY_DOCUMENT declares ($targetUserInfoId,
        // $likes); a renamed key would leave the server variable unset.
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("targetUserInfoId", targetUserInfoId);
          writer.writeBoolean("likes", likes);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Describes createMatch as an optional object field whose two arguments are bound to the
     * operation variables of the same names rather than to literal values.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forObject("createMatch", "createMatch", new UnmodifiableMapBuilder<String, Object>(2)
        .put("targetUserInfoId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "targetUserInfoId").build())
        .put("likes", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "likes").build()).build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response has no createMatch object; every method below checks for that.
     */
    @Nullable
    final CreateMatch createMatch;

    private transient volatile String toStringCache;

    /**
     * hashCodeComputed is kept apart from hashCodeCache so that a hash that happens to be 0 is
     * still cached; if two threads race, both compute the same value.
     */
    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    public Data(@Nullable CreateMatch createMatch) {
      this.createMatch = createMatch;
    }

    @Nullable
    public CreateMatch getCreateMatch() {
      return this.createMatch;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          // A null createMatch is written as a null object, mirroring what the mapper accepts.
          writer.writeObject(responseFields[0], createMatch != null ? createMatch.marshaller() : null);
        }
      };
    }

    public String toString() {
      // All fields are final, so the first string built stays valid for the object's lifetime.
      if (toStringCache == null) {
        toStringCache = "Data{"
            + "createMatch=" + createMatch
            + "}";
      }
      return toStringCache;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof MatchCreateQuery.Data) {
        MatchCreateQuery.Data that = (MatchCreateQuery.Data) o;
        // Two Data objects are equal when both createMatch values are null or when they are equal
        // to each other.
        return (this.createMatch == null) ? (that.createMatch == null) : this.createMatch.equals(that.createMatch);
      }
      return false;
    }

    /**
     * Worked example: with createMatch null, h = 1 * 1000003 ^ 0 = 1000003; otherwise the child's
     * hash is XORed into 1000003.
     */
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (createMatch == null) ? 0 : createMatch.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    /**
     * Holds one CreateMatch.Mapper and reuses it for every map call on this instance.
     */
    public static final class Mapper implements ResponseFieldMapper<MatchCreateQuery.Data> {
      final CreateMatch.Mapper createMatchMapper = new CreateMatch.Mapper();

      public MatchCreateQuery.Data map(ResponseReader reader) {
        // readObject calls the ObjectReader with a reader positioned inside the createMatch
        // object, so the nested mapper sees that object's fields.
        final CreateMatch createMatch = reader.readObject(responseFields[0], new ResponseReader.ObjectReader<CreateMatch>() {
          @Override
          public CreateMatch read(ResponseReader reader) {
            return createMatchMapper.map(reader);
          }
        });
        return new MatchCreateQuery.Data(createMatch);
      }
    }
  }

  /**
   * The createMatch object from the response: its __typename plus the fields contributed by
   * MatchFieldsFragment.
   */
  public static class CreateMatch {
    /**
     * Entry 0 describes the non-null __typename string that the mapper and marshaller read and
     * write.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String typename;

    @NotNull
    private final Fragments fragments;

    private transient volatile String toStringCache;

    private transient volatile int hashCodeCache;

    private transient volatile boolean hashCodeComputed;

    /**
     * Both parts are required; a null typename or fragments is rejected here, so equals and
     * hashCode never dereference null.
     */
    public CreateMatch(@NotNull String typename, @NotNull Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String get__typename() {
      return this.typename;
    }

    @NotNull
    public Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        // The fragment writes into the same writer after __typename, so its fields land flat
        // inside this object, as the spread does in the query.
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    public String toString() {
      if (toStringCache == null) {
        toStringCache = "CreateMatch{"
            + "__typename=" + typename + ", "
            + "fragments=" + fragments
            + "}";
      }
      return toStringCache;
    }

    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateMatch) {
        CreateMatch that = (CreateMatch) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    public int hashCode() {
      // Worked example: h = ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^
      // fragments.hashCode(), with int overflow wrapping silently.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateMatch> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      public CreateMatch map(ResponseReader reader) {
        // __typename is read first; then Fragments.Mapper gets the same reader, so the fragment's
        // fields come from this same object and not a nested one.
        final String __typename = reader.readString(responseFields[0]);
        final Fragments fragments = fragmentsMapper.map(reader);
        return new CreateMatch(__typename, fragments);
      }
    }

    /**
     * Groups the fragments spread into createMatch; here there is just MatchFieldsFragment.
     */
    public static class Fragments {
      @NotNull
      final MatchFieldsFragment matchFieldsFragment;

      private transient volatile String toStringCache;

      private transient volatile int hashCodeCache;

      private transient volatile boolean hashCodeComputed;

      public Fragments(@NotNull MatchFieldsFragment matchFieldsFragment) {
        this.matchFieldsFragment = Utils.checkNotNull(matchFieldsFragment, "matchFieldsFragment == null");
      }

      @NotNull
      public MatchFieldsFragment getMatchFieldsFragment() {
        return this.matchFieldsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          public void marshal(ResponseWriter writer) {
            // writeFragment writes the fragment's fields into the enclosing object instead of
            // nesting them under a key.
            writer.writeFragment(matchFieldsFragment.marshaller());
          }
        };
      }

      public String toString() {
        if (toStringCache == null) {
          toStringCache = "Fragments{"
              + "matchFieldsFragment=" + matchFieldsFragment
              + "}";
        }
        return toStringCache;
      }

      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.matchFieldsFragment.equals(that.matchFieldsFragment);
        }
        return false;
      }

      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= matchFieldsFragment.hashCode();
          hashCodeCache = h;
          hashCodeComputed = true;
        }
        return hashCodeCache;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        final MatchFieldsFragment.Mapper matchFieldsFragmentMapper = new MatchFieldsFragment.Mapper();

        /**
         * A fragment field keyed on __typename, which lets the reader pick out the fragment data
         * from the current object rather than a named child.
         */
        static final ResponseField[] responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public Fragments map(ResponseReader reader) {
          // The fragment is mapped from the current object by MatchFieldsFragment's own mapper;
          // the result is passed to the Fragments constructor, which rejects null.
          final MatchFieldsFragment matchFieldsFragment = reader.readFragment(responseFields[0], new ResponseReader.ObjectReader<MatchFieldsFragment>() {
            @Override
            public MatchFieldsFragment read(ResponseReader reader) {
              return matchFieldsFragmentMapper.map(reader);
            }
          });
          return new Fragments(matchFieldsFragment);
        }
      }
    }
  }
}
