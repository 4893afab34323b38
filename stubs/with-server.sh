#!/usr/bin/env bash
# Runs a command with the stand-in backend server (stubs/server/PapaiServer.java) up: starts it,
# waits until it listens on 127.0.0.1 ports 80 and 443, runs the command, and stops the server by
# its PID afterwards. Usage: bash stubs/with-server.sh mvn -B test
set -u
cd "$(dirname "$0")/.."
java stubs/server/PapaiServer.java stubs > stubs/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null; wait $server 2>/dev/null' EXIT
for _ in $(seq 1 120); do
    if (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null && (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then
        break
    fi
    if ! kill -0 $server 2>/dev/null; then
        echo "The stand-in server did not start:" >&2
        cat stubs/server.log >&2
        exit 1
    fi
    sleep 0.5
done
"$@"
