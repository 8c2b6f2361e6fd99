#!/bin/sh
# Links the app's resources (and assets) with the AARs' under Debian's aapt against API 29's framework-res.
# Writes R.java for the app and for each library package with resources into $3/generated-sources/r,
# and the resource apk Robolectric reads, $3/resources.ap_.
# Usage: link-res.sh <src/main> <unpacked AARs> <target>
set -e
main="$1"; aars="$2"; out="$3"
rm -rf "$out/generated-sources/r"
mkdir -p "$out/generated-sources/r"
set --
packages=
for d in "$aars"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    set -- "$@" -S "$d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    packages="$packages${packages:+:}$p"
  fi
done
[ -d "$main/assets" ] && set -- "$@" -A "$main/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$main/AndroidManifest.xml" -S "$main/res" "$@" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  --extra-packages "$packages" -F "$out/resources.ap_"
