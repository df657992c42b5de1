/*
 * Carries one profile summary, created in one of three ways: from a Parse UserInfo plus a distance
 * and place supplied by the caller, field by field through its setters, or rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor form a pair that must list the same fields, in the same
 * order and with the same encodings, so a field added to one needs the same position in the other.
 * Within this class, displayName and profilePhotoId are never null: they start empty and their
 * setters turn null into an empty string.
 */
package com.fenranex.ghanadating.base.cloud.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenranex.ghanadating.models.User;
import com.fenranex.ghanadating.models.UserInfo;

import java.util.Calendar;
import java.util.Date;

/**
 * The app-side profile summary of another user, shown by the discovery, profile, match and
 * conversation screens and passed between them in Intents. Optional fields are null when unknown.
 * Written in Java so callers can test an optional field for null and then use it directly.
 */
public class DiscoveryUser implements Parcelable {

    private String userId;
    private String userInfoId;
    /**
     * Kept non-null so displayNameWithAge never prints the word null.
     */
    private String displayName = "";
    /**
     * Null when the birthday is unknown; displayNameWithAge then drops the age part.
     */
    private Integer age;
    private boolean online;
    private boolean sys;
    private boolean banned;
    /**
     * Null when unknown; the UserInfo constructor turns any negative input into null.
     */
    private Integer distance;
    private String country;
    private String city;
    private String profilePhotoId = "";
    private String profilePhotoThumbnailUrl;
    private String profilePhotoOriginalUrl;
    /**
     * 0 when the source gives no count.
     */
    private int profilePhotosCount;
    private boolean children;
    private Date lastActiveAt;
    private String occupation;
    private String maritalStatus;
    private String lookingForRelationship;
    private String education;
    private int followersCount;

    public DiscoveryUser(String userId, String userInfoId) {
        this.userId = userId;
        this.userInfoId = userInfoId;
    }

