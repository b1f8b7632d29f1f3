#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes into target/classes) and links the app's and the
# libraries' resources with Debian's aapt, writing R.java for each package and target/h4uaffiliate.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf target/aar target/generated-sources/r
mkdir -p target/aar target/classes target/generated-sources/r src/main/assets
res_args=() packages=()
for aar in target/aars/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I "$framework" --extra-packages "$extra" \
  -J target/generated-sources/r -F target/h4uaffiliate.ap_
