'use strict';
// Part of the backend stand-in: a small replacement for the app's servers, for this machine only.
// One Node process on 127.0.0.1 serves
//   /parse   parse-server (the REST API the Parse Android SDK talks to), stored in PostgreSQL
//   /graphql and socket.io: mounted from lib/graphql.js and lib/socket.js (filled in a later task)
//
// Settings from the environment [defaults]:
//   STUB_PORT [1337]  PARSE_APP_ID [ghanadating]  PARSE_MASTER_KEY [ghanadating-master-key]
//   DATABASE_URI [postgres://parse:parse@127.0.0.1:5433/parse]  STUB_FILES_DIR [cwd]  PARSE_LOG_LEVEL [warn]
const t0 = Date.now();
const http = require('http');
const path = require('path');
const express = require('express');
const { ParseServer } = require('parse-server');
const FSFilesAdapter = require('@parse/fs-files-adapter');
const { fakeAdapter } = require('./lib/fake-auth');
const { ensureSchema } = require('./lib/schema');
const { seed } = require('./lib/seed');
const { mountGraphql } = require('./lib/graphql');
const { mountSocket } = require('./lib/socket');

const HOST = '127.0.0.1';
const PORT = Number(process.env.STUB_PORT || 1337);
const APP_ID = process.env.PARSE_APP_ID || 'ghanadating';
const MASTER_KEY = process.env.PARSE_MASTER_KEY || 'ghanadating-master-key';
const DATABASE_URI = process.env.DATABASE_URI || 'postgres://parse:parse@127.0.0.1:5433/parse';
const SERVER_URL = `http://${HOST}:${PORT}/parse`;

// FSFilesAdapter writes ./files/<appId> relative to the working directory.
if (process.env.STUB_FILES_DIR) process.chdir(process.env.STUB_FILES_DIR);

async function main() {
  const api = new ParseServer({
    appId: APP_ID,
    masterKey: MASTER_KEY, // no clientKey: the app's SDK sends none
    databaseURI: DATABASE_URI,
    serverURL: SERVER_URL,
    publicServerURL: SERVER_URL,
    cloud: path.join(__dirname, 'cloud', 'main.js'),
    auth: {
      facebook: { module: fakeAdapter('facebook') },
      google: { module: fakeAdapter('google') },
    },
    // The default files adapter is GridFS (MongoDB only).
    filesAdapter: new FSFilesAdapter({ filesSubDirectory: APP_ID }),
    // No allowClientClassCreation: lib/schema.js creates every class the app uses.
    // The app reads other users' _User rows (displayName, profilePhoto): new users are publicly readable.
    enforcePrivateUsers: false,
    enableSanitizedErrorResponse: false,
    logLevel: process.env.PARSE_LOG_LEVEL || 'warn',
  });
  await api.start();
  const { Parse } = global; // set up by parse-server; cloud code uses the same instance

  const app = express();
  app.disable('x-powered-by');
  // start.sh waits for /parse/health: it answers only once the schema and seed data are in place.
  let ready = false;
  app.get('/parse/health', (req, res, next) => (ready ? next() : res.status(503).json({ status: 'initializing' })));
  app.use('/parse', api.app);
  const httpServer = http.createServer(app);
  mountGraphql(app, Parse);
  mountSocket(httpServer, Parse);
  require('./lib/ads').mountAds(app, Parse);
  await new Promise((resolve) => httpServer.listen(PORT, HOST, resolve));

  // Parse.Schema goes over HTTP (parse-server's direct access has no /schemas route): after listen.
  await ensureSchema(Parse);
  await seed(Parse);
  ready = true;
  console.log(`stub server ready on ${SERVER_URL} in ${Date.now() - t0} ms`);

  let stopping = false;
  const shutdown = async (signal) => {
    if (stopping) return;
    stopping = true;
    console.log(`stub server: ${signal}, shutting down`);
    setTimeout(() => process.exit(0), 3000).unref();
    httpServer.close();
    await api.config.databaseController.adapter.handleShutdown().catch(() => {});
    process.exit(0);
  };
  process.on('SIGTERM', () => shutdown('SIGTERM'));
  process.on('SIGINT', () => shutdown('SIGINT'));
}

main().catch((e) => {
  console.error('stub server failed to start:', e);
  process.exit(1);
});
