#!/bin/bash
# Run by Maven (antrun, generate-sources) after dependency:copy-dependencies put the AARs in target/aar-files.
# 1. unzip each AAR to target/aars/<name>/
# 2. unzip each AAR's classes.jar (+ libs/*.jar) into target/classes, so kotlinc, javac and surefire see them
#    (META-INF/*.kotlin_module must stay: kotlinc needs it to find top-level/extension functions)
# 3. aapt (v1, Debian) compiles app res + every AAR's res against API-29 framework-res:
#    target/generated-sources/r/**/R.java (app package + each AAR package that owns resources)
#    target/aapt/resources.ap_ (binary resources + assets that Robolectric loads)
set -euo pipefail
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
GEN=$T/generated-sources/r
OUT=$T/aapt
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

x() { # x ARCHIVE DEST : extract everything (unzip if present, else the JDK's jar)
  local a; a=$(realpath "$1"); mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$a" -d "$2"; else (cd "$2" && jar xf "$a"); fi
}

rm -rf $T/aars $T/aars-classes-only "$GEN" "$OUT"; mkdir -p $T/aars "$GEN" "$OUT/assets" $T/classes
# the old support libraries ARouter calls: classes only
for aar in $T/aar-classes-only/*.aar; do
  [ -e "$aar" ] || continue
  d=$T/aars-classes-only/$(basename "$aar" .aar)
  x "$aar" "$d"
  if [ -f "$d/classes.jar" ]; then x "$d/classes.jar" $T/classes; fi
done
for aar in $T/aar-files/*.aar; do
  [ -e "$aar" ] || continue
  d=$T/aars/$(basename "$aar" .aar)
  x "$aar" "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then x "$j" $T/classes; fi
  done
done
rm -f $T/classes/META-INF/MANIFEST.MF

# AARs carry aapt2-era XML; make it digestible for aapt v1:
#  <id name="x"/>                               -> <item type="id" name="x"/>
#  <attr format="float" name="android:alpha"/>  -> <attr name="android:alpha"/> (no re-typing framework attrs)
#  <attr name="android:lStar"/>                 -> removed (API 31; core >= 1.7.0; this framework-res is API 29)
find $T/aars -path '*/res/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
  s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
  s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
  s{<attr\s+name="android:lStar"\s*/>}{}g;
'

resargs=(-S src/main/res)          # first -S wins on duplicates
pkgs=()
for d in $T/aars/*/; do
  d=${d%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets"/. "$OUT/assets"/; fi
  # only libraries that own resource symbols need their own R class
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. "$OUT/assets"/; fi
# the app's own modules that import R from their package
pkgs+=(com.taltalia.eye.play com.taltalia.eye.account com.taltalia.eye.setting com.taltalia.eye.device.manage
  com.taltalia.eye.device.config com.taltalia.eye.device.config.iot)
extra=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${resargs[@]}" -A "$OUT/assets" \
  -I "$FW" \
  -J "$GEN" -F "$OUT/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

# core >= 1.7.0 code reads R.styleable.ColorStateListItem_android_lStar (stripped above):
# alias it to the app-namespace lStar index, else NoSuchFieldError when a ColorStateList is inflated
for r in $(grep -rl --include=R.java 'ColorStateListItem_lStar' "$GEN" || true); do
  perl -0pi -e 's{(public static (?:final )?int ColorStateListItem_lStar\s*=\s*(\d+);)}{$1\n        public static final int ColorStateListItem_android_lStar = $2;}g
    unless /ColorStateListItem_android_lStar/;' "$r"
done
echo "aapt: $(find "$GEN" -name R.java | wc -l) R.java files; extra packages: ${extra}"
