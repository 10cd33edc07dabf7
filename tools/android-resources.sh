#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AAR libraries, puts their classes on the class path,
# (and, for kotlinc, into target/aar-classes), links the app's and the libraries' resources with Debian's aapt into target/resources.ap_ and the R classes,
# and writes the file through which Robolectric finds the manifest and the resources.
set -euo pipefail
target=$(realpath "$1")
base=$(dirname "$target")
framework=/usr/share/android-framework-res/framework-res.apk
rdir="$target/generated-sources/r"
mkdir -p "$target/classes" "$target/aar-classes" "$target/test-classes/com/android/tools" "$target/aar" "$rdir"

# Packages of the app's code that import their own R class (the given R classes in src are left out).
packages="com.iflytek.oshall.wst.base:com.iflytek.oshall.h5:com.iflytek.oshall.biometric.wst:com.iflytek.hydra.framework"
packages="$packages:cn.solnovik.whinputsdk:com.mimerel.sdk:com.mpaas.safekeyboard:hydra.iflytek.com.croods_cmpt_systemvideo"

unpack() { # $1 aar file, $2 classes folder
  local name dir
  name=$(basename "$1" .aar)
  dir="$target/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither <id name="x"/> in values files nor a format given again to a framework attribute
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    fi
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then
      unzip -qq -o "$jar" -d "$2" -x 'META-INF/*' >/dev/null 2>&1 || [ $? -eq 11 ] # 11: the jar has no META-INF
    fi
  done
  return 0
}

libres=()
for aar in "$target"/aars/*.aar; do
  unpack "$aar" "$target/classes"
  unpack "$aar" "$target/aar-classes"
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then libres+=(-S "$dir/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] && unpack "$aar" "$target/test-classes"
done

assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

rm -rf "${rdir:?}"/* && aapt package -f -m --auto-add-overlay -J "$rdir" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${libres[@]}" "${assets[@]}" -I "$framework" \
  -F "$target/resources.ap_" --extra-packages "$packages"
python3 "$base/tools/swap-type-ids.py" "$target/resources.ap_" "$rdir"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.iflytek.oshall.ahzwfw
EOF
