'use strict';
// Part of the backend stand-in: a small replacement for the app's servers, for this machine only.
// Stands in for the app's GraphQL server: /graphql on the same port, graphql 16.13.2 executing the
// SDL of ../schema.graphql (its header documents the request headers and the error format), JSON
// requests and multipart uploads (graphql-upload 15.0.2, GraphQL multipart request spec).
//
// The resolvers work on the Parse classes of lib/schema.js through the in-process Parse JS SDK with
// the master key, so the app's Parse SDK and this endpoint see the same rows:
//   the logged-in user: X-Parse-Session-Token -> _Session -> _User, and the user's UserInfo
//   swipes and matches: Match (userInfo likes or skips targetUserInfo; matchesAt once both like)
//   ProfileVisit (userInfo visited targetUserInfo, lastVisitAt), plus a Notification row for the
//     visited user (type "newProfileVisited")
//   Conversation between userInfo and targetUserInfo, with per side <side>Favorite, <side>ReadAt,
//     <side>ClearedAt (messages before it are hidden from that side) and <side>Hidden
//   Message (type "text" | "photo" | "video"), Photo (profile photos; conversation set for photos
//     sent in messages), Video, FeedPost (a "photo" post for every new profile photo), FeedPostLike,
//     Follower, Blocked, Banned, Report, Installation
// Uploads are stored with Parse.File (the server's files adapter) and served from /parse/files/.
// A photo must be a JPEG, PNG, GIF, WebP or BMP file (checked from its bytes; width and height come
// from its header); anything else fails with extensions.type "PhotoNotAllowed". Photos are not
// resized: the thumbnail is the original. A field that needs a logged-in user fails with
// extensions.code "UNAUTHENTICATED"; an unknown or foreign id with "NOT_FOUND".
// Creating a message, a match, a like, a feed post like, a profile visit or a follower pushes the
// socket payload of lib/socket.js to the other user, and a new feed post to the author's followers.
// UserInfo.followersCount is the number of the user's Follower rows.
const fs = require('fs');
const path = require('path');
const express = require('express');
const { graphql, buildSchema, defaultFieldResolver, GraphQLError, Kind } = require('graphql');
const GraphQLUpload = require('graphql-upload/GraphQLUpload.js');
const graphqlUploadExpress = require('graphql-upload/graphqlUploadExpress.js');
const { userFromSessionToken } = require('./session');
const { emitToUserInfo } = require('./socket');

const SDL_PATH = path.join(__dirname, '..', 'schema.graphql');
const MASTER = { useMasterKey: true };
const ALL = 10000; // "every row" for the lists that are filtered here rather than in the query
const MAX_UPLOAD_BYTES = 20 * 1024 * 1024; // parse-server's default maxUploadSize for Parse.File

let Parse;

// ---------------------------------------------------------------- errors and small helpers
const fail = (message, extensions) => new GraphQLError(message, { extensions });
const notFound = (what) => fail(`${what} not found`, { code: 'NOT_FOUND' });
const ptrId = (p) => (p ? p.id : null);
const pageOf = (list, page, limit) => list.slice(Math.max(0, page) * limit, Math.max(0, page) * limit + Math.max(0, limit));
const paged = (query, page, limit) => query.skip(Math.max(0, page) * Math.max(0, limit)).limit(Math.max(0, limit));
const newest = (a, b) => (!a ? b : !b ? a : a > b ? a : b);

function requireUser(ctx) {
  if (!ctx.user) throw fail('A logged-in user is required.', { code: 'UNAUTHENTICATED' });
  return ctx.user;
}

// The logged-in user's UserInfo, with user and user.profilePhoto.
async function requireMe(ctx) {
  requireUser(ctx);
  if (!ctx.mePromise) {
    ctx.mePromise = new Parse.Query('UserInfo').equalTo('user', ctx.user).include('user.profilePhoto').first(MASTER);
  }
  const me = await ctx.mePromise;
  if (!me) throw fail('The user has no UserInfo yet (createUserByData).', { code: 'NOT_FOUND' });
  return me;
}

async function getRow(className, id, include = []) {
  const row = await new Parse.Query(className).include(include).get(String(id), MASTER).catch(() => null);
  if (!row) throw notFound(className);
  return row;
}

const getUserInfo = (id) => getRow('UserInfo', id, ['user.profilePhoto']);

// Private to the stand-in (only the master key reads it), or public read for rows the app's Parse
// SDK reads (photos, like cloud/main.js does).
function privateAcl() {
  return new Parse.ACL();
}
function ownerWritePublicRead(user) {
  const acl = new Parse.ACL(user);
  acl.setPublicReadAccess(true);
  return acl;
}

function save(className, fields, acl = privateAcl()) {
  const row = new Parse.Object(className);
  row.set(fields);
  row.setACL(acl);
  return row.save(null, MASTER);
}

// The Portal of the request: the App of X-Android-Identifier, its portal in the language of
// X-Language-Code, else its default portal.
function requestPortal(ctx) {
  if (!ctx.portalPromise) {
    ctx.portalPromise = (async () => {
      const query = new Parse.Query('App').include(['defaultPortal.language', 'portals.language']);
      if (ctx.headers['x-android-identifier']) query.equalTo('androidIdentifier', String(ctx.headers['x-android-identifier']));
      const app = await query.first(MASTER);
      if (!app) return null;
      const code = ctx.headers['x-language-code'];
      const portals = (app.get('portals') || []).filter((p) => p && p.get('language'));
      return portals.find((p) => p.get('language').get('code') === code) || app.get('defaultPortal') || null;
    })();
  }
  return ctx.portalPromise;
}

// ---------------------------------------------------------------- users as DiscoveryUser
function profilePhotoUrl(info) {
  const photo = info.get('user') && info.get('user').get('profilePhoto');
  return (photo && (photo.get('thumbnailUrl') || photo.get('originalUrl'))) || '';
}

function ageOf(info) {
  const birthday = info.get('birthday');
  if (birthday) {
    const now = new Date();
    let age = now.getUTCFullYear() - birthday.getUTCFullYear();
    if (now.getUTCMonth() < birthday.getUTCMonth()
      || (now.getUTCMonth() === birthday.getUTCMonth() && now.getUTCDate() < birthday.getUTCDate())) age -= 1;
    return age;
  }
  const user = info.get('user');
  const age = user && user.get('ageRangeMin');
  return typeof age === 'number' ? age : null;
}

function distanceKm(a, b) {
  const pa = a && a.get('location');
  const pb = b && b.get('location');
  return pa && pb ? pa.kilometersTo(pb) : null;
}

// UserInfo ids the user blocked or is blocked by.
async function blockedIds(me) {
  const rows = await Parse.Query.or(
    new Parse.Query('Blocked').equalTo('userInfo', me),
    new Parse.Query('Blocked').equalTo('targetUserInfo', me),
  ).limit(ALL).find(MASTER);
  return rows.map((r) => (ptrId(r.get('userInfo')) === me.id ? ptrId(r.get('targetUserInfo')) : ptrId(r.get('userInfo'))));
}

async function isBlockedBetween(a, b) {
  return (await blockedIds(a)).includes(b.id);
}

async function bannedUserIds() {
  const rows = await new Parse.Query('Banned').limit(ALL).find(MASTER);
  return new Set(rows.map((r) => ptrId(r.get('user'))));
}

