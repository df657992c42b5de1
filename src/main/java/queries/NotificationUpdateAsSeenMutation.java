/*
 * Builds and parses a GraphQL mutation that marks one notification, picked by a required string
 * id, as seen and returns its fields through NotificationFieldsFragment. The document carries both
 * the mutation and the fragment definition, so the request stands on its own. Responses are mapped
 * in three layers: Data.Mapper reads the nullable updateNotificationAsSeen object,
 * UpdateNotificationAsSeen.Mapper reads its __typename and passes the same reader to
 * Fragments.Mapper, and that mapper builds the fragment. Each result class marshals back in the
 * same shape and memoizes its toString and hashCode.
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

import fragment.NotificationFieldsFragment;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NotificationUpdateAsSeenMutation implements Mutation<NotificationUpdateAsSeenMutation.Data, NotificationUpdateAsSeenMutation.Data, NotificationUpdateAsSeenMutation.Variables> {
  /**
   * composeRequestBody sends this as the persisted-query hash when autoPersistQuery is true, so it
   * has to stay paired with QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "e6c1d98dce67aea9168716467f1cd0366a7ea77dea878fd4f76c40e36901c6ff";

  /**
   * The fragment definition follows the mutation because the spread in the selection refers to it
   * by name; a GraphQL server rejects a spread whose fragment is not defined in the document.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation NotificationUpdateAsSeen($id: String!) {\n"
      + "  updateNotificationAsSeen(id: $id) {\n"
      + "    __typename\n"
      + "    ...NotificationFieldsFragment\n"
      + "  }\n"
      + "}\n"
      + "fragment NotificationFieldsFragment on Notification {\n"
      + "  __typename\n"
      + "  id\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "NotificationUpdateAsSeen";
    }
  };

  private final NotificationUpdateAsSeenMutation.Variables queryVariables;

  /**
   * $id is declared String!, so null is rejected here and every Variables holds a non-null id.
   */
  public NotificationUpdateAsSeenMutation(@NotNull String id) {
    Utils.checkNotNull(id, "id == null");
    queryVariables = new NotificationUpdateAsSeenMutation.Variables(id);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  @NotNull
  public ByteString composeRequestBody() {
    // Sends the full document without persisted-query mode, using the default scalar adapters.
    return OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        ScalarTypeAdapters.DEFAULT
    );
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        scalarTypeAdapters
    );
  }

  @Override
  @NotNull
  public ByteString composeRequestBody(
      boolean autoPersistQuery,
      boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters
  ) {
    return OperationRequestBodyComposer.compose(
        this,
        autoPersistQuery,
        withQueryDocument,
        scalarTypeAdapters
    );
  }

  @Override
  public NotificationUpdateAsSeenMutation.Data wrapData(NotificationUpdateAsSeenMutation.Data data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<NotificationUpdateAsSeenMutation.Data> responseFieldMapper() {
    return new NotificationUpdateAsSeenMutation.Data.Mapper();
  }

  @Override
  @NotNull
  public Response<NotificationUpdateAsSeenMutation.Data> parse(@NotNull BufferedSource source) throws
      IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<NotificationUpdateAsSeenMutation.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  @NotNull
  public Response<NotificationUpdateAsSeenMutation.Data> parse(@NotNull ByteString byteString) throws
      IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  @NotNull
  public Response<NotificationUpdateAsSeenMutation.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Buffers the bytes so parsing goes through the BufferedSource overload and
    // SimpleOperationResponseParser.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Variables variables() {
    return queryVariables;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until id is called; build checks it, so a builder used without an id throws
     * instead of producing a mutation.
     */
    @NotNull
    private String id;

    Builder() {
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    public NotificationUpdateAsSeenMutation build() {
      Utils.checkNotNull(id, "id == null");
      return new NotificationUpdateAsSeenMutation(id);
    }
  }

  /**
   * The variable is required, so id is always put into valueMap and always written by marshaller;
   * there is no absent case as there is with an Input-wrapped variable.
   */
  public static final class Variables extends Operation.Variables {
    @NotNull
    private final String id;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    @NotNull
    public String id() {
      return this.id;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("id", id);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The object field has an id argument bound to $id and is marked optional (true), so the
     * server may return null, and Data then holds null.
     */
    static final ResponseField[] $fieldDefinitions = {
        ResponseField.forObject("updateNotificationAsSeen", "updateNotificationAsSeen", new UnmodifiableMapBuilder<String, Object>(1)
          .put("id", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "id")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    final UpdateNotificationAsSeen updateNotificationAsSeen;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable UpdateNotificationAsSeen updateNotificationAsSeen) {
      this.updateNotificationAsSeen = updateNotificationAsSeen;
    }

    @Nullable
    public UpdateNotificationAsSeen getUpdateNotificationAsSeen() {
      return this.updateNotificationAsSeen;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object, since there is no marshaller to call.
          writer.writeObject($fieldDefinitions[0], updateNotificationAsSeen != null ? updateNotificationAsSeen.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "updateNotificationAsSeen=" + updateNotificationAsSeen
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof NotificationUpdateAsSeenMutation.Data) {
        NotificationUpdateAsSeenMutation.Data that = (NotificationUpdateAsSeenMutation.Data) o;
        // Two Data are equal when both results are null or when the results are equal by
        // UpdateNotificationAsSeen.equals.
        return ((this.updateNotificationAsSeen == null) ? (that.updateNotificationAsSeen == null) : this.updateNotificationAsSeen.equals(that.updateNotificationAsSeen));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A null result adds 0, so the hash is then 1000003.
        h ^= (updateNotificationAsSeen == null) ? 0 : updateNotificationAsSeen.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<NotificationUpdateAsSeenMutation.Data> {
      /**
       * Created once per Mapper and reused for every response that mapper reads.
       */
      final UpdateNotificationAsSeen.Mapper updateNotificationAsSeenFieldMapper = new UpdateNotificationAsSeen.Mapper();

      @Override
      public NotificationUpdateAsSeenMutation.Data map(ResponseReader reader) {
        // readObject calls this ObjectReader with a reader for the nested object, and the callback
        // passes it to the shared nested mapper.
        final UpdateNotificationAsSeen updateNotificationAsSeen = reader.readObject($fieldDefinitions[0], new ResponseReader.ObjectReader<UpdateNotificationAsSeen>() {
          @Override
          public UpdateNotificationAsSeen read(ResponseReader reader) {
            return updateNotificationAsSeenFieldMapper.map(reader);
          }
        });
        return new NotificationUpdateAsSeenMutation.Data(updateNotificationAsSeen);
      }
    }
  }

  /**
   * Holds the mutation's result object as __typename plus a Fragments holder. The fragment's
   * fields sit in the same JSON object as __typename, which is why mapping and marshalling pass
   * the same reader and writer down instead of nesting them.
   */
  public static class UpdateNotificationAsSeen {
    static final ResponseField[] $fieldDefinitions = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String typename;

    @NotNull
    private final NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen.Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UpdateNotificationAsSeen(@NotNull String typename,
        @NotNull NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen.Fragments fragments) {
      // Both values are checked, so a mapper that supplies a null __typename or null fragments
      // throws here instead of building a partial object.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String get__typename() {
      return this.typename;
    }

    @NotNull
    public NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen.Fragments getFragments() {
      return this.fragments;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fieldDefinitions[0], typename);
          // The fragment's fields are written into the same writer after __typename, so they end
          // up beside it in one JSON object.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "UpdateNotificationAsSeen{"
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
      if (o instanceof NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen) {
        NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen that = (NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen) o;
        return (this.typename.equals(that.typename)) 
         && (this.fragments.equals(that.fragments));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // For typename T and fragments F this gives ((1000003 ^ T.hashCode()) * 1000003) ^
        // F.hashCode(), and int overflow wraps around.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen> {
      final NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen.Fragments.Mapper fragmentsFieldMapper = new NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen.Fragments.Mapper();

      @Override
      public NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen map(ResponseReader reader) {
        // __typename is read first, then the fragments mapper reads from the same reader, because
        // the fragment's fields belong to this object and not to a child.
        final String typename = reader.readString($fieldDefinitions[0]);
        final NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen.Fragments fragments = fragmentsFieldMapper.map(reader);
        return new NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen(typename, fragments);
      }
    }

    /**
     * Collects the fragments spread into this selection; the only one is
     * NotificationFieldsFragment, which is required and checked for null in the constructor.
     */
    public static class Fragments {
      @NotNull
      final NotificationFieldsFragment notificationFieldsFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull NotificationFieldsFragment notificationFieldsFragment) {
        this.notificationFieldsFragment = Utils.checkNotNull(notificationFieldsFragment, "notificationFieldsFragment == null");
      }

      @NotNull
      public NotificationFieldsFragment getNotificationFieldsFragment() {
        return this.notificationFieldsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment merges the fragment's output into the current object instead of adding
            // a named field.
            writer.writeFragment(notificationFieldsFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "notificationFieldsFragment=" + notificationFieldsFragment
          + "}";
        }
        return $toString;
      }

      @Override
      public boolean equals(Object o) {
        if (o == this) {
          return true;
        }
        if (o instanceof NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen.Fragments) {
          NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen.Fragments that = (NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen.Fragments) o;
          return (this.notificationFieldsFragment.equals(that.notificationFieldsFragment));
        }
        return false;
      }

      @Override
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= notificationFieldsFragment.hashCode();
          $hashCode = h;
          $hashCodeMemoized = true;
        }
        return $hashCode;
      }

      public static final class Mapper implements ResponseFieldMapper<NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen.Fragments> {
        /**
         * The condition list is empty, so no type condition is checked when the fragment is read.
         */
        static final ResponseField[] $fieldDefinitions = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final NotificationFieldsFragment.Mapper notificationFieldsFragmentFieldMapper = new NotificationFieldsFragment.Mapper();

        @NotNull
        @Override
        public NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen.Fragments map(
            ResponseReader reader) {
          // The same reader is passed through unchanged, so NotificationFieldsFragment.Mapper
          // reads from the object that holds __typename.
          final NotificationFieldsFragment notificationFieldsFragment = reader.readFragment($fieldDefinitions[0], new ResponseReader.ObjectReader<NotificationFieldsFragment>() {
            @Override
            public NotificationFieldsFragment read(ResponseReader reader) {
              return notificationFieldsFragmentFieldMapper.map(reader);
            }
          });
          return new NotificationUpdateAsSeenMutation.UpdateNotificationAsSeen.Fragments(notificationFieldsFragment);
        }
      }
    }
  }
}
