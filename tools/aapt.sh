#!/usr/bin/env bash
# aapt.sh - runs inside the build (exec-maven-plugin, phase generate-sources).
# Usage: aapt.sh BASEDIR BUILD_DIR APP_PACKAGE ANDROID_ALL_JAR
#  1. target/aapt/android-extra.apk: framework attrs newer than Debian's framework-res.apk (API 29),
#     e.g. android:lStar used by androidx.core >= 1.7, with their real ids taken from android-all's
#     android.R$attr. Passed as a second -I (aapt merges both "android" packages).
#  2. aapt package: R.java for the app package + target/app-resources.ap_ (binary resources for
#     Robolectric) from src/main/res and every AAR's res (list written by tools/aar-prep.sh).
#  3. library R classes (androidx.appcompat.R, com.google.android.material.R, ...) as tiny
#     subclasses of the app's R inner classes: the library bytecode's getstatic on
#     androidx/appcompat/R$attr.x resolves to the inherited field of com.example.R$attr.x.
#  4. target/test-classes/com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
BASE=$1; BUILD=$2; PKG=$3; ANDROID_ALL=$4
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
PROPS=$BASE/.aar/aapt.properties
[ -f "$PROPS" ] || { echo "aapt.sh: $PROPS missing: run tools/aar-prep.sh first" >&2; exit 1; }
RESARGS=$(sed -n 's/^aar\.res\.args=//p' "$PROPS"); PKGS=$(sed -n 's/^aar\.packages=//p' "$PROPS")
# R packages that the app's own code imports besides its manifest package (one resource set, one R each)
PKGS="$PKGS:com.hypebae.editorial:com.zensatix.sdk:com.tallatia.slider"
W=$BUILD/aapt; GEN=$BUILD/generated-sources/r; APK=$BUILD/app-resources.ap_
mkdir -p "$W"

# 1. newer framework attrs
if [ ! -f "$W/android-extra.apk" ]; then
  rm -rf "$W/fwx"; mkdir -p "$W/fwx/res/values"
  aapt dump resources "$FW" 2>/dev/null | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > "$W/fw-attrs.txt"
  javap -cp "$ANDROID_ALL" -constants 'android.R$attr' | sed -n 's/.*public static final int \([A-Za-z0-9_]*\) = \([0-9]*\);.*/\1 \2/p' |
  while read -r n v; do
    grep -qx "$n" "$W/fw-attrs.txt" || printf '  <attr name="%s"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$n" "$v"
  done > "$W/fwx/attrs.part"
  { echo '<resources>'; cat "$W/fwx/attrs.part"; echo '</resources>'; } > "$W/fwx/res/values/attrs.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$W/fwx/AndroidManifest.xml"
  aapt package -f -x -M "$W/fwx/AndroidManifest.xml" -S "$W/fwx/res" -F "$W/android-extra.apk"
  echo "aapt.sh: android-extra.apk with $(grep -c '<attr' "$W/fwx/res/values/attrs.xml") newer framework attrs"
fi

# 2. R.java (app package) + resource apk
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" -I "$W/android-extra.apk" \
  -S "$BASE/src/main/res" $RESARGS \
  $( [ -d "$BASE/src/main/assets" ] && echo "-A $BASE/src/main/assets" ) \
  -J "$GEN" -F "$APK" 2> >(grep -v 'is beyond type entryCount\|entry count inconsistent' >&2)

# 3. library R classes
R=$GEN/${PKG//.//}/R.java
sed -i 's/public static final class /public static class /' "$R"
inner=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$R")
for p in ${PKGS//:/ }; do
  [ "$p" = "$PKG" ] && continue
  d=$GEN/${p//.//}; mkdir -p "$d"
  { echo "package $p;"; echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends $PKG.R.$c {}"; done
    echo "}"; } > "$d/R.java"
done

# 4. Robolectric test config (binary resources)
mkdir -p "$BUILD/test-classes/com/android/tools"
cat > "$BUILD/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$PKG
P
if [ -d "$BASE/src/main/assets" ]; then echo "android_merged_assets=$BASE/src/main/assets" >> "$BUILD/test-classes/com/android/tools/test_config.properties"; fi
echo "aapt.sh: R.java for $PKG + $(echo ${PKGS//:/ } | wc -w) library packages, $APK"