// Whether info passes the discovery settings of me (gender shown, age range, distance when both
// have a position, and the looking-for / marital status / children filters when set).
function fitsSettings(me, info) {
  const gender = info.get('gender');
  if (gender === 'male' && me.get('settingsDiscoveryShowMen') === false) return false;
  if (gender === 'female' && me.get('settingsDiscoveryShowWomen') === false) return false;
  const age = ageOf(info);
  const ageMin = me.get('settingsDiscoveryAgeMin');
  const ageMax = me.get('settingsDiscoveryAgeMax');
  if (age !== null && ageMin > 0 && age < ageMin) return false;
  if (age !== null && ageMax > 0 && age > ageMax) return false;
  const maxKm = me.get('settingsDiscoveryDistance');
  const km = distanceKm(me, info);
  if (maxKm > 0 && km !== null && km > maxKm) return false;
  const lookingFor = me.get('settingsDiscoveryFilterLookingFor');
  const theirLookingFor = info.get('settingsDiscoveryDiscoveryLookingForRelationship');
  if (['stableRelationship', 'friendship', 'fun'].includes(lookingFor) && theirLookingFor && theirLookingFor !== lookingFor) return false;
  const marital = me.get('settingsDiscoveryFilterMaritalStatus');
  const theirMarital = info.get('settingsDiscoveryMaritalStatus');
  if (['single', 'divorced', 'widowed'].includes(marital) && theirMarital && theirMarital !== marital) return false;
  const children = me.get('settingsDiscoveryFilterChildren');
  if ((children === 'yes' || children === 'no') && (info.get('settingsDiscoveryDiscoveryChildren') === true) !== (children === 'yes')) return false;
  return true;
}

const lastActive = (info) => info.get('lastActiveAt') || info.updatedAt;

// Other users for discovery: with discovery on and a profile photo, not banned, not blocked either
// way, fitting the logged-in user's settings; most recently active first. skipSwiped leaves out
// the users the logged-in user already liked or skipped. keepBanned keeps banned users (the list of
// all users, where an admin finds them to lift a ban).
async function discoveryCandidates(ctx, avoidIds, skipSwiped, keepBanned = false) {
  const me = await requireMe(ctx);
  const exclude = new Set([me.id, ...avoidIds.filter(Boolean), ...(await blockedIds(me))]);
  if (skipSwiped) {
    const swiped = await new Parse.Query('Match').equalTo('userInfo', me).limit(ALL).find(MASTER);
    for (const row of swiped) exclude.add(ptrId(row.get('targetUserInfo')));
  }
  const banned = keepBanned ? new Set() : await bannedUserIds();
  const infos = await new Parse.Query('UserInfo').include('user.profilePhoto').limit(ALL).find(MASTER);
  return infos
    .filter((info) => !exclude.has(info.id)
      && info.get('settingsDiscoveryEnable') !== false
      && info.get('user') && info.get('user').get('profilePhoto')
      && !banned.has(info.get('user').id)
      && fitsSettings(me, info))
    .sort((a, b) => lastActive(b) - lastActive(a));
}

// My mutual matches (Match rows of mine with matchesAt), newest first, without blocked users.
async function myMatches(ctx) {
  const me = await requireMe(ctx);
  const rows = await new Parse.Query('Match').equalTo('userInfo', me).exists('matchesAt')
    .include('targetUserInfo.user.profilePhoto').descending('matchesAt').limit(ALL).find(MASTER);
  const blocked = new Set(await blockedIds(me));
  return rows.filter((r) => r.get('targetUserInfo') && !blocked.has(r.get('targetUserInfo').id));
}

// ---------------------------------------------------------------- likes and matches
// Users who like me and whom I have not answered yet (no Match row of mine towards them).
async function likedMeRows(ctx) {
  const me = await requireMe(ctx);
  const mine = await new Parse.Query('Match').equalTo('userInfo', me).limit(ALL).find(MASTER);
  const answered = new Set(mine.map((r) => ptrId(r.get('targetUserInfo'))));
  const blocked = new Set(await blockedIds(me));
  const rows = await new Parse.Query('Match').equalTo('targetUserInfo', me).equalTo('likes', true)
    .include('userInfo.user.profilePhoto').descending('updatedAt').limit(ALL).find(MASTER);
  return rows.filter((r) => r.get('userInfo') && !answered.has(r.get('userInfo').id) && !blocked.has(r.get('userInfo').id));
}

async function countUnseenLikedMe(ctx) {
  const me = await requireMe(ctx);
  const seenAt = me.get('lastLikedMeSeenAt');
  return (await likedMeRows(ctx)).filter((r) => !seenAt || r.updatedAt > seenAt).length;
}

// The logged-in user likes (likes = true) or skips the target. Both liking makes a match
// (matchesAt on both rows); skipping undoes a match.
async function swipe(ctx, targetUserInfoId, likes) {
  const me = await requireMe(ctx);
  const target = await getUserInfo(targetUserInfoId);
  if (target.id === me.id) throw fail('A user cannot like themselves.', { code: 'BAD_USER_INPUT' });
  const mineQuery = new Parse.Query('Match').equalTo('userInfo', me).equalTo('targetUserInfo', target);
  const theirsQuery = new Parse.Query('Match').equalTo('userInfo', target).equalTo('targetUserInfo', me);
  let mine = await mineQuery.first(MASTER);
  const theirs = await theirsQuery.first(MASTER);
  const likedBefore = !!(mine && mine.get('likes'));
  if (!mine) {
    mine = new Parse.Object('Match');
    mine.setACL(privateAcl());
  }
  mine.set({ userInfo: me, targetUserInfo: target, likes });
  if (likes && theirs && theirs.get('likes')) {
    if (!mine.get('matchesAt') || !theirs.get('matchesAt')) {
      const now = new Date();
      mine.set('matchesAt', now);
      theirs.set('matchesAt', now);
      await Parse.Object.saveAll([mine, theirs], MASTER);
      emitToUserInfo(me.id, { type: 'newMatch', userId: target.get('user').id, userInfoId: target.id });
      emitToUserInfo(target.id, { type: 'newMatch', userId: ctx.user.id, userInfoId: me.id });
      return mine;
    }
    return mine.save(null, MASTER);
  }
  if (!likes) {
    mine.unset('matchesAt');
    if (theirs && theirs.get('matchesAt')) {
      theirs.unset('matchesAt');
      await theirs.save(null, MASTER);
    }
  }
  await mine.save(null, MASTER);
  if (likes && !likedBefore) {
    const unseen = await countUnseenLikedMe({ user: target.get('user'), headers: {} });
    emitToUserInfo(target.id, { type: 'newLikedMe', extras: { profilePhotoUrl: profilePhotoUrl(me), unseenLikedMeCount: unseen } });
  }
  return mine;
}

// ---------------------------------------------------------------- conversations and messages
const CONVERSATION_INCLUDE = [
  'userInfo.user.profilePhoto', 'targetUserInfo.user.profilePhoto', 'portal', 'lastMessage.photo', 'lastMessage.video',
];
const sideOf = (conversation, me) => (ptrId(conversation.get('userInfo')) === me.id ? 'userInfo' : 'targetUserInfo');
const otherSide = (side) => (side === 'userInfo' ? 'targetUserInfo' : 'userInfo');

async function myConversation(ctx, id) {
  const me = await requireMe(ctx);
  const conversation = await new Parse.Query('Conversation').include(CONVERSATION_INCLUDE).get(String(id), MASTER).catch(() => null);
  if (!conversation || ![ptrId(conversation.get('userInfo')), ptrId(conversation.get('targetUserInfo'))].includes(me.id)) {
    throw notFound('Conversation');
  }
  return conversation;
}

