#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies put in target/aars,
# puts their classes in target/classes, builds R.java and target/resources.ap_ with aapt, and
# tells Robolectric where the resources are (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res) pkgs=()
for f in $t/aars/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
for f in $t/test-aars/*.aar; do   # Robolectric's own AARs (androidx.test): classes only, for the tests
  unzip -qo "$f" classes.jar -d $t/aar/test && unzip -qo $t/aar/test/classes.jar -d $t/test-classes
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=cylatra.mobinotes\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
