'use strict';
// Part of the backend stand-in: a small replacement for the app's servers, for this machine only.
// The Parse classes and fields the app uses. Field names are the Kotlin property names of the
// app's callers, so the app's models follow this list. At every start the server creates the
// classes and fields that are missing and sets the class-level permissions given here (classes
// without `clp` keep parse-server's default: public find/get/create/update/delete; rows are guarded
// by their ACLs). Fields are only added, never removed.
//
//   Language      code, name                                       (public read, no public write)
//   App           androidIdentifier, defaultPortal -> Portal, portals [-> Portal]  (same)
//   Portal        app -> App, language -> Language, name,
//                 androidAds {bannerAdsOrder, interstitialAdsOrder, nativeAdsOrder}
//                 (each an array of "ADMOB" | "HOUSE" | "APPBRAIN")   (same)
//   _User         displayName, firstName, lastName, gender ("male" | "female"), signUpMethod
//                 ("facebook" | "google" | "email"), ageRangeMin, profilePhoto -> Photo,
//                 profilePhotosCount (photos besides the profile photo), userInfo -> UserInfo
//   UserInfo      see below; ACL owner read/write, public read
//   Photo         user -> _User, thumbnailUrl, originalUrl, originalWidth, originalHeight,
//                 file (the upload), conversation -> Conversation (photos sent in messages)
//   Report        type ("userComplaint" | "topicComplaint" | "feedback" | "conversationComplaint" |
//                 "userProfilePhotoComplaint"), portal -> Portal, language -> Language,
//                 targetUserInfo -> UserInfo, targetUser -> _User, reason, body,
//                 user -> _User (who reports), conversation -> Conversation, photo -> Photo
//   Notification  user -> _User (the user it is about), recipient -> _User, seen, lastUpdatedAt,
//                 type ("newProfileVisited")
//   Blocked       userInfo -> UserInfo (who blocks), targetUserInfo -> UserInfo (who is blocked)
// The classes below are used by the GraphQL endpoint only (lib/graphql.js; rows readable with the
// master key only):
//   Conversation  userInfo, targetUserInfo -> UserInfo (the two sides), portal -> Portal,
//                 lastMessage -> Message, lastMessageCreatedAt, and per side (prefix userInfo /
//                 targetUserInfo): Favorite, ReadAt, ClearedAt, Hidden
//   Message       conversation -> Conversation, user -> _User, userInfo -> UserInfo (the sender),
//                 type ("text" | "photo" | "video"), body, photo -> Photo, video -> Video,
//                 timestamp (when it was written on the device)
//   Video         user -> _User, conversation -> Conversation, file, name, url, width, height
//   Match         userInfo -> UserInfo likes (likes) or skips targetUserInfo -> UserInfo;
//                 matchesAt once both like each other
//   ProfileVisit  userInfo -> UserInfo (visitor), targetUserInfo -> UserInfo, lastVisitAt
//   FeedPost      type ("photo"), user -> _User, userInfo -> UserInfo, photo -> Photo,
//                 commentsCount, publishedAt
//   FeedPostLike  feedPost -> FeedPost, user -> _User, userInfo -> UserInfo
//   Follower      userInfo -> UserInfo (who follows), targetUserInfo -> UserInfo
//   Banned        user -> _User (banned), bannedBy -> _User, portal -> Portal (a portal ban;
//                 none for the super ban)
//   Installation  installationId, pushType, localeIdentifier, appVersion, deviceType,
//                 appIdentifier, appName, timeZone, deviceToken, deviceId, rawReferrer,
//                 app -> App, portal -> Portal, user -> _User
//   HouseAd       the ads of lib/ads.js: title, description, ctaTitle, bannerDetailLine1,
//                 bannerDetailLine2, logoImageUrl, logoHasAlpha, previewImageUrl, marketUrl,
//                 directUrl, isApp, shownCount, clickedCount   (public read, no public write)

const ptr = (targetClass) => ({ type: 'Pointer', targetClass });
const S = { type: 'String' };
const N = { type: 'Number' };
const B = { type: 'Boolean' };
const D = { type: 'Date' };
const F = { type: 'File' };
const PUBLIC_READ = {
  find: { '*': true }, count: { '*': true }, get: { '*': true },
  create: {}, update: {}, delete: {}, addField: {},
};

