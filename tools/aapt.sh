#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (target/aars.txt) onto the class path and builds the app's
# resources with Debian's aapt: R.java for the app and every library package, and the resource apk
# that Robolectric reads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/aar" "$T/generated-sources/r" "$T/ids/values"
res_args=()
packages=()
ids_file="$T/ids/values/ids.xml"
ids_tmp="$T/id-names.txt"
: > "$ids_tmp"
IFS=: read -r -a aars < "$T/aars.txt" || true
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -d "$dir/res" ]; then
      # aapt v1 reads no aapt2-only syntax: plain <id> tags and format on android: attrs.
      find "$dir/res" -name '*.xml' -path '*values*' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]+")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g'
    fi
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages+=("$pkg")
    awk '$2=="id"{print $3}' "$dir/R.txt" >> "$ids_tmp"
  fi
done
# Test-only AARs (androidx.test) go on the test class path.
IFS=: read -r -a test_aars < "$T/aars-test.txt" || true
mkdir -p "$T/test-classes"
for aar in "${test_aars[@]}"; do
  case ":${aars[*]}:" in *"$aar"*) continue;; esac
  [ -n "$aar" ] && unzip -q -o -p "$aar" classes.jar > "$T/test-aar.jar" && unzip -q -o "$T/test-aar.jar" -d "$T/test-classes"
done
rm -f "$T/test-aar.jar"
# Every id referenced anywhere must be defined for aapt v1.
grep -rhoE '@\+?id/[A-Za-z0-9_.]+' src/main/res "$T"/aar/*/res 2>/dev/null | sed -E 's#@\+?id/##' >> "$ids_tmp" || true
grep -rhoE '<public type="id" name="[A-Za-z0-9_]+"' src/main/res | sed -E 's#.*name="##; s#"##' >> "$ids_tmp" || true
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  sort -u "$ids_tmp" | grep -v '\.' | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'
} > "$ids_file"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -I "$FRAMEWORK" -S src/main/res "${res_args[@]}" -S "$T/ids" \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"
