#!/bin/bash
# Builds the host stand-in of the "ndkproject" native library: build.sh <outdir> -> <outdir>/libndkproject.so
set -euo pipefail
out="${1:?usage: build.sh <outdir>}"
here="$(cd "$(dirname "$0")" && pwd)"
if [ -z "${JAVA_HOME:-}" ] || [ ! -f "$JAVA_HOME/include/jni.h" ]; then
    JAVA_HOME="$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")"
fi
if [ ! -f "$JAVA_HOME/include/jni.h" ]; then
    echo "build.sh: jni.h not found under $JAVA_HOME/include (install a JDK, set JAVA_HOME)" >&2
    exit 1
fi
mkdir -p "$out"
gcc -shared -fPIC -O2 -Wall -pthread \
    -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$out/libndkproject.so" "$here/ndkproject.c"