// My conversations that I have not deleted.
async function myConversations(ctx) {
  const me = await requireMe(ctx);
  const list = await Parse.Query.or(
    new Parse.Query('Conversation').equalTo('userInfo', me),
    new Parse.Query('Conversation').equalTo('targetUserInfo', me),
  ).include(CONVERSATION_INCLUDE).limit(ALL).find(MASTER);
  return list.filter((c) => !c.get(`${sideOf(c, me)}Hidden`));
}

// The last message as this side sees it (messages before its ClearedAt are hidden).
function visibleLastMessage(conversation, side) {
  const at = conversation.get('lastMessageCreatedAt');
  const clearedAt = conversation.get(`${side}ClearedAt`);
  return at && (!clearedAt || at > clearedAt) ? conversation.get('lastMessage') || null : null;
}

function messagesQuery(conversation, side, types) {
  const query = new Parse.Query('Message').equalTo('conversation', conversation).include(['photo', 'video']);
  if (types) query.containedIn('type', types);
  const clearedAt = conversation.get(`${side}ClearedAt`);
  if (clearedAt) query.greaterThan('createdAt', clearedAt);
  return query;
}

// Messages of the other side after this side's ReadAt (and ClearedAt).
function unreadQuery(conversation, side, types) {
  const query = messagesQuery(conversation, side, types).notEqualTo('userInfo', conversation.get(side));
  const since = newest(conversation.get(`${side}ReadAt`), conversation.get(`${side}ClearedAt`));
  if (since) query.greaterThan('createdAt', since);
  return query;
}

async function unreadCount(conversation, me) {
  return unreadQuery(conversation, sideOf(conversation, me)).count(MASTER);
}

async function findOrCreateConversation(ctx, target) {
  const me = await requireMe(ctx);
  if (target.id === me.id) throw fail('A user cannot talk to themselves.', { code: 'BAD_USER_INPUT' });
  let conversation = await Parse.Query.or(
    new Parse.Query('Conversation').equalTo('userInfo', me).equalTo('targetUserInfo', target),
    new Parse.Query('Conversation').equalTo('userInfo', target).equalTo('targetUserInfo', me),
  ).include(CONVERSATION_INCLUDE).first(MASTER);
  if (!conversation) {
    const portal = await requestPortal(ctx);
    conversation = await save('Conversation', {
      userInfo: me, targetUserInfo: target, userInfoFavorite: false, targetUserInfoFavorite: false,
      userInfoHidden: false, targetUserInfoHidden: false, ...(portal ? { portal } : {}),
    });
  } else if (conversation.get(`${sideOf(conversation, me)}Hidden`)) {
    conversation.set(`${sideOf(conversation, me)}Hidden`, false);
    await conversation.save(null, MASTER);
  }
  return conversation;
}

// Adds a message of the logged-in user: it becomes the last message, is read by the sender, shows
// the conversation again on both sides and is pushed to the other user.
async function addMessage(ctx, conversationId, fields) {
  const me = await requireMe(ctx);
  const conversation = await myConversation(ctx, conversationId);
  const side = sideOf(conversation, me);
  const partner = conversation.get(otherSide(side));
  if (await isBlockedBetween(me, partner)) throw fail('The conversation is blocked.', { code: 'FORBIDDEN' });
  const message = await save('Message', { conversation, user: ctx.user, userInfo: me, ...fields });
  conversation.set({
    lastMessage: message,
    lastMessageCreatedAt: message.createdAt,
    [`${side}ReadAt`]: message.createdAt,
    userInfoHidden: false,
    targetUserInfoHidden: false,
  });
  await conversation.save(null, MASTER);
  emitToUserInfo(partner.id, {
    type: 'newMessage',
    conversationId: conversation.id,
    messageId: message.id,
    extras: {
      profilePhotoUrl: profilePhotoUrl(me),
      displayName: ctx.user.get('displayName') || '',
      messageType: fields.type,
      body: fields.body || '',
    },
  });
  return message;
}

// ---------------------------------------------------------------- uploads and photos
// Type and size of an image from its first bytes; null when it is not a JPEG, PNG, GIF, WebP or BMP.
function imageInfo(data) {
  const has = (offset, text) => data.length >= offset + text.length && data.toString('latin1', offset, offset + text.length) === text;
  if (data.length > 24 && has(0, '\x89PNG\r\n\x1a\n')) {
    return { ext: 'png', mime: 'image/png', width: data.readUInt32BE(16), height: data.readUInt32BE(20) };
  }
  if (data.length > 10 && (has(0, 'GIF87a') || has(0, 'GIF89a'))) {
    return { ext: 'gif', mime: 'image/gif', width: data.readUInt16LE(6), height: data.readUInt16LE(8) };
  }
  if (data.length > 26 && has(0, 'BM')) {
    return { ext: 'bmp', mime: 'image/bmp', width: data.readInt32LE(18), height: Math.abs(data.readInt32LE(22)) };
  }
  if (data.length > 30 && has(0, 'RIFF') && has(8, 'WEBP')) {
    const result = { ext: 'webp', mime: 'image/webp', width: null, height: null };
    if (has(12, 'VP8 ')) Object.assign(result, { width: data.readUInt16LE(26) & 0x3fff, height: data.readUInt16LE(28) & 0x3fff });
    if (has(12, 'VP8L')) {
      const bits = data.readUInt32LE(21);
      Object.assign(result, { width: (bits & 0x3fff) + 1, height: ((bits >> 14) & 0x3fff) + 1 });
    }
    if (has(12, 'VP8X')) Object.assign(result, { width: data.readUIntLE(24, 3) + 1, height: data.readUIntLE(27, 3) + 1 });
    return result;
  }
  if (data.length > 3 && data[0] === 0xff && data[1] === 0xd8 && data[2] === 0xff) {
    const result = { ext: 'jpg', mime: 'image/jpeg', width: null, height: null };
    let offset = 2;
    while (offset + 9 < data.length && data[offset] === 0xff) {
      const marker = data[offset + 1];
      if (marker === 0xff) { offset += 1; continue; }
      if (marker === 0xd8 || marker === 0x01 || (marker >= 0xd0 && marker <= 0xd7)) { offset += 2; continue; }
      if (marker >= 0xc0 && marker <= 0xcf && ![0xc4, 0xc8, 0xcc].includes(marker)) {
        Object.assign(result, { height: data.readUInt16BE(offset + 5), width: data.readUInt16BE(offset + 7) });
        break;
      }
      offset += 2 + data.readUInt16BE(offset + 2);
    }
    return result;
  }
  return null;
}

async function readUpload(upload) {
  const { createReadStream, filename, mimetype } = await upload;
  const chunks = [];
  for await (const chunk of createReadStream()) chunks.push(chunk);
  return { data: Buffer.concat(chunks), filename: filename || 'upload', mimetype };
}

async function saveFile(name, data, mime) {
  const file = new Parse.File(name, { base64: data.toString('base64') }, mime || undefined);
  return file.save(MASTER);
}

