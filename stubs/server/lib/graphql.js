'use strict';
// Part of the backend stand-in: a small replacement for the app's servers, for this machine only.
// Place of the app's GraphQL endpoint (/graphql on the same port, graphql 16.13.2 with
// graphql-upload 15.0.2 for multipart uploads). Its schema and resolvers come in a later task.

function mountGraphql(app, Parse) {
}

module.exports = { mountGraphql };
