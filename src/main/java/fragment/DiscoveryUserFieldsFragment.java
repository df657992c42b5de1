/*
 * Holds the DiscoveryUser fragment of a GraphQL response as an immutable value, with two nested
 * value types for the location and profile photo selections. Mapper reads the eighteen fields from
 * a ResponseReader in the order of responseFields, handing each nested object to a Location.Mapper
 * or ProfilePhoto.Mapper, and passes them to the constructor, which rejects null in the required
 * reference fields. marshaller walks the same descriptors to write the value back through a
 * ResponseWriter, delegating nested objects to their own marshallers. Each of the three classes
 * caches its toString and hashCode on first call, and equals compares every field with null-aware
 * checks.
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

public class DiscoveryUserFieldsFragment implements GraphqlFragment {
  /**
   * Positions here are fixed: marshaller writes and Mapper reads by index 0 to 17, so adding or
   * moving a field needs matching edits in both and in the constructor. The fourth argument is
   * true for the optional fields, displayName, age, sys, banned, location, occupation,
   * maritalStatus, lookingForRelationship and education, which are exactly the nullable fields
   * below.
   */
  static final ResponseField[] responseFields = {
    ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("userId", "userId", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("userInfoId", "userInfoId", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("displayName", "displayName", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("age", "age", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("online", "online", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("sys", "sys", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("banned", "banned", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("followersCount", "followersCount", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("location", "location", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forObject("profilePhoto", "profilePhoto", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forInt("profilePhotosCount", "profilePhotosCount", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forBoolean("children", "children", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("lastActiveAt", "lastActiveAt", null, false, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("occupation", "occupation", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("maritalStatus", "maritalStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("lookingForRelationship", "lookingForRelationship", null, true, Collections.<ResponseField.Condition>emptyList()),
    ResponseField.forString("education", "education", null, true, Collections.<ResponseField.Condition>emptyList())
  };

  /**
   * Query text for the fragment; the nested selections under location and profilePhoto list the
   * same fields as Location.responseFields and ProfilePhoto.responseFields, and the two must stay
   * in step.
   */
  public static final String FRAGMENT_DEFINITION = "fragment DiscoveryUserFieldsFragment on DiscoveryUser {\n"
      + "  __typename\n"
      + "  userId\n"
      + "  userInfoId\n"
      + "  displayName\n"
      + "  age\n"
      + "  online\n"
      + "  sys\n"
      + "  banned\n"
      + "  followersCount\n"
      + "  location {\n"
      + "    __typename\n"
      + "    distance\n"
      + "    country\n"
      + "    city\n"
      + "  }\n"
      + "  profilePhoto {\n"
      + "    __typename\n"
      + "    id\n"
      + "    thumbnailUrl\n"
      + "    originalUrl\n"
      + "  }\n"
      + "  profilePhotosCount\n"
      + "  children\n"
      + "  lastActiveAt\n"
      + "  occupation\n"
      + "  maritalStatus\n"
      + "  lookingForRelationship\n"
      + "  education\n"
      + "}";

  @NotNull
  final String __typename;

  @NotNull
  final String userId;

  @NotNull
  final String userInfoId;

  @Nullable
  final String displayName;

  @Nullable
  final Integer age;

  /**
   * A primitive because the field is non-optional, so unlike sys and banned it has no null state.
   */
  final boolean online;

  /**
   * Nullable wrapper giving three states: true, false, or null when the response carries no value.
   */
  @Nullable
  final Boolean sys;

  @Nullable
  final Boolean banned;

  final int followersCount;

  /**
   * May be null; the marshaller then writes a null object and hashCode counts it as 0.
   */
  @Nullable
  final Location location;

  /**
   * Checked non-null in the constructor, unlike location above.
   */
  @NotNull
  final ProfilePhoto profilePhoto;

  final int profilePhotosCount;

  final boolean children;

  /**
   * Kept as the raw string from the response; nothing here parses it.
   */
  @NotNull
  final String lastActiveAt;

  @Nullable
  final String occupation;

  @Nullable
  final String maritalStatus;

  @Nullable
  final String lookingForRelationship;

  @Nullable
  final String education;

  /**
   * Caches for toString and hashCode; transient keeps them out of Java serialization and volatile
   * makes a value written by one thread visible to others.
   */
  private transient volatile String $toString;

  private transient volatile int $hashCode;

  private transient volatile boolean $hashCodeMemoized;

  /**
   * Only the five required references, __typename, userId, userInfoId, profilePhoto and
   * lastActiveAt, are null-checked, each throwing with a message naming the field; nullable and
   * primitive arguments are stored as passed.
   */
  public DiscoveryUserFieldsFragment(@NotNull String __typename, @NotNull String userId, @NotNull String userInfoId, @Nullable String displayName, @Nullable Integer age, boolean online, @Nullable Boolean sys, @Nullable Boolean banned, int followersCount, @Nullable Location location, @NotNull ProfilePhoto profilePhoto, int profilePhotosCount, boolean children, @NotNull String lastActiveAt, @Nullable String occupation, @Nullable String maritalStatus, @Nullable String lookingForRelationship, @Nullable String education) {
    this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    this.userId = Utils.checkNotNull(userId, "userId == null");
    this.userInfoId = Utils.checkNotNull(userInfoId, "userInfoId == null");
    this.displayName = displayName;
    this.age = age;
    this.online = online;
    this.sys = sys;
    this.banned = banned;
    this.followersCount = followersCount;
    this.location = location;
    this.profilePhoto = Utils.checkNotNull(profilePhoto, "profilePhoto == null");
    this.profilePhotosCount = profilePhotosCount;
    this.children = children;
    this.lastActiveAt = Utils.checkNotNull(lastActiveAt, "lastActiveAt == null");
    this.occupation = occupation;
    this.maritalStatus = maritalStatus;
    this.lookingForRelationship = lookingForRelationship;
    this.education = education;
  }

  @NotNull
  public String get__typename() {
    return this.__typename;
  }

  @NotNull
  public String getUserId() {
    return this.userId;
  }

  @NotNull
  public String getUserInfoId() {
    return this.userInfoId;
  }

  @Nullable
  public String getDisplayName() {
    return this.displayName;
  }

  @Nullable
  public Integer getAge() {
    return this.age;
  }

  public boolean getOnline() {
    return this.online;
  }

  @Nullable
  public Boolean getSys() {
    return this.sys;
  }

  @Nullable
  public Boolean getBanned() {
    return this.banned;
  }

  public int getFollowersCount() {
    return this.followersCount;
  }

  @Nullable
  public Location getLocation() {
    return this.location;
  }

  @NotNull
  public ProfilePhoto getProfilePhoto() {
    return this.profilePhoto;
  }

  public int getProfilePhotosCount() {
    return this.profilePhotosCount;
  }

  public boolean getChildren() {
    return this.children;
  }

  @NotNull
  public String getLastActiveAt() {
    return this.lastActiveAt;
  }

  @Nullable
  public String getOccupation() {
    return this.occupation;
  }

  @Nullable
  public String getMaritalStatus() {
    return this.maritalStatus;
  }

  @Nullable
  public String getLookingForRelationship() {
    return this.lookingForRelationship;
  }

  @Nullable
  public String getEducation() {
    return this.education;
  }

  @Override
  public ResponseFieldMarshaller marshaller() {
    return new ResponseFieldMarshaller() {
      @Override
      public void marshal(ResponseWriter writer) {
        // Writes each field in index order 0 to 17, so the output follows the same layout Mapper
        // reads; primitives are boxed as they are passed.
        writer.writeString(responseFields[0], __typename);
        writer.writeString(responseFields[1], userId);
        writer.writeString(responseFields[2], userInfoId);
        writer.writeString(responseFields[3], displayName);
        // age, like sys and banned below, is a nullable wrapper passed through unchanged, so a
        // missing value is written as null rather than as 0 or false.
        writer.writeInt(responseFields[4], age);
        writer.writeBoolean(responseFields[5], online);
        writer.writeBoolean(responseFields[6], sys);
        writer.writeBoolean(responseFields[7], banned);
        writer.writeInt(responseFields[8], followersCount);
        // Nested objects are written through their own marshaller, or as null when the field is
        // absent.
        writer.writeObject(responseFields[9], location != null ? location.marshaller() : null);
        writer.writeObject(responseFields[10], profilePhoto != null ? profilePhoto.marshaller() : null);
        writer.writeInt(responseFields[11], profilePhotosCount);
        writer.writeBoolean(responseFields[12], children);
        writer.writeString(responseFields[13], lastActiveAt);
        writer.writeString(responseFields[14], occupation);
        writer.writeString(responseFields[15], maritalStatus);
        writer.writeString(responseFields[16], lookingForRelationship);
        writer.writeString(responseFields[17], education);
      }
    };
  }

  @Override
  public String toString() {
    // Built once from the final fields; two threads racing on the first call may each build it,
    // but both get the same text. Null fields print as null and nested objects use their own
    // toString.
    if ($toString == null) {
      $toString = "DiscoveryUserFieldsFragment{"
        + "__typename=" + __typename + ", "
        + "userId=" + userId + ", "
        + "userInfoId=" + userInfoId + ", "
        + "displayName=" + displayName + ", "
        + "age=" + age + ", "
        + "online=" + online + ", "
        + "sys=" + sys + ", "
        + "banned=" + banned + ", "
        + "followersCount=" + followersCount + ", "
        + "location=" + location + ", "
        + "profilePhoto=" + profilePhoto + ", "
        + "profilePhotosCount=" + profilePhotosCount + ", "
        + "children=" + children + ", "
        + "lastActiveAt=" + lastActiveAt + ", "
        + "occupation=" + occupation + ", "
        + "maritalStatus=" + maritalStatus + ", "
        + "lookingForRelationship=" + lookingForRelationship + ", "
        + "education=" + education
        + "}";
    }
    return $toString;
  }

  @Override
  public int hashCode() {
    if (!$hashCodeMemoized) {
      int h = 1;
      // For each field h is multiplied by 1000003 and the field's hash XORed in, with int overflow
      // wrapping. A null field XORs in 0, leaving h as the multiply left it, so it still shifts
      // the position of every later field.
      h *= 1000003;
      h ^= __typename.hashCode();
      h *= 1000003;
      h ^= userId.hashCode();
      h *= 1000003;
      h ^= userInfoId.hashCode();
      h *= 1000003;
      h ^= (displayName == null) ? 0 : displayName.hashCode();
      h *= 1000003;
      h ^= (age == null) ? 0 : age.hashCode();
      h *= 1000003;
      // Boolean.hashCode gives 1231 for true and 1237 for false, so online and children contribute
      // one of those two numbers.
      h ^= Boolean.valueOf(online).hashCode();
      h *= 1000003;
      h ^= (sys == null) ? 0 : sys.hashCode();
      h *= 1000003;
      h ^= (banned == null) ? 0 : banned.hashCode();
      h *= 1000003;
      // int fields go in as their own value: a followersCount of 5 flips the low bits 101 of h.
      h ^= followersCount;
      h *= 1000003;
      // Uses Location's own cached hashCode, so each nested value is hashed once.
      h ^= (location == null) ? 0 : location.hashCode();
      h *= 1000003;
      h ^= profilePhoto.hashCode();
      h *= 1000003;
      h ^= profilePhotosCount;
      h *= 1000003;
      h ^= Boolean.valueOf(children).hashCode();
      h *= 1000003;
      h ^= lastActiveAt.hashCode();
      h *= 1000003;
      h ^= (occupation == null) ? 0 : occupation.hashCode();
      h *= 1000003;
      h ^= (maritalStatus == null) ? 0 : maritalStatus.hashCode();
      h *= 1000003;
      h ^= (lookingForRelationship == null) ? 0 : lookingForRelationship.hashCode();
      h *= 1000003;
      h ^= (education == null) ? 0 : education.hashCode();
      // The hash is stored before the flag so any thread that reads the flag as true also reads
      // the finished value.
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
    // instanceof is false for null, so equals(null) returns false without reaching the field
    // checks.
    if (o instanceof DiscoveryUserFieldsFragment) {
      DiscoveryUserFieldsFragment that = (DiscoveryUserFieldsFragment) o;
      // References go through equals, with the ternaries treating two nulls as equal and null
      // against a value as unequal; primitives use ==; the && chain stops at the first difference.
      return this.__typename.equals(that.__typename)
    && this.userId.equals(that.userId)
    && this.userInfoId.equals(that.userInfoId)
    && ((this.displayName == null) ? (that.displayName == null) : this.displayName.equals(that.displayName))
    && ((this.age == null) ? (that.age == null) : this.age.equals(that.age))
    && this.online == that.online
    && ((this.sys == null) ? (that.sys == null) : this.sys.equals(that.sys))
    && ((this.banned == null) ? (that.banned == null) : this.banned.equals(that.banned))
    && this.followersCount == that.followersCount
    && ((this.location == null) ? (that.location == null) : this.location.equals(that.location))
    && this.profilePhoto.equals(that.profilePhoto)
    && this.profilePhotosCount == that.profilePhotosCount
    && this.children == that.children
    && this.lastActiveAt.equals(that.lastActiveAt)
    && ((this.occupation == null) ? (that.occupation == null) : this.occupation.equals(that.occupation))
    && ((this.maritalStatus == null) ? (that.maritalStatus == null) : this.maritalStatus.equals(that.maritalStatus))
    && ((this.lookingForRelationship == null) ? (that.lookingForRelationship == null) : this.lookingForRelationship.equals(that.lookingForRelationship))
    && ((this.education == null) ? (that.education == null) : this.education.equals(that.education));
    }
    return false;
  }

  public static final class Mapper implements ResponseFieldMapper<DiscoveryUserFieldsFragment> {
    /**
     * One mapper per nested type, created with this Mapper and reused by every map call.
     */
    final Location.Mapper locationFieldMapper = new Location.Mapper();
    final ProfilePhoto.Mapper profilePhotoFieldMapper = new ProfilePhoto.Mapper();

    @Override
    public DiscoveryUserFieldsFragment map(ResponseReader reader) {
      final String __typename = reader.readString(responseFields[0]);
      final String userId = reader.readString(responseFields[1]);
      final String userInfoId = reader.readString(responseFields[2]);
      final String displayName = reader.readString(responseFields[3]);
      final Integer age = reader.readInt(responseFields[4]);
      // readBoolean returns a Boolean that is unboxed into a primitive here, so a null value in
      // the response throws NullPointerException at this line; followersCount, profilePhotosCount
      // and children are read into primitives the same way.
      final boolean online = reader.readBoolean(responseFields[5]);
      final Boolean sys = reader.readBoolean(responseFields[6]);
      final Boolean banned = reader.readBoolean(responseFields[7]);
      final int followersCount = reader.readInt(responseFields[8]);
      // readObject hands the callback a reader for the nested object, and the callback turns it
      // into a Location with the shared locationFieldMapper.
      final Location location = reader.readObject(responseFields[9], new ResponseReader.ObjectReader<Location>() {
        @Override
        public Location read(ResponseReader reader) {
          return locationFieldMapper.map(reader);
        }
      });
      // Same pattern for the photo through profilePhotoFieldMapper; the result must be non-null or
      // the constructor throws.
      final ProfilePhoto profilePhoto = reader.readObject(responseFields[10], new ResponseReader.ObjectReader<ProfilePhoto>() {
        @Override
        public ProfilePhoto read(ResponseReader reader) {
          return profilePhotoFieldMapper.map(reader);
        }
      });
      final int profilePhotosCount = reader.readInt(responseFields[11]);
      final boolean children = reader.readBoolean(responseFields[12]);
      final String lastActiveAt = reader.readString(responseFields[13]);
      final String occupation = reader.readString(responseFields[14]);
      final String maritalStatus = reader.readString(responseFields[15]);
      final String lookingForRelationship = reader.readString(responseFields[16]);
      final String education = reader.readString(responseFields[17]);
      // Arguments follow the constructor's order, which matches the descriptor order.
      return new DiscoveryUserFieldsFragment(__typename, userId, userInfoId, displayName, age, online, sys, banned, followersCount, location, profilePhoto, profilePhotosCount, children, lastActiveAt, occupation, maritalStatus, lookingForRelationship, education);
    }
  }

  /**
   * Value type for the location selection, with its own descriptors, Mapper and marshaller
   * following the outer class's pattern; only __typename is required, and distance, country and
   * city may each be null.
   */
  public static class Location {
    /**
     * Indexes 0 to 3 are shared by marshaller and Mapper; entries 1 to 3 are optional.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("distance", "distance", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("country", "country", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("city", "city", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @Nullable
    final Double distance;

    @Nullable
    final String country;

    @Nullable
    final String city;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is null-checked; the other three are stored as passed.
     */
    public Location(@NotNull String __typename, @Nullable Double distance, @Nullable String country, @Nullable String city) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.distance = distance;
      this.country = country;
      this.city = city;
    }

    @NotNull
    public String get__typename() {
      return this.__typename;
    }

    @Nullable
    public Double getDistance() {
      return this.distance;
    }

    @Nullable
    public String getCountry() {
      return this.country;
    }

    @Nullable
    public String getCity() {
      return this.city;
    }

    /**
     * Writes the four fields in index order; distance goes to writeDouble as a boxed value that
     * may be null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          writer.writeDouble(responseFields[1], distance);
          writer.writeString(responseFields[2], country);
          writer.writeString(responseFields[3], city);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + __typename + ", "
          + "distance=" + distance + ", "
          + "country=" + country + ", "
          + "city=" + city
          + "}";
      }
      return $toString;
    }

    @Override
    public int hashCode() {
      // Each of the four fields multiplies h by 1000003 and XORs in its hash, or 0 for null;
      // Double.hashCode folds the 64 bits of distance into an int, so equal doubles hash alike.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (distance == null) ? 0 : distance.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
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
      if (o instanceof Location) {
        Location that = (Location) o;
        // Double.equals compares bit patterns, so distances of 0.0 and -0.0 are unequal while two
        // NaN values are equal.
        return this.__typename.equals(that.__typename)
      && ((this.distance == null) ? (that.distance == null) : this.distance.equals(that.distance))
      && ((this.country == null) ? (that.country == null) : this.country.equals(that.country))
      && ((this.city == null) ? (that.city == null) : this.city.equals(that.city));
      }
      return false;
    }

    /**
     * Reads the four fields by index and builds a Location; a null __typename throws in the
     * constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Location> {
      @Override
      public Location map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        final Double distance = reader.readDouble(responseFields[1]);
        final String country = reader.readString(responseFields[2]);
        final String city = reader.readString(responseFields[3]);
        return new Location(__typename, distance, country, city);
      }
    }
  }

  /**
   * Value type for the profilePhoto selection, built the same way as Location; __typename and id
   * are required and both URLs may be null.
   */
  public static class ProfilePhoto {
    /**
     * Indexes 0 to 3 are used by marshaller and Mapper; only the two URL entries are optional.
     */
    static final ResponseField[] responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("id", "id", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("thumbnailUrl", "thumbnailUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("originalUrl", "originalUrl", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    final String __typename;

    @NotNull
    final String id;

    @Nullable
    final String thumbnailUrl;

    @Nullable
    final String originalUrl;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * __typename and id are null-checked; thumbnailUrl and originalUrl are stored as passed.
     */
    public ProfilePhoto(@NotNull String __typename, @NotNull String id, @Nullable String thumbnailUrl, @Nullable String originalUrl) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.thumbnailUrl = thumbnailUrl;
      this.originalUrl = originalUrl;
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

    /**
     * Writes the four strings in the order of the descriptors above.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], __typename);
          writer.writeString(responseFields[1], id);
          writer.writeString(responseFields[2], thumbnailUrl);
          writer.writeString(responseFields[3], originalUrl);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and cached; null URLs print as null.
      if ($toString == null) {
        $toString = "ProfilePhoto{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "thumbnailUrl=" + thumbnailUrl + ", "
          + "originalUrl=" + originalUrl
          + "}";
      }
      return $toString;
    }

    @Override
    public int hashCode() {
      // Same multiply-by-1000003 and XOR scheme over the four fields, with a null URL contributing
      // 0.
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
      if (o instanceof ProfilePhoto) {
        ProfilePhoto that = (ProfilePhoto) o;
        // __typename and id are non-null by construction, so only the two URLs need the null-aware
        // comparison.
        return this.__typename.equals(that.__typename)
      && this.id.equals(that.id)
      && ((this.thumbnailUrl == null) ? (that.thumbnailUrl == null) : this.thumbnailUrl.equals(that.thumbnailUrl))
      && ((this.originalUrl == null) ? (that.originalUrl == null) : this.originalUrl.equals(that.originalUrl));
      }
      return false;
    }

    /**
     * Reads the four strings by index and builds a ProfilePhoto; a missing id or __typename throws
     * in the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<ProfilePhoto> {
      @Override
      public ProfilePhoto map(ResponseReader reader) {
        final String __typename = reader.readString(responseFields[0]);
        final String id = reader.readString(responseFields[1]);
        final String thumbnailUrl = reader.readString(responseFields[2]);
        final String originalUrl = reader.readString(responseFields[3]);
        return new ProfilePhoto(__typename, id, thumbnailUrl, originalUrl);
      }
    }
  }
}
