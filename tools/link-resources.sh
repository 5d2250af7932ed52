#!/usr/bin/env bash
# Links one app module's resources, as the Android build would: unzips each AAR that Maven copied
# into target/aar, puts its classes into target/classes, then runs aapt on the app's res and the
# AARs' res. Writes R for the app and every library package, the linked apk, and the
# test_config.properties through which Robolectric finds that apk and the manifest.
# Usage: link-resources.sh <module dir> <app package>
set -euo pipefail
cd "$1"
package=$2
framework=/usr/share/android-framework-res/framework-res.apk

rm -rf target/aar-unzipped target/generated-sources/r
mkdir -p target/aar-unzipped target/generated-sources/r target/classes/com/android/tools
resources=(-S src/main/res)
extra=()
for aar in target/aar/*.aar; do
    dir=target/aar-unzipped/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d target/classes
    fi
    if [ -d "$dir/res" ]; then
        resources+=(-S "$dir/res")
    fi
    extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${resources[@]}" \
    -I "$framework" -J target/generated-sources/r -F target/resources.apk \
    --extra-packages "$(IFS=:; echo "${extra[*]}")"

cat > target/classes/com/android/tools/test_config.properties <<PROPERTIES
android_resource_apk=$PWD/target/resources.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$package
PROPERTIES
