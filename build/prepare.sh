#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class path,
# makes R with Debian's aapt and writes the config that tells Robolectric where the resources are.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=() ; pkgs=()
for a in $T/aars/*.aar $T/test-aars/*.aar; do
  n=$(basename "$a" .aar); d=$T/aar/$n
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  out=$T/classes; case "$a" in $T/test-aars/*) out=$T/test-classes;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out" -x 'META-INF/*'
  case "$a" in $T/test-aars/*) continue;; esac
  if [ -d "$d/res" ]; then
    [ -f "$d/res/values/values.xml" ] && sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' "$d/res/values/values.xml"
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra"
base=$(pwd)
{
  echo "android_resource_apk=$base/$T/resources.ap_"
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_custom_package=com.app.protector.locker.pro"
  if [ -d src/main/assets ]; then echo "android_merged_assets=$base/src/main/assets"; fi
} > $T/test-classes/com/android/tools/test_config.properties
