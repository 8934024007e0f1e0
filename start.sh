#!/bin/bash
# Starts the program: builds if needed, starts the replacement server (stubs/server) on PORT
# (default 8180), launches the launcher activity under Robolectric, prints the texts on the
# screen and saves a screenshot (maven/app/target/screenshot.png).
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-8180}
mvn -B -q -Dstyle.color=never package -DskipTests
gson=$(find ~/.m2/repository/com/google/code/gson/gson/2.11.0 -name 'gson-2.11.0.jar' | head -1)
java -Dnative.lib.settings=stubs/native-lib/native-lib.properties -Duser.timezone=Asia/Kolkata \
  -cp "stubs/server/target/server-1.0.jar:$gson" stubs.server.UtsServer --port "$PORT" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 1 50); do (echo > /dev/tcp/127.0.0.1/"$PORT") 2>/dev/null && break; sleep 0.2; done
UTS_SERVER_URL="http://127.0.0.1:$PORT" mvn -B -q -Dstyle.color=never verify -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  | sed -n '/^== /,$p' | grep -v '^\[\|^$'