// Stores an uploaded photo; PhotoNotAllowed when it is not an image.
async function savePhoto(ctx, upload, extra) {
  const { data } = await readUpload(upload);
  const image = imageInfo(data);
  if (!image) throw fail('The photo is not allowed: the file is not an image.', { type: 'PhotoNotAllowed' });
  const file = await saveFile(`photo.${image.ext}`, data, image.mime);
  const fields = { user: ctx.user, file, thumbnailUrl: file.url(), originalUrl: file.url(), ...extra };
  if (image.width) fields.originalWidth = image.width;
  if (image.height) fields.originalHeight = image.height;
  return save('Photo', fields, ownerWritePublicRead(ctx.user));
}

// A user's profile photos: the current profile photo first, then the newest.
async function profilePhotosOf(user) {
  const photos = await new Parse.Query('Photo').equalTo('user', user).doesNotExist('conversation')
    .descending('createdAt').limit(ALL).find(MASTER);
  const currentId = ptrId(user.get('profilePhoto'));
  return [...photos.filter((p) => p.id === currentId), ...photos.filter((p) => p.id !== currentId)];
}

// Keeps _User.profilePhoto and profilePhotosCount (photos besides the profile photo) in step.
async function refreshProfilePhotos(user) {
  const fresh = await new Parse.Query(Parse.User).get(user.id, MASTER);
  const photos = await profilePhotosOf(fresh);
  if (!photos.some((p) => p.id === ptrId(fresh.get('profilePhoto')))) {
    if (photos.length) fresh.set('profilePhoto', photos[0]);
    else fresh.unset('profilePhoto');
  }
  fresh.set('profilePhotosCount', Math.max(0, photos.length - (fresh.get('profilePhoto') ? 1 : 0)));
  await fresh.save(null, MASTER);
}

async function myProfilePhoto(ctx, id) {
  const photo = await getRow('Photo', id);
  if (ptrId(photo.get('user')) !== requireUser(ctx).id || photo.get('conversation')) throw notFound('Photo');
  return photo;
}

async function deleteFeedPostsOf(photo) {
  const posts = await new Parse.Query('FeedPost').equalTo('photo', photo).limit(ALL).find(MASTER);
  if (!posts.length) return;
  const likes = await new Parse.Query('FeedPostLike').containedIn('feedPost', posts).limit(ALL).find(MASTER);
  await Parse.Object.destroyAll([...likes, ...posts], MASTER);
}

// ---------------------------------------------------------------- feed posts
async function feedPostsOf(ctx, types, page, limit, author) {
  const me = await requireMe(ctx);
  const blocked = await blockedIds(me);
  const banned = [...(await bannedUserIds())].map((id) => Parse.User.createWithoutData(id));
  const query = new Parse.Query('FeedPost').containedIn('type', types.filter(Boolean))
    .include(['photo', 'userInfo.user.profilePhoto']).descending('publishedAt');
  if (author) query.equalTo('userInfo', author);
  if (blocked.length) query.notContainedIn('userInfo', blocked.map((id) => Parse.Object.extend('UserInfo').createWithoutData(id)));
  if (banned.length) query.notContainedIn('user', banned);
  return paged(query, page, limit).find(MASTER);
}

const feedPostLikeQuery = (ctx, feedPost) => new Parse.Query('FeedPostLike').equalTo('feedPost', feedPost).equalTo('user', requireUser(ctx));

// A new like tells the post's author (push "newLike"), unless it is the author's own or either
// blocks the other.
async function likeFeedPost(ctx, feedPostId) {
  const me = await requireMe(ctx);
  const feedPost = await getRow('FeedPost', feedPostId);
  const exists = await feedPostLikeQuery(ctx, feedPost).first(MASTER);
  if (exists) return exists;
  const like = await save('FeedPostLike', { feedPost, user: ctx.user, userInfo: me });
  const author = feedPost.get('userInfo');
  if (author && author.id !== me.id && !(await isBlockedBetween(me, author))) {
    emitToUserInfo(author.id, {
      type: 'newLike', feedPostId: feedPost.id, feedPostType: feedPost.get('type'),
      profilePhotoUrl: profilePhotoUrl(me), displayName: ctx.user.get('displayName') || '',
    });
  }
  return like;
}

async function unlikeFeedPost(ctx, feedPostId) {
  requireUser(ctx);
  const feedPost = await getRow('FeedPost', feedPostId);
  const like = await feedPostLikeQuery(ctx, feedPost).first(MASTER);
  if (!like) throw notFound('Like');
  await like.destroy(MASTER);
  return like;
}

// ---------------------------------------------------------------- followers
// The follow of me towards target (Follower rows: userInfo follows targetUserInfo).
const followQuery = (me, target) => new Parse.Query('Follower').equalTo('userInfo', me).equalTo('targetUserInfo', target)
  .include('userInfo.user.profilePhoto');

async function refreshFollowersCount(info) {
  info.set('followersCount', await new Parse.Query('Follower').equalTo('targetUserInfo', info).count(MASTER));
  await info.save(null, MASTER);
}

// ---------------------------------------------------------------- reports
async function report(ctx, type, fields) {
  const portal = await requestPortal(ctx);
  const language = portal && portal.get('language');
  const row = { type, ...fields };
  if (ctx.user) row.user = ctx.user;
  if (portal) row.portal = portal;
  if (language) row.language = language;
  for (const key of Object.keys(row)) if (row[key] === null || row[key] === undefined) delete row[key];
  await save('Report', row);
  return true;
}

async function complaintTarget(targetUserInfoId) {
  const target = await getUserInfo(targetUserInfoId);
  return { targetUserInfo: target, targetUser: target.get('user') };
}

// ---------------------------------------------------------------- resolvers
const count = (query) => query.count(MASTER);

