/*
 * Models a Match with its id, three further strings (updatedAt and createdAt required, matchesAt
 * optional) and an optional nested discoveryUser, read from and written to a GraphQL response.
 * Mapper reads the scalars by index from responseFields and hands the discoveryUser sub-object to
 * DiscoveryUser.Mapper. That mapper reads __typename and then passes the same reader to
 * Fragments.Mapper, which builds the spread DiscoveryUserFieldsFragment. Marshalling runs the
 * chain the other way: the outer marshaller writes the scalars and delegates the object to
 * DiscoveryUser, whose marshaller writes __typename and then the fragment's fields onto the same
 * writer. Every level is immutable and caches toString and hashCode after first use.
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

public class MatchFullFieldsFragment implements GraphqlFragment {
  static final ResponseField[] responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("matchesAt", "matchesAt", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("updatedAt", "updatedAt", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("createdAt", "createdAt", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("discoveryUser", "discoveryUser", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * The discoveryUser selection asks for __typename next to the fragment spread; DiscoveryUser
   * keeps that __typename itself and nests the spread's data in its Fragments holder.
   */
  public static final String FRAGMENT_DEFINITION = "fragment MatchFullFieldsFragment on Match {\n"
      + "  __typename\n"
      + "  id\n"
      + "  matchesAt\n"
      + "  updatedAt\n"
      + "  createdAt\n"
      + "  discoveryUser {\n"
      + "    __typename\n"
      + "    ...DiscoveryUserFieldsFragment\n"
      + "  }\n"
      + "}";

  @NotNull
  final String __typename;

  @NotNull
  final String id;

  @Nullable
  final String matchesAt;

  @NotNull
  final String updatedAt;

  @NotNull
  final String createdAt;

  @Nullable
  final DiscoveryUser discoveryUser;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only matchesAt and discoveryUser may be null. The other four arguments go through
   * Utils.checkNotNull with a message that names the argument.
   */
  public MatchFullFieldsFragment(@NotNull String __typename, @NotNull String id, @Nullable String matchesAt, @NotNull String updatedAt, @NotNull String createdAt, @Nullable DiscoveryUser discoveryUser) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.matchesAt = matchesAt;
    this.updatedAt = Utils.checkNotNull(updatedAt, "updatedAt == null");
    this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
    this.discoveryUser = discoveryUser;
  }

  @NotNull
  public String get__typename() {
    return this.__typename;
  }

  @NotNull
  public String getId() {
    return this.id;
  }

  @Nullable
  public String getMatchesAt() {
    return this.matchesAt;
  }

  @NotNull
  public String getUpdatedAt() {
    return this.updatedAt;
  }

  @NotNull
  public String getCreatedAt() {
    return this.createdAt;
  }

  @Nullable
  public DiscoveryUser getDiscoveryUser() {
    return this.discoveryUser;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(responseFields[0], __typename);
        writer.writeString(responseFields[1], id);
        writer.writeString(responseFields[2], matchesAt);
        writer.writeString(responseFields[3], updatedAt);
        writer.writeString(responseFields[4], createdAt);
        // A null discoveryUser is written as a null object. Otherwise its own marshaller supplies
        // the nested fields.
        writer.writeObject(responseFields[5], discoveryUser != null ? discoveryUser.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    // Built once. Concurrent first calls may each build the string, but the fields are final, so
    // every result is equal.
    if ($toString == null) {
      $toString = "MatchFullFieldsFragment{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "matchesAt=" + matchesAt + ", "
        + "updatedAt=" + updatedAt + ", "
        + "createdAt=" + createdAt + ", "
        + "discoveryUser=" + discoveryUser
        + "}";
    }
    return $toString;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      // Null optional fields contribute 0 here. equals below still tells a null apart from a value
      // whose hash happens to be 0.
      h ^= (matchesAt == null) ? 0 : matchesAt.hashCode();
      h *= 1000003;
      h ^= updatedAt.hashCode();
      h *= 1000003;
      h ^= createdAt.hashCode();
      h *= 1000003;
      h ^= (discoveryUser == null) ? 0 : discoveryUser.hashCode();
      // The hash is written before the volatile flag, so any reader that sees the flag set also
      // sees this value.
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
    if (o instanceof MatchFullFieldsFragment) {
      MatchFullFieldsFragment that = (MatchFullFieldsFragment) o;
      // Fields are compared in declaration order, stopping at the first mismatch. A nullable field
      // matches only when both sides are null or equals holds. The discoveryUser comparison
      // recurses through DiscoveryUser and Fragments down to DiscoveryUserFieldsFragment.equals.
      return this.__typename.equals(that.__typename)
    && this.id.equals(that.id)
    && ((this.matchesAt == null) ? (that.matchesAt == null) : this.matchesAt.equals(that.matchesAt))
    && this.updatedAt.equals(that.updatedAt)
    && this.createdAt.equals(that.createdAt)
    && ((this.discoveryUser == null) ? (that.discoveryUser == null) : this.discoveryUser.equals(that.discoveryUser));
    }
    return false;
  }

  public static final class Mapper implements ResponseFieldMapper<MatchFullFieldsFragment> {
    /**
     * One nested mapper is created per Mapper and reused for every map call.
     */
    final DiscoveryUser.Mapper discoveryUserFieldMapper = new DiscoveryUser.Mapper();

    @Override
    public MatchFullFieldsFragment map(ResponseReader reader) {
      final String __typename = reader.readString(responseFields[0]);
      final String id = reader.readString(responseFields[1]);
      final String matchesAt = reader.readString(responseFields[2]);
      final String updatedAt = reader.readString(responseFields[3]);
      final String createdAt = reader.readString(responseFields[4]);
      // readObject gives the anonymous reader a reader positioned on the discoveryUser object. The
      // result is null when the response has no such object, which the @Nullable field allows.
      final DiscoveryUser discoveryUser = reader.readObject(responseFields[5], new ResponseReader.ObjectReader<DiscoveryUser>() {
        @Override
        public DiscoveryUser read(ResponseReader reader) {
          return discoveryUserFieldMapper.map(reader);
        }
      });
      return new MatchFullFieldsFragment(__typename, id, matchesAt, updatedAt, createdAt, discoveryUser);
    }
  }

  /**
   * Wraps the discoveryUser object: its __typename plus a Fragments holder for the data selected
   * by the fragment spread.
   */
  public static class DiscoveryUser {
    static final ResponseField[] responseFields = {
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

    public DiscoveryUser(@NotNull String __typename, @NotNull Fragments fragments) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fragments = Utils.checkNotNull(fragments, "fragments == null");
    }

    @NotNull
    public String get__typename() {
      return this.__typename;
    }

    @NotNull
    public Fragments getFragments() {
      return this.fragments;
    }

    /**
     * The returned marshaller writes __typename and then runs the Fragments marshaller on the same
     * writer, so the spread's fields go into this object rather than into a sub-object of their
     * own.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "DiscoveryUser{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    @Override
    public int hashCode() {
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DiscoveryUser) {
        DiscoveryUser that = (DiscoveryUser) o;
        return this.__typename.equals(that.__typename)
      && this.fragments.equals(that.fragments);
      }
      return false;
    }

    public static final class Mapper implements ResponseFieldMapper<DiscoveryUser> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public DiscoveryUser map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        // No field is read for this step: Fragments.Mapper takes the spread's data from the same
        // reader, which is still positioned on the discoveryUser object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new DiscoveryUser(__typename, fragments);
      }
    }

    /**
     * Groups the fragment spreads of discoveryUser; here there is one,
     * DiscoveryUserFieldsFragment, and it is required.
     */
    public static class Fragments {
      @NotNull
      final DiscoveryUserFieldsFragment discoveryUserFieldsFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull DiscoveryUserFieldsFragment discoveryUserFieldsFragment) {
        this.discoveryUserFieldsFragment = Utils.checkNotNull(discoveryUserFieldsFragment, "discoveryUserFieldsFragment == null");
      }

      @NotNull
      public DiscoveryUserFieldsFragment getDiscoveryUserFieldsFragment() {
        return this.discoveryUserFieldsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment runs the fragment's marshaller against this writer, so its fields are
            // written into the enclosing discoveryUser object.
            writer.writeFragment(discoveryUserFieldsFragment.marshaller());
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
      public int hashCode() {
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= discoveryUserFieldsFragment.hashCode();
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
        if (o instanceof Fragments) {
          Fragments that = (Fragments) o;
          return this.discoveryUserFieldsFragment.equals(that.discoveryUserFieldsFragment);
        }
        return false;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * Descriptor handed to readFragment for the spread, with no conditions attached.
         */
        static final ResponseField[] responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final DiscoveryUserFieldsFragment.Mapper discoveryUserFieldsFragmentFieldMapper = new DiscoveryUserFieldsFragment.Mapper();

        @Override
        public @NotNull Fragments map(ResponseReader reader) {
          // readFragment feeds the same reader to DiscoveryUserFieldsFragment.Mapper. The
          // Fragments constructor then rejects a null result through Utils.checkNotNull.
          final DiscoveryUserFieldsFragment discoveryUserFieldsFragment = reader.readFragment(responseFields[0], new ResponseReader.ObjectReader<DiscoveryUserFieldsFragment>() {
            @Override
            public DiscoveryUserFieldsFragment read(ResponseReader reader) {
              return discoveryUserFieldsFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(discoveryUserFieldsFragment);
        }
      }
    }
  }
}
