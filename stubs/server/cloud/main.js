'use strict';
/* global Parse */
// Part of the backend stand-in: a small replacement for the app's servers, for this machine only.
// Cloud code of the stand-in. `Parse` is the global that parse-server sets up before loading it.
// The Parse classes and field names the app uses are listed in lib/schema.js.
//
// createUserByData(email, name, firstName, lastName, gender, age, profilePictureUrl,
//                  isPictureSilhouette)
//   Called by the app right after every login or sign-up (e-mail, Facebook, Google), for the
//   logged-in user. Fills the user's profile fields that are still empty (displayName from name,
//   firstName, lastName, gender, ageRangeMin from age when > 0, email, signUpMethod from the
//   user's authData), finds or creates the user's UserInfo, stores profilePictureUrl as the
//   user's profile Photo when the user has none and the picture is not a silhouette
//   (isPictureSilhouette: -1 unknown, 0 no, 1 yes), and returns the _User object.
//   Fails with 203 (EMAIL_TAKEN) when the email belongs to another user; the message is then a
//   JSON object with the code, which GoogleLogin reads back.
//
// banUser(portalId, userId)
//   For an admin: bans the user from the portal, or lifts that ban when there is one (the app
//   offers "ban" and "remove ban" through this one call).

const MASTER = { useMasterKey: true };

function text(value) {
  if (value === undefined || value === null) return null;
  const s = String(value).trim();
  return s === '' ? null : s;
}

function emailTaken() {
  const message = 'Email address is already in use.';
  return new Parse.Error(Parse.Error.EMAIL_TAKEN, JSON.stringify({ code: Parse.Error.EMAIL_TAKEN, message }));
}

function ownerWritePublicRead(user) {
  const acl = new Parse.ACL(user);
  acl.setPublicReadAccess(true);
  return acl;
}

function setIfEmpty(object, key, value) {
  if (value !== null && value !== undefined && (object.get(key) === undefined || object.get(key) === null)) {
    object.set(key, value);
  }
}

async function emailBelongsToOther(email, user) {
  const escaped = email.replace(/[.*+?^${}()|[\]\\]/g, '\\$&');
  const other = await new Parse.Query(Parse.User)
    .matches('email', `^${escaped}$`, 'i')
    .notEqualTo('objectId', user.id)
    .first(MASTER);
  return !!other;
}

function newUserInfo(user, gender) {
  const info = new Parse.Object('UserInfo');
  info.set({
    user,
    isAdmin: false,
    isPremium: false,
    isOnline: false,
    followersCount: 0,
    settingsShowLastActiveAt: true,
    settingsDiscoveryEnable: true,
    // men are shown to women and women to men; both when the gender is unknown
    settingsDiscoveryShowMen: gender !== 'male',
    settingsDiscoveryShowWomen: gender !== 'female',
    settingsDiscoveryDistance: -1,
    isDiscoveryDistanceEnable: false,
    settingsDiscoveryAgeMin: 18,
    settingsDiscoveryAgeMax: 65,
    settingsDiscoveryDiscoveryChildren: false,
    settingsNotificationVibrationEnable: true,
    settingsNotificationLedEnable: true,
    settingsNotificationSoundsEnable: true,
    settingsNotificationNewTopics: true,
    settingsNotificationPrivateMessage: true,
    settingsNotificationConversationGroupMessage: true,
    settingsNotificationNewProfileVisits: true,
    settingsNotificationNewLikedMe: true,
  });
  if (gender) info.set('gender', gender);
  info.setACL(ownerWritePublicRead(user));
  return info;
}

Parse.Cloud.define('createUserByData', async (request) => {
  if (!request.user) {
    throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'A logged-in user is required.');
  }
  const p = request.params || {};
  const email = text(p.email);
  const gender = text(p.gender);
  const age = Number(p.age);
  const pictureUrl = text(p.profilePictureUrl);

  // read again with the master key: request.user carries no authData
  const user = await new Parse.Query(Parse.User).get(request.user.id, MASTER);
  if (email && (await emailBelongsToOther(email, user))) throw emailTaken();

  setIfEmpty(user, 'email', email);
  setIfEmpty(user, 'displayName', text(p.name));
  setIfEmpty(user, 'firstName', text(p.firstName));
  setIfEmpty(user, 'lastName', text(p.lastName));
  setIfEmpty(user, 'gender', gender);
  if (Number.isInteger(age) && age > 0) setIfEmpty(user, 'ageRangeMin', age);
  const authData = user.get('authData') || {};
  setIfEmpty(user, 'signUpMethod', authData.facebook ? 'facebook' : authData.google ? 'google' : 'email');
  setIfEmpty(user, 'profilePhotosCount', 0);

  let info = await new Parse.Query('UserInfo').equalTo('user', user).first(MASTER);
  if (!info) info = newUserInfo(user, gender);
  setIfEmpty(info, 'gender', gender);
  info.set('lastActiveAt', new Date());
  await info.save(null, MASTER);
  if (!user.get('userInfo') || user.get('userInfo').id !== info.id) user.set('userInfo', info);

  if (pictureUrl && Number(p.isPictureSilhouette) !== 1 && !user.get('profilePhoto')) {
    const photo = new Parse.Object('Photo');
    photo.set({ user, thumbnailUrl: pictureUrl, originalUrl: pictureUrl });
    photo.setACL(ownerWritePublicRead(user));
    await photo.save(null, MASTER);
    user.set('profilePhoto', photo);
  }

  try {
    await user.save(null, MASTER);
  } catch (e) {
    if (e.code === Parse.Error.EMAIL_TAKEN) throw emailTaken();
    throw e;
  }
  return user;
});

Parse.Cloud.define('banUser', async (request) => {
  if (!request.user) {
    throw new Parse.Error(Parse.Error.INVALID_SESSION_TOKEN, 'A logged-in user is required.');
  }
  const admin = await new Parse.Query('UserInfo').equalTo('user', request.user).first(MASTER);
  if (!admin || admin.get('isAdmin') !== true) {
    throw new Parse.Error(Parse.Error.OPERATION_FORBIDDEN, 'Only an admin can ban users.');
  }
  const p = request.params || {};
  const portal = await new Parse.Query('Portal').get(text(p.portalId), MASTER);
  const user = await new Parse.Query(Parse.User).get(text(p.userId), MASTER);
  const ban = await new Parse.Query('Banned').equalTo('user', user).equalTo('portal', portal).first(MASTER);
  if (ban) {
    await ban.destroy(MASTER);
    return false;
  }
  const row = new Parse.Object('Banned');
  row.set({ user, bannedBy: request.user, portal });
  await row.save(null, MASTER);
  return true;
});