const Query = {
  serverTime: () => new Date(),

  // discovery
  allDiscoveryUsers: async (_, { page, limit }, ctx) => pageOf(await discoveryCandidates(ctx, [], false, true), page, limit),
  discoveryUsers: async (_, { limit, page, avoidUserInfoIds }, ctx) => pageOf(await discoveryCandidates(ctx, avoidUserInfoIds, true), page, limit),
  discoveryUsersForMatch: async (_, { page, limit, avoidUserInfoIds }, ctx) => pageOf(await discoveryCandidates(ctx, avoidUserInfoIds, true), page, limit),
  discoveryUser: async (_, { userInfoId }, ctx) => {
    await requireMe(ctx);
    return getUserInfo(userInfoId);
  },
  myDiscoveryUser: (_, __, ctx) => requireMe(ctx),
  friends: async (_, { limit, page }, ctx) => pageOf(await myMatches(ctx), page, limit).map((r) => r.get('targetUserInfo')),
  friendsWithoutConversation: async (_, { limit, page }, ctx) => {
    const me = await requireMe(ctx);
    const conversations = await Parse.Query.or(
      new Parse.Query('Conversation').equalTo('userInfo', me),
      new Parse.Query('Conversation').equalTo('targetUserInfo', me),
    ).limit(ALL).find(MASTER);
    const talking = new Set(conversations.map((c) => ptrId(c.get(otherSide(sideOf(c, me))))));
    const friends = (await myMatches(ctx)).map((r) => r.get('targetUserInfo')).filter((info) => !talking.has(info.id));
    return pageOf(friends, page, limit);
  },

  // conversations
  conversation: (_, { id }, ctx) => myConversation(ctx, id),
  conversations: async (_, { lastMessageReceivedAt, newer, limit }, ctx) => {
    const me = await requireMe(ctx);
    const at = (c) => (visibleLastMessage(c, sideOf(c, me)) ? c.get('lastMessageCreatedAt') : c.createdAt);
    let list = (await myConversations(ctx))
      .filter((c) => !lastMessageReceivedAt || (newer ? at(c) > lastMessageReceivedAt : at(c) < lastMessageReceivedAt))
      .sort((a, b) => (newer && lastMessageReceivedAt ? at(a) - at(b) : at(b) - at(a)));
    if (limit !== null && limit !== undefined) list = list.slice(0, Math.max(0, limit));
    return list.sort((a, b) => at(b) - at(a));
  },
  unreadConversations: async (_, { limit }, ctx) => {
    const me = await requireMe(ctx);
    const list = [];
    for (const c of await myConversations(ctx)) if ((await unreadCount(c, me)) > 0) list.push(c);
    list.sort((a, b) => b.get('lastMessageCreatedAt') - a.get('lastMessageCreatedAt'));
    return limit !== null && limit !== undefined ? list.slice(0, Math.max(0, limit)) : list;
  },
  countUnreadConversations: async (_, __, ctx) => {
    const me = await requireMe(ctx);
    let n = 0;
    for (const c of await myConversations(ctx)) if ((await unreadCount(c, me)) > 0) n += 1;
    return n;
  },
  conversationPhotos: async (_, { conversationId, page, limit }, ctx) => {
    const me = await requireMe(ctx);
    const conversation = await myConversation(ctx, conversationId);
    const messages = await paged(messagesQuery(conversation, sideOf(conversation, me), ['photo']).descending('createdAt'), page, limit).find(MASTER);
    return messages.map((m) => m.get('photo')).filter(Boolean);
  },

  // messages
  message: async (_, { id }, ctx) => {
    const message = await getRow('Message', id, ['photo', 'video']);
    await myConversation(ctx, ptrId(message.get('conversation'))).catch(() => { throw notFound('Message'); });
    return message;
  },
  messages: async (_, { conversationId, newer, types, limit, lastMessageCreatedAt }, ctx) => {
    const me = await requireMe(ctx);
    const conversation = await myConversation(ctx, conversationId);
    const query = messagesQuery(conversation, sideOf(conversation, me), types);
    if (newer && lastMessageCreatedAt) {
      const clearedAt = conversation.get(`${sideOf(conversation, me)}ClearedAt`);
      query.greaterThan('createdAt', newest(clearedAt, lastMessageCreatedAt)).ascending('createdAt');
    } else {
      if (lastMessageCreatedAt) query.lessThan('createdAt', lastMessageCreatedAt);
      query.descending('createdAt');
    }
    query.limit(limit !== null && limit !== undefined ? Math.max(0, limit) : ALL);
    return (await query.find(MASTER)).sort((a, b) => b.createdAt - a.createdAt);
  },
  unreadConversationMessages: async (_, { conversationId, types, limit }, ctx) => {
    const me = await requireMe(ctx);
    const conversation = await myConversation(ctx, conversationId);
    return unreadQuery(conversation, sideOf(conversation, me), types).ascending('createdAt').limit(Math.max(0, limit)).find(MASTER);
  },

  // photos and videos
  photo: async (_, { id }, ctx) => {
    requireUser(ctx);
    const photo = await getRow('Photo', id);
    if (photo.get('conversation')) await myConversation(ctx, ptrId(photo.get('conversation'))).catch(() => { throw notFound('Photo'); });
    return photo;
  },
  profilePhotos: async (_, { page, limit }, ctx) => {
    requireUser(ctx);
    return pageOf(await profilePhotosOf(await new Parse.Query(Parse.User).get(ctx.user.id, MASTER)), page, limit);
  },
  discoveryUserProfilePhotos: async (_, { userInfoId, page, limit }, ctx) => {
    requireUser(ctx);
    return pageOf(await profilePhotosOf((await getUserInfo(userInfoId)).get('user')), page, limit);
  },
  video: async (_, { id }, ctx) => {
    const video = await getRow('Video', id);
    await myConversation(ctx, ptrId(video.get('conversation'))).catch(() => { throw notFound('Video'); });
    return video;
  },

  // news feed
  feedPosts: (_, { types, page, limit }, ctx) => feedPostsOf(ctx, types, page, limit, null),
  findFeedPosts: async (_, { targetUserInfoId, types, page, limit }, ctx) => feedPostsOf(ctx, types, page, limit, await getUserInfo(targetUserInfoId)),
  feedPost: async (_, { id }, ctx) => {
    await requireMe(ctx);
    return getRow('FeedPost', id, ['photo', 'userInfo.user.profilePhoto']);
  },
  isFeedPostLiked: async (_, { feedPostId }, ctx) => {
    requireUser(ctx);
    return !!(await feedPostLikeQuery(ctx, await getRow('FeedPost', feedPostId)).first(MASTER));
  },

  // matches, likes, profile visits
  countUnseenMatches: async (_, __, ctx) => {
    const me = await requireMe(ctx);
    const seenAt = me.get('lastMatchSeenAt');
    return (await myMatches(ctx)).filter((r) => !seenAt || r.get('matchesAt') > seenAt).length;
  },
  countUnseenLikedMe: (_, __, ctx) => countUnseenLikedMe(ctx),
  countUnseenProfileVisits: async (_, __, ctx) => {
    const me = await requireMe(ctx);
    const query = new Parse.Query('ProfileVisit').equalTo('targetUserInfo', me);
    if (me.get('lastProfileVisitSeenAt')) query.greaterThan('lastVisitAt', me.get('lastProfileVisitSeenAt'));
    const blocked = new Set(await blockedIds(me));
    return (await query.limit(ALL).find(MASTER)).filter((v) => !blocked.has(ptrId(v.get('userInfo')))).length;
  },
  matchedMe: async (_, { page, limit }, ctx) => pageOf(await myMatches(ctx), page, limit),
  findMatches: async (_, { page, limit }, ctx) => pageOf(await myMatches(ctx), page, limit),
  createMatch: (_, { targetUserInfoId, likes }, ctx) => swipe(ctx, targetUserInfoId, likes),
  likedMe: async (_, { page, limit }, ctx) => pageOf(await likedMeRows(ctx), page, limit),
  profileVisits: async (_, { page, limit }, ctx) => {
    const me = await requireMe(ctx);
    const blocked = new Set(await blockedIds(me));
    const visits = await new Parse.Query('ProfileVisit').equalTo('targetUserInfo', me)
      .include('userInfo.user.profilePhoto').descending('lastVisitAt').limit(ALL).find(MASTER);
    return pageOf(visits.filter((v) => v.get('userInfo') && !blocked.has(v.get('userInfo').id)), page, limit);
  },

  // blocking and bans
  isUserBlocked: async (_, { userInfoId }, ctx) => {
    const me = await requireMe(ctx);
    return (await count(new Parse.Query('Blocked').equalTo('userInfo', me).equalTo('targetUserInfo', await getUserInfo(userInfoId)))) > 0;
  },
  isUserBanned: async (_, { targetUserId }, ctx) => {
    requireUser(ctx);
    return (await count(new Parse.Query('Banned').equalTo('user', Parse.User.createWithoutData(targetUserId)).doesNotExist('portal'))) > 0;
  },

  // user info
  myUserInfo: (_, __, ctx) => requireMe(ctx),
  userInfoByUserId: async (_, { userId }, ctx) => {
    requireUser(ctx);
    const info = await new Parse.Query('UserInfo').equalTo('user', Parse.User.createWithoutData(userId)).first(MASTER);
    if (!info) throw notFound('UserInfo');
    return info;
  },

  // followers and notifications
  isFollowing: async (_, { userInfoId }, ctx) => {
    const me = await requireMe(ctx);
    return (await count(followQuery(me, await getUserInfo(userInfoId)))) > 0;
  },
  myFollowers: async (_, { page, limit }, ctx) => {
    const me = await requireMe(ctx);
    const query = new Parse.Query('Follower').equalTo('targetUserInfo', me)
      .include('userInfo.user.profilePhoto').descending('createdAt');
    return paged(query, page, limit).find(MASTER);
  },
  findFollowers: async (_, { targetUserInfoId, page, limit }, ctx) => {
    requireUser(ctx);
    const query = new Parse.Query('Follower').equalTo('targetUserInfo', await getUserInfo(targetUserInfoId))
      .include('userInfo.user.profilePhoto').descending('createdAt');
    return paged(query, page, limit).find(MASTER);
  },
  countUnseenNotifications: async (_, { types }, ctx) => {
    const query = new Parse.Query('Notification').equalTo('recipient', requireUser(ctx)).notEqualTo('seen', true);
    if (types) query.containedIn('type', types);
    return count(query);
  },
};

