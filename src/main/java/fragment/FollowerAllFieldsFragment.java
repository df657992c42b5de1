/*
 * Represents one follower entry read from a GraphQL response: the entry's __typename, id and
 * creation time, plus an optional discovery user. Mapper.map reads the four descriptors by index
 * and builds an immutable instance, and marshaller() writes them back in the same order. The
 * nested DiscoveryUser reads its own __typename and then passes the same reader to
 * Fragments.Mapper, which parses the spread DiscoveryUserFieldsFragment from that same object.
 * toString and hashCode are computed once and cached in volatile fields.
 */
package fragment;

import com.apollographql.apollo.api.GraphqlFragment;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FollowerAllFieldsFragment implements GraphqlFragment {
  /**
   * Indices 0 to 3 are used positionally by both the marshaller and Mapper.map, so the order here
   * must match both. Only discoveryUser is marked optional.
   */
  static final ResponseField[] responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forString("id", "id", null, false, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forString("createdAt", "createdAt", null, false, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forObject("discoveryUser", "discoveryUser", null, true, Collections
        .<ResponseField.Condition>emptyList())
  };

  /**
   * Spreads DiscoveryUserFieldsFragment, so a document sending this text must also include that
   * fragment's definition.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FollowerAllFieldsFragment on Follower {\n"
      + "  __typename\n"
      + "  id\n"
      + "  createdAt\n"
      + "  discoveryUser {\n"
      + "    __typename\n"
      + "    ...DiscoveryUserFieldsFragment\n"
      + "  }\n"
      + "}";

  @NotNull
  final String typename;

  @NotNull
  final String id;

  @NotNull
  final String createdAt;

  @Nullable
  final DiscoveryUser discoveryUser;

  private transient volatile String cachedString;

  private transient volatile int cachedHash;

  /**
   * Written only after cachedHash. Being volatile, it guarantees that a thread reading true sees
   * the stored hash. An early reader just recomputes the same value, since every field is final.
   */
  private transient volatile boolean hashComputed;

  /**
   * The three required strings are checked here, so equals and hashCode can use them without null
   * tests. Only discoveryUser may be null.
   */
  public FollowerAllFieldsFragment(@NotNull String typename, @NotNull String id,
      @NotNull String createdAt, @Nullable DiscoveryUser discoveryUser) {
    this.typename = Utils.checkNotNull(typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
    this.discoveryUser = discoveryUser;
  }

  @NotNull
  public String get__typename() {
    return this.typename;
  }

  @NotNull
  public String getId() {
    return this.id;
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
    // Writes the fields in descriptor order. A null discoveryUser is written as a null object
    // instead of calling into its marshaller.
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(responseFields[0], typename);
        writer.writeString(responseFields[1], id);
        writer.writeString(responseFields[2], createdAt);
        writer.writeObject(responseFields[3], discoveryUser != null ? discoveryUser.marshaller() : null);
      }
    };
  }

  @Override
  public String toString() {
    if (cachedString == null) {
      cachedString = "FollowerAllFieldsFragment{"
          + "__typename=" + typename
          + ", id=" + id
          + ", createdAt=" + createdAt
          + ", discoveryUser=" + discoveryUser
          + "}";
    }
    return cachedString;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before each field and XORs in that field's hash, with a null
    // discoveryUser contributing 0. The first step gives 1 * 1000003 = 1000003, which is then
    // XORed with the hash of typename.
    if (!hashComputed) {
      int h = 1;
      h *= 1000003;
      h ^= typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= createdAt.hashCode();
      h *= 1000003;
      h ^= (discoveryUser == null) ? 0 : discoveryUser.hashCode();
      cachedHash = h;
      hashComputed = true;
    }
    return cachedHash;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FollowerAllFieldsFragment) {
      FollowerAllFieldsFragment that = (FollowerAllFieldsFragment) o;
      // Required strings are compared directly. discoveryUser counts as equal when both sides are
      // null.
      return this.typename.equals(that.typename)
          && this.id.equals(that.id)
          && this.createdAt.equals(that.createdAt)
          && (this.discoveryUser == null ? that.discoveryUser == null : this.discoveryUser.equals(that.discoveryUser));
    }
    return false;
  }

  public static final class Mapper implements ResponseFieldMapper<FollowerAllFieldsFragment> {
    /**
     * Created once per Mapper and reused for every nested discovery user it reads.
     */
    final DiscoveryUser.Mapper discoveryUserFieldMapper = new DiscoveryUser.Mapper();

    @Override
    public FollowerAllFieldsFragment map(ResponseReader reader) {
      final String __typename = reader.readString(responseFields[0]);
      final String id = reader.readString(responseFields[1]);
      final String createdAt = reader.readString(responseFields[2]);
      // readObject passes a reader for the nested object to this callback, which delegates to the
      // reused DiscoveryUser.Mapper. The result may be null, matching the optional descriptor.
      final DiscoveryUser discoveryUser = reader.readObject(responseFields[3], new ResponseReader.ObjectReader<DiscoveryUser>() {
        @Override
        public DiscoveryUser read(ResponseReader reader) {
          return discoveryUserFieldMapper.map(reader);
        }
      });
      // If the reader returned null for any of the three required strings, the constructor rejects
      // it here.
      return new FollowerAllFieldsFragment(__typename, id, createdAt, discoveryUser);
    }
  }

  /**
   * Wraps the discovery user object: its __typename plus a Fragments holder for the
   * DiscoveryUserFieldsFragment read from the same object.
   */
  public static class DiscoveryUser {
    static final ResponseField[] responseFields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections
            .<ResponseField.Condition>emptyList()),
        ResponseField.forString("__typename", "__typename", null, false, Collections
            .<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String typename;

    @NotNull
    private final Fragments fragments;

    private transient volatile String cachedString;

    private transient volatile int cachedHash;

    private transient volatile boolean hashComputed;

    public DiscoveryUser(@NotNull String typename, @NotNull Fragments fragments) {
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
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], typename);
          // The fragment writes into the same writer, so its fields appear alongside __typename
          // rather than nested beneath it.
          fragments.marshaller().marshal(writer);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "DiscoveryUser{"
            + "__typename=" + typename
            + ", fragments=" + fragments
            + "}";
      }
      return cachedString;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fragments.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DiscoveryUser) {
        DiscoveryUser that = (DiscoveryUser) o;
        return this.typename.equals(that.typename)
            && this.fragments.equals(that.fragments);
      }
      return false;
    }

    public static final class Mapper implements ResponseFieldMapper<DiscoveryUser> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public DiscoveryUser map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        // Passes the same reader rather than a child reader, because the spread fragment's fields
        // sit in this same object.
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new DiscoveryUser(__typename, fragments);
      }
    }

    /**
     * Holds the single spread fragment. The constructor refuses null.
     */
    public static class Fragments {
      @NotNull
      final DiscoveryUserFieldsFragment discoveryUserFieldsFragment;

      private transient volatile String cachedString;

      private transient volatile int cachedHash;

      private transient volatile boolean hashComputed;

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
            // writeFragment lets the fragment's marshaller emit its fields into the enclosing
            // object.
            writer.writeFragment(discoveryUserFieldsFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if (cachedString == null) {
          cachedString = "Fragments{"
              + "discoveryUserFieldsFragment=" + discoveryUserFieldsFragment
              + "}";
        }
        return cachedString;
      }

      @Override
      public int hashCode() {
        // With a single field, the result is 1000003 XOR the fragment's hash. For example, a hash
        // of 0 gives 1000003.
        if (!hashComputed) {
          int h = 1;
          h *= 1000003;
          h ^= discoveryUserFieldsFragment.hashCode();
          cachedHash = h;
          hashComputed = true;
        }
        return cachedHash;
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
         * A single fragment descriptor keyed on __typename, read through readFragment below.
         */
        static final ResponseField[] responseFields = {
            ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final DiscoveryUserFieldsFragment.Mapper discoveryUserFieldsFragmentFieldMapper = new DiscoveryUserFieldsFragment.Mapper();

        @Override
        @NotNull
        public Fragments map(ResponseReader reader) {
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
