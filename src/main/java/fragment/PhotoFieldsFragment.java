/*
 * Holds a Photo's id, two optional URL strings, an optional original width and height, and a
 * required like count, as read from a GraphQL response. Mapper reads the seven values by index
 * from responseFields, and the constructor checks the two required strings. The marshaller writes
 * the values back at the same indexes, boxing likesCount for writeInt. Equality and the cached
 * hash cover all seven fields, with null handled for the four optional ones.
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

public class PhotoFieldsFragment implements GraphqlFragment {
  static final ResponseField[] responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("originalUrl", "originalUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("originalWidth", "originalWidth", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("originalHeight", "originalHeight", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("likesCount", "likesCount", null, false, Collections.<ResponseField.Condition>emptyList())
  };

  public static final String FRAGMENT_DEFINITION = "fragment PhotoFieldsFragment on Photo {\n"
      + "  __typename\n"
      + "  id\n"
      + "  thumbnailUrl\n"
      + "  originalUrl\n"
      + "  originalWidth\n"
      + "  originalHeight\n"
      + "  likesCount\n"
      + "}";

  @NotNull
  final String __typename;

  @NotNull
  final String id;

  @Nullable
  final String thumbnailUrl;

  @Nullable
  final String originalUrl;

  @Nullable
  final Integer originalWidth;

  @Nullable
  final Integer originalHeight;

  /**
   * A primitive int has no null state, so the constructor has nothing to check here. A missing
   * count can only surface when Mapper unboxes it.
   */
  final int likesCount;

  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only __typename and id are checked for null. The four optional values are stored as given.
   */
  public PhotoFieldsFragment(@NotNull String __typename, @NotNull String id, @Nullable String thumbnailUrl, @Nullable String originalUrl, @Nullable Integer originalWidth, @Nullable Integer originalHeight, int likesCount) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.id = Utils.checkNotNull(id, "id == null");
    this.thumbnailUrl = thumbnailUrl;
    this.originalUrl = originalUrl;
    this.originalWidth = originalWidth;
    this.originalHeight = originalHeight;
    this.likesCount = likesCount;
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
  public String getThumbnailUrl() {
    return this.thumbnailUrl;
  }

  @Nullable
  public String getOriginalUrl() {
    return this.originalUrl;
  }

  @Nullable
  public Integer getOriginalWidth() {
    return this.originalWidth;
  }

  @Nullable
  public Integer getOriginalHeight() {
    return this.originalHeight;
  }

  public int getLikesCount() {
    return this.likesCount;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        writer.writeString(responseFields[0], __typename);
        writer.writeString(responseFields[1], id);
        writer.writeString(responseFields[2], thumbnailUrl);
        writer.writeString(responseFields[3], originalUrl);
        // The Integer is passed through unchanged, so a null width or height reaches writeInt as
        // null.
        writer.writeInt(responseFields[4], originalWidth);
        writer.writeInt(responseFields[5], originalHeight);
        writer.writeInt(responseFields[6], likesCount);
      }
    };
  }

  @Override
  public String toString() {
    if ($toString == null) {
      $toString = "PhotoFieldsFragment{"
        + "__typename=" + __typename + ", "
        + "id=" + id + ", "
        + "thumbnailUrl=" + thumbnailUrl + ", "
        + "originalUrl=" + originalUrl + ", "
        + "originalWidth=" + originalWidth + ", "
        + "originalHeight=" + originalHeight + ", "
        + "likesCount=" + likesCount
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
      h ^= (thumbnailUrl == null) ? 0 : thumbnailUrl.hashCode();
      h *= 1000003;
      h ^= (originalUrl == null) ? 0 : originalUrl.hashCode();
      h *= 1000003;
      h ^= (originalWidth == null) ? 0 : originalWidth.hashCode();
      h *= 1000003;
      h ^= (originalHeight == null) ? 0 : originalHeight.hashCode();
      h *= 1000003;
      // The primitive is xored in directly, which is the same value Integer.hashCode gives: a
      // count of 42 contributes 42.
      h ^= likesCount;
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
    if (o instanceof PhotoFieldsFragment) {
      PhotoFieldsFragment that = (PhotoFieldsFragment) o;
      return this.__typename.equals(that.__typename)
    && this.id.equals(that.id)
    && ((this.thumbnailUrl == null) ? (that.thumbnailUrl == null) : this.thumbnailUrl.equals(that.thumbnailUrl))
    && ((this.originalUrl == null) ? (that.originalUrl == null) : this.originalUrl.equals(that.originalUrl))
    && ((this.originalWidth == null) ? (that.originalWidth == null) : this.originalWidth.equals(that.originalWidth))
    && ((this.originalHeight == null) ? (that.originalHeight == null) : this.originalHeight.equals(that.originalHeight))
    && this.likesCount == that.likesCount;
    }
    return false;
  }

  public static final class Mapper implements ResponseFieldMapper<PhotoFieldsFragment> {
    @Override
    public PhotoFieldsFragment map(ResponseReader reader) {
      final String __typename = reader.readString(responseFields[0]);
      final String id = reader.readString(responseFields[1]);
      final String thumbnailUrl = reader.readString(responseFields[2]);
      final String originalUrl = reader.readString(responseFields[3]);
      final Integer originalWidth = reader.readInt(responseFields[4]);
      final Integer originalHeight = reader.readInt(responseFields[5]);
      // readInt returns an Integer, and assigning it to int unboxes it, which throws
      // NullPointerException if the response carries null for likesCount.
      final int likesCount = reader.readInt(responseFields[6]);
      return new PhotoFieldsFragment(__typename, id, thumbnailUrl, originalUrl, originalWidth, originalHeight, likesCount);
    }
  }
}
