'use strict';
// Part of the backend stand-in: a small replacement for the app's servers, for this machine only.
// Stands in for the app's socket server (base/SocketDataSource.kt): socket.io 4.8.4 on the same
// http server, default path /socket.io (Engine.IO v4, for the app's Java client 2.1.0).
//
//   Connection: query authToken=<Parse session token>&userInfoId=<the user's UserInfo id>; a bad
//   token or a UserInfo of another user is refused (connect_error). The socket joins the room of
//   its UserInfo.
//   Events to the app: "user-info-channel-<userInfoId>" with one payload object, the same JSON as
//   the app's push data (notification/external/OnPushReceive.kt), sent by emitToUserInfo when
//   lib/graphql.js creates something for that user:
//     {type: "newMessage", conversationId, messageId, extras: {profilePhotoUrl, displayName, messageType, body}}
//     {type: "newMatch", userId, userInfoId}                (the other user of the match)
//     {type: "newLikedMe", extras: {profilePhotoUrl, unseenLikedMeCount}}
//     {type: "newProfileVisit", extras: {displayName, profilePhotoUrl}}
//     {type: "newFollower", profilePhotoUrl, displayName}      (who follows)
//     {type: "newLike", feedPostId, feedPostType, profilePhotoUrl, displayName}  (who liked the post)
//     {type: "newFollowingFeedPost", feedPostId, feedPostType, profilePhotoUrl, displayName}  (the author)
//   The app sends no events.
//   UserInfo.isOnline is true while the user has a connected socket; lastActiveAt is set when a
//   socket connects and when the last one goes. At start every UserInfo is set offline (sockets of
//   an earlier run are gone).
const { Server } = require('socket.io');
const { userFromSessionToken } = require('./session');

const MASTER = { useMasterKey: true };
let io = null;
const updates = new Map(); // userInfoId -> the last queued isOnline update, so they run in order

const roomOf = (userInfoId) => `user-info:${userInfoId}`;

function emitToUserInfo(userInfoId, payload) {
  if (io && userInfoId) io.to(roomOf(userInfoId)).emit(`user-info-channel-${userInfoId}`, payload);
}

// Writes isOnline as it is when the update runs: whether the room still has a socket.
function queueOnlineUpdate(Parse, userInfoId) {
  const run = async () => {
    const room = io.sockets.adapter.rooms.get(roomOf(userInfoId));
    const info = new Parse.Object('UserInfo');
    info.id = userInfoId;
    info.set({ isOnline: !!(room && room.size), lastActiveAt: new Date() });
    await info.save(null, MASTER);
  };
  const next = (updates.get(userInfoId) || Promise.resolve())
    .then(run)
    .catch((e) => console.error(`socket.io: isOnline of ${userInfoId}: ${e.message}`));
  updates.set(userInfoId, next);
  next.then(() => {
    if (updates.get(userInfoId) === next) updates.delete(userInfoId);
  });
}

async function setEveryoneOffline(Parse) {
  const online = await new Parse.Query('UserInfo').equalTo('isOnline', true).limit(10000).find(MASTER);
  for (const info of online) info.set('isOnline', false);
  if (online.length) await Parse.Object.saveAll(online, MASTER);
}

function mountSocket(httpServer, Parse) {
  io = new Server(httpServer, { cors: { origin: '*' } });
  httpServer.once('listening', () => {
    setEveryoneOffline(Parse).catch((e) => console.error(`socket.io: reset isOnline: ${e.message}`));
  });

  io.use(async (socket, next) => {
    try {
      const query = socket.handshake.query || {};
      const user = await userFromSessionToken(Parse, query.authToken);
      if (!user) return next(new Error('invalid session token'));
      const info = query.userInfoId
        ? await new Parse.Query('UserInfo').get(String(query.userInfoId), MASTER).catch(() => null)
        : null;
      if (!info || !info.get('user') || info.get('user').id !== user.id) {
        return next(new Error('userInfoId is not a UserInfo of the user'));
      }
      socket.data.userInfoId = info.id;
      return next();
    } catch (e) {
      return next(e);
    }
  });

  io.on('connection', (socket) => {
    const { userInfoId } = socket.data;
    socket.join(roomOf(userInfoId));
    queueOnlineUpdate(Parse, userInfoId);
    socket.on('disconnect', () => queueOnlineUpdate(Parse, userInfoId));
  });
}

module.exports = { mountSocket, emitToUserInfo };