const Mutation = {
  // The stand-in's Facebook auth adapter (lib/fake-auth.js) takes every token but an empty one and
  // "invalid"; the same rule here.
  validateFacebookUser: (_, { accessToken }) => !!accessToken && accessToken !== 'invalid',

  // conversations
  createConversation: async (_, { targetUserInfoId }, ctx) => {
    await requireMe(ctx);
    const conversation = await findOrCreateConversation(ctx, await getUserInfo(targetUserInfoId));
    return myConversation(ctx, conversation.id);
  },
  clearConversation: async (_, { conversationId }, ctx) => {
    const me = await requireMe(ctx);
    const conversation = await myConversation(ctx, conversationId);
    const now = new Date();
    conversation.set({ [`${sideOf(conversation, me)}ClearedAt`]: now, [`${sideOf(conversation, me)}ReadAt`]: now });
    return conversation.save(null, MASTER);
  },
  conversationRead: async (_, { conversationId }, ctx) => {
    const me = await requireMe(ctx);
    const conversation = await myConversation(ctx, conversationId);
    conversation.set(`${sideOf(conversation, me)}ReadAt`, new Date());
    return conversation.save(null, MASTER);
  },
  // Hides the conversation and its messages so far for the logged-in user; a new message shows it again.
  deleteConversation: async (_, { conversationId }, ctx) => {
    const me = await requireMe(ctx);
    const conversation = await myConversation(ctx, conversationId);
    const side = sideOf(conversation, me);
    const now = new Date();
    conversation.set({ [`${side}Hidden`]: true, [`${side}ClearedAt`]: now, [`${side}ReadAt`]: now });
    return conversation.save(null, MASTER);
  },
  setConversationFavorite: async (_, { conversationId, isFavorite }, ctx) => {
    const me = await requireMe(ctx);
    const conversation = await myConversation(ctx, conversationId);
    conversation.set(`${sideOf(conversation, me)}Favorite`, isFavorite);
    return conversation.save(null, MASTER);
  },

  // messages
  createTextMessage: (_, { conversationId, body, timestamp }, ctx) => {
    if (!body || !body.trim()) throw fail('The message is empty.', { code: 'BAD_USER_INPUT' });
    return addMessage(ctx, conversationId, { type: 'text', body, timestamp });
  },
  createPhotoMessage: async (_, { conversationId, timestamp, image }, ctx) => {
    const conversation = await myConversation(ctx, conversationId);
    const photo = await savePhoto(ctx, image, { conversation });
    return addMessage(ctx, conversationId, { type: 'photo', photo, timestamp });
  },
  // image: a still of the video (its photo, and the video's width and height).
  createVideoMessage: async (_, { conversationId, image, video, timestamp }, ctx) => {
    const conversation = await myConversation(ctx, conversationId);
    const photo = await savePhoto(ctx, image, { conversation });
    const upload = await readUpload(video);
    if (!upload.data.length) throw fail('The video is empty.', { code: 'BAD_USER_INPUT' });
    const name = (upload.filename.replace(/[^A-Za-z0-9._-]/g, '_').replace(/^[^A-Za-z0-9_]+/, '') || 'video');
    const file = await saveFile(name, upload.data, upload.mimetype);
    const videoRow = await save('Video', {
      user: ctx.user, conversation, file, name, url: file.url(),
      width: photo.get('originalWidth') || 0, height: photo.get('originalHeight') || 0,
    });
    return addMessage(ctx, conversationId, { type: 'video', photo, video: videoRow, timestamp });
  },

  // profile photos
  createProfilePhoto: async (_, { file }, ctx) => {
    const me = await requireMe(ctx);
    const photo = await savePhoto(ctx, file, {});
    await refreshProfilePhotos(ctx.user);
    const post = await save('FeedPost', {
      type: 'photo', user: ctx.user, userInfo: me, photo, commentsCount: 0, publishedAt: photo.createdAt,
    });
    // The author's followers hear of the new post (push "newFollowingFeedPost").
    const followers = await new Parse.Query('Follower').equalTo('targetUserInfo', me).limit(ALL).find(MASTER);
    for (const follower of followers) {
      emitToUserInfo(ptrId(follower.get('userInfo')), {
        type: 'newFollowingFeedPost', feedPostId: post.id, feedPostType: 'photo',
        profilePhotoUrl: profilePhotoUrl(me) || photo.get('thumbnailUrl'), displayName: ctx.user.get('displayName') || '',
      });
    }
    return photo;
  },
  changeProfilePhoto: async (_, { id }, ctx) => {
    const photo = await myProfilePhoto(ctx, id);
    const user = await new Parse.Query(Parse.User).get(ctx.user.id, MASTER);
    user.set('profilePhoto', photo);
    await user.save(null, MASTER);
    await refreshProfilePhotos(user);
    return true;
  },
  deleteProfilePhoto: async (_, { id }, ctx) => {
    const photo = await myProfilePhoto(ctx, id);
    await deleteFeedPostsOf(photo);
    const file = photo.get('file');
    await photo.destroy(MASTER);
    if (file) await file.destroy(MASTER).catch(() => {});
    await refreshProfilePhotos(ctx.user);
    return true;
  },

  // news feed
  createFeedPostLike: async (_, { feedPostId }, ctx) => !!(await likeFeedPost(ctx, feedPostId)),
  deleteFeedPostLike: async (_, { feedPostId }, ctx) => !!(await unlikeFeedPost(ctx, feedPostId).catch(() => null)),
  createLike: (_, { feedPostId }, ctx) => likeFeedPost(ctx, feedPostId),
  deleteLike: (_, { feedPostId }, ctx) => unlikeFeedPost(ctx, feedPostId),

  // location
  updateMyLocation: async (_, { longitude, latitude, countryCode, country, city }, ctx) => {
    const me = await requireMe(ctx);
    me.set('location', new Parse.GeoPoint(latitude, longitude));
    for (const [key, value] of Object.entries({ countryCode, country, city })) {
      if (value !== null && value !== undefined) me.set(key, value);
    }
    await me.save(null, MASTER);
    return true;
  },

  // matches and profile visits
  createMatch: async (_, { contactUserId, status }, ctx) => !!(await swipe(ctx, contactUserId, status)),
  createProfileVisit: async (_, { userInfoId }, ctx) => {
    const me = await requireMe(ctx);
    const target = await getUserInfo(userInfoId);
    if (target.id === me.id) return false;
    const now = new Date();
    const visit = (await new Parse.Query('ProfileVisit').equalTo('userInfo', me).equalTo('targetUserInfo', target).first(MASTER))
      || new Parse.Object('ProfileVisit');
    if (!visit.id) visit.setACL(privateAcl());
    visit.set({ userInfo: me, targetUserInfo: target, lastVisitAt: now });
    await visit.save(null, MASTER);
    const recipient = target.get('user');
    const notification = (await new Parse.Query('Notification').equalTo('type', 'newProfileVisited')
      .equalTo('user', ctx.user).equalTo('recipient', recipient).first(MASTER)) || new Parse.Object('Notification');
    if (!notification.id) notification.setACL(new Parse.ACL(recipient));
    notification.set({ type: 'newProfileVisited', user: ctx.user, recipient, seen: false, lastUpdatedAt: now });
    await notification.save(null, MASTER);
    if (!(await isBlockedBetween(me, target))) {
      emitToUserInfo(target.id, {
        type: 'newProfileVisit',
        extras: { displayName: ctx.user.get('displayName') || '', profilePhotoUrl: profilePhotoUrl(me) },
      });
    }
    return true;
  },

  // blocking and bans
  blockUser: async (_, { userInfoId }, ctx) => {
    const me = await requireMe(ctx);
    const target = await getUserInfo(userInfoId);
    if (target.id === me.id) throw fail('A user cannot block themselves.', { code: 'BAD_USER_INPUT' });
    const exists = await new Parse.Query('Blocked').equalTo('userInfo', me).equalTo('targetUserInfo', target).first(MASTER);
    if (!exists) await save('Blocked', { userInfo: me, targetUserInfo: target }, new Parse.ACL(ctx.user));
    return true;
  },
  unblockUser: async (_, { userInfoId }, ctx) => {
    const me = await requireMe(ctx);
    const rows = await new Parse.Query('Blocked').equalTo('userInfo', me).equalTo('targetUserInfo', await getUserInfo(userInfoId)).find(MASTER);
    await Parse.Object.destroyAll(rows, MASTER);
    return true;
  },
  banUser: async (_, { targetUserId }, ctx) => {
    const me = await requireMe(ctx);
    if (!me.get('isAdmin')) throw fail('Only an admin can ban users.', { code: 'FORBIDDEN' });
    const target = await getRow('_User', targetUserId);
    return (await new Parse.Query('Banned').equalTo('user', target).doesNotExist('portal').first(MASTER)) || save('Banned', { user: target, bannedBy: ctx.user });
  },
  unbanUser: async (_, { targetUserId }, ctx) => {
    const me = await requireMe(ctx);
    if (!me.get('isAdmin')) throw fail('Only an admin can unban users.', { code: 'FORBIDDEN' });
    const rows = await new Parse.Query('Banned').equalTo('user', await getRow('_User', targetUserId)).doesNotExist('portal').find(MASTER);
    await Parse.Object.destroyAll(rows, MASTER);
    return true;
  },

  // followers
  createFollower: async (_, { userInfoId }, ctx) => {
    const me = await requireMe(ctx);
    const target = await getUserInfo(userInfoId);
    if (target.id === me.id) throw fail('A user cannot follow themselves.', { code: 'BAD_USER_INPUT' });
    const exists = await followQuery(me, target).first(MASTER);
    if (exists) return exists;
    const follower = await save('Follower', { userInfo: me, targetUserInfo: target });
    await refreshFollowersCount(target);
    if (!(await isBlockedBetween(me, target))) {
      emitToUserInfo(target.id, { type: 'newFollower', profilePhotoUrl: profilePhotoUrl(me), displayName: ctx.user.get('displayName') || '' });
    }
    return follower;
  },
  deleteFollower: async (_, { userInfoId }, ctx) => {
    const me = await requireMe(ctx);
    const target = await getUserInfo(userInfoId);
    const rows = await followQuery(me, target).find(MASTER);
    if (!rows.length) throw notFound('Follower');
    await Parse.Object.destroyAll(rows, MASTER);
    await refreshFollowersCount(target);
    return rows[0];
  },

  // reports
  createFeedback: (_, { reason, body }, ctx) => report(ctx, 'feedback', { reason, body }),
  createConversationComplaintReport: async (_, { targetUserInfoId, reason, conversationId, body }, ctx) => {
    const conversation = await myConversation(ctx, conversationId);
    return report(ctx, 'conversationComplaint', { ...(await complaintTarget(targetUserInfoId)), conversation, reason, body });
  },
  createUserComplaintReport: async (_, { targetUserInfoId, reason, body }, ctx) => {
    requireUser(ctx);
    return report(ctx, 'userComplaint', { ...(await complaintTarget(targetUserInfoId)), reason, body });
  },
  createUserProfilePhotoComplaintReport: async (_, { targetUserInfoId, reason, photoId, body }, ctx) => {
    requireUser(ctx);
    const photo = await getRow('Photo', photoId);
    return report(ctx, 'userProfilePhotoComplaint', { ...(await complaintTarget(targetUserInfoId)), photo, reason, body });
  },

  // last-seen times of the logged-in user
  updateLastLikedMeSeenAt: async (_, __, ctx) => !!(await (await requireMe(ctx)).save({ lastLikedMeSeenAt: new Date() }, MASTER)),
  updateLastMatchSeenAt: async (_, __, ctx) => !!(await (await requireMe(ctx)).save({ lastMatchSeenAt: new Date() }, MASTER)),
  updateLastProfileVisitSeenAt: async (_, __, ctx) => !!(await (await requireMe(ctx)).save({ lastProfileVisitSeenAt: new Date() }, MASTER)),

  // installations (no login needed)
  saveInstallation: async (_, args) => {
    const installation = (await new Parse.Query('Installation').equalTo('installationId', args.installationId).first(MASTER))
      || new Parse.Object('Installation');
    if (!installation.id) installation.setACL(privateAcl());
    const { appId, portalId, userId, ...fields } = args;
    for (const [key, value] of Object.entries(fields)) if (value !== null && value !== undefined) installation.set(key, value);
    if (appId) installation.set('app', Parse.Object.extend('App').createWithoutData(appId));
    if (portalId) installation.set('portal', Parse.Object.extend('Portal').createWithoutData(portalId));
    if (userId) installation.set('user', Parse.User.createWithoutData(userId));
    return installation.save(null, MASTER);
  },
  removeInstallationFields: async (_, { id, userId }) => {
    const installation = await getRow('Installation', id);
    if (userId) installation.unset('user');
    await installation.save(null, MASTER);
    return true;
  },

  updateNotificationAsSeen: async (_, { id }, ctx) => {
    const notification = await getRow('Notification', id);
    if (ptrId(notification.get('recipient')) !== requireUser(ctx).id) throw notFound('Notification');
    notification.set('seen', true);
    return notification.save(null, MASTER);
  },
};

