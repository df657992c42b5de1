#!/usr/bin/env bash
# Part of the backend stand-in: a small replacement for the app's servers, for this machine only.
# Stops what start.sh started, by pid: the node server, then PostgreSQL (SIGINT = fast shutdown).
# STUB_CLEAN=1 also deletes the state directory (database, files, logs).
set -u
STATE="${STUB_STATE_DIR:-/tmp/ghanadating-stub-$(id -u)}"
PGDATA="$STATE/pgdata"
log() { echo "[stub stop] $*" >&2; }

stop_pid() { # pid signal name
  local n=300
  kill -0 "$1" 2>/dev/null || return 0
  kill "-$2" "$1"
  while [ $n -gt 0 ] && kill -0 "$1" 2>/dev/null; do sleep 0.1; n=$((n - 1)); done
  if kill -0 "$1" 2>/dev/null; then
    log "$3 $1 did not stop, SIGKILL"; kill -KILL "$1" 2>/dev/null
  fi
  log "$3 $1 stopped"
}

if [ -f "$STATE/node.pid" ]; then
  stop_pid "$(cat "$STATE/node.pid")" TERM "node server"
  rm -f "$STATE/node.pid"
fi
if [ -f "$PGDATA/postmaster.pid" ]; then
  stop_pid "$(head -1 "$PGDATA/postmaster.pid")" INT PostgreSQL
fi
if [ "${STUB_CLEAN:-0}" = 1 ]; then
  rm -rf "$STATE"
  log "removed $STATE"
fi
exit 0
