#!/usr/bin/env bash
# Makes the AARs usable by javac and Robolectric, and R for the app and its libraries:
# unpacks each AAR in target/aar, puts its classes (and bundled jars) into target/classes,
# then runs Debian's aapt over src/main/res, stubs/res and every AAR's res against
# framework-res.apk, writing R.java files and target/resources.ap_ for Robolectric.
set -euo pipefail
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
cd "$(dirname "$0")/.."
BASE=$(pwd)
T=$BASE/target
mkdir -p "$T/classes" "$T/aar-x" "$T/generated-sources/r"

res_args=()
packages=()
for aar in "$T"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar-x/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -x "META-INF/*" -d "$T/classes" 2>/dev/null || true
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
[ -d stubs/res ] && res_args=(-S stubs/res "${res_args[@]}")
stub_packages=$(cat stubs/res-packages.txt 2>/dev/null | tr '\n' ':' || true)
extra=$(IFS=:; echo "${packages[*]}")${stub_packages:+:$stub_packages}
extra=${extra%:}

aapt package -f -m --auto-add-overlay \
  -J "$T/generated-sources/r" \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$extra" \
  -F "$T/resources.ap_"

mkdir -p "$T/classes/com/android/tools"
cat > "$T/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.melrofen.persimmon
PROPS
