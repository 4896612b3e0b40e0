#!/usr/bin/env bash
# Unpacks the AAR dependencies: merges their classes.jar files into target/aar/aar-classes.jar
# and runs aapt once over the project's and the libraries' resources to make every R class.
set -euo pipefail
base=$1 target=$2
work=$target/aar-unpacked merged=$target/aar-merged
rm -rf "$work" "$merged" "$target/generated-sources/r"
mkdir -p "$work" "$merged" "$target/aar" "$target/generated-sources/r"
res_args=() packages=()
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$work/$name"
  [ -f "$work/$name/classes.jar" ] && unzip -q -o "$work/$name/classes.jar" -d "$merged"
  [ -d "$work/$name/res" ] && res_args+=(-S "$work/$name/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/$name/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
rm -rf "$merged/META-INF" "$target/aar/aar-classes.jar"
(cd "$merged" && jar cf "$target/aar/aar-classes.jar" .)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/aar/resources.ap_" \
  --extra-packages "$extra"
