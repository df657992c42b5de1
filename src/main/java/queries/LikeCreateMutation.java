/*
 * Defines the LikeCreate GraphQL mutation for the Apollo client: the minified query text, its
 * operation id and name, the single feedPostId variable, and typed objects for the response. A
 * caller builds it through the constructor or Builder, which both check feedPostId and store it in
 * Variables. composeRequestBody hands the operation to OperationRequestBodyComposer to produce the
 * request body. Each parse overload ends in SimpleOperationResponseParser, which takes
 * responseFieldMapper and runs Data.Mapper, CreateLike.Mapper, Fragments.Mapper and
 * LikeFieldsFragment.Mapper in turn over one response reader. The marshaller methods walk the same
 * tree the other way to write the objects back out.
 */
package queries;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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

import fragment.LikeFieldsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LikeCreateMutation implements Mutation<LikeCreateMutation.Data, LikeCreateMutation.Data, LikeCreateMutation.Variables> {
  /**
   * Constant identifier reported by operationId(); every instance returns the same value, and the
   * request composer can use it when persisted-query mode is switched on.
   */
  public static final String OPERATION_ID = "a71c0296be2afb1e899ee654e6fb6213d54fd43bc085f56fe6eaab21fd3ef847";

  /**
   * The LikeFieldsFragment definition is appended after the mutation because the selection spreads
   * that fragment and must be sent in the same document; minify runs once, when the class loads.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation LikeCreate($feedPostId: String!) {\n"
        + "  createLike(feedPostId: $feedPostId) {\n"
        + "    __typename\n"
        + "    ...LikeFieldsFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment LikeFieldsFragment on Like {\n"
        + "  __typename\n"
        + "  id\n"
        + "  createdAt\n"
        + "}"
  );

  /**
   * Shared anonymous instance whose name matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "LikeCreate";
    }
  };

  private final LikeCreateMutation.Variables variables;

  /**
   * Rejects a null feedPostId before building Variables, because the Variables constructor does no
   * check of its own and its marshaller would write the value into a non-null String! variable.
   */
  public LikeCreateMutation(@NotNull String feedPostId) {
    Utils.checkNotNull(feedPostId, "feedPostId == null");
    variables = new LikeCreateMutation.Variables(feedPostId);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fixes autoPersistQueries to false and withQueryDocument to true, so this body always carries
   * the full query text.
   */
  @Override
  public @NotNull ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters
      ) {
    return OperationRequestBodyComposer.compose(
      this,
      false,
      true,
      scalarTypeAdapters
    );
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
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public LikeCreateMutation.Data wrapData(LikeCreateMutation.Data data) {
    return data;
  }

  @Override
  public LikeCreateMutation.Variables variables() {
    return variables;
  }

  /**
   * Every other parse overload funnels into this one; the parser reads the JSON body and uses
   * responseFieldMapper() to build Data.
   */
  @Override
  public @NotNull Response<LikeCreateMutation.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Chains to the overload above with ScalarTypeAdapters.DEFAULT, so it sends the full query text
   * with persisted queries off.
   */
  @Override
  public @NotNull ByteString composeRequestBody() {
    return composeRequestBody(ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes both flags straight through, unlike the one-argument overload, which fixes them to
   * false and true.
   */
  @Override
  public @NotNull ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<LikeCreateMutation.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer, which is a BufferedSource, so the stream-based
    // overload can do the parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<LikeCreateMutation.Data> parse(@NotNull ByteString byteString)
      throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<LikeCreateMutation.Data> parse(@NotNull BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Returns a fresh Data.Mapper on each call; that mapper builds its own chain of child mappers
   * when it is constructed.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new LikeCreateMutation.Data.Mapper();
  }

  /**
   * feedPostId starts as null despite its annotation; build() is where a missing value is caught.
   */
  public static final class Builder {
    private @NotNull String feedPostId;

    Builder() {
    }

    public Builder feedPostId(@NotNull String feedPostId) {
      this.feedPostId = feedPostId;
      return this;
    }

    /**
     * Fails with "feedPostId == null" if the setter was never called or was given null; the
     * constructor then repeats the same check.
     */
    public LikeCreateMutation build() {
      Utils.checkNotNull(feedPostId, "feedPostId == null");
      return new LikeCreateMutation(feedPostId);
    }
  }

/**
 * The createLike result object: its __typename plus the LikeFieldsFragment fields, wrapped in
 * Fragments.
 */
public static class CreateLike {
  /**
   * Only fields[0] is read or written, as a non-optional (false) string keyed "__typename".
   */
  static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
  };

  @NotNull
  final String typename;

  @NotNull
  private final Fragments fragments;

  /**
   * Built on the first toString() call and reused afterwards; null means not yet built.
   */
  private volatile String toStringValue;

  private volatile int hashCodeValue;

  /**
   * Separate flag so that a hash that happens to equal 0 is still cached; it is written after
   * hashCodeValue, so a thread that sees it true also sees the stored value.
   */
  private volatile boolean hashCodeComputed;

  public CreateLike(@NotNull String typename, @NotNull Fragments fragments) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.fragments = Utils.checkNotNull(fragments, "fragments == null");
  }

  public @NotNull String get__typename() {
    return this.typename;
  }

  /**
   * A fragment from LikeFieldsFragment
   */
  public @NotNull Fragments getFragments() {
    return this.fragments;
  }

  /**
   * Writes __typename first and then the fragment fields into the same writer, in the same order
   * the Mapper reads them.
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
    if (toStringValue == null) {
      toStringValue = "CreateLike{"
        + "__typename=" + typename + ", "
        + "fragments=" + fragments
      + "}";
    }
    return this.toStringValue;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LikeCreateMutation.CreateLike) {
      LikeCreateMutation.CreateLike that = (LikeCreateMutation.CreateLike) o;
      return (this.typename.equals(that.typename))
       && (this.fragments.equals(that.fragments));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Computes ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^ fragments.hashCode() with int
    // overflow wrapping; if both hashes were 0, the result would be 1000003 * 1000003 wrapped to
    // -721379959.
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= fragments.hashCode();
      hashCodeValue = h;
      hashCodeComputed = true;
    }
    return this.hashCodeValue;
  }

  public static final class Mapper implements ResponseFieldMapper<CreateLike> {
    final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

    public Mapper() {
    }

    /**
     * Reads __typename, then lets the fragments mapper read from the same reader, since the
     * fragment's fields sit on this object rather than under a nested key.
     */
    @Override
    public CreateLike map(ResponseReader reader) {
      final String typename = reader.readString(fields[0]);
      final Fragments fragments = fragmentsMapper.map(reader);
      return new CreateLike(typename, fragments);
    }
  }

  /**
   * Holder for the LikeFieldsFragment spread on createLike, so callers reach id and createdAt
   * through getLikeFieldsFragment().
   */
  public static class Fragments {
    @NotNull
    final LikeFieldsFragment likeFieldsFragment;

    private volatile String toStringValue;

    private volatile int hashCodeValue;

    private volatile boolean hashCodeComputed;

    public Fragments(@NotNull LikeFieldsFragment likeFieldsFragment) {
      this.likeFieldsFragment = Utils.checkNotNull(likeFieldsFragment, "likeFieldsFragment == null");
    }

    public @NotNull LikeFieldsFragment getLikeFieldsFragment() {
      return this.likeFieldsFragment;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // writeFragment merges the fragment's own fields into the current object instead of
          // nesting them under a new key.
          writer.writeFragment(likeFieldsFragment.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (toStringValue == null) {
        toStringValue = "Fragments{"
          + "likeFieldsFragment=" + likeFieldsFragment
        + "}";
      }
      return this.toStringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LikeCreateMutation.CreateLike.Fragments) {
        LikeCreateMutation.CreateLike.Fragments that = (LikeCreateMutation.CreateLike.Fragments) o;
        return (this.likeFieldsFragment.equals(that.likeFieldsFragment));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a single component the cache holds 1000003 ^ likeFieldsFragment.hashCode().
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= likeFieldsFragment.hashCode();
        hashCodeValue = h;
        hashCodeComputed = true;
      }
      return this.hashCodeValue;
    }

    public static final class Mapper implements ResponseFieldMapper<Fragments> {
      /**
       * A fragment entry keyed on __typename, which readFragment uses as the response field for
       * the spread.
       */
      static final ResponseField[] fields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
      };

      final LikeFieldsFragment.Mapper likeFieldsFragmentMapper = new LikeFieldsFragment.Mapper();

      @Override
      public Fragments map(ResponseReader reader) {
        // Hands the current object to LikeFieldsFragment.Mapper through the ObjectReader callback;
        // the Fragments constructor then rejects a null result.
        final LikeFieldsFragment likeFieldsFragment = reader.readFragment(fields[0], new ResponseReader.ObjectReader<LikeFieldsFragment>() {
          @Override
          public LikeFieldsFragment read(ResponseReader reader) {
            return likeFieldsFragmentMapper.map(reader);
          }
        });
        return new Fragments(likeFieldsFragment);
      }
    }
  }
}