// Fields of object types that are not a plain column of the row behind them.
const image = (url, width, height) => ({ url: url || '', width: width || 0, height: height || 0 });

const DiscoveryUser = {
  // A user without a profile photo gets a photo row that is not saved (id "", empty urls): the
  // SDL makes profilePhoto non-null.
  profilePhoto: (info) => (info.get('user') && info.get('user').get('profilePhoto')) || new Parse.Object('Photo'),
  location: async (info, _, ctx) => {
    const known = info.get('location') || info.get('country') || info.get('city');
    if (!known) return null;
    const me = ctx.user ? await requireMe(ctx).catch(() => null) : null;
    return { distance: me && me.id !== info.id ? distanceKm(me, info) : null, country: info.get('country'), city: info.get('city') };
  },
  userId: (info) => ptrId(info.get('user')),
  userInfoId: (info) => info.id,
  displayName: (info) => info.get('user') && info.get('user').get('displayName'),
  age: (info) => ageOf(info),
  profilePhotosCount: (info) => (info.get('user') && info.get('user').get('profilePhotosCount')) || 0,
  children: (info) => info.get('settingsDiscoveryDiscoveryChildren') === true,
  lastActiveAt: (info) => lastActive(info),
  occupation: (info) => info.get('settingsDiscoveryOccupation'),
  maritalStatus: (info) => info.get('settingsDiscoveryMaritalStatus'),
  lookingForRelationship: (info) => info.get('settingsDiscoveryDiscoveryLookingForRelationship'),
  education: (info) => info.get('settingsDiscoveryDiscoveryEducation'),
  followersCount: (info) => info.get('followersCount') || 0,
  online: (info) => info.get('isOnline') === true,
  sys: () => false, // the stand-in has no system accounts
  // banned from a portal (the cloud function banUser); a ban without a portal is the super ban
  banned: async (info) => (await count(new Parse.Query('Banned').equalTo('user', info.get('user')).exists('portal'))) > 0,
};

