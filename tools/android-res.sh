#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven resolved, puts their classes on the class path
# (by unzipping them into target/classes or target/test-classes), compiles the app's and the
# AARs' resources with Debian's aapt into target/resources.ap_ and generates R.java for the app
# package and every AAR package. Writes com/android/tools/test_config.properties for Robolectric.
# Called by exec-maven-plugin in generate-sources; inputs are written by maven-dependency-plugin.
set -euo pipefail
BASE=$(cd "${1:-.}" && pwd)
T="$BASE/target"
# The android package to link against (-I): Debian's framework-res.apk (API 29, package
# android-framework-res). The AAR versions in pom.xml are chosen so that their res/ needs no
# framework name newer than API 29 (no android:lStar, no @android:color/system_*).
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MAIN_LIST="$T/aar-main.txt"     # compile+runtime scope AARs, in Maven's class path order
ALL_LIST="$T/aar-all.txt"       # every AAR incl. test scope
AAR_DIR="$T/aar"
GEN="$T/generated-sources/r"
TEST_RES="$T/generated-test-resources"
APK="$T/resources.ap_"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install android-framework-res" >&2; exit 1; }

mkdir -p "$AAR_DIR" "$T/classes" "$T/test-classes" "$GEN" "$TEST_RES/com/android/tools"

# name for an AAR from its path in the local repository: group_artifact
aar_name() { local f=$1 v a g; v=$(basename "$(dirname "$f")"); a=$(basename "$(dirname "$(dirname "$f")")");
  g=$(dirname "$(dirname "$(dirname "$f")")"); g=${g##*/repository/}; echo "${g//\//.}_${a}"; }

split() { tr ':' '\n' < "$1" | grep -E '\.aar$' || true; }

mapfile -t MAIN < <(split "$MAIN_LIST")
mapfile -t ALL < <(split "$ALL_LIST")

unpack() { # $1 aar, $2 classes destination
  local aar=$1 dest=$2 name d; name=$(aar_name "$aar"); d="$AAR_DIR/$name"
  if [ ! -f "$d/.stamp" ] || [ "$aar" -nt "$d/.stamp" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; touch "$d/.stamp"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || unzip -q -o "$j" -d "$dest"
  done
}

RES_DIRS=(); PKGS=()
for aar in "${MAIN[@]}"; do
  unpack "$aar" "$T/classes"
  d="$AAR_DIR/$(aar_name "$aar")"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_DIRS+=("$d/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  # only packages with resources (a non-empty R.txt) get an R class: others never refer to one
  # androidx.cardview.R stands in the first commit's sources: no second one
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ] && [ "$pkg" != androidx.cardview ]; then PKGS+=("$pkg"); fi
done
for aar in "${ALL[@]}"; do
  case " ${MAIN[*]} " in *" $aar "*) continue;; esac
  unpack "$aar" "$T/test-classes"     # e.g. androidx.test:monitor brought by Robolectric
done

# AAR resources are written for aapt2: rewrite them for aapt1 (see tools/aapt1-compat.pl)
rm -rf "$T/aar-res"; mkdir -p "$T/aar-res"
  perl "$BASE/tools/aapt1-compat.pl" "$T/aar-res" "${RES_DIRS[@]}"
RES_ARGS=(); for ((i=0; i<${#RES_DIRS[@]}; i++)); do RES_ARGS+=(-S "$T/aar-res/$i/res"); done

# packages of R classes wanted beyond the AARs' own (comma list), e.g. for hand-written stand-ins
for p in ${EXTRA_R_PACKAGES:+${EXTRA_R_PACKAGES//,/ }}; do PKGS+=("$p"); done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
rm -rf "$GEN"; mkdir -p "$GEN"
# -S order = priority: the app's res first, then AARs in Maven's order (direct deps before transitive)
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" "${ASSETS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" --extra-packages "$EXTRA" \
  -F "$APK"

# aapt writes the same full R.java (~2 MB) for every extra package. Keep the app's one, make its
# inner classes non-final, and give each library package an R whose inner classes extend the
# app's: library bytecode does getstatic androidx/appcompat/R$attr.foo, which the JVM resolves
# through the superclass. One R to compile instead of ~25.
APP_R="$GEN/${APP_PKG//.//}/R.java"
sed -i 's/public static final class \([A-Za-z_]*\) {/public static class \1 {/' "$APP_R"
TYPES=$(sed -n 's/^    public static class \([A-Za-z_]*\) {/\1/p' "$APP_R")
for pkg in "${PKGS[@]}"; do
  [ "$pkg" = "$APP_PKG" ] && continue
  f="$GEN/${pkg//.//}/R.java"
  { echo "package $pkg;"; echo "public final class R {";
    for t in $TYPES; do echo "    public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$f"
done

cat > "$TEST_RES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
echo "android-res: ${#MAIN[@]} AARs, ${#PKGS[@]} R packages, $(du -h "$APK" | cut -f1) $APK"