/**
 * Root of the parsed response; holds the createLike result or null.
 */
public static class Data implements Operation.Data {
  /**
   * Accepts null because fields[0] marks createLike as optional (true), so a response without it
   * still maps.
   */
  public Data(@Nullable CreateLike createLike) {
    this.createLike = createLike;
  }

  /**
   * Argument map records that createLike's feedPostId argument is bound to the operation variable
   * of the same name rather than to a literal.
   */
  static final ResponseField[] fields = {
      ResponseField.forObject("createLike", "createLike",
        new UnmodifiableMapBuilder<String, Object>(1)
          .put("feedPostId",
            new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "feedPostId")
            .build())
          .build(), true, Collections.emptyList())
  };

  @Nullable
  final CreateLike createLike;

  private volatile String toStringValue;

  private volatile int hashCodeValue;

  private volatile boolean hashCodeComputed;

  public @Nullable CreateLike getCreateLike() {
    return this.createLike;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Writes a null object when createLike is absent instead of calling a marshaller on null.
        writer.writeObject(fields[0], createLike != null ? createLike.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if (toStringValue == null) {
      toStringValue = "Data{"
        + "createLike=" + createLike
      + "}";
    }
    return this.toStringValue;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LikeCreateMutation.Data) {
      LikeCreateMutation.Data that = (LikeCreateMutation.Data) o;
      // Two Data objects are equal when both hold null or when their createLike values are equal.
      return (this.createLike == null) ? (that.createLike == null) : this.createLike.equals(that.createLike);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      // A null createLike adds 0, so an empty Data hashes to 1 * 1000003 ^ 0 = 1000003.
      h ^= (createLike == null) ? 0 : createLike.hashCode();
      hashCodeValue = h;
      hashCodeComputed = true;
    }
    return this.hashCodeValue;
  }

  public static final class Mapper implements ResponseFieldMapper<LikeCreateMutation.Data> {
    final CreateLike.Mapper createLikeMapper = new CreateLike.Mapper();

    @Override
    public LikeCreateMutation.Data map(ResponseReader reader) {
      // The callback runs only for a present object; the reader's result, which may be null, goes
      // straight into the Data constructor.
      final CreateLike createLike = reader.readObject(fields[0], new ResponseReader.ObjectReader<CreateLike>() {
        @Override
        public CreateLike read(ResponseReader reader) {
          return createLikeMapper.map(reader);
        }
      });
      return new LikeCreateMutation.Data(createLike);
    }
  }
}

/**
 * Input side of the operation: keeps feedPostId for the marshaller and exposes it by name in
 * valueMap.
 */
public static final class Variables extends Operation.Variables {
  private final @NotNull String feedPostId;

  /**
   * LinkedHashMap keeps the order in which variables were inserted; transient leaves it out of
   * Java serialization.
   */
  private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

  Variables(@NotNull String feedPostId) {
    this.feedPostId = feedPostId;
    this.valueMap.put("feedPostId", feedPostId);
  }

  public @NotNull String feedPostId() {
    return feedPostId;
  }

  @Override
  public @NotNull Map<String, Object> valueMap() {
    // Read-only view, so callers cannot add or replace variables behind the marshaller's back.
    return Collections.unmodifiableMap(valueMap);
  }

  @Override
  public @NotNull InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Writes the value as a string input under the same "feedPostId" key used in valueMap and
        // the query's $feedPostId.
        writer.writeString("feedPostId", feedPostId);
      }
    };
  }
}
}
