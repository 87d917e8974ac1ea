#!/usr/bin/env bash
# The Android part of the build, run by Maven after the AARs are unpacked into target/aars:
# puts each AAR's classes on the class path, links the resources with Debian's aapt (making R
# for the app and each library package) and tells Robolectric where the linked resources are.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
args=() packages=()
for file in "$target"/aars/*.aar; do
    name=$(basename "$file" .aar) aar=$target/aars/$(basename "$file" .aar)
    unzip -qo "$file" classes.jar 'res/*' AndroidManifest.xml -d "$aar" 2>/dev/null || true
    if [ "$name" = monitor-aar ] || [ "$name" = monitor ]; then dest=$target/test-classes; else dest=$target/classes; fi
    [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$dest"
    if [ -d "$aar/res" ]; then
        args+=(-S "$aar/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=dev.galrolor.miband_watchface
PROPS
