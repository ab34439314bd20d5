#!/bin/bash
# Runs in generate-sources (exec-maven-plugin). Input: target/aar/*.aar (maven-dependency-plugin copy-dependencies).
# Output: AAR classes in target/classes, R.java for the app and every library package in
# target/generated-sources/r, compiled resources + binary manifest in target/app.ap_ (for Robolectric).
set -euo pipefail
cd "$(dirname "$0")"
T=target; FW=/usr/share/android-framework-res/framework-res.apk
# target/classes is rebuilt from the AAR classes each time (kotlinc/javac recompile everything anyway): old app
# classes left there would make Hilt's kapt see its previous aggregated root and skip generating the component.
rm -rf $T/classes $T/generated-sources/kapt $T/kaptStubs $T/kapt-out; mkdir -p $T/classes $T/generated-sources/r
S=(); PKGS=()
for a in $T/aar/*.aar; do
  d=${a%.aar}; [ -d $d -a $d -nt $a ] || { rm -rf $d; unzip -qo $a -d $d; }
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes   # keep META-INF/*.kotlin_module (Kotlin top-level/extension functions)
  for j in $d/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes || true; done
  [ -s $d/R.txt ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)")   # R class only for packages with resources
  if [ -n "$(ls $d/res 2>/dev/null)" ]; then
    # aapt v1 fix-ups (idempotent): no format= on android: attrs; @id/x -> @+id/x; <id name=x/> -> <item type="id" .../>
    find $d/res -name '*.xml' -exec sed -i -E 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g; s/"@id\//"@+id\//g; s/<id name="([^"]+)" ?\/>/<item type="id" name="\1"\/>/g' {} +
    S+=(-S $d/res)   # first -S wins on a clash: app res first, then libraries (no clashes in this set)
  fi
done
# android: attrs newer than API 29 (core 1.7+'s android:lStar) -> local attr android_X, so that the
# R.styleable.Foo_android_X field the library code reads still exists
[ -s $T/fw-attrs.txt ] || aapt dump resources $FW | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' | sort -u > $T/fw-attrs.txt
for x in $(grep -rhoE '<attr name="android:[A-Za-z]+"' $T/aar/*/res 2>/dev/null | sed 's/.*android://; s/"//' | sort -u | comm -23 - $T/fw-attrs.txt); do
  grep -rlE "<attr name=\"android:$x\"" $T/aar/*/res | xargs sed -i -E "s/<attr name=\"android:$x\"/<attr name=\"android_$x\" format=\"reference|string|integer|float|boolean|color|dimension|fraction\"/g"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" -I $FW \
  -J $T/generated-sources/r --extra-packages "$(printf '%s\n' "${PKGS[@]}" net.cyritro.campusdigital com.cyritro.templatesdk net.cyritro.payments com.cyritro.campusdigitaluiresources net.cyritro.campusdigitalservices net.cyritro.campusdigitalanalytics | sort -u | paste -sd:)" -F $T/app.ap_
