/*
 * Defines the LikeDelete GraphQL mutation for the Apollo client: the minified query text, its
 * operation id and name, the single feedPostId variable, and typed objects for the deleteLike
 * response. The constructor or Builder validates feedPostId and stores it in Variables, which the
 * request composer reads when composeRequestBody runs. Each parse overload ends in
 * SimpleOperationResponseParser, and responseFieldMapper supplies Data.Mapper, which hands off to
 * DeleteLike.Mapper, then Fragments.Mapper, then LikeFieldsFragment.Mapper, all on one response
 * reader. Each object's marshaller writes the same tree back out in the order the mappers read it.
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

public final class LikeDeleteMutation implements Mutation<LikeDeleteMutation.Data, LikeDeleteMutation.Data, LikeDeleteMutation.Variables> {
  /**
   * Constant identifier reported by operationId(); it is the same for every instance and can be
   * used by the composer when persisted-query mode is on.
   */
  public static final String OPERATION_ID = "79b1917e761389c4e6a1aef2f9937be781f36b15693069c76c9391bddf9e3dc2";

  /**
   * The mutation spreads LikeFieldsFragment, so that fragment's definition is sent in the same
   * document; minify runs once, at class load.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation LikeDelete($feedPostId: String!) {\n"
        + "  deleteLike(feedPostId: $feedPostId) {\n"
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
   * Shared instance whose name matches the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "LikeDelete";
    }
  };

  private final LikeDeleteMutation.Variables variables;

  /**
   * Checks feedPostId here because the Variables constructor stores the value without checking,
   * and a null would reach the non-null String! variable.
   */
  public LikeDeleteMutation(@NotNull String feedPostId) {
    Utils.checkNotNull(feedPostId, "feedPostId == null");
    variables = new LikeDeleteMutation.Variables(feedPostId);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fixes autoPersistQueries to false and withQueryDocument to true, so the body always includes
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
  public LikeDeleteMutation.Data wrapData(LikeDeleteMutation.Data data) {
    return data;
  }

  @Override
  public LikeDeleteMutation.Variables variables() {
    return variables;
  }

  /**
   * Target of every other parse overload; the parser reads the JSON and uses responseFieldMapper()
   * to build Data.
   */
  @Override
  public @NotNull Response<LikeDeleteMutation.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * Delegates with ScalarTypeAdapters.DEFAULT to the one-argument overload, so the full query is
   * sent and persisted queries stay off.
   */
  @Override
  public @NotNull ByteString composeRequestBody() {
    return composeRequestBody(ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Passes both flags through unchanged, unlike the one-argument overload, which fixes them.
   */
  @Override
  public @NotNull ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<LikeDeleteMutation.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload does the actual parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<LikeDeleteMutation.Data> parse(@NotNull ByteString byteString)
      throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<LikeDeleteMutation.Data> parse(@NotNull BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * A new Data.Mapper on each call, which creates its own nested mappers when constructed.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new LikeDeleteMutation.Data.Mapper();
  }

  /**
   * feedPostId is null until its setter is called; build() is where a missing value is caught.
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
     * Fails with "feedPostId == null" when no value was set; the constructor then checks it a
     * second time.
     */
    public LikeDeleteMutation build() {
      Utils.checkNotNull(feedPostId, "feedPostId == null");
      return new LikeDeleteMutation(feedPostId);
    }
  }

/**
 * The deleteLike result object: its __typename plus the LikeFieldsFragment fields held in
 * Fragments.
 */
public static class DeleteLike {
  /**
   * Only fields[0] is used, both by the Mapper and by the marshaller, as a non-optional string
   * named "__typename".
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
   * Filled on the first toString() call and returned afterwards; null means not yet built.
   */
  private volatile String toStringValue;

  private volatile int hashCodeValue;

  /**
   * Kept apart from hashCodeValue so that a hash of 0 is cached too; it is set after the value, so
   * a reader seeing true also sees that value.
   */
  private volatile boolean hashCodeComputed;

  public DeleteLike(@NotNull String typename, @NotNull Fragments fragments) {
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
   * Writes __typename and then the fragment fields into the same writer, matching the Mapper's
   * read order.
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
      toStringValue = "DeleteLike{"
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
    if (o instanceof LikeDeleteMutation.DeleteLike) {
      LikeDeleteMutation.DeleteLike that = (LikeDeleteMutation.DeleteLike) o;
      return (this.typename.equals(that.typename))
       && (this.fragments.equals(that.fragments));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Result is ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^ fragments.hashCode() in wrapping
    // int arithmetic; two zero hashes would give -721379959.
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

  public static final class Mapper implements ResponseFieldMapper<DeleteLike> {
    final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

    public Mapper() {
    }

    /**
     * Reads __typename, then reads the fragment from the same reader, because the fragment's
     * fields are on this object and not under a nested key.
     */
    @Override
    public DeleteLike map(ResponseReader reader) {
      final String typename = reader.readString(fields[0]);
      final Fragments fragments = fragmentsMapper.map(reader);
      return new DeleteLike(typename, fragments);
    }
  }

  /**
   * Wraps the LikeFieldsFragment spread, so id and createdAt are reached through
   * getLikeFieldsFragment().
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
          // writeFragment puts the fragment's fields into the current object instead of nesting
          // them.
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
      if (o instanceof LikeDeleteMutation.DeleteLike.Fragments) {
        LikeDeleteMutation.DeleteLike.Fragments that = (LikeDeleteMutation.DeleteLike.Fragments) o;
        return (this.likeFieldsFragment.equals(that.likeFieldsFragment));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // One component only, so the cached value is 1000003 ^ likeFieldsFragment.hashCode().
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
       * Fragment entry keyed on __typename that readFragment takes as the field for the spread.
       */
      static final ResponseField[] fields = {
          ResponseField.forFragment("__typename", "__typename", Collections.emptyList())
      };

      final LikeFieldsFragment.Mapper likeFieldsFragmentMapper = new LikeFieldsFragment.Mapper();

      @Override
      public Fragments map(ResponseReader reader) {
        // The callback passes the current object to LikeFieldsFragment.Mapper; a null result is
        // rejected by the Fragments constructor.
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
 * Root of the parsed response; holds the deleteLike result or null.
 */
public static class Data implements Operation.Data {
  /**
   * Null is accepted because fields[0] marks deleteLike as optional (true).
   */
  public Data(@Nullable DeleteLike deleteLike) {
    this.deleteLike = deleteLike;
  }

  /**
   * Argument map binds deleteLike's feedPostId argument to the operation variable of the same
   * name.
   */
  static final ResponseField[] fields = {
      ResponseField.forObject("deleteLike", "deleteLike",
        new UnmodifiableMapBuilder<String, Object>(1)
          .put("feedPostId",
            new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "feedPostId")
            .build())
          .build(), true, Collections.emptyList())
  };

  @Nullable
  final DeleteLike deleteLike;

  private volatile String toStringValue;

  private volatile int hashCodeValue;

  private volatile boolean hashCodeComputed;

  public @Nullable DeleteLike getDeleteLike() {
    return this.deleteLike;
  }

  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Writes a null object when deleteLike is absent instead of calling a marshaller on null.
        writer.writeObject(fields[0], deleteLike != null ? deleteLike.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if (toStringValue == null) {
      toStringValue = "Data{"
        + "deleteLike=" + deleteLike
      + "}";
    }
    return this.toStringValue;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LikeDeleteMutation.Data) {
      LikeDeleteMutation.Data that = (LikeDeleteMutation.Data) o;
      // Equal when both sides hold null or when the two deleteLike values are equal.
      return (this.deleteLike == null) ? (that.deleteLike == null) : this.deleteLike.equals(that.deleteLike);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      // Null contributes 0, so an empty Data hashes to 1000003.
      h ^= (deleteLike == null) ? 0 : deleteLike.hashCode();
      hashCodeValue = h;
      hashCodeComputed = true;
    }
    return this.hashCodeValue;
  }

  public static final class Mapper implements ResponseFieldMapper<LikeDeleteMutation.Data> {
    final DeleteLike.Mapper deleteLikeMapper = new DeleteLike.Mapper();

    @Override
    public LikeDeleteMutation.Data map(ResponseReader reader) {
      // The callback runs only for a present object; the reader's result, possibly null, goes
      // straight into the Data constructor.
      final DeleteLike deleteLike = reader.readObject(fields[0], new ResponseReader.ObjectReader<DeleteLike>() {
        @Override
        public DeleteLike read(ResponseReader reader) {
          return deleteLikeMapper.map(reader);
        }
      });
      return new LikeDeleteMutation.Data(deleteLike);
    }
  }
}

/**
 * Input side of the operation: holds feedPostId for the marshaller and lists it by name in
 * valueMap.
 */
public static final class Variables extends Operation.Variables {
  private final @NotNull String feedPostId;

  /**
   * LinkedHashMap preserves insertion order; transient keeps it out of Java serialization.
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
    // Read-only view, so callers cannot change the variables the marshaller will send.
    return Collections.unmodifiableMap(valueMap);
  }

  @Override
  public @NotNull InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        // Writes the value as a string input under the "feedPostId" key, matching valueMap and the
        // query's $feedPostId.
        writer.writeString("feedPostId", feedPostId);
      }
    };
  }
}
}
