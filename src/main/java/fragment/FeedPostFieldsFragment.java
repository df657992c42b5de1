/*
 * Carries one feed post read from a GraphQL response and can write it back out. It holds a nested
 * photo and a nested discovery user, and each of those wraps a separate fragment type. The static
 * responseFields table drives both directions. Mapper.map reads the values by index from a
 * ResponseReader and builds an immutable instance. marshaller() writes the same indices to a
 * ResponseWriter in the same order. Photo and DiscoveryUser each read their own __typename and
 * then hand the same reader to their Fragments.Mapper, so the wrapped fragment is parsed from that
 * same object.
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

public class FeedPostFieldsFragment implements GraphqlFragment {
  /**
   * Descriptors indexed 0 to 7, in the same order as the query text. The marshaller and Mapper.map
   * both address them by position, so reordering this array without updating those indices pairs
   * values with the wrong keys. The boolean argument marks the field as optional: publishedAt,
   * photo and discoveryUser may be null, and the rest are required.
   */
  static final ResponseField[] responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forString("id", "id", null, false, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forString("type", "type", null, false, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forString("publishedAt", "publishedAt", null, true, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forObject("photo", "photo", null, true, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forObject("discoveryUser", "discoveryUser", null, true, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forInt("likesCount", "likesCount", null, false, Collections
        .<ResponseField.Condition>emptyList()),
    ResponseField.forInt("commentsCount", "commentsCount", null, false, Collections
        .<ResponseField.Condition>emptyList())
  };

  /**
   * GraphQL text for this selection. It spreads PhotoFieldsFragment and
   * DiscoveryUserFieldsFragment, so any document that sends it must also carry those fragment
   * definitions.
   */
  public static final String FRAGMENT_DEFINITION = "fragment FeedPostFieldsFragment on FeedPost {\n"
      + "  __typename\n"
      + "  id\n"
      + "  type\n"
      + "  publishedAt\n"
      + "  photo {\n"
      + "    __typename\n"
      + "    ...PhotoFieldsFragment\n"
      + "  }\n"
      + "  discoveryUser {\n"
      + "    __typename\n"
      + "    ...DiscoveryUserFieldsFragment\n"
      + "  }\n"
      + "  likesCount\n"
      + "  commentsCount\n"
      + "}";

  @NotNull
  final String __typename;

  @NotNull
  final String id;

  @NotNull
  final String type;

  @Nullable
  final String publishedAt;

  @Nullable
  final Photo photo;

  @Nullable
  final DiscoveryUser discoveryUser;

  final int likesCount;

  final int commentsCount;

  /**
   * Cached toString result, built on first call. It is transient so it is left out of
   * serialization, and volatile so other threads see either null or the finished string.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  /**
   * Set only after $hashCode has been written. Because both fields are volatile, a thread that
   * reads true also sees the stored hash. Before that point, hashCode recomputes, which gives the
   * same value because every input field is final.
   */
  private transient volatile boolean $hashCodeMemoized;

  /**
   * The three required strings are checked here, which is why equals and hashCode later
   * dereference them without null tests. The optional fields are stored exactly as passed.
   */
  public FeedPostFieldsFragment(@NotNull String __typename, @NotNull String id,
      @NotNull String type, @Nullable String publishedAt, @Nullable Photo photo,
      @Nullable DiscoveryUser discoveryUser, int likesCount, int commentsCount) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.type = Utils.checkNotNull(type, "type == null");
    this.publishedAt = publishedAt;
    this.photo = photo;
    this.discoveryUser = discoveryUser;
    this.likesCount = likesCount;
    this.commentsCount = commentsCount;
  }

  @NotNull
  public String get__typename() {
    return this.__typename;
  }

  @NotNull
  public String getId() {
    return this.id;
  }

  @NotNull
  public String getType() {
    return this.type;
  }

  @Nullable
  public String getPublishedAt() {
    return this.publishedAt;
  }

  @Nullable
  public Photo getPhoto() {
    return this.photo;
  }

  @Nullable
  public DiscoveryUser getDiscoveryUser() {
    return this.discoveryUser;
  }

  public int getLikesCount() {
    return this.likesCount;
  }

  public int getCommentsCount() {
    return this.commentsCount;
  }

  /**
   * Writes each value under the descriptor with the same index that Mapper.map reads, so a round
   * trip keeps each value paired with its key. A null photo or discoveryUser passes a null
   * marshaller, which writes the field as null instead of recursing into it.
   */
  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(responseFields[0], __typename);
        writer.writeString(responseFields[1], id);
        writer.writeString(responseFields[2], type);
        writer.writeString(responseFields[3], publishedAt);
        writer.writeObject(responseFields[4], photo != null ? photo.marshaller() : null);
        writer.writeObject(responseFields[5], discoveryUser != null ? discoveryUser.marshaller() : null);
        writer.writeInt(responseFields[6], likesCount);
        writer.writeInt(responseFields[7], commentsCount);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      // Built once from final fields, so the cached text stays accurate for the object's lifetime.
      $toString = "FeedPostFieldsFragment{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "publishedAt=" + publishedAt + ", "
        + "photo=" + photo + ", "
        + "discoveryUser=" + discoveryUser + ", "
        + "likesCount=" + likesCount + ", "
        + "commentsCount=" + commentsCount
        + "}";
    }
    return $toString;
  }

  /**
   * Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in that
   * field's hash. Null optional fields contribute 0, and the two ints are XORed in directly. For
   * example, the first step gives 1 * 1000003 = 1000003, which is then XORed with the hash of
   * __typename. Because of the multiplication between steps, each field's position affects the
   * result, and int overflow simply wraps.
   */
  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= id.hashCode();
      h *= 1000003;
      h ^= type.hashCode();
      h *= 1000003;
      h ^= (publishedAt == null) ? 0 : publishedAt.hashCode();
      h *= 1000003;
      h ^= (photo == null) ? 0 : photo.hashCode();
      h *= 1000003;
      h ^= (discoveryUser == null) ? 0 : discoveryUser.hashCode();
      h *= 1000003;
      h ^= likesCount;
      h *= 1000003;
      h ^= commentsCount;
      $hashCode = h;
      $hashCodeMemoized = true;
    }
    return $hashCode;
  }

  /**
   * Required fields are compared directly because the constructor forbids null. Each optional
   * field counts as equal when both sides are null. The instanceof test also accepts subclass
   * instances.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FeedPostFieldsFragment) {
      FeedPostFieldsFragment that = (FeedPostFieldsFragment) o;
      return this.__typename.equals(that.__typename)
       && this.id.equals(that.id)
       && this.type.equals(that.type)
       && ((this.publishedAt == null) ? (that.publishedAt == null) : this.publishedAt.equals(that.publishedAt))
       && ((this.photo == null) ? (that.photo == null) : this.photo.equals(that.photo))
       && ((this.discoveryUser == null) ? (that.discoveryUser == null) : this.discoveryUser.equals(that.discoveryUser))
       && this.likesCount == that.likesCount
       && this.commentsCount == that.commentsCount;
    }
    return false;
  }

  /**
   * One Photo.Mapper and one DiscoveryUser.Mapper are created per Mapper instance and reused on
   * every map call.
   */
  public static final class Mapper implements ResponseFieldMapper<FeedPostFieldsFragment> {
    final Photo.Mapper photoFieldMapper = new Photo.Mapper();

    final DiscoveryUser.Mapper discoveryUserFieldMapper = new DiscoveryUser.Mapper();

    @Override
    public FeedPostFieldsFragment map(ResponseReader reader) {
      final String __typename = reader.readString(responseFields[0]);
      final String id = reader.readString(responseFields[1]);
      final String type = reader.readString(responseFields[2]);
      final String publishedAt = reader.readString(responseFields[3]);
      // readObject hands this callback a reader for the nested photo object, and the callback
      // delegates to the reused Photo.Mapper. The result may be null, which matches the nullable
      // descriptor and field.
      final Photo photo = reader.readObject(responseFields[4], new ResponseReader.ObjectReader<Photo>() {
        @Override
        public Photo read(ResponseReader reader) {
          return photoFieldMapper.map(reader);
        }
      });
      final DiscoveryUser discoveryUser = reader.readObject(responseFields[5], new ResponseReader.ObjectReader<DiscoveryUser>() {
        @Override
        public DiscoveryUser read(ResponseReader reader) {
          return discoveryUserFieldMapper.map(reader);
        }
      });
      final int likesCount = reader.readInt(responseFields[6]);
      final int commentsCount = reader.readInt(responseFields[7]);
      // If the reader returned null for __typename, id or type, the constructor rejects it, so no
      // partially filled object is produced.
      return new FeedPostFieldsFragment(__typename, id, type, publishedAt, photo, discoveryUser, likesCount, commentsCount);
    }
  }

  /**
   * Wraps the photo object: its own __typename plus a Fragments holder for the PhotoFieldsFragment
   * that is parsed from the same object.
   */
  public static class Photo {
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections
          .<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections
          .<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    private final Fragments fragments;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Photo(@NotNull String __typename, @NotNull Fragments fragments) {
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
     * Writes __typename and then lets the fragments marshaller write into the same writer. As a
     * result, the wrapped fragment's fields land in this object rather than in a further nested
     * one.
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
        $toString = "Photo{"
          + "__typename=" + __typename + ", "
          + "fragments=" + fragments
          + "}";
      }
      return $toString;
    }

    /**
     * Same scheme as the outer class over two fields: ((1 * 1000003) ^ hash of __typename) *
     * 1000003 ^ hash of fragments.
     */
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
      if (o instanceof Photo) {
        Photo that = (Photo) o;
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    public static final class Mapper implements ResponseFieldMapper<Photo> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      /**
       * Reads __typename first, then passes the same reader, not a child reader, to the Fragments
       * mapper. That mapper parses the spread fragment from this very object.
       */
      @Override
      public Photo map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new Photo(__typename, fragments);
      }
    }

    /**
     * Holds the single fragment spread inside photo. The constructor requires it to be non-null.
     */
    public static class Fragments {
      @NotNull
      final PhotoFieldsFragment photoFieldsFragment;

      private transient volatile String $toString;

      private transient volatile int $hashCode;

      private transient volatile boolean $hashCodeMemoized;

      public Fragments(@NotNull PhotoFieldsFragment photoFieldsFragment) {
        this.photoFieldsFragment = Utils.checkNotNull(photoFieldsFragment, "photoFieldsFragment == null");
      }

      @NotNull
      public PhotoFieldsFragment getPhotoFieldsFragment() {
        return this.photoFieldsFragment;
      }

      public ResponseFieldMarshaller marshaller() {
        return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // writeFragment lets the fragment's own marshaller emit its fields directly into the
            // enclosing object.
            writer.writeFragment(photoFieldsFragment.marshaller());
          }
        };
      }

      @Override
      public String toString() {
        if ($toString == null) {
          $toString = "Fragments{"
            + "photoFieldsFragment=" + photoFieldsFragment
            + "}";
        }
        return $toString;
      }

      @Override
      public int hashCode() {
        // With a single field, the result is 1000003 XOR the fragment's hash. For example, a
        // fragment hash of 0 gives 1000003.
        if (!$hashCodeMemoized) {
          int h = 1;
          h *= 1000003;
          h ^= photoFieldsFragment.hashCode();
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
          return this.photoFieldsFragment.equals(that.photoFieldsFragment);
        }
        return false;
      }

      public static final class Mapper implements ResponseFieldMapper<Fragments> {
        /**
         * A single fragment descriptor keyed on __typename, used only by readFragment below.
         */
        static final ResponseField[] responseFields = {
          ResponseField.forFragment("__typename", "__typename", Collections.<ResponseField.Condition>emptyList())
        };

        final PhotoFieldsFragment.Mapper photoFieldsFragmentFieldMapper = new PhotoFieldsFragment.Mapper();

        @Override
        @NotNull
        public Fragments map(ResponseReader reader) {
          final PhotoFieldsFragment photoFieldsFragment = reader.readFragment(responseFields[0], new ResponseReader.ObjectReader<PhotoFieldsFragment>() {
            @Override
            public PhotoFieldsFragment read(ResponseReader reader) {
              return photoFieldsFragmentFieldMapper.map(reader);
            }
          });
          return new Fragments(photoFieldsFragment);
        }
      }
    }
  }

  /**
   * Wraps the discovery user object in the same shape as Photo, but around
   * DiscoveryUserFieldsFragment. The read order in its Mapper and the write order in its
   * marshaller must stay in step.
   */
  public static class DiscoveryUser {
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections
        .<ResponseField.Condition>emptyList()),
      ResponseField.forString("__typename", "__typename", null, false, Collections
          .<ResponseField.Condition>emptyList())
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
     * Writes __typename, then the wrapped fragment's fields into the same writer, matching the
     * order in which Mapper.map reads them.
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
        return this.__typename.equals(that.__typename) && this.fragments.equals(that.fragments);
      }
      return false;
    }

    public static final class Mapper implements ResponseFieldMapper<DiscoveryUser> {
      final Fragments.Mapper fragmentsFieldMapper = new Fragments.Mapper();

      @Override
      public DiscoveryUser map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        final Fragments fragments = fragmentsFieldMapper.map(reader);
        return new DiscoveryUser(__typename, fragments);
      }
    }

    /**
     * Holder for the one fragment spread inside discoveryUser. The constructor requires it to be
     * non-null.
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
