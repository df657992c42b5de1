#!/usr/bin/env bash
# Part of the backend stand-in: a small replacement for the app's servers, for this machine only.
# Hand-run smoke check: start, health, sign up over REST (as the Parse Android SDK does), call
# createUserByData, look at the user's UserInfo, read App/Portal/Language, ask /graphql, stop.
# SMOKE_KEEP=1 leaves the server running.
set -euo pipefail
HERE="$(cd "$(dirname "$0")" && pwd)"
B="http://127.0.0.1:${STUB_PORT:-1337}/parse"
H=(-H "X-Parse-Application-Id: ${PARSE_APP_ID:-ghanadating}" -H "Content-Type: application/json")
step() { echo "== $*"; }
field() { node -e 'let s="";process.stdin.on("data",d=>s+=d).on("end",()=>{const v=process.argv[1].split(".").reduce((o,k)=>o==null?o:o[k],JSON.parse(s));if(v==null){console.error("no "+process.argv[1]+" in "+s);process.exit(1)}console.log(v)})' "$1"; }

"$HERE/start.sh"
[ "${SMOKE_KEEP:-0}" = 1 ] || trap '"$HERE/stop.sh"' EXIT
step health; curl -fsS "$B/health"; echo
u="smoke$RANDOM$RANDOM@example.com"
step "sign up $u"
r=$(curl -fsS "${H[@]}" -H "X-Parse-Revocable-Session: 1" -d "{\"username\":\"$u\",\"password\":\"pw123456\",\"email\":\"$u\"}" "$B/users"); echo "$r"
TOKEN=$(echo "$r" | field sessionToken); USER_ID=$(echo "$r" | field objectId)
S=(-H "X-Parse-Session-Token: $TOKEN")
step "createUserByData"
r=$(curl -fsS "${H[@]}" "${S[@]}" -d "{\"email\":\"$u\",\"name\":\"Ama\",\"firstName\":\"Ama\",\"lastName\":\"Mensah\",\"gender\":\"female\",\"age\":24,\"profilePictureUrl\":\"http://127.0.0.1/p.jpg\",\"isPictureSilhouette\":0}" "$B/functions/createUserByData"); echo "$r"
[ "$(echo "$r" | field result.className)" = _User ] && [ "$(echo "$r" | field result.objectId)" = "$USER_ID" ]
step "UserInfo of the user"
curl -fsS -G "${H[@]}" "${S[@]}" --data-urlencode "where={\"user\":{\"__type\":\"Pointer\",\"className\":\"_User\",\"objectId\":\"$USER_ID\"}}" "$B/classes/UserInfo"; echo
step "the user, with profilePhoto"
curl -fsS -G "${H[@]}" "${S[@]}" --data-urlencode include=profilePhoto "$B/users/me"; echo
step "GraphQL with the session: serverTime, myUserInfo"
G="http://127.0.0.1:${STUB_PORT:-1337}/graphql"
r=$(curl -fsS -H "Content-Type: application/json" "${S[@]}" -d '{"query":"{ serverTime myUserInfo { id hasProfilePhoto } }"}' "$G"); echo "$r"
[ "$(echo "$r" | field data.myUserInfo.hasProfilePhoto)" = true ]
step "GraphQL without a session -> UNAUTHENTICATED"
r=$(curl -fsS -H "Content-Type: application/json" -d '{"query":"{ myUserInfo { id } }"}' "$G"); echo "$r"
[ "$(echo "$r" | field errors.0.extensions.code)" = UNAUTHENTICATED ]
step "createUserByData with another user's email -> 203"
r=$(curl -fsS "${H[@]}" -d "{\"authData\":{\"google\":{\"id\":\"g$RANDOM\",\"id_token\":\"tok\"}}}" "$B/users"); echo "$r"
curl -sS "${H[@]}" -H "X-Parse-Session-Token: $(echo "$r" | field sessionToken)" -d "{\"email\":\"$u\",\"name\":\"X\",\"age\":18,\"isPictureSilhouette\":-1}" "$B/functions/createUserByData"; echo
step "facebook with an invalid token -> 101"
curl -sS "${H[@]}" -d '{"authData":{"facebook":{"id":"1","access_token":"invalid"}}}' "$B/users"; echo
step "App, Portal, Language"
curl -fsS -G "${H[@]}" --data-urlencode 'where={"androidIdentifier":"com.fenranex.ghanadating"}' --data-urlencode include=defaultPortal,portals,portals.language "$B/classes/App"; echo
curl -fsS -G "${H[@]}" --data-urlencode 'where={"code":"en"}' "$B/classes/Language"; echo
step "no public write on Language"
curl -sS "${H[@]}" -d '{"code":"xx","name":"x"}' "$B/classes/Language"; echo
echo "SMOKE OK"
