#!/bin/sh
# Android build steps that plain Maven lacks, without Gradle or the Android SDK.
# Run by exec-maven-plugin in generate-sources with the build directory as its argument, after dependency:copy-dependencies has put
# the app's AARs in target/aar and the test-only AARs (androidx.test:monitor ...) in target/aar-test.
# Needs: unzip or jar (JDK), aapt and framework-res.apk (apt-get install aapt android-framework-res).
set -eu
cd "$(dirname "$0")"
T=${1:-$PWD/target}
U=$T/aar-unpacked
rm -rf "$U" "$T/generated-sources/r"
mkdir -p "$U" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

# unzip if present (fast); jar from the JDK otherwise
x() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

res="-S src/main/res"   # app first: in aapt v1 the first -S wins
pkgs=""
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  d=$U/$(basename "$aar" .aar)
  x "$aar" "$d"
  x "$d/classes.jar" "$T/classes"                          # library classes onto the class path
  if [ -d "$d/res" ]; then
    # AAR res/ is written for aapt2; make it aapt v1 food:
    #  <id name="x"/> -> <item type="id" name="x"/>; no format= on android: attrs; forward @id -> @+id
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res="$res -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then                                # library uses resources: it needs an R class
    pkgs="$pkgs:$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
  fi
done
for aar in "$T"/aar-test/*.aar; do                        # test-only AARs: classes only
  [ -e "$aar" ] || continue
  d=$U/$(basename "$aar" .aar)
  x "$aar" "$d"
  x "$d/classes.jar" "$T/test-classes"
done

# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  $res \
  --extra-packages "$pkgs" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"

# Robolectric (binary resources) finds the compiled resources through this file on the test class path.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
PROPS

# copy-dependencies never deletes: drop the copies so a changed version cannot leave a second AAR behind
rm -rf "$T/aar" "$T/aar-test"
