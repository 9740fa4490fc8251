#!/usr/bin/env bash
# Android build steps that plain Maven lacks; run by exec-maven-plugin in generate-sources.
#   1. unpack every AAR listed by dependency:build-classpath (target/aars.txt, target/test-aars.txt);
#      jetify the ones still compiled against android.support.* (as Gradle's enableJetifier did);
#      rewrite the few aapt2-only constructs in their res/ that aapt 1 rejects;
#      copy classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test).
#   2. aapt (1): R.java for the app package and for every library package that has resources,
#      plus the binary resource apk (target/resources.ap_) that Robolectric loads.
#   3. write com/android/tools/test_config.properties for Robolectric.
# Needs: bash, unzip, sed, find, xargs, java (the one running Maven), aapt + framework-res.apk
# (Debian: apt-get install aapt android-framework-res).
set -euo pipefail

BASEDIR=$1          # ${project.basedir}
TARGET=$2           # ${project.build.directory}
APP_PACKAGE=$3      # ${android.package}
AAPT=${4:-aapt}
FRAMEWORK_RES=${5:-/usr/share/android-framework-res/framework-res.apk}
JAVA=${6:-java}     # ${java.home}/bin/java

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
GEN=$TARGET/generated-sources/aapt
RES_APK=$TARGET/resources.ap_
JETIFIER_LIB=$TARGET/jetifier-lib      # filled by dependency:copy
JETIFIED=$TARGET/jetified

# ---- helpers ---------------------------------------------------------------------------------
list_aars() {  # one path a line (the file is ':'-separated, without a final newline)
  if [ -f "$1" ]; then { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; fi
}

unpack() {  # <aar> <dir>
  rm -rf "$2"; mkdir -p "$2"; unzip -q -o "$1" -d "$2"
}

uses_support_lib() {  # <unpacked aar dir>: true if its code/res/manifest still name android.support.*
  local d=$1
  { [ -f "$d/classes.jar" ] && grep -aq 'android/support/' < <(unzip -p "$d/classes.jar"); } ||
    grep -rqs 'android\.support\.' "$d/res" "$d/AndroidManifest.xml"
}

# aapt 1 predates a few things that AARs built with aapt2 contain; rewrite them once after unpacking.
sanitize_res() {  # <res dir>
  [ -d "$1" ] || return 0
  # <id name="x"/> -> <item type="id" name="x"/>; drop format= from redeclared android: attrs;
  # android:lStar (API 31, core >= 1.7.0) is not in the API 29 framework-res.apk: declare a
  # stand-in app attr "android_lStar" so R.styleable.ColorStateListItem_android_lStar still exists;
  # <dimen>30%</dimen> (material >= 1.6) -> a dimen item of format fraction, which aapt 1 accepts
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i \
    -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="\(android:[^"]*\)"#<attr name="\1"#g' \
    -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  # aapt 1 rejects a reference to an id that is declared (@+id) further down the file
  find "$1" -name '*.xml' -not -path '*/values*/*' -type f -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

# ---- 1. AARs ---------------------------------------------------------------------------------
prepare() {  # <list file> <unpack root> <classes dir>
  local list=$1 root=$2 classes=$3 aar name dir jar
  local -a todo=() jetify=()
  mkdir -p "$root" "$classes"
  while IFS= read -r aar; do
    name=$(basename "$aar" .aar); dir=$root/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
      unpack "$aar" "$dir"
      todo+=("$dir")
      case "$aar" in
        */androidx/*) ;;                                  # androidx itself keeps a few android.support AIDL names
        *) if uses_support_lib "$dir"; then jetify+=("$aar" "$JETIFIED/$name.aar"); fi ;;
      esac
    fi
  done < <(list_aars "$list")
  if [ ${#jetify[@]} -gt 0 ]; then
    mkdir -p "$JETIFIED"
    echo "jetifying: $(printf '%s\n' "${jetify[@]}" | sed -n 'p;n' | xargs -n1 basename | paste -sd' ' -)"
    "$JAVA" -cp "$JETIFIER_LIB/*" "$BASEDIR/build/Jetify.java" "${jetify[@]}"
    local i
    for ((i = 1; i < ${#jetify[@]}; i += 2)); do
      unpack "${jetify[i]}" "$root/$(basename "${jetify[i]}" .aar)"
    done
  fi
  for dir in "${todo[@]}"; do
    sanitize_res "$dir/res"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$classes"; fi
    done
    touch "$dir/.done"
  done
}

prepare "$TARGET/aars.txt" "$TARGET/aars" "$CLASSES"
prepare "$TARGET/test-aars.txt" "$TARGET/test-aars" "$TEST_CLASSES"

# ---- 2. aapt ---------------------------------------------------------------------------------
RES_ARGS=(-S "$APP_RES")     # first -S wins: app, then libraries in pom order
# the project's own modules (player UI, live module, small-class live) read R under their own packages
PACKAGES=(com.aliyun.vodplayer com.bokecc.livemodule com.gartalor.tencentlite com.example.basic)
while IFS= read -r aar; do
  dir=$TARGET/aars/$(basename "$aar" .aar)
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  # a library's code reads <its package>.R: generate it when the library has symbols
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    if [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ]; then PACKAGES+=("$pkg"); fi
  fi
done < <(list_aars "$TARGET/aars.txt")

rm -rf "$GEN"; mkdir -p "$GEN"
AAPT_CMD=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
  -M "$MANIFEST" -I "$FRAMEWORK_RES" "${RES_ARGS[@]}" -J "$GEN" -F "$RES_APK")
if [ -d "$APP_ASSETS" ]; then AAPT_CMD+=(-A "$APP_ASSETS"); fi
if [ ${#PACKAGES[@]} -gt 0 ]; then
  AAPT_CMD+=(--extra-packages "$(printf '%s\n' "${PACKAGES[@]}" | sort -u | paste -sd: -)")
fi
printf '%q ' "${AAPT_CMD[@]}" > "$TARGET/aapt-command.txt"; echo >> "$TARGET/aapt-command.txt"
"${AAPT_CMD[@]}"

# ---- 3. Robolectric build-system config ------------------------------------------------------
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$RES_APK
android_custom_package=$APP_PACKAGE
EOF
