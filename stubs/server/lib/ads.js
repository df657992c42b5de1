'use strict';
// Part of the backend stand-in: a small replacement for the app's servers, for this machine only.
// Stands in for the house-ads server that the app's own ads SDK (com.fenranex.ads.sdk.android)
// talks to, mounted at /ads (the app's R.string.ads_server_url). The ads are the rows of the Parse
// class HouseAd (lib/schema.js; seeded by lib/seed.js), which also holds their counters.
//
//   GET  /ads/banner   /ads/native?size=SIZE_100|SIZE_132|SIZE_320   /ads/interstitial
//        The SDK adds the device data: packageName, appVersion, language, country, osVersion,
//        deviceModel, sdkVersion, deviceId, and exclude (comma-separated adIds clicked on the device).
//        200 {adId, title, description, ctaTitle, bannerDetailLine1, bannerDetailLine2,
//             logoImageUrl, logoHasAlpha, previewImageUrl, marketUrl, directUrl, isApp}
//        (image addresses absolute, on the host the request came to). The ad is the least shown of
//        those not excluded; native SIZE_320 and interstitial take only ads with a preview image.
//        404 {error} when no ad fits, 400 {error} for an unknown native size.
//   POST /ads/track/shown   /ads/track/clicked   JSON {adId, ...device data}
//        adds one to the ad's shownCount / clickedCount: 200 {adId, shownCount, clickedCount};
//        400 without adId, 404 for an unknown adId.
//   GET  /ads/images/<name>.png   the ads' images: a generated PNG, the same for the same name
//        (names ending in -preview are 640x336, others 192x192).
const zlib = require('zlib');
const crypto = require('crypto');
const express = require('express');

const MASTER = { useMasterKey: true };
const NATIVE_SIZES = ['SIZE_100', 'SIZE_132', 'SIZE_320'];

function absolute(req, url) {
  if (!url) return null;
  return new URL(url, `${req.protocol}://${req.get('host')}${req.baseUrl}/`).href;
}

function toJson(req, ad) {
  return {
    adId: ad.id,
    title: ad.get('title') || null,
    description: ad.get('description') || null,
    ctaTitle: ad.get('ctaTitle') || null,
    bannerDetailLine1: ad.get('bannerDetailLine1') || null,
    bannerDetailLine2: ad.get('bannerDetailLine2') || null,
    logoImageUrl: absolute(req, ad.get('logoImageUrl')),
    logoHasAlpha: ad.get('logoHasAlpha') === true,
    previewImageUrl: absolute(req, ad.get('previewImageUrl')),
    marketUrl: ad.get('marketUrl') || null,
    directUrl: ad.get('directUrl') || null,
    isApp: ad.get('isApp') !== false,
  };
}

async function pickAd(Parse, req, res, needsPreview) {
  const exclude = String(req.query.exclude || '').split(',').filter(Boolean);
  const query = new Parse.Query('HouseAd');
  if (exclude.length) query.notContainedIn('objectId', exclude);
  if (needsPreview) query.exists('previewImageUrl');
  query.ascending('shownCount').addAscending('createdAt');
  const ad = await query.first(MASTER);
  if (!ad) return res.status(404).json({ error: 'no ad' });
  res.json(toJson(req, ad));
}

async function track(Parse, req, res, counter) {
  const adId = req.body && req.body.adId;
  if (typeof adId !== 'string' || !adId) return res.status(400).json({ error: 'adId is required' });
  let ad;
  try {
    ad = await new Parse.Query('HouseAd').get(adId, MASTER);
  } catch (e) {
    if (e.code === Parse.Error.OBJECT_NOT_FOUND) return res.status(404).json({ error: 'unknown ad' });
    throw e;
  }
  ad.increment(counter);
  await ad.save(null, MASTER);
  res.json({ adId, shownCount: ad.get('shownCount') || 0, clickedCount: ad.get('clickedCount') || 0 });
}

// ------------------------------------------------------------------ images
const CRC_TABLE = Array.from({ length: 256 }, (_, n) => {
  let c = n;
  for (let k = 0; k < 8; k++) c = c & 1 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
  return c >>> 0;
});

function crc32(buffer) {
  let c = 0xffffffff;
  for (const byte of buffer) c = CRC_TABLE[(c ^ byte) & 0xff] ^ (c >>> 8);
  return (c ^ 0xffffffff) >>> 0;
}

function chunk(type, data) {
  const length = Buffer.alloc(4);
  length.writeUInt32BE(data.length);
  const body = Buffer.concat([Buffer.from(type, 'ascii'), data]);
  const crc = Buffer.alloc(4);
  crc.writeUInt32BE(crc32(body));
  return Buffer.concat([length, body, crc]);
}

// An RGB PNG: a background colour taken from the name with a lighter disc in the middle.
function png(name, width, height) {
  const [r, g, b] = crypto.createHash('md5').update(name).digest();
  const radius = Math.min(width, height) / 3;
  const rows = [];
  for (let y = 0; y < height; y++) {
    const row = Buffer.alloc(1 + width * 3);
    for (let x = 0; x < width; x++) {
      const dx = x + 0.5 - width / 2;
      const dy = y + 0.5 - height / 2;
      const inside = dx * dx + dy * dy <= radius * radius;
      const mix = (v) => (inside ? (v + 255 * 2) / 3 : v);
      row.writeUInt8(mix(r) | 0, 1 + x * 3);
      row.writeUInt8(mix(g) | 0, 2 + x * 3);
      row.writeUInt8(mix(b) | 0, 3 + x * 3);
    }
    rows.push(row);
  }
  const header = Buffer.alloc(13);
  header.writeUInt32BE(width, 0);
  header.writeUInt32BE(height, 4);
  header.writeUInt8(8, 8); // bit depth
  header.writeUInt8(2, 9); // colour type RGB
  return Buffer.concat([
    Buffer.from([0x89, 0x50, 0x4e, 0x47, 0x0d, 0x0a, 0x1a, 0x0a]),
    chunk('IHDR', header),
    chunk('IDAT', zlib.deflateSync(Buffer.concat(rows))),
    chunk('IEND', Buffer.alloc(0)),
  ]);
}

function mountAds(app, Parse) {
  const router = express.Router();
  router.use(express.json());

  router.get('/banner', (req, res) => pickAd(Parse, req, res, false));
  router.get('/native', (req, res) => {
    const size = req.query.size;
    if (!NATIVE_SIZES.includes(size)) {
      return res.status(400).json({ error: `size must be one of ${NATIVE_SIZES.join(', ')}` });
    }
    return pickAd(Parse, req, res, size === 'SIZE_320');
  });
  router.get('/interstitial', (req, res) => pickAd(Parse, req, res, true));
  router.post('/track/shown', (req, res) => track(Parse, req, res, 'shownCount'));
  router.post('/track/clicked', (req, res) => track(Parse, req, res, 'clickedCount'));

  router.get('/images/:file', (req, res) => {
    const match = /^([a-z0-9-]+)\.png$/.exec(req.params.file);
    if (!match) return res.status(404).json({ error: 'unknown image' });
    const preview = match[1].endsWith('-preview');
    res.type('png').send(preview ? png(match[1], 640, 336) : png(match[1], 192, 192));
  });

  router.use((err, req, res, next) => {
    console.error('ads:', err);
    res.status(500).json({ error: String(err.message || err) });
  });
  app.use('/ads', router);
}

module.exports = { mountAds };