const RESOLVERS = {
  Query,
  Mutation,
  DiscoveryUser,
  UserInfo: {
    hasProfilePhoto: async (info) => {
      const user = info.get('user');
      return !!(user.get('profilePhoto') || (await new Parse.Query(Parse.User).get(user.id, MASTER)).get('profilePhoto'));
    },
  },
  Photo: {
    id: (photo) => photo.id || '',
    userId: (photo) => ptrId(photo.get('user')),
    thumbnail: (photo) => image(photo.get('thumbnailUrl') || photo.get('originalUrl'), photo.get('originalWidth'), photo.get('originalHeight')),
    original: (photo) => image(photo.get('originalUrl'), photo.get('originalWidth'), photo.get('originalHeight')),
    likesCount: (photo) => (photo.id
      ? count(new Parse.Query('FeedPostLike').matchesQuery('feedPost', new Parse.Query('FeedPost').equalTo('photo', photo)))
      : 0),
  },
  Message: {
    conversationId: (message) => ptrId(message.get('conversation')),
    userId: (message) => ptrId(message.get('user')),
  },
  Conversation: {
    portalId: (c) => ptrId(c.get('portal')) || '',
    partner: async (c, _, ctx) => c.get(otherSide(sideOf(c, await requireMe(ctx)))),
    lastMessage: async (c, _, ctx) => visibleLastMessage(c, sideOf(c, await requireMe(ctx))),
    lastMessageCreatedAt: async (c, _, ctx) => (visibleLastMessage(c, sideOf(c, await requireMe(ctx))) ? c.get('lastMessageCreatedAt') : null),
    unreadMessagesCount: async (c, _, ctx) => unreadCount(c, await requireMe(ctx)),
    favorite: async (c, _, ctx) => c.get(`${sideOf(c, await requireMe(ctx))}Favorite`) === true,
    blocked: async (c, _, ctx) => {
      const me = await requireMe(ctx);
      return isBlockedBetween(me, c.get(otherSide(sideOf(c, me))));
    },
  },
  FeedPost: {
    discoveryUser: (post) => post.get('userInfo'),
    likesCount: (post) => count(new Parse.Query('FeedPostLike').equalTo('feedPost', post)),
    commentsCount: (post) => post.get('commentsCount') || 0,
  },
  ProfileVisit: { discoveryUser: (visit) => visit.get('userInfo') },
  LikedMe: { discoveryUser: (row) => row.get('userInfo'), likedAt: (row) => row.updatedAt },
  MatchedMe: { discoveryUser: (row) => row.get('targetUserInfo'), matchedAt: (row) => row.get('matchesAt') },
  Match: { discoveryUser: (row) => row.get('targetUserInfo') },
  Follower: { discoveryUser: (row) => row.get('userInfo') },
};

// Parse rows answer their columns by name (id, createdAt and updatedAt included); plain objects
// answer their properties.
function fieldResolver(source, args, ctx, info) {
  if (source instanceof Parse.Object) {
    const name = info.fieldName;
    if (name === 'id') return source.id;
    if (name === 'createdAt' || name === 'updatedAt') return source[name];
    return source.get(name);
  }
  return defaultFieldResolver(source, args, ctx, info);
}

function toDate(value) {
  const date = new Date(value);
  if (typeof value !== 'string' || Number.isNaN(date.getTime())) throw new GraphQLError('DateTime must be an ISO-8601 string.');
  return date;
}

function buildServedSchema() {
  const schema = buildSchema(fs.readFileSync(SDL_PATH, 'utf8'));
  Object.assign(schema.getType('DateTime'), {
    serialize: (value) => (value instanceof Date ? value : new Date(value && value.iso ? value.iso : value)).toISOString(),
    parseValue: toDate,
    parseLiteral: (ast) => (ast.kind === Kind.STRING ? toDate(ast.value) : undefined),
  });
  Object.assign(schema.getType('Upload'), {
    serialize: GraphQLUpload.serialize, parseValue: GraphQLUpload.parseValue, parseLiteral: GraphQLUpload.parseLiteral,
  });
  for (const [typeName, fields] of Object.entries(RESOLVERS)) {
    const type = schema.getType(typeName);
    if (!type) throw new Error(`schema.graphql has no type ${typeName}`);
    for (const [fieldName, resolve] of Object.entries(fields)) {
      const field = type.getFields()[fieldName];
      if (field) field.resolve = resolve;
    }
  }
  for (const typeName of ['Query', 'Mutation']) {
    const missing = Object.values(schema.getType(typeName).getFields()).filter((f) => !f.resolve).map((f) => f.name);
    if (missing.length) console.error(`graphql: no resolver for ${typeName}.${missing.join(`, ${typeName}.`)}`);
  }
  return schema;
}

function mountGraphql(app, ParseInstance) {
  Parse = ParseInstance;
  const schema = buildServedSchema();
  app.use(
    '/graphql',
    graphqlUploadExpress({ maxFileSize: MAX_UPLOAD_BYTES, maxFiles: 5 }),
    express.json({ limit: '5mb' }),
    async (req, res, next) => {
      try {
        const params = (req.method === 'GET' ? req.query : req.body) || {};
        let variables = params.variables;
        if (typeof variables === 'string') variables = JSON.parse(variables);
        if (!params.query) {
          res.status(400).json({ errors: [{ message: 'Must provide query string.' }] });
          return;
        }
        const token = req.get('X-Parse-Session-Token');
        const user = await userFromSessionToken(Parse, token);
        if (token && !user) {
          res.json({ errors: [{ message: 'Invalid session token.', extensions: { code: 'UNAUTHENTICATED' } }] });
          return;
        }
        const result = await graphql({
          schema,
          source: params.query,
          variableValues: variables,
          operationName: params.operationName,
          contextValue: { user, headers: req.headers },
          fieldResolver,
        });
        for (const error of result.errors || []) {
          if (!error.extensions || !Object.keys(error.extensions).length) console.error(`graphql: ${error.message}`);
        }
        res.json(result);
      } catch (e) {
        next(e);
      }
    },
  );
}

module.exports = { mountGraphql };
