#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes (and libs/*.jar) into the class output and
# runs aapt: R.java for the app, the jacky library and every AAR package, plus the resource package.
# Usage: aapt.sh <aar dir> <work dir> <classes dir> <R source dir> <resources.ap_>
set -euo pipefail
aars=$1 work=$2 classes=$3 rdir=$4 apk=$5
mkdir -p "$work" "$classes" "$rdir" "$(dirname "$apk")"
res=() pkgs=(com.example.jacky)
for a in $(ls "$aars"/*.aar | sort); do
  d=$work/$(basename "$a" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$a" -d "$d"; }
  [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d "$classes"
  for j in "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d "$classes"; done
  [ ! -d "$d/res" ] || res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  -J "$rdir" -F "$apk" --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
