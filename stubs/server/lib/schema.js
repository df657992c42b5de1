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
//   Photo         user -> _User, thumbnailUrl, originalUrl, originalWidth, originalHeight
//   Report        type ("userComplaint" | "topicComplaint" | "feedback"), portal -> Portal,
//                 language -> Language, targetUserInfo -> UserInfo, targetUser -> _User, reason, body
//   Notification  user -> _User (the user it is about), recipient -> _User, seen, lastUpdatedAt
//   Blocked       userInfo -> UserInfo (who blocks), targetUserInfo -> UserInfo (who is blocked)
//   HouseAd       the ads of lib/ads.js: title, description, ctaTitle, bannerDetailLine1,
//                 bannerDetailLine2, logoImageUrl, logoHasAlpha, previewImageUrl, marketUrl,
//                 directUrl, isApp, shownCount, clickedCount   (public read, no public write)

const ptr = (targetClass) => ({ type: 'Pointer', targetClass });
const S = { type: 'String' };
const N = { type: 'Number' };
const B = { type: 'Boolean' };
const D = { type: 'Date' };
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
  { className: 'Photo', fields: { user: ptr('_User'), thumbnailUrl: S, originalUrl: S, originalWidth: N, originalHeight: N } },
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
    },
  },
  { className: 'Notification', fields: { user: ptr('_User'), recipient: ptr('_User'), seen: B, lastUpdatedAt: D } },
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
