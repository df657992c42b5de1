/*
 * Holds the __typename and id of a Match object read from a GraphQL response, and can write them
 * back in the same shape. Mapper builds an instance by reading the two strings at their indexes in
 * responseFields, and the marshaller writes them at the same indexes. FRAGMENT_DEFINITION gives
 * the same selection as query text. Instances are immutable, so toString and hashCode are computed
 * on first call and cached in transient volatile fields.
 */
package fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.lang.Boolean;
import java.lang.Double;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.util.Collections;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MatchFieldsFragment implements GraphqlFragment {
  /**
   * Both fields are non-optional (fourth argument false), and Mapper and the marshaller address
   * them by index, so reordering this array changes what each of them reads and writes.
   */
  static final ResponseField[] responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  public static final String FRAGMENT_DEFINITION = "fragment MatchFieldsFragment on Match {\n"
      + "  __typename\n"
      + "  id\n"
      + "}";

  @NotNull
  final String __typename;

  @NotNull
  final String id;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * The separate flag is needed because 0 is a legitimate hash and cannot itself mean "not yet
   * computed".
   */
  private transient volatile boolean $hashCodeMemoized;

  public MatchFieldsFragment(@NotNull String __typename, @NotNull String id) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
  }

  @NotNull
  public String get__typename() {
    return this.__typename;
  }

  @NotNull
  public String getId() {
    return this.id;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(responseFields[0], __typename);
        writer.writeString(responseFields[1], id);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "MatchFieldsFragment{"
        + "__typename=" + __typename + ", "
        + "id=" + id
        + "}";
    }
    return $toString;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // Each field is folded in by multiplying by 1000003 and xoring its hash, with int overflow
      // wrapping; for example, a __typename hash of 5 turns 1000003 into 1000006 before the next
      // multiply.
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      // The hash is stored before the volatile flag is set, so a thread that reads the flag as
      // true also sees the hash. Racing first calls may compute it twice, but they get the same
      // value from the final fields.
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MatchFieldsFragment) {
      MatchFieldsFragment that = (MatchFieldsFragment) o;
      return this.__typename.equals(that.__typename)
    && this.id.equals(that.id);
    }
    return false;
  }

  public static final class Mapper implements ResponseFieldMapper<MatchFieldsFragment> {
    @Override
    public MatchFieldsFragment map(ResponseReader reader) {
      final String __typename = reader.readString(responseFields[0]);
      // readString yields null for an absent field, and the constructor then fails in
      // Utils.checkNotNull, so a response missing either field never becomes an instance.
      final String id = reader.readString(responseFields[1]);
      return new MatchFieldsFragment(__typename, id);
    }
  }
}
