#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that Maven resolved into
# target/aars (classes to target/classes, resources to target/aar-res), runs Debian's aapt over
# src/main/res and the AARs' resources to make R for every package, copies R to R2 for the
# packages that use ButterKnife's R2, and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# packages whose code imports R (and R2)
R_PACKAGES="com.generalcomp.paisan com.dalvafen.eseecloud30 com.dalvafen.modulelogin com.dalvafen.device com.bravora.modulemain
com.bradelor.moduleperson com.bravora.commonutils com.calrilin.modulepush com.dalvafen.module.mg
com.dalvafen.modulelist com.huawei.updatesdk com.bravora.modulesrc"
R2_PACKAGES="com.dalvafen.modulelogin com.dalvafen.device com.bravora.modulemain com.bradelor.moduleperson"

mkdir -p $T/classes $T/test-classes $T/aar-res $T/generated-sources/r
unpack() { # aar, classes dir
  local aar=$1 out=$2 name; name=$(basename "$aar" .aar)
  [ -e "$T/aar-res/$name.done" ] && return
  rm -rf "$T/aar-res/$name"; mkdir -p "$T/aar-res/$name"
  unzip -qo "$aar" -d "$T/aar-res/$name"
  if [ -f "$T/aar-res/$name/classes.jar" ]; then unzip -qo "$T/aar-res/$name/classes.jar" -d "$out" -x 'META-INF/*'; fi
  for j in "$T/aar-res/$name"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out" -x 'META-INF/*'; done
  touch "$T/aar-res/$name.done"
}
for a in $T/aars/*.aar; do unpack "$a" $T/classes; done
for a in $T/aars-test/*.aar; do
  [ -e "$T/aars/$(basename "$a")" ] || unpack "$a" $T/test-classes
done

RES_ARGS=() ; EXTRA=""
for a in $T/aars/*.aar; do
  d=$T/aar-res/$(basename "$a" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    EXTRA="$EXTRA:$pkg"
  fi
done
EXTRA="$(echo $R_PACKAGES | tr ' ' ':')$EXTRA"
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
  -A src/main/assets -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$EXTRA"
for p in $R2_PACKAGES; do
  d=$T/generated-sources/r/${p//.//}
  sed 's/public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<CFG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.generalcomp.paisan
CFG
