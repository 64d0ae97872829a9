#!/bin/bash
# Run by Maven before compiling: unpacks each AAR's classes into target/classes, makes R.java
# (the app's and each AAR's package) and the resource apk with aapt, and tells Robolectric
# where the apk and the manifest are.
set -e
cd target
rm -rf aar-x r && mkdir -p aar-x classes r test-classes/com/android/tools
res=() packages=()
for aar in aar/*.aar; do
  dir=aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d classes
  [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
manifest=$(cd .. && pwd)/src/main/AndroidManifest.xml
aapt package -f --auto-add-overlay -M "$manifest" -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -m -J r -F resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.lordevo.shubhmuhurattelugu\n' \
  "$PWD/resources.ap_" "$manifest" > test-classes/com/android/tools/test_config.properties
