'use strict';
// Part of the backend stand-in: a small replacement for the app's servers, for this machine only.
// Stands in for parse-server's Facebook and Google auth adapters: accepts authData that carries an
// id and never calls out. An empty token, or the token "invalid", is rejected with Parse error 101.
// parse-server starts from its built-in adapter for these provider names and replaces the keys
// given here.
const { Parse } = require('parse/node');

function fakeAdapter(provider) {
  return {
    validateAuthData(authData) {
      const token = provider === 'google' ? authData && authData.id_token : authData && authData.access_token;
      if (!authData || typeof authData.id !== 'string' || !authData.id || !token || token === 'invalid') {
        throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, `${provider} auth is invalid for this user.`);
      }
      return Promise.resolve();
    },
    validateAppId() {
      return Promise.resolve();
    },
  };
}

module.exports = { fakeAdapter };
