#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the aars that target/aar holds, makes R with Debian's
# aapt from the manifest, the app's and ActionBarSherlock's res, and writes the config that
# Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
for aar in "$t"/aar/*.aar; do
  dir="$t/unpacked/$(basename "$aar" .aar)"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  case "$(basename "$aar")" in
    actionbarsherlock-*) abs=$dir; unzip -qo "$dir/classes.jar" -d "$t/classes" ;;
    *) unzip -qo "$dir/classes.jar" -d "$t/test-classes" ;;
  esac
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res -S "$abs/res" --auto-add-overlay --extra-packages com.actionbarsherlock \
  -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$t/resources.ap_
EOF
