#!/bin/sh
# Unpacks each AAR copied to $1/aar-files into $1/aar/<artifactId>/ and mends its resources for
# Debian's aapt 1 (linked against API 29): <id name="x"/> becomes <item type="id" name="x"/>, the format of
# android: attributes is dropped, "@id/ in layouts becomes "@+id/, and resource folders for API 30 and up
# are left out. Writes $1/aar/packages.txt, the AARs' packages joined by ':' for aapt --extra-packages.
set -e
out="$1/aar"
rm -rf "$out"
mkdir -p "$out"
for f in "$1"/aar-files/*.aar; do
  d="$out/$(basename "$f" .aar)"
  mkdir -p "$d"
  (cd "$d" && unzip -qo "$f")
  if [ -d "$d/res" ]; then
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
      -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
      -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
  fi
done
sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out"/*/AndroidManifest.xml | sort -u | paste -sd: - > "$out/packages.txt"