const CLASSES = [
  { className: 'Language', clp: PUBLIC_READ, fields: { code: S, name: S } },
  {
    className: 'App',
    clp: PUBLIC_READ,
    fields: { androidIdentifier: S, defaultPortal: ptr('Portal'), portals: { type: 'Array' } },
  },
  {
    className: 'Portal',
    clp: PUBLIC_READ,
    fields: { app: ptr('App'), language: ptr('Language'), name: S, androidAds: { type: 'Object' } },
  },
  {
    className: 'Photo',
    fields: {
      user: ptr('_User'), thumbnailUrl: S, originalUrl: S, originalWidth: N, originalHeight: N,
      file: F, conversation: ptr('Conversation'),
    },
  },
  {
    className: 'UserInfo',
    fields: {
      user: ptr('_User'),
      isAdmin: B,
      isPremium: B,
      premiumExpiresAt: D,
      isOnline: B,
      lastActiveAt: D,
      followersCount: N,
      gender: S,
      birthday: D,
      settingsShowLastActiveAt: B,
      settingsDiscoveryEnable: B,
      settingsDiscoveryShowMen: B,
      settingsDiscoveryShowWomen: B,
      settingsDiscoveryDistance: N, // km; -1 = any distance
      isDiscoveryDistanceEnable: B,
      settingsDiscoveryAgeMin: N,
      settingsDiscoveryAgeMax: N,
      settingsDiscoveryFilterLookingFor: S,
      settingsDiscoveryFilterMaritalStatus: S,
      settingsDiscoveryFilterChildren: S,
      settingsDiscoveryOccupation: S,
      settingsDiscoveryDiscoveryEducation: S,
      settingsDiscoveryMaritalStatus: S,
      settingsDiscoveryDiscoveryChildren: B,
      settingsDiscoveryDiscoveryLookingForRelationship: S,
      settingsNotificationVibrationEnable: B,
      settingsNotificationLedEnable: B,
      settingsNotificationSoundsEnable: B,
      settingsNotificationNewTopics: B,
      settingsNotificationPrivateMessage: B,
      settingsNotificationConversationGroupMessage: B,
      settingsNotificationNewProfileVisits: B,
      settingsNotificationNewLikedMe: B,
      location: { type: 'GeoPoint' },
      countryCode: S,
      country: S,
      city: S,
      lastLikedMeSeenAt: D,
      lastMatchSeenAt: D,
      lastProfileVisitSeenAt: D,
    },
  },
  {
    className: '_User',
    fields: {
      displayName: S,
      firstName: S,
      lastName: S,
      gender: S,
      signUpMethod: S,
      ageRangeMin: N,
      profilePhoto: ptr('Photo'),
      profilePhotosCount: N,
      userInfo: ptr('UserInfo'),
    },
  },
  {
    className: 'Report',
    fields: {
      type: S, portal: ptr('Portal'), language: ptr('Language'),
      targetUserInfo: ptr('UserInfo'), targetUser: ptr('_User'), reason: S, body: S,
      user: ptr('_User'), conversation: ptr('Conversation'), photo: ptr('Photo'),
    },
  },
  { className: 'Notification', fields: { user: ptr('_User'), recipient: ptr('_User'), seen: B, lastUpdatedAt: D, type: S } },
  { className: 'Blocked', fields: { userInfo: ptr('UserInfo'), targetUserInfo: ptr('UserInfo') } },
  {
    className: 'HouseAd',
    clp: PUBLIC_READ,
    fields: {
      title: S, description: S, ctaTitle: S, bannerDetailLine1: S, bannerDetailLine2: S,
      logoImageUrl: S, logoHasAlpha: B, previewImageUrl: S, marketUrl: S, directUrl: S, isApp: B,
      shownCount: N, clickedCount: N,
    },
  },
  {
    className: 'Conversation',
    fields: {
      userInfo: ptr('UserInfo'), targetUserInfo: ptr('UserInfo'), portal: ptr('Portal'),
      lastMessage: ptr('Message'), lastMessageCreatedAt: D,
      userInfoFavorite: B, userInfoReadAt: D, userInfoClearedAt: D, userInfoHidden: B,
      targetUserInfoFavorite: B, targetUserInfoReadAt: D, targetUserInfoClearedAt: D, targetUserInfoHidden: B,
    },
  },
  {
    className: 'Message',
    fields: {
      conversation: ptr('Conversation'), user: ptr('_User'), userInfo: ptr('UserInfo'),
      type: S, body: S, photo: ptr('Photo'), video: ptr('Video'), timestamp: D,
    },
  },
  {
    className: 'Video',
    fields: { user: ptr('_User'), conversation: ptr('Conversation'), file: F, name: S, url: S, width: N, height: N },
  },
  { className: 'Match', fields: { userInfo: ptr('UserInfo'), targetUserInfo: ptr('UserInfo'), likes: B, matchesAt: D } },
  { className: 'ProfileVisit', fields: { userInfo: ptr('UserInfo'), targetUserInfo: ptr('UserInfo'), lastVisitAt: D } },
  {
    className: 'FeedPost',
    fields: { type: S, user: ptr('_User'), userInfo: ptr('UserInfo'), photo: ptr('Photo'), commentsCount: N, publishedAt: D },
  },
  { className: 'FeedPostLike', fields: { feedPost: ptr('FeedPost'), user: ptr('_User'), userInfo: ptr('UserInfo') } },
  { className: 'Follower', fields: { userInfo: ptr('UserInfo'), targetUserInfo: ptr('UserInfo') } },
  { className: 'Banned', fields: { user: ptr('_User'), bannedBy: ptr('_User'), portal: ptr('Portal') } },
  {
    className: 'Installation',
    fields: {
      installationId: S, pushType: S, localeIdentifier: S, appVersion: S, deviceType: S, appIdentifier: S,
      appName: S, timeZone: S, deviceToken: S, deviceId: S, rawReferrer: S,
      app: ptr('App'), portal: ptr('Portal'), user: ptr('_User'),
    },
  },
];

async function ensureSchema(Parse) {
  const existing = new Map((await Parse.Schema.all()).map((s) => [s.className, s]));
  for (const def of CLASSES) {
    const found = existing.get(def.className);
    const schema = new Parse.Schema(def.className);
    let changed = false;
    for (const [name, field] of Object.entries(def.fields)) {
      if (found && found.fields[name]) continue;
      schema.addField(name, field.type, field.targetClass ? { targetClass: field.targetClass } : {});
      changed = true;
    }
    if (def.clp) {
      schema.setCLP(def.clp);
      changed = true;
    }
    if (!found) {
      await schema.save();
    } else if (changed) {
      await schema.update();
    }
  }
}

module.exports = { ensureSchema };
