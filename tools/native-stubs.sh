#!/usr/bin/env bash
# Build step run by Maven: compiles each native-library stand-in stubs/native/<name>/*.c into target/native/lib<name>.so.
set -euo pipefail
target=$(realpath "$1")
base=$(dirname "$target")
jdk=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$target/native"
for dir in "$base"/stubs/native/*/; do
  name=$(basename "$dir")
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" -o "$target/native/lib$name.so" "$dir"*.c
done
