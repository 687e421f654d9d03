#!/bin/sh
# Builds the native stand-ins (one lib<name>.so per C file here) into the directory given.
# soundtouch.c is no stand-in but a binding to Debian's SoundTouch library: it links -lSoundTouchDll (libsoundtouch-dev).
# Usage: build.sh <outdir>
set -e
out=${1:?usage: build.sh <outdir>}
here=$(cd "$(dirname "$0")" && pwd)
if [ -z "$JAVA_HOME" ]; then
  JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
mkdir -p "$out"
for c in "$here"/*.c; do
  name=$(basename "$c" .c)
  lib=; [ "$name" = soundtouch ] && lib=-lSoundTouchDll
  gcc -shared -fPIC -O2 -Wall -Wno-unused-variable -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
      -o "$out/lib$name.so" "$c" $lib
done
