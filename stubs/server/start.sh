#!/usr/bin/env bash
# Part of the backend stand-in: a small replacement for the app's servers, for this machine only.
# Starts a throwaway PostgreSQL cluster (with PostGIS) and the Node server (server.js), then waits
# until http://127.0.0.1:$STUB_PORT/parse/health answers. A second call while both run only
# re-checks health. Works as root (PostgreSQL then runs as the 'postgres' user) and as a normal user.
#
#   STUB_PORT [1337]   STUB_PG_PORT [5433]   STUB_STATE_DIR [/tmp/ghanadating-stub-<uid>]
#   PARSE_APP_ID [ghanadating]   PARSE_MASTER_KEY [ghanadating-master-key]
#
# Needs Node >= 20.19 with npm, and Debian's postgresql and postgresql-15-postgis-3.
set -euo pipefail

HERE="$(cd "$(dirname "$0")" && pwd)"
STATE="${STUB_STATE_DIR:-/tmp/ghanadating-stub-$(id -u)}"
PORT="${STUB_PORT:-1337}"
PG_PORT="${STUB_PG_PORT:-5433}"
PGDATA="$STATE/pgdata"
PGSOCK="$STATE/pgsock"
DB=parse
DB_USER=parse
DB_PASS=parse

log() { echo "[stub start] $*" >&2; }

PGBIN="$(ls -d /usr/lib/postgresql/*/bin 2>/dev/null | sort -V | tail -1 || true)"
[ -n "$PGBIN" ] && [ -x "$PGBIN/initdb" ] \
  || { log "PostgreSQL not found: apt-get install -y postgresql postgresql-15-postgis-3"; exit 1; }

# PostgreSQL refuses to run as root.
if [ "$(id -u)" = 0 ]; then
  as_pg() { runuser -u postgres -- "$@"; }
  PG_OWNER=postgres
else
  as_pg() { "$@"; }
  PG_OWNER="$(id -un)"
fi

mkdir -p "$STATE/files" "$PGSOCK"
chown "$PG_OWNER" "$STATE" "$PGSOCK"
chmod 755 "$STATE"

if [ ! -d "$HERE/node_modules/parse-server" ]; then
  log "npm ci"
  (cd "$HERE" && npm ci --no-audit --no-fund --loglevel=error)
fi

# ---------------------------------------------------------------- PostgreSQL
pg_running() { [ -f "$PGDATA/postmaster.pid" ] && kill -0 "$(head -1 "$PGDATA/postmaster.pid")" 2>/dev/null; }

if [ ! -f "$PGDATA/PG_VERSION" ]; then
  log "initdb $PGDATA"
  install -d -o "$PG_OWNER" -m 700 "$PGDATA"
  as_pg "$PGBIN/initdb" -D "$PGDATA" -U postgres --auth=trust -E UTF8 --locale=C.UTF-8 >"$STATE/initdb.log" 2>&1
fi
if ! pg_running; then
  log "starting PostgreSQL on 127.0.0.1:$PG_PORT"
  as_pg "$PGBIN/pg_ctl" -D "$PGDATA" -l "$STATE/postgres.log" -w -t 30 start \
    -o "-p $PG_PORT -c listen_addresses=127.0.0.1 -k $PGSOCK -c fsync=off -c synchronous_commit=off" >/dev/null
fi

psql_su() { as_pg env PGOPTIONS='-c client_min_messages=warning' "$PGBIN/psql" -h "$PGSOCK" -p "$PG_PORT" -U postgres -v ON_ERROR_STOP=1 -qAt "$@"; }
psql_su -d postgres -v role="$DB_USER" -v pw="$DB_PASS" -v db="$DB" >/dev/null <<'SQL'
SELECT format('CREATE ROLE %I LOGIN PASSWORD %L', :'role', :'pw')
  WHERE NOT EXISTS (SELECT 1 FROM pg_roles WHERE rolname = :'role') \gexec
SELECT format('CREATE DATABASE %I OWNER %I', :'db', :'role')
  WHERE NOT EXISTS (SELECT 1 FROM pg_database WHERE datname = :'db') \gexec
SQL
# parse-server needs PostGIS for geo queries but does not create the extension (superuser only).
psql_su -d "$DB" -c 'CREATE EXTENSION IF NOT EXISTS postgis' >/dev/null

# ---------------------------------------------------------------- node server
health() { curl -fsS --max-time 2 "http://127.0.0.1:$PORT/parse/health" 2>/dev/null | grep -q '"ok"'; }
if [ -f "$STATE/node.pid" ] && kill -0 "$(cat "$STATE/node.pid")" 2>/dev/null; then
  log "node server already running (pid $(cat "$STATE/node.pid"))"
else
  (
    cd "$STATE"
    export STUB_PORT="$PORT" STUB_FILES_DIR="$STATE"
    export DATABASE_URI="postgres://$DB_USER:$DB_PASS@127.0.0.1:$PG_PORT/$DB"
    exec setsid node "$HERE/server.js" >"$STATE/node.log" 2>&1 </dev/null
  ) &
  echo $! >"$STATE/node.pid"
fi

log "logs: $STATE/node.log, $STATE/postgres.log"
for _ in $(seq 1 600); do
  if health; then
    log "ready: http://127.0.0.1:$PORT/parse (node pid $(cat "$STATE/node.pid"))"
    exit 0
  fi
  if ! kill -0 "$(cat "$STATE/node.pid")" 2>/dev/null; then
    log "node server died:"; tail -30 "$STATE/node.log" >&2; exit 1
  fi
  sleep 0.1
done
log "no answer after 60 s:"; tail -30 "$STATE/node.log" >&2
exit 1
