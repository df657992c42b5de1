/*
 * Describes one GraphQL mutation that bans a user by id. It gives the Apollo runtime the
 * mutation's text, name, persisted id and variables, and turns the server's JSON reply into typed
 * objects. A caller creates it through the constructor or Builder. The runtime then calls
 * composeRequestBody, where Variables.marshaller writes targetUserId, and later parse, which hands
 * the reply to Data.Mapper. Data.Mapper reads banUser through BanUser.Mapper, which reads
 * __typename and then delegates to Fragments.Mapper for the fragment's fields. The marshaller
 * methods walk the same tree in the same field order to write the values back out.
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

import fragment.BannedAllFieldsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;

/**
 * Apollo GraphQL operation for the BanUser mutation.
 */
@SuppressWarnings("all")
public final class BanUserMutation implements Mutation<BanUserMutation.Data, BanUserMutation.Data, BanUserMutation.Variables> {
  /**
   * Returned by operationId() and used by the request composer when persisted-query mode is turned
   * on.
   */
  public static final String OPERATION_ID = "b183d57ac34236fe2bb4ee9633c16925fac22ae5d0aadf56c37a08f8d945d9e2";

  /**
   * The fragment definition is appended to the same document because the mutation spreads it, and
   * the server needs both parts in one text.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation BanUser($targetUserId: String!) {\n"
        + "  banUser(targetUserId: $targetUserId) {\n"
        + "    __typename\n"
        + "    ...BannedAllFieldsFragment\n"
        + "  }\n"
        + "}\n"
        + "fragment BannedAllFieldsFragment on Banned {\n"
        + "  __typename\n"
        + "  id\n"
        + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "BanUser";
    }
  };

  private final BanUserMutation.Variables variables;

  /**
   * Rejects a null id here, because the Variables constructor stores whatever it is given without
   * checking.
   */
  public BanUserMutation(@NotNull String targetUserId) {
    Utils.checkNotNull(targetUserId, "targetUserId == null");
    variables = new BanUserMutation.Variables(targetUserId);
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
   * The parsed type and the wrapped type are the same class, so the data is passed through
   * unchanged.
   */
  @Override
  public BanUserMutation.Data wrapData(BanUserMutation.Data data) {
    return data;
  }

  @Override
  public BanUserMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<BanUserMutation.Data> responseFieldMapper() {
    return new BanUserMutation.Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public @NotNull ByteString composeRequestBody() {
    // Uses the defaults: no persisted-query mode, the full query text included, and the built-in
    // scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public @NotNull ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<BanUserMutation.Data> parse(@NotNull BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<BanUserMutation.Data> parse(@NotNull ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<BanUserMutation.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<BanUserMutation.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an Okio buffer so that both parse overloads end in the one
    // BufferedSource path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts as null despite the annotation; build() throws if targetUserId(...) was never called
     * or was given null.
     */
    private @NotNull String targetUserId;

    Builder() {
    }

    public Builder targetUserId(@NotNull String targetUserId) {
      this.targetUserId = targetUserId;
      return this;
    }

    public BanUserMutation build() {
      Utils.checkNotNull(targetUserId, "targetUserId == null");
      return new BanUserMutation(targetUserId);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Declares the single response field banUser. Its argument map tells the runtime to take
     * targetUserId from the operation's variables rather than from a literal value, and the false
     * marks the field as not optional.
     */
    static final ResponseField[] fields = {
      ResponseField.forObject("banUser", "banUser", new UnmodifiableMapBuilder<String, Object>(1)
        .put("targetUserId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "targetUserId")
        .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull BanUser banUser;

    /**
     * toString and hashCode are computed on first use and then cached. Because every data field is
     * final, a second computation from a racing thread yields the same value.
     */
    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public Data(@NotNull BanUser banUser) {
      this.banUser = Utils.checkNotNull(banUser, "banUser == null");
    }

    public @NotNull BanUser getBanUser() {
      return this.banUser;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes banUser under the descriptor the mapper reads from, so a marshalled Data can be
          // read back by Data.Mapper.
          writer.writeObject(fields[0], banUser.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "banUser=" + banUser
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equality depends only on banUser; the cache fields are ignored, so a cached and an
      // uncached instance can still be equal.
      if (o instanceof Data) {
        Data that = (Data) o;
        return this.banUser.equals(that.banUser);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Seeds the hash with 1, multiplies by 1000003 and XORs in banUser's hash. For example, if
      // banUser hashes to 5, the result is 1000003 ^ 5 = 1000006.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= banUser.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final BanUser.Mapper banUserMapper = new BanUser.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the banUser object through fields[0] and hands the nested reader to
        // BanUser.Mapper. The Data constructor then throws if the result is null.
        final BanUser banUser = reader.readObject(fields[0], new ResponseReader.ObjectReader<BanUser>() {
          @Override
          public BanUser read(ResponseReader reader) {
            return banUserMapper.map(reader);
          }
        });
        return new Data(banUser);
      }
    }
  }

  public static class BanUser {
    static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String typename;

    /**
     * Holds the fragment spread's fields separately from __typename, so callers reach the Banned
     * fields through getFragments().
     */
    private final @NotNull Fragments fragments;

    private transient volatile String cachedToString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public BanUser(@NotNull String typename, @NotNull Fragments fragments) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    public @NotNull String get__typename() {
      return this.typename;
    }

    public @NotNull Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename first and then lets the fragment write its fields into the same
          // object, mirroring the read order in Mapper.map.
          writer.writeString(fields[0], typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "BanUser{"
          + "__typename=" + typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof BanUser) {
        BanUser that = (BanUser) o;
        return this.typename.equals(that.typename)
         && this.fragments.equals(that.fragments);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // Same mixing scheme as in Data: each field's hash is folded in after a multiply by
        // 1000003, so swapping the two fields' values changes the result.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<BanUser> {
      final Fragments.Mapper fragmentsMapper = new Fragments.Mapper();

      @Override
      public BanUser map(ResponseReader reader) {
        // Reads __typename first, then reads the fragment from the same reader, so the fragment
        // mapper sees the banUser object itself rather than a nested key.
        final String typename = reader.readString(fields[0]);
        final Fragments fragments = fragmentsMapper.map(reader);
        return new BanUser(typename, fragments);
      }
    }

    public static class Fragments {
      final @NotNull BannedAllFieldsFragment bannedAllFieldsFragment;

      private transient volatile String cachedToString;

      private transient volatile int cachedHashCode;

      private transient volatile boolean hashCodeComputed;

      public Fragments(@NotNull BannedAllFieldsFragment bannedAllFieldsFragment) {
        this.bannedAllFieldsFragment = Utils.checkNotNull(bannedAllFieldsFragment, "bannedAllFieldsFragment == null");
      }

      public @NotNull BannedAllFieldsFragment getBannedAllFieldsFragment() {
        return this.bannedAllFieldsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            final ResponseFieldMarshaller $bannedAllFieldsFragmentMarshaller = bannedAllFieldsFragment
                .marshaller();
            // Writes the fragment's fields directly into the current object rather than under a
            // new key, matching how Fragments.Mapper reads them.
            writer.writeFragment($bannedAllFieldsFragmentMarshaller);
          }
        };
      }

      @Override
      public String toString() {
        if (cachedToString == null) {
          cachedToString = "Fragments{"
            + "bannedAllFieldsFragment=" + bannedAllFieldsFragment
            + "}";
        }
        return cachedToString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.bannedAllFieldsFragment.equals(that.bannedAllFieldsFragment);
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!hashCodeComputed) {
          int h = 1;
          h *= 1000003;
          h ^= bannedAllFieldsFragment.hashCode();
          cachedHashCode = h;
          hashCodeComputed = true;
        }
        return cachedHashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Descriptor passed to readFragment for the fragment spread. The fragment's fields come
         * from the enclosing banUser object, not from a separate response key.
         */
        static final ResponseField[] fields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final BannedAllFieldsFragment.Mapper bannedAllFieldsFragmentMapper = new BannedAllFieldsFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // readFragment gives the current object reader to BannedAllFieldsFragment.Mapper. Its
          // result becomes the only member of Fragments, and the Fragments constructor throws if
          // that result is null.
          final BannedAllFieldsFragment bannedAllFieldsFragment = reader.readFragment(fields[0], new ResponseReader.ObjectReader<BannedAllFieldsFragment>() {
            @Override
            public BannedAllFieldsFragment read(ResponseReader reader) {
              return bannedAllFieldsFragmentMapper.map(reader);
            }
          });
          return new Fragments(bannedAllFieldsFragment);
        }
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final @NotNull String targetUserId;

    /**
     * An insertion-ordered map, so valueMap lists variables in declaration order. It is filled
     * only in the constructor and is marked transient, which leaves it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String targetUserId) {
      this.targetUserId = targetUserId;
      this.valueMap.put("targetUserId", targetUserId);
    }

    public @NotNull String targetUserId() {
      return targetUserId;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returned as a read-only view, so callers cannot change the variables that will be sent
      // with the request.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the id under the same name as the $targetUserId variable declared in
          // QUERY_DOCUMENT. Any other key would leave the server's required variable unset.
          writer.writeString("targetUserId", targetUserId);
        }
      };
    }
  }
}
