#!/bin/sh
# Unpacks the AARs in $1/aar-files onto the classpath, and makes R and the resources with aapt.
set -e
t=$1 res= packages=
mkdir -p "$t/aars" "$t/generated-sources/r"
for aar in "$t"/aar-files/*.aar; do
  d=$t/aars/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes"; fi
  done
  if [ -d "$d/res" ]; then
    # aapt 1 takes no <id> element.
    find "$d/res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $d/res"
  fi
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res \
  -J "$t/generated-sources/r" --extra-packages "${packages#:}" -F "$t/resources.ap_"
