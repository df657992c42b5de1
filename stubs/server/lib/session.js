'use strict';
// Part of the backend stand-in: a small replacement for the app's servers, for this machine only.
// The logged-in user of a GraphQL request or socket connection, from a Parse session token (the
// app sends the token of the Parse Android SDK's current user).

async function userFromSessionToken(Parse, token) {
  if (!token || typeof token !== 'string') return null;
  const session = await new Parse.Query('_Session')
    .equalTo('sessionToken', token)
    .include('user')
    .first({ useMasterKey: true });
  if (!session) return null;
  const expiresAt = session.get('expiresAt');
  if (expiresAt && expiresAt.getTime() < Date.now()) return null;
  return session.get('user') || null;
}

module.exports = { userFromSessionToken };
