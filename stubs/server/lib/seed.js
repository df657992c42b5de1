'use strict';
// Part of the backend stand-in: a small replacement for the app's servers, for this machine only.
// Seed data, written at every start when missing: the languages, the App row of the Android app,
// one Portal per language and the house ads (lib/ads.js). Rows that exist are left as they are,
// except that the App's portal list gains the seeded portals it lacks and a default portal when it
// has none.

const ANDROID_IDENTIFIER = 'com.fenranex.ghanadating';
const DEFAULT_LANGUAGE = 'en'; // the app's R.string.locale
const LANGUAGES = [
  { code: 'en', name: 'English' },
  { code: 'es', name: 'Español' },
  { code: 'fr', name: 'Français' },
];
const ANDROID_ADS = {
  bannerAdsOrder: ['ADMOB', 'HOUSE'],
  interstitialAdsOrder: ['ADMOB', 'APPBRAIN', 'HOUSE'],
  nativeAdsOrder: ['ADMOB', 'HOUSE'],
};

// Image addresses are relative to the house-ads server (/ads/), which draws them.
const HOUSE_ADS = [
  {
    title: 'Word Garden',
    description: 'Grow your vocabulary with a new word puzzle every day.',
    ctaTitle: 'Install',
    bannerDetailLine1: 'Free word puzzle',
    bannerDetailLine2: 'A new grid every day',
    logoImageUrl: 'images/word-garden-logo.png',
    logoHasAlpha: false,
    previewImageUrl: 'images/word-garden-preview.png',
    marketUrl: 'market://details?id=com.example.wordgarden',
    directUrl: 'https://play.google.com/store/apps/details?id=com.example.wordgarden',
    isApp: true,
  },
  {
    title: 'Pocket Recipes',
    description: 'Quick meals from what is already in your kitchen.',
    ctaTitle: 'Get it',
    bannerDetailLine1: 'Recipes in 20 minutes',
    bannerDetailLine2: 'Works offline',
    logoImageUrl: 'images/pocket-recipes-logo.png',
    logoHasAlpha: true,
    previewImageUrl: 'images/pocket-recipes-preview.png',
    marketUrl: 'market://details?id=com.example.pocketrecipes',
    directUrl: 'https://play.google.com/store/apps/details?id=com.example.pocketrecipes',
    isApp: true,
  },
  {
    title: 'City Events',
    description: 'Concerts, markets and meet-ups near you this week.',
    ctaTitle: 'Open',
    bannerDetailLine1: 'What is on this week',
    bannerDetailLine2: null,
    logoImageUrl: 'images/city-events-logo.png',
    logoHasAlpha: false,
    previewImageUrl: null,
    marketUrl: null,
    directUrl: 'https://events.example/',
    isApp: false,
  },
];

const MASTER = { useMasterKey: true };

async function findOrCreate(Parse, className, match, extra) {
  const query = new Parse.Query(className);
  for (const [key, value] of Object.entries(match)) query.equalTo(key, value);
  const found = await query.first(MASTER);
  if (found) return found;
  const object = new Parse.Object(className);
  object.set({ ...match, ...extra });
  return object.save(null, MASTER);
}

async function seed(Parse) {
  const app = await findOrCreate(Parse, 'App', { androidIdentifier: ANDROID_IDENTIFIER }, {});
  const portals = app.get('portals') || [];
  let changed = false;
  for (const { code, name } of LANGUAGES) {
    const language = await findOrCreate(Parse, 'Language', { code }, { name });
    const portal = await findOrCreate(Parse, 'Portal', { app, language }, { name, androidAds: ANDROID_ADS });
    if (!portals.some((p) => p.id === portal.id)) {
      portals.push(portal);
      changed = true;
    }
    if (code === DEFAULT_LANGUAGE && !app.get('defaultPortal')) {
      app.set('defaultPortal', portal);
      changed = true;
    }
  }
  if (changed) {
    app.set('portals', portals);
    await app.save(null, MASTER);
  }
  for (const { title, ...fields } of HOUSE_ADS) {
    const values = Object.fromEntries(Object.entries(fields).filter(([, value]) => value !== null));
    await findOrCreate(Parse, 'HouseAd', { title }, { ...values, shownCount: 0, clickedCount: 0 });
  }
}

module.exports = { seed };