    /**
     * Wraps a Parse UserInfo. The user's own profile answers are kept in its settingsDiscovery
     * fields. A negative distance means unknown and is stored as null.
     */
    public DiscoveryUser(UserInfo userInfo, int distance, String country, String city) {
        User user = userInfo.getUser();
        // Without a linked User, userId becomes an empty string rather than null, while the name
        // and photo fields keep their defaults.
        this.userId = user != null ? user.getObjectId() : "";
        this.userInfoId = userInfo.getObjectId();
        if (user != null) {
            setDisplayName(user.getDisplayName());
            // Without a profile photo, the id stays empty and both URLs stay null.
            if (user.getProfilePhoto() != null) {
                setProfilePhotoId(user.getProfilePhoto().getObjectId());
                this.profilePhotoThumbnailUrl = user.getProfilePhoto().getThumbnailUrl();
                this.profilePhotoOriginalUrl = user.getProfilePhoto().getOriginalUrl();
            }
            Integer photosCount = user.getProfilePhotosCount();
            // The null check is needed because unboxing a null Integer into the int field would
            // throw a NullPointerException.
            this.profilePhotosCount = photosCount != null ? photosCount : 0;
        }
        this.age = ageFrom(userInfo.getBirthday());
        // Boolean.TRUE.equals counts a null flag as false.
        this.online = Boolean.TRUE.equals(userInfo.isOnline());
        this.lastActiveAt = userInfo.getLastActiveAt();
        Integer followers = userInfo.getFollowersCount();
        this.followersCount = followers != null ? followers : 0;
        // The profile answers come from the UserInfo's settingsDiscovery getters, not from the
        // User.
        this.children = Boolean.TRUE.equals(userInfo.getSettingsDiscoveryDiscoveryChildren());
        this.occupation = userInfo.getSettingsDiscoveryOccupation();
        this.maritalStatus = userInfo.getSettingsDiscoveryMaritalStatus();
        this.education = userInfo.getSettingsDiscoveryDiscoveryEducation();
        this.lookingForRelationship = userInfo.getSettingsDiscoveryDiscoveryLookingForRelationship();
        // For example, -1 is stored as null, while 0 is kept as a known distance of 0.
        this.distance = distance >= 0 ? distance : null;
        this.country = country;
        this.city = city;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them. A mismatch shifts every
     * later read and yields wrong values or a read failure.
     */
    protected DiscoveryUser(Parcel in) {
        userId = in.readString();
        userInfoId = in.readString();
        displayName = in.readString();
        // Consumes the presence byte and, only if it is set, the int that follows.
        age = readOptionalInt(in);
        online = in.readByte() != 0;
        sys = in.readByte() != 0;
        banned = in.readByte() != 0;
        distance = readOptionalInt(in);
        country = in.readString();
        city = in.readString();
        profilePhotoId = in.readString();
        profilePhotoThumbnailUrl = in.readString();
        profilePhotoOriginalUrl = in.readString();
        profilePhotosCount = in.readInt();
        children = in.readByte() != 0;
        long lastActive = in.readLong();
        // -1 is the marker writeToParcel uses for a missing lastActiveAt.
        lastActiveAt = lastActive != -1 ? new Date(lastActive) : null;
        occupation = in.readString();
        maritalStatus = in.readString();
        lookingForRelationship = in.readString();
        education = in.readString();
        followersCount = in.readInt();
    }

    /**
     * Whole years from birthday to today, or null without a birthday.
     */
    private static Integer ageFrom(Date birthday) {
        // The constructor passes UserInfo birthdays straight through, so a missing one ends up as
        // a null age.
        if (birthday == null) {
            return null;
        }
        // Both calendars use the device's default time zone and locale.
        Calendar born = Calendar.getInstance();
        born.setTime(birthday);
        Calendar now = Calendar.getInstance();
        int years = now.get(Calendar.YEAR) - born.get(Calendar.YEAR);
        // The year difference is reduced by one when this year's birthday is still ahead. Born on
        // the 15th of a month and checked on the 14th of the same month with a year difference of
        // 24, the age is 23.
        if (now.get(Calendar.MONTH) < born.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == born.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        // A birthday in the future would give a negative count, so it is clamped to 0.
        return Math.max(years, 0);
    }

    private static Integer readOptionalInt(Parcel in) {
        // Pairs with writeOptionalInt: a 0 byte means null, and no int follows it.
        return in.readByte() != 0 ? in.readInt() : null;
    }

    private static void writeOptionalInt(Parcel dest, Integer value) {
        // The presence byte is always written, and the int only when there is a value, which lets
        // a null survive the round trip.
        dest.writeByte((byte) (value != null ? 1 : 0));
        if (value != null) {
            dest.writeInt(value);
        }
    }

    /**
     * "Name, 27", or only the name when the age is unknown.
     */
    public String displayNameWithAge() {
        return age != null ? displayName + ", " + age : displayName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserInfoId() {
        return userInfoId;
    }

    public void setUserInfoId(String userInfoId) {
        this.userInfoId = userInfoId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        // Turns null into an empty string, so the UserInfo constructor can pass the User's name
        // through unchecked.
        this.displayName = displayName != null ? displayName : "";
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public boolean getOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean getSys() {
        return sys;
    }

    public void setSys(boolean sys) {
        this.sys = sys;
    }

    public boolean getBanned() {
        return banned;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProfilePhotoId() {
        return profilePhotoId;
    }

    public void setProfilePhotoId(String profilePhotoId) {
        // Same null rule as setDisplayName; the photo id is never null.
        this.profilePhotoId = profilePhotoId != null ? profilePhotoId : "";
    }

    public String getProfilePhotoThumbnailUrl() {
        return profilePhotoThumbnailUrl;
    }

    public void setProfilePhotoThumbnailUrl(String profilePhotoThumbnailUrl) {
        this.profilePhotoThumbnailUrl = profilePhotoThumbnailUrl;
    }

    public String getProfilePhotoOriginalUrl() {
        return profilePhotoOriginalUrl;
    }

    public void setProfilePhotoOriginalUrl(String profilePhotoOriginalUrl) {
        this.profilePhotoOriginalUrl = profilePhotoOriginalUrl;
    }

    public int getProfilePhotosCount() {
        return profilePhotosCount;
    }

    public void setProfilePhotosCount(int profilePhotosCount) {
        this.profilePhotosCount = profilePhotosCount;
    }

    public boolean getChildren() {
        return children;
    }

    public void setChildren(boolean children) {
        this.children = children;
    }

    public Date getLastActiveAt() {
        return lastActiveAt;
    }

    public void setLastActiveAt(Date lastActiveAt) {
        this.lastActiveAt = lastActiveAt;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getMaritalStatus() {
        return maritalStatus;
    }

    public void setMaritalStatus(String maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public String getLookingForRelationship() {
        return lookingForRelationship;
    }

    public void setLookingForRelationship(String lookingForRelationship) {
        this.lookingForRelationship = lookingForRelationship;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    /**
     * Field order is the wire format; the Parcel constructor reads in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(userInfoId);
        dest.writeString(displayName);
        // Each optional Integer takes a presence byte plus, when present, four bytes.
        writeOptionalInt(dest, age);
        // Each boolean goes out as a single byte, 1 or 0, and is read back as any non-zero byte.
        dest.writeByte((byte) (online ? 1 : 0));
        dest.writeByte((byte) (sys ? 1 : 0));
        dest.writeByte((byte) (banned ? 1 : 0));
        writeOptionalInt(dest, distance);
        dest.writeString(country);
        dest.writeString(city);
        dest.writeString(profilePhotoId);
        dest.writeString(profilePhotoThumbnailUrl);
        dest.writeString(profilePhotoOriginalUrl);
        dest.writeInt(profilePhotosCount);
        dest.writeByte((byte) (children ? 1 : 0));
        // A missing date goes out as -1 milliseconds; the Parcel constructor maps -1 back to null.
        dest.writeLong(lastActiveAt != null ? lastActiveAt.getTime() : -1);
        dest.writeString(occupation);
        dest.writeString(maritalStatus);
        dest.writeString(lookingForRelationship);
        dest.writeString(education);
        dest.writeInt(followersCount);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android's Parcelable contract looks up this public static field, named exactly CREATOR, to
     * rebuild instances from a Parcel.
     */
    public static final Creator<DiscoveryUser> CREATOR = new Creator<DiscoveryUser>() {
        @Override
        public DiscoveryUser createFromParcel(Parcel in) {
            return new DiscoveryUser(in);
        }

        @Override
        public DiscoveryUser[] newArray(int size) {
            // Gives Parcel an array of the right type for lists of this class.
            return new DiscoveryUser[size];
        }
    };
}
