#!/usr/bin/env bash
# Maven's generate-sources step for the Android parts: unpacks every AAR that
# dependency:copy-dependencies put under target/aars, puts their classes into target/classes,
# makes R for the app and every library with Debian's aapt, and writes Robolectric's test config.
set -euo pipefail
framework_res=${1:-/usr/share/android-framework-res/framework-res.apk}
target=target
rm -rf "$target/classes" "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/classes" "$target/aar" "$target/generated-sources/r" \
         "$target/test-classes/com/android/tools"

res_args=(-S src/main/res)
asset_args=(-A src/main/assets)
packages=()
while IFS= read -r aar; do
    dir="$target/aar/$(echo "${aar#"$target"/aars/}" | tr '/' '_')"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes"
    done
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    [ -d "$dir/assets" ] && asset_args+=(-A "$dir/assets")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages+=("$package")
done < <(find "$target/aars" -name '*.aar' | sort)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$framework_res" \
    "${res_args[@]}" "${asset_args[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.melreza.trackshow
EOF
